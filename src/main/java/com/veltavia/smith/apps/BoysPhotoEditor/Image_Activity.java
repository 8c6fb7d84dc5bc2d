/*
 * Shows one saved image full screen, with a banner ad, an interstitial on back, and buttons to go
 * home, share or delete it. The path comes from Save_Images_ShowActivity.selectedImagePath, which
 * is copied into imagePath when the activity object is built, so that static must be set before
 * this screen starts. Deleting removes the file, then removes its MediaStore row through
 * deleteFromMediaStore, and starts MainActivity.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

import unnamed.ImageAdListener;

public class Image_Activity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.new_effect_dslr);
		
		// Any failure while loading the banner is swallowed, so the screen still opens.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
		loadInterstitialAd();
		context = this;
		// Default options decode the file at full size; decodeFile returns null when the path
		// cannot be decoded, and the preview is then left empty.
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath,options);
		ImageView ivPreview = (ImageView)findViewById(R.id.displayimage);
		
		ivPreview.setImageBitmap(bitmap);
		appName = getResources().getString(R.string.app_name);
		
		btnBackGallery = (ImageButton) findViewById(R.id.btn_back_gallary);
		btnBackGallery.setOnClickListener(this);
		
		btnShare = (ImageButton) findViewById(R.id.btn_share);
		btnShare.setOnClickListener(this);
		
		btnDelete = (ImageButton) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);

	}

	Context context;
	ImageButton btnBackGallery,btnShare,btnDelete;
	String appName;
	private InterstitialAd interstitialAd;
	
	/**
	 * Field initializers run before onCreate, so imagePath already holds the shared selection when
	 * the bitmap is decoded.
	 */
	String imagePath = Save_Images_ShowActivity.selectedImagePath;

	public void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(Image_Activity.this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() { 

		// When the ad is ready, it is shown in place of the default back action;
		// super.onBackPressed runs only when no ad has loaded.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		    
		    interstitialAd.setAdListener(new ImageAdListener(Image_Activity.this));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_gallary:
			finish();
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			break;

		case R.id.btn_delete:
			File file = new File(imagePath);
			// A missing file skips both the delete and the navigation; the finish call below still
			// closes the screen.
			if (file.exists()) {
				if (file.delete()) {
					Log.e("-->", "file Deleted :" + imagePath);
					finish();
					
					Intent i2 = new Intent(getApplicationContext(),
							MainActivity.class);
					i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(i2);
					
					// The MediaStore row is removed only after the file delete has succeeded.
					deleteFromMediaStore(getContentResolver(), file);
				} else {
					Log.e("-->", "file not Deleted :" + imagePath);
				}
			}

			finish();
			break;

		case R.id.btn_share:
			String shareAppName = getResources().getString(R.string.app_name);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareAppName);
			File imageFileToShare = new File(imagePath);
			// The chooser gets a file: Uri built straight from imagePath, with the type set to
			// image/jpg.
			Uri uri = Uri.fromFile(imageFileToShare);
			shareIntent.setType("image/jpg");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(shareIntent, "Share Image"));

			break;
		}

	}
	/**
	 * Removes the MediaStore Files rows whose DATA column equals the file's path. It tries the
	 * canonical path first; if that deletes no row and the absolute path differs, for example
	 * because of a symbolic link in the directory chain, it tries the absolute path. If
	 * getCanonicalPath throws, both values are the absolute path and only one delete runs. Every
	 * exception is swallowed, so a failure leaves the row in place and reports nothing.
	 */
	@SuppressLint("NewApi")
	public static void deleteFromMediaStore(ContentResolver resolver, File file) {
		try {
			String canonicalPath;
			try {
				canonicalPath = file.getCanonicalPath();
			} catch (IOException e) {
				canonicalPath = file.getAbsolutePath();
			}
			final Uri uri = MediaStore.Files.getContentUri("external");
			final int result = resolver.delete(uri,
					MediaStore.Files.FileColumns.DATA + "=?",
					new String[] { canonicalPath });

			if (result == 0) {
				final String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(canonicalPath))
					resolver.delete(uri,
							MediaStore.Files.FileColumns.DATA + "=?",
							new String[] { absolutePath });
			}
		} catch (Exception e) {

		}
	}

}
