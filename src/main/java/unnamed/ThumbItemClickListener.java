/*
 * Answers a tap in the sticker grid. It stores the tapped cell's asset name in shared app state,
 * then closes the grid screen with an OK result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.veltavia.smith.apps.BoysPhotoEditor.GridActivity;

public class ThumbItemClickListener implements AdapterView.OnItemClickListener {

	final GridActivity activity;


	public ThumbItemClickListener(GridActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * Records the tapped sticker's file name and returns it to the editor.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes assetNames directly, so the adapter must show cells in that array's
		// order.
		AppState.stickerName = activity.assetNames[position];
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
