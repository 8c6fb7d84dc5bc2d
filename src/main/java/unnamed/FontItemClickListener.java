/*
 * Item click listener for the font list: it stores the adapter's font files and the tapped
 * position in AppState, then finishes the grid screen with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.veltavia.smith.apps.BoysPhotoEditor.GridActivity;

public class FontItemClickListener implements AdapterView.OnItemClickListener {

	final GridActivity activity;


	public FontItemClickListener(GridActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * Records the font files and the tapped one's position, and returns to the editor.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FontListAdapter adapter = (FontListAdapter) parent.getAdapter();
		// The whole list is copied, so selectedFont indexes fontFiles at the same position as the
		// tapped row.
		AppState.fontFiles = adapter.fontFiles.toArray(new String[0]);
		AppState.selectedFont = position;
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
