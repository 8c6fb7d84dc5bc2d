package unnamed;

import android.os.Handler;

import com.veltavia.smith.apps.BoysPhotoEditor.MainActivity;

import java.util.TimerTask;

public class SlideshowTask extends TimerTask {

	final MainActivity activity;
	final Handler handler;
	final Runnable runnable;


	public SlideshowTask(MainActivity activity, Handler handler, Runnable runnable) {
		super();
		this.activity = activity;
		this.handler = handler;
		this.runnable = runnable;
	}


	/**
	 * Runs on the timer's thread, so the background change is posted to the handler's thread.
	 */
	@Override
	public void run() {
		handler.post(runnable);
	}

}
