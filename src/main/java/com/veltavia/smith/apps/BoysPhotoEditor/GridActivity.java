/*
 * Shows a grid for one category chosen by the "pos" intent extra. Position 0 lists the font files
 * from assets "fontfile"; positions 1 to 7 list image names from "<category>/thumb". Each mode has
 * its own adapter and item-click listener, built with this activity. An interstitial ad is loaded
 * on entry for position 5 and again on back press, and the static getter lets other classes reach
 * it.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BackClickListener;
import unnamed.FontItemClickListener;
import unnamed.FontListAdapter;
import unnamed.ImageGridAdapter;
import unnamed.InterstitialListener;
import unnamed.ThumbItemClickListener;

public class GridActivity extends Activity {
	int position;
	GridView gridView;
	ImageButton backButton;
	/**
	 * Boxed and left null when pos is outside 0 to 7, in which case unboxing it to choose the
	 * adapter throws NullPointerException.
	 */
	Boolean isFontMode	;
	public String[] assetNames;
	String[] fontFiles;
	String category;
	TextView titleView;
	private InterstitialAd interstitialAd;
	/**
	 * Returns null until loadInterstitialAd has run at least once.
	 */
	public static InterstitialAd getInterstitialAd(GridActivity gridActivity) {
		return gridActivity.interstitialAd;
	}
	
	/**
	 * Each call replaces any earlier ad object, and any exception is swallowed, so a failure can
	 * leave the field null or holding an ad that never loaded.
	 */
	private void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.full));

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new InterstitialListener(this));
        } catch (Exception e) {

        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_tattoo_grid);
		
		// A missing extra defaults to 0, which selects font mode.
		position = getIntent().getIntExtra("pos", 0);
		// Must run before the switch, because every case writes to titleView.
		bindViews();
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		// Listed for every position, though only font mode reads it; if listing fails it stays
		// null, and font mode then fails in Arrays.asList.
		try {
			fontFiles = listAssets("fontfile");
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
            switch (position) {
                case 0:
                    isFontMode = true;
                    category = "font";
                    titleView.setText("Font");
                    // Only file names come back; the adapter receives the folder path separately
                    // as category + "/thumb".
                    assetNames = listThumbs("font");
                    break;
                case 1:
                    isFontMode = false;
                    category = "cap";
                    titleView.setText("Cap");
                    assetNames = listThumbs("cap");
                    break;
                case 2:
                    isFontMode = false;
                    category = "punjabi";
                    titleView.setText("Punjabi");
                    assetNames = listThumbs("punjabi");
                    break;
                case 3:
                    isFontMode = false;
                    category = "rajsthani";
                    titleView.setText("Rajasthani");
                    assetNames = listThumbs("rajsthani");
                    break;
                case 4:
                    isFontMode = false;
                    category = "wedding";
                    titleView.setText("Beard");
                    assetNames = listThumbs("wedding");
                    break;
                case 5:
                    isFontMode = false;
                    // Only this category loads an interstitial on entry; the others rely on the
                    // back-press load.
                    loadInterstitialAd();
                    category = "goggles";
                    titleView.setText("Goggles");
                    assetNames = listThumbs("goggles");
                    break;
                case 6:
                    isFontMode = false;
                    category = "mustache";
                    titleView.setText("Mustache");
                    assetNames = listThumbs("mustache");
                    break;
                case 7:
                    isFontMode = false;
                    category = "hair";
                    titleView.setText("Hair");
                    assetNames = listThumbs("hair");
                    break;
            }
        } catch (IOException e) {
			e.printStackTrace();
		}
		
		if(isFontMode){
			// The names are copied into a new ArrayList before being handed to the adapter.
			FontListAdapter fontListAdapter = new FontListAdapter(getApplicationContext(),new ArrayList<>(Arrays.asList(fontFiles)));
			gridView.setAdapter(fontListAdapter);
			gridView.setOnItemClickListener(new FontItemClickListener(this));
		}else{

			// The adapter gets bare thumb names plus a base folder such as "cap/thumb", to be
			// joined later.
			ImageGridAdapter thumbListAdapter = new ImageGridAdapter(getApplicationContext(),new ArrayList<>(Arrays.asList(assetNames)),category + "/thumb");
			gridView.setAdapter(thumbListAdapter);
			
			gridView.setOnItemClickListener(new ThumbItemClickListener(this));
		}
	}

	private void bindViews() {
		gridView = (GridView) findViewById(R.id.tattooGrid);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		titleView=(TextView)findViewById(R.id.txt_title);
		
		backButton.setOnClickListener(new BackClickListener(this));
	}
	@Override
	public void onBackPressed() {
		// Starts loading a fresh interstitial, then lets the default back handling finish the
		// activity.
		loadInterstitialAd();
		super.onBackPressed();
	}

	/**
	 * Returns names relative to folderName, not full paths.
	 */
	private String[] listAssets(String folderName) throws IOException {
		return getAssets().list(folderName);
	}
	private String[] listThumbs(String folderName) throws IOException {
		return getAssets().list(folderName + "/thumb");
	}
}
