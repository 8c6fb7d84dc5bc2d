/*
 * Home screen showing a grid of eight app entries through AppGridAdapter, a native ad, and a
 * button wired to StartClickListener. Pressing back launches Exiter instead of doing the default
 * behaviour.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import unnamed.AppGridAdapter;
import unnamed.StartClickListener;

public class Gridview extends Activity {
	private GridView gv;
	/**
	 * Paired by index with thumbnails, so entry i's title goes with entry i's drawable; both hold
	 * eight items.
	 */
	public static String[] titles = new String[]{"Hip hop Photo Editor", "Calligraphy Name", "My Name Pics", "Latest Boys Hairstyles 2017", "My Solitaire Collection Pro", "Emoji Maker - Smiley Creator", "Pixel Effect Photo Editor", "Mirror Photo Effects Editor"};
	public static int[] thumbnails = new int[]{R.drawable.images, R.drawable.images1, R.drawable.images2, R.drawable.images3, R.drawable.images4, R.drawable.images5, R.drawable.images6, R.drawable.images7};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		this.gv = (GridView) findViewById(R.id.gv);
		this.gv.setAdapter(new AppGridAdapter(this, titles, thumbnails));
		findViewById(R.id.btn).setOnClickListener(new StartClickListener(this));
    }

	/**
	 * Skips the default back behaviour; Exiter, started with CLEAR_TOP, finishes the activities
	 * sharing its affinity in the task.
	 */
	public void onBackPressed() {
		Intent exitIntent = new Intent(getApplicationContext(), Exiter.class);
		exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		exitIntent.putExtra("EXIT", true);
		startActivity(exitIntent);
	}

	
}
