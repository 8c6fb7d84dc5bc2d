/*
 * Stand-in for the ad network's AdListener (com.google.android.gms.ads): the callbacks that an
 * InterstitialAd of this stand-in makes. Both do nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
