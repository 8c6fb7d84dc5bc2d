/*
 * Removes the selected item from the sticker activity's image view on click, redraws the view, and
 * hides the delete button once AppState counts no items left.
 */
package unnamed;

import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;

public class DeleteClickListener implements View.OnClickListener {

	final MyStickerActivity activity;
	
	
	public DeleteClickListener(MyStickerActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.getImageView().deleteSelected();
		activity.getImageView().invalidate();
		if (AppState.itemCount == 0)
			activity.deleteButton.setVisibility(View.GONE);
	}

}
