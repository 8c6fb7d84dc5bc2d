/*
 * Stand-in for the ad network's NativeExpressAdView (com.google.android.gms.ads): an empty view
 * that layouts can hold. With no ad server, loadAd() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
