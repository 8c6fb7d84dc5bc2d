package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.veltavia.smith.apps.BoysPhotoEditor.Gridview;
import com.veltavia.smith.apps.BoysPhotoEditor.MainActivity;

public class MainAdListener extends AdListener {

	final MainActivity activity;


	public MainAdListener(MainActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * After the ad closes, a new one is requested and Gridview opens, as back does with no ad.
	 */
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		activity.loadInterstitialAd();
		Intent i1 = new Intent(activity.getApplicationContext(), Gridview.class);
		activity.startActivity(i1);
	}

}
