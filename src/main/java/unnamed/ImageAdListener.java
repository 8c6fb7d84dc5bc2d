package unnamed;

import com.google.android.gms.ads.AdListener;
import com.veltavia.smith.apps.BoysPhotoEditor.Image_Activity;

public class ImageAdListener extends AdListener {

	final Image_Activity activity;


	public ImageAdListener(Image_Activity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * After the ad closes, a new one is requested and the image screen leaves, as back does with
	 * no ad.
	 */
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		activity.loadInterstitialAd();
		activity.finish();
	}

}
