/*
 * Click listener on the main screen that opens the privacy policy address in whatever app handles
 * an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.MainActivity;
import com.veltavia.smith.apps.BoysPhotoEditor.R;

public class PrivacyPolicyClickListener implements View.OnClickListener {

	final MainActivity activity;


	public PrivacyPolicyClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * Opens the privacy policy page, the privacy_policy string, in a browser.
	 */
	@Override
	public void onClick(View v) {
		// With no app to handle the intent, startActivity throws ActivityNotFoundException.
		Uri uri = Uri.parse(activity.getString(R.string.privacy_policy));
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

}
