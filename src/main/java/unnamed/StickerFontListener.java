package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;

/**
 * Adds a text sticker when text is confirmed in the font dialog.
 */
public class StickerFontListener implements AppState.FontCallback {

	final MyStickerActivity activity;
	
	
	public StickerFontListener(MyStickerActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 *  Adds the entered text in the selected font and shows
	 *  	the delete button; empty text is ignored
	 */
	@Override
	public void onFontSelected(String text) {
		if ( text.length() == 0 )
			return;
		// The typeface comes from AppState.selectedFont. The argument is only the text to draw.
		activity.typeface = Typeface.createFromAsset(activity.getAssets(), "fontfile/"
    			+ AppState.fontFiles[AppState.selectedFont]);
		AppState.addText(text, activity.getSelectedIndex(), 
				activity.typeface, activity);
		 
		activity.deleteButton.setVisibility(View.VISIBLE);
	}

}
