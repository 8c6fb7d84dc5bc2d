/*
 * Home screen that requests storage permissions, loads banner and interstitial ads, changes the
 * background image every six seconds, and routes each button to a feature. Camera and gallery
 * results both go to MyCropActivity with the extra "isFromMain" set to true and "camera" set to
 * "cameraimage" or "gallery". The image itself travels through the static AppState fields
 * tempFile, galleryUri and galleryPath. The slideshow Timer is started in onCreate and cancelled
 * in onDestroy.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.Timer;

import unnamed.AppState;
import unnamed.MainAdListener;
import unnamed.PermissionHelper;
import unnamed.PrivacyPolicyClickListener;
import unnamed.SlideshowRunnable;
import unnamed.SlideshowTask;

public class MainActivity extends Activity implements OnClickListener {

	ImageButton btnGallery, btnCamera, btnImgs, btnRateUs, btnShareLink, btnMoreApp;
	Context appContext;
	RelativeLayout mainLayout;
	private Animation fadeAnimation;
	/**
	 * The two request codes, 11 and 12, tell pick results and camera results apart in
	 * onActivityResult.
	 */
	private final int pickRequestCode = 11;
	private final int cameraRequestCode = 12;
	/**
	 * Backgrounds for the slideshow, taken in turn by slideIndex modulo the array length.
	 */
	private int[] backgroundImages = { R.drawable.ad1, R.drawable.ad2,
			R.drawable.ad3 };
	private InterstitialAd interstitialAd;
	private Timer slideTimer;

	/**
	 * slideIndex counts the backgrounds shown so far and only grows; the modulo in
	 * showNextBackground maps it to an array slot.
	 */
	public int slideIndex = 0;
	public int loopCount = 0;
	/**
	 * Public static route to the private showNextBackground, so code outside this class can
	 * advance the slideshow.
	 */
	public static void advanceSlideshow(MainActivity main) {
		main.showNextBackground();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);

		appContext = this;

		// Both storage permissions are requested under request code 1; onRequestPermissionsResult
		// checks only the first grant result.
		PermissionHelper.requestPermissions(this, new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE }, 1);

		// Ad banner
		NativeExpressAdView mAdView = (NativeExpressAdView) MainActivity.this
				.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		findViewById(R.id.btn_privacypolicy)
				.setOnClickListener(new PrivacyPolicyClickListener(this));

		loadInterstitialAd();

		// The camera output file is on external storage when it is mounted and in app-private
		// storage otherwise; either way it is named temp.jpg and is shared through
		// AppState.tempFile.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			AppState.tempFile = new File(Environment
					.getExternalStorageDirectory(), "temp.jpg");
		} else {
			AppState.tempFile = new File(getFilesDir(), "temp.jpg");
		}

		bindViews();

		Handler handler = new Handler();
		SlideshowRunnable slideRunnable = new SlideshowRunnable(
				MainActivity.this);
		SlideshowTask slideTask = new SlideshowTask(MainActivity.this, handler,
				slideRunnable);
		slideTimer = new Timer();
		// The first slide change comes after 1 s, then one every 6 s; the Handler built here on
		// the UI thread is handed to the task along with the runnable.
		slideTimer.scheduleAtFixedRate(slideTask, 1000, 1000 * 6);

		btnGallery.setOnClickListener(this);
		btnCamera.setOnClickListener(this);
		btnImgs.setOnClickListener(this);
		btnRateUs.setOnClickListener(this);
		btnShareLink.setOnClickListener(this);
		btnMoreApp.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further Timer runs, so the slideshow no longer touches the views of a
		// destroyed activity.
		slideTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back never closes this screen directly: it shows the interstitial when one is loaded and
		// otherwise opens Gridview.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.setAdListener(new MainAdListener(this));
		} else {
			Intent i1 = new Intent(getApplicationContext(), Gridview.class);
			startActivity(i1);
		}
	}

	public void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(MainActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array, as from a cancelled request, also shows the toast.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		} else {
			Toast.makeText(getBaseContext(), "Unable to get Permission",
					Toast.LENGTH_LONG).show();
		}
	}

	private void showNextBackground() {
		// Example: slideIndex 4 gives 4 % 3 = 1, so ad2 is shown and the index becomes 5; the
		// alpha animation then replays on the layout for each change.
		mainLayout
				.setBackgroundResource(this.backgroundImages[slideIndex
						% backgroundImages.length]);
		slideIndex++;

		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		mainLayout.startAnimation(fadeAnimation);
	}

	private void pickFromGallery() {
		Intent pickImage = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pickImage, pickRequestCode);
	}

	private void takePhoto() {
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full picture to tempFile, which MyCropActivity
		// reads back, so the result Intent's data is not used for the camera branch.
		camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(AppState.tempFile));
		startActivityForResult(camera, cameraRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results match neither branch, so nothing happens; a camera result
		// also leaves AppState.galleryUri as it was.
		if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(MainActivity.this, MyCropActivity.class);
			intent.putExtra("isFromMain", true);
			intent.putExtra("camera", "cameraimage");
			startActivity(intent);

		} else if (requestCode == pickRequestCode
				&& resultCode == Activity.RESULT_OK) {

			// A pick result that carries no Intent is ignored.
			if (data != null) {
				Uri imageUri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(imageUri,
						filePathColumn, null, null, null);
				// A provider may give no cursor, no row or no DATA column; the Uri alone then
				// carries the photo.
				AppState.galleryPath = null;
				if (cursor != null) {
					int column = cursor.getColumnIndex(filePathColumn[0]);
					if (cursor.moveToFirst() && column >= 0)
						AppState.galleryPath = cursor.getString(column);
					cursor.close();
				}
				// galleryUri is set even when no path was found, because MyCropActivity decodes
				// from this Uri.
				AppState.galleryUri = imageUri;

				Intent intent = new Intent(MainActivity.this,
						MyCropActivity.class);
				intent.putExtra("isFromMain", true);
				intent.putExtra("camera", "gallery");
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gallery:
			pickFromGallery();
			break;
		case R.id.btn_camera:
			takePhoto();
			break;
		case R.id.btn_imgs:
			Intent savedImages = new Intent(MainActivity.this, Save_Images_ShowActivity.class);
			startActivity(savedImages);
			break;
		case R.id.btn_rateus:
			rateApp();
			break;
		case R.id.btn_share_link:
			shareApp();
			break;
		case R.id.btn_moreapp:
			openMoreApps();
			break;

		}
	}

	private void openMoreApps() {
		try {
			Uri uri = Uri.parse("https://play.google.com/store/search?q=ExampleStudio");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NO_HISTORY keeps the store page out of the back stack, and MULTIPLE_TASK with
			// NEW_DOCUMENT opens it as a separate task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// If nothing handles the flagged intent, a plain VIEW intent is tried; if that
				// also fails, its exception reaches the outer catch, which shows the toast.
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Please Install Google Play Store!", Toast.LENGTH_LONG)
					.show();
		}

	}

	private void bindViews() {
		btnGallery = (ImageButton) findViewById(R.id.btn_gallery);
		btnCamera = (ImageButton) findViewById(R.id.btn_camera);
		btnImgs = (ImageButton) findViewById(R.id.btn_imgs);
		btnRateUs = (ImageButton) findViewById(R.id.btn_rateus);
		btnShareLink = (ImageButton) findViewById(R.id.btn_share_link);
		btnMoreApp = (ImageButton) findViewById(R.id.btn_moreapp);
		// mainLayout is bound here, before onCreate starts the Timer, because every slide change
		// sets its background.
		mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
	}

	private void rateApp() {

		// The market: scheme is tried first. The http store page is the fallback when nothing
		// handles market:, and the toast when nothing handles either.
		Uri uri = Uri.parse("market://details?id="
				+ appContext.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ appContext.getPackageName())));
			} catch (ActivityNotFoundException e2) {
				Toast.makeText(getApplicationContext(),
						"Please Install Google Play Store!", Toast.LENGTH_LONG)
						.show();
			}
		}

	}

	private void shareApp() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");

		String shareBody = getResources().getString(R.string.share_message);
		// The package name is appended directly after the share_message text, with no separator
		// added here.
		shareBody += this.getPackageName();
		share.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(share, "share via"));

	}

}
