/*
 * Stand-in for the ad network's InterstitialAd (com.google.android.gms.ads). There is no ad server
 * here, so a load fills only after a test's own call to setFillForTesting(true). A filled ad tells
 * its listener onAdLoaded, and show() tells it onAdClosed; both are posted to the main looper,
 * because the app sets the listener after loadAd() and after show().
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private static boolean fill;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Test hook: whether later loads fill. Nothing but a test calls it. */
    public static void setFillForTesting(boolean fillLoads) {
        fill = fillLoads;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (!fill || adUnitId == null) {
            return;
        }
        loaded = true;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
