/*
 * Runs when the interstitial shown on the saved-images screen closes: it asks the activity to load
 * the next ad, then opens the main screen.
 */
package unnamed;

import android.content.Intent;

import com.veltavia.smith.apps.BoysPhotoEditor.MainActivity;
import com.veltavia.smith.apps.BoysPhotoEditor.Save_Images_ShowActivity;
import com.google.android.gms.ads.AdListener;

public class SaveAdClosedListener extends AdListener {

	final Save_Images_ShowActivity activity;
	
	
	public SaveAdClosedListener(Save_Images_ShowActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onAdClosed() {
		super.onAdClosed();
		activity.loadInterstitialAd();
		Intent i = new Intent(activity.getApplicationContext(),
				MainActivity.class);
		activity.startActivity(i);
	}

}
