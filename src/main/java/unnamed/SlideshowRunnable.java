package unnamed;

import com.veltavia.smith.apps.BoysPhotoEditor.MainActivity;

public class SlideshowRunnable implements Runnable {

	final MainActivity activity;


	public SlideshowRunnable(MainActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * Shows the next background; runs on the main thread.
	 */
	@Override
	public void run() {
		MainActivity.advanceSlideshow(activity);
	}

}
