/*
 * Runs when the splash delay ends: it starts the main screen, shows the splash interstitial if one
 * has loaded, fades with the alpha animation, and closes the splash.
 */
package unnamed;

import android.content.Intent;

import com.veltavia.smith.apps.BoysPhotoEditor.MainActivity;
import com.veltavia.smith.apps.BoysPhotoEditor.R;
import com.veltavia.smith.apps.BoysPhotoEditor.SplashActivity;

public class SplashRunnable implements Runnable {

	final SplashActivity activity;
	
	
	public SplashRunnable(SplashActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * Open the main screen and show the ad if it has loaded
	 */
	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		// Any exception while checking or showing the ad is ignored, so the transition and finish
		// still run.
		try {
			if (SplashActivity.getInterstitialAd(activity).isLoaded()) {
				SplashActivity.getInterstitialAd(activity).show();
			}
		} catch (Exception e) {}
		activity.overridePendingTransition(R.anim.alpha, R.anim.alpha);
		activity.finish();
		
	}

}
