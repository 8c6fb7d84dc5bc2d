package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;

public class SaveClickListener implements View.OnClickListener {

	final MyStickerActivity activity;
	
	
	public SaveClickListener(MyStickerActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// If an ad is ready, the save task starts only after it closes, via AdClosedListener.
		// Otherwise it starts at once.
		if (MyStickerActivity.getInterstitialAd(activity).isLoaded()) {
			MyStickerActivity.getInterstitialAd(activity).show();
			MyStickerActivity.getInterstitialAd(activity).setAdListener(new AdClosedListener(this));
		} else {
			// From Honeycomb (API 11) on, the task runs on the thread pool instead of the serial executor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				(activity.new SaveImageTask()).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, "load");
			} else {

				(activity.new SaveImageTask()).execute("load");
			}
		}
		
	}

}
