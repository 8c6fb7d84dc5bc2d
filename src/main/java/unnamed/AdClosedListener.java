package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
	final SaveClickListener parent;

	AdClosedListener(SaveClickListener _parent) {
		super();
		parent = _parent;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();

		// Requests a new interstitial first, then starts the same save task as the no-ad path.
		parent.activity.loadInterstitialAd();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			(parent.activity.new SaveImageTask()).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, "load");
		} else {

			(parent.activity.new SaveImageTask()).execute("load");
		}
	}
}
