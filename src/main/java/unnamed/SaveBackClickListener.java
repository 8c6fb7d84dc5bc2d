/*
 * Makes a click on a view behave like the back key on the saved-images screen by calling its
 * onBackPressed.
 */
package unnamed;

import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.Save_Images_ShowActivity;

public class SaveBackClickListener implements View.OnClickListener {

	final Save_Images_ShowActivity activity;
	
	
	public SaveBackClickListener(Save_Images_ShowActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
