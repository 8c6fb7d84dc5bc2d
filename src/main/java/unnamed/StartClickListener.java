/*
 * Click listener on the Gridview screen that returns to MainActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.Gridview;
import com.veltavia.smith.apps.BoysPhotoEditor.MainActivity;

public class StartClickListener implements View.OnClickListener {

	final Gridview activity;


	public StartClickListener(Gridview activity) {
		super();
		this.activity = activity;
	}


	/**
	 * Returns to the home screen, finishing the screens above it.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
		// CLEAR_TOP reuses a MainActivity already in the task and finishes the activities above
		// it; finish() also ends this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

}
