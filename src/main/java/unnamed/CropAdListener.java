package unnamed;

import com.google.android.gms.ads.AdListener;
import com.veltavia.smith.apps.BoysPhotoEditor.MyCropActivity;

public class CropAdListener extends AdListener {

	final MyCropActivity activity;


	public CropAdListener(MyCropActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * After the ad closes, a new one is requested and the crop screen leaves, as back does with no
	 * ad.
	 */
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		activity.loadInterstitialAd();
		activity.finish();
	}

}
