package com.veltavia.smith.apps.BoysPhotoEditor;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.GalleryImageAdapter;
import unnamed.SaveAdClosedListener;
import unnamed.SaveBackClickListener;
import unnamed.SavedImageClickListener;

/**
 * Grid of the JPEGs that the sticker screen saved in <external storage>/<app_name>/. A tap opens
 * the image in Image_Activity through selectedImagePath.
 */
public class Save_Images_ShowActivity extends Activity {

	/**
	 * The path of the tapped image, read by Image_Activity when it is constructed.
	 */
	public static String selectedImagePath;

	GridView gridView;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_images_show);
		gridView = (GridView) findViewById(R.id.gridview);
		findViewById(R.id.btnback).setOnClickListener(new SaveBackClickListener(this));

		loadInterstitialAd();
		new LoadImagesTask().execute();
	}

	public ArrayList<String> getImagePaths() {
		return imagePaths;
	}

	public void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(Save_Images_ShowActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		// Back opens the main screen: at once with no ad, or once a loaded ad has closed
		// (SaveAdClosedListener).
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.setAdListener(new SaveAdClosedListener(this));
		} else {
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
		}
	}

	/**
	 * Lists the saved JPEGs off the main thread, then fills the grid with them. An absent folder
	 * gives an empty grid.
	 */
	public class LoadImagesTask extends AsyncTask<Void, Void, ArrayList<String>> {
		public Save_Images_ShowActivity activity = Save_Images_ShowActivity.this;

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			ArrayList<String> paths = new ArrayList<String>();
			File[] files = new File(Environment.getExternalStorageDirectory(),
					getString(R.string.app_name)).listFiles();
			if (files != null) {
				Arrays.sort(files);
				for (File file : files) {
					if (file.getName().toLowerCase().endsWith(".jpg")) {
						paths.add(file.getAbsolutePath());
					}
				}
			}
			return paths;
		}

		@Override
		protected void onPostExecute(ArrayList<String> paths) {
			imagePaths = paths;
			gridView.setAdapter(new GalleryImageAdapter(activity, paths));
			gridView.setOnItemClickListener(new SavedImageClickListener(this));
		}
	}
}
