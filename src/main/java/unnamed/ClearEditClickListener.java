/*
 * Takes every sticker out of edit mode: a click clears the in-edit flag of each sticker in the
 * shared AppState list.
 */
package unnamed;

import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;

public class ClearEditClickListener implements View.OnClickListener {

	final MyStickerActivity activity;
	
	
	public ClearEditClickListener(MyStickerActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		
		for (int itr = 0; itr < AppState.stickers.size(); itr++)
			AppState.stickers.get(itr).setInEdit(false);
		
	}

}
