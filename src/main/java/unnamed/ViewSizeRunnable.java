/*
 * Copies the image view's laid-out height and width to the sticker activity and to AppState, so
 * both hold the same frame size.
 */
package unnamed;

import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;

public class ViewSizeRunnable implements Runnable {

	final MyStickerActivity activity;
	
	
	public ViewSizeRunnable(MyStickerActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * get frame height and width after the layout is initiallised
	 */
	@Override
	public void run() {
		activity.frameHeight = activity.imageView.getHeight();
		activity.frameWidth = activity.imageView.getWidth();
		AppState.frameHeight = activity.frameHeight;
		AppState.frameWidth = activity.frameWidth;
	}

}
