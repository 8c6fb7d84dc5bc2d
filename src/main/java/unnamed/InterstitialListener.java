package unnamed;

import com.google.android.gms.ads.AdListener;
import com.veltavia.smith.apps.BoysPhotoEditor.GridActivity;

public class InterstitialListener extends AdListener {

	final GridActivity activity;


	public InterstitialListener(GridActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * Shows the interstitial as soon as it has loaded.
	 */
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		GridActivity.getInterstitialAd(activity).show();
	}

}
