/*
 * Makes a click on a view behave like the back key by calling the sticker activity's
 * onBackPressed.
 */
package unnamed;

import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;

public class BackPressClickListener implements View.OnClickListener {

	final MyStickerActivity activity;
	
	
	public BackPressClickListener(MyStickerActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
