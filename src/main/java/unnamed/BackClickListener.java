/*
 * Click listener that gives a click on its view the same handling as the grid screen's back key.
 */
package unnamed;

import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.GridActivity;

public class BackClickListener implements View.OnClickListener {

	final GridActivity activity;


	public BackClickListener(GridActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * Same handling as the hardware back key.
	 */
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
