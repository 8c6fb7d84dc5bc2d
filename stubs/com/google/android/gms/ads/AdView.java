/*
 * Stand-in for the ad network's banner AdView (com.google.android.gms.ads): an empty view that
 * layouts can hold. With no ad server, loadAd() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
