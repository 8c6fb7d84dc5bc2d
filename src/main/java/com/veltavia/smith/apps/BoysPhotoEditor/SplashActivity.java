package com.veltavia.smith.apps.BoysPhotoEditor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.SplashRunnable;

/**
 * Launch screen with the loading dots. It requests an interstitial and, after a short delay,
 * SplashRunnable opens MainActivity and shows the ad if it has loaded by then.
 */
public class SplashActivity extends Activity {

	/**
	 * How long the splash stays before SplashRunnable runs, in milliseconds.
	 */
	private final int splashDelay = 3000;
	private InterstitialAd interstitialAd;

	/**
	 * Static accessor so SplashRunnable, in another package, can reach the ad.
	 */
	public static InterstitialAd getInterstitialAd(SplashActivity splashActivity) {
		return splashActivity.interstitialAd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);

		interstitialAd = new InterstitialAd(SplashActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		interstitialAd.loadAd(new AdRequest.Builder().build());

		new Handler().postDelayed(new SplashRunnable(SplashActivity.this), splashDelay);
	}
}
