/*
 * Lets the user crop the picture chosen on the home screen, then passes the result to the sticker
 * editor. The source comes from AppState: galleryUri when it is set, then tempFile when the
 * "camera" extra is "cameraimage". Each is decoded at a size bounded by the screen and copied to a
 * mutable ARGB_8888 bitmap. Next stores the crop in AppState.croppedBitmap and starts
 * MyStickerActivity.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;

import unnamed.AppState;
import unnamed.CropAdListener;
import unnamed.ImageUtils;

public class MyCropActivity extends Activity implements OnClickListener{

	ImageButton btnBack ,btnNext;
	CropImageView cropView;
	Uri sourceUri;
	Bitmap bitmap;
	int screenWidth,screenHeight;
 
	private InterstitialAd interstitialAd;
	/**
	 * True only when the screen is started with "isFromMain"; it decides whether back may show the
	 * interstitial.
	 */
	Boolean fromMain = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_crop);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        bindViews();
		
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		loadInterstitialAd();
		
		DisplayMetrics display = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = display.widthPixels;
		screenHeight = display.heightPixels;
		
		fromMain = getIntent().getBooleanExtra("isFromMain", false);
		// The source tag is stored in the shared AppState.cameraSource as well as being used
		// below.
		AppState.cameraSource = getIntent().getStringExtra("camera");
		String source = AppState.cameraSource;
		
		if (AppState.galleryUri != null) {
			sourceUri = AppState.galleryUri;
			try {
				bitmap = ImageUtils.decodeScaledFromUri(getApplicationContext(), sourceUri, screenHeight);
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		
		// This check runs after the gallery branch, so for a camera photo its bitmap replaces any
		// bitmap decoded from a leftover galleryUri.
		if (source.equals("cameraimage")) {
			bitmap = ImageUtils.decodeSampledFile(AppState.tempFile, screenHeight, screenWidth);
			bitmap = ImageUtils.applyExifRotation(AppState.tempFile, bitmap);
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		cropView.setImageBitmap(bitmap);
		
		btnBack.setOnClickListener(this);
		btnNext.setOnClickListener(this);
	}
	
	
	
	public void loadInterstitialAd() {
		interstitialAd= new InterstitialAd(MyCropActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}



	private void bindViews() {
		btnBack = (ImageButton) findViewById(R.id.btnback);
		btnNext = (ImageButton) findViewById(R.id.btn_next);
		cropView = (CropImageView) findViewById(R.id.cropImageView);
		// Passing false lets the crop box take any aspect ratio.
		cropView.setFixedAspectRatio(false);
	}

	@Override
	public void onBackPressed() {
		// Only a screen opened from MainActivity may show the interstitial; otherwise back just
		// finishes.
		if (fromMain) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			    interstitialAd.setAdListener(new CropAdListener(MyCropActivity.this));
			} else {
				super.onBackPressed();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:
			onBackPressed();
			break;
		case R.id.btn_next:
			// The crop is handed over through AppState.croppedBitmap, which MyStickerActivity
			// reads in its onCreate.
			AppState.croppedBitmap = cropView.getCroppedImage();
			finish();
			Intent intent = new Intent(MyCropActivity.this, MyStickerActivity.class);
			startActivity(intent);
			finish();
			break;
		}

	}
    

    @Override
    protected void onDestroy() {
    	// Clears the keep-screen-on flag that onCreate added.
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	super.onDestroy();
    }
 
}
