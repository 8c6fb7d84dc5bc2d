/*
 * Sticker editor laid over the cropped picture from AppState.croppedBitmap. It lists the "items"
 * asset folder in a horizontal strip and hands click handling to listener classes, which receive
 * this activity and reach its private state through the static accessors. A pick made elsewhere
 * comes back through onActivityResult with request code 5656. The "font" category goes to the font
 * callback; any other category loads category/image/<AppState.stickerName> from assets into a new
 * Sticker, which is added to frameLayout and selected. SaveImageTask captures frameLayout as a
 * JPEG in an app-named folder on external storage, registers it with MediaStore and closes the
 * screen.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import unnamed.AppState;
import unnamed.BackPressClickListener;
import unnamed.CategoryItemClickListener;
import unnamed.ClearEditClickListener;
import unnamed.DeleteClickListener;
import unnamed.ImageGridAdapter;
import unnamed.SaveClickListener;
import unnamed.Sticker;
import unnamed.StickerCallback;
import unnamed.StickerFontListener;
import unnamed.ViewSizeRunnable;

public class MyStickerActivity extends Activity {

	 HorizontalListView listView;
	 
	 RelativeLayout imageLayout;
	 public DraggableImageView imageView;
	public String category;
	public RelativeLayout frameLayout;
	ImageButton backButton,nextButton;
	public ImageButton deleteButton;
	public Typeface typeface;
	
	 /**
	  * Checked in onActivityResult; a result with any other code is only passed to super.
	  */
	 public final int stickerRequestCode = 5656;
	 /**
	  * stickerIndex stays 0 in this class, so every Sticker here is built with index 0.
	  */
	 int stickerIndex = 0;
	 Bitmap baseBitmap;
	 
	Bitmap stickerBitmap;
	/**
	 * No code in this class assigns frameWidth or frameHeight, so they hold 0 until something
	 * outside sets them; each new sticker takes this size.
	 */
	public int frameHeight;
	public int frameWidth;
	/**
	 * stickerViews holds the stickers added on this screen; AppState.stickers receives the same
	 * ones, and SaveImageTask clears edit mode through that shared list.
	 */
	private ArrayList<Sticker> stickerViews;
	String[] items;
	 
	private int selectedIndex;
	private Bitmap previewBitmap;
	/**
	 * The one sticker in edit mode, kept by selectSticker.
	 */
	private Sticker selectedSticker;
	Bitmap savedBitmap;
	File savedFile ;
    private InterstitialAd interstitialAd;
    
    
    /**
     * Static accessors so listener classes in another package can reach these private members.
     */
    public static InterstitialAd getInterstitialAd(MyStickerActivity activity) {
		return activity.interstitialAd;
	}

	public static ArrayList<Sticker> getStickers(MyStickerActivity activity) {
		return activity.stickerViews;
	}

	public static Sticker getCurrentSticker(MyStickerActivity activity) {
		return activity.selectedSticker;
	}

	public static void setCurrentSticker(MyStickerActivity activity, Sticker sticker) {
		activity.selectedSticker = sticker;
	}

    public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setPreviewBitmap(Bitmap previewBitmap) {
		this.previewBitmap = previewBitmap;
	}

	public DraggableImageView getImageView() {
		return imageView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_my_sticker);
		
		imageView = (DraggableImageView)findViewById(R.id.img_gallary);
		listView = (HorizontalListView)findViewById(R.id.hlvSimpleList);
		baseBitmap = AppState.croppedBitmap;
		
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		loadInterstitialAd();
		getImageView().setImageBitmap(baseBitmap);
		setPreviewBitmap(baseBitmap);
		stickerViews = new ArrayList<Sticker>();
		// Both sticker lists start empty each time the screen is created, dropping any stickers
		// from an earlier visit.
		AppState.stickers = new ArrayList<Sticker>();
		
		frameLayout = (RelativeLayout)findViewById(R.id.frm_img);
		nextButton = (ImageButton)findViewById(R.id.btn_next);
		backButton = (ImageButton)findViewById(R.id.btnback);
		deleteButton = (ImageButton)findViewById(R.id.btn_delete);
		imageLayout = (RelativeLayout)findViewById(R.id.rl_img);
		try {
			items = this.listAssets("items");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The adapter lists the asset names found under "items".
		ImageGridAdapter adapter = new ImageGridAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(items)),"items");
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new CategoryItemClickListener(MyStickerActivity.this));
		
		imageLayout.setOnClickListener(new ClearEditClickListener(MyStickerActivity.this));
		
		nextButton.setOnClickListener(new SaveClickListener(MyStickerActivity.this));
		
		deleteButton.setOnClickListener(new DeleteClickListener(MyStickerActivity.this));
		
		backButton.setOnClickListener(new BackPressClickListener(MyStickerActivity.this));

		Handler handler = new Handler();
		handler.postDelayed(new ViewSizeRunnable(MyStickerActivity.this), 500);
	}

	public void loadInterstitialAd() {
		interstitialAd= new InterstitialAd(MyStickerActivity.this);
	    interstitialAd.setAdUnitId(getString(R.string.full));
	
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitialAd.loadAd(adRequest);
	}
	
	
	 @Override
		public void onBackPressed() {
			super.onBackPressed();
			finish();
		}
	 
	private String[] listAssets(String assetPath) throws IOException {
		// AssetManager.list returns the names of the entries directly under assetPath, without the
		// folder prefix.
		return this.getAssets().list(assetPath);
	}

	@SuppressLint("NewApi") @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The "font" category goes through the font callback. Any other category adds a new
		// Sticker sized frameWidth x frameHeight.
		if(resultCode == Activity.RESULT_OK && requestCode == stickerRequestCode){
			if (category.equals("font")) {
				setPreviewBitmap(AppState.fontPreview);
				// For a font result, selectedIndex takes AppState.selectedFont and the preview
				// takes AppState.fontPreview.
				setSelectedIndex(AppState.selectedFont);
				
				AppState.applyFontCallback(fontCallback,MyStickerActivity.this);
			} else {
				// The sticker joins AppState.stickers before its image loads, so it stays in that
				// list even when no name is set or the asset cannot be read.
				Sticker sticker = new Sticker(getApplicationContext(), stickerIndex);
				AppState.stickers.add(sticker);
				try {
					// Without a name, the sticker is still placed on the frame but has no bitmap
					// and no operation listener.
					if (AppState.stickerName != null && AppState.stickerName.length() > 0) {
						InputStream in = this.getAssets().open(category+"/image/"+ AppState.stickerName);
						stickerBitmap = BitmapFactory.decodeStream(in);
						in.close();
						sticker.setBitmap(stickerBitmap);
						sticker.setOperationListener(new StickerCallback(MyStickerActivity.this, sticker));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(frameWidth, frameHeight);
				// The sticker is added at frameWidth x frameHeight, and the new sticker becomes
				// the one in edit.
				frameLayout.addView(sticker, params);
				stickerViews.add(sticker);
				selectSticker(sticker);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	 /**
	  * Built when the activity object is constructed, before onCreate, and passed to
	  * AppState.applyFontCallback for font results.
	  */
	 AppState.FontCallback fontCallback = new StickerFontListener(MyStickerActivity.this);
	
	private void selectSticker(Sticker sticker){
		// Takes the previous sticker out of edit mode, so only one sticker is in edit at a time.
		if (selectedSticker != null) {
			selectedSticker.setInEdit(false);
		}
		selectedSticker = sticker;
		selectedSticker.setInEdit(true);
		
	}
	private void saveImage() {
		String extr = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(extr + "/"
				+ getResources().getString(R.string.app_name));
		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		
		Random generator = new Random();
		// nextInt(10000) gives 0 to 9999; for example, 42 makes Image-42.jpg, and a file that
		// already has that name is deleted and then written again.
		int n = generator.nextInt(10000);
		String fname = "Image-" + n + ".jpg";
		savedFile = new File(myDir, fname);
		if (savedFile.exists()) {
			savedFile.delete();
		}
		try {
			// The bitmap from a previous save is recycled before the new capture replaces it.
			if(savedBitmap != null){
				savedBitmap.recycle();
				savedBitmap = null;
			}
			frameLayout.setDrawingCacheEnabled(true);
			frameLayout.refreshDrawableState();
			frameLayout.buildDrawingCache();
			// The rebuilt drawing cache holds the frame with the base image and its stickers as
			// currently drawn; the bitmap made from it is written as a JPEG at quality 100.
			savedBitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
		FileOutputStream out = new FileOutputStream(savedFile);
		savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	    	out.flush();
			out.close();
	    	frameLayout.setDrawingCacheEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
			savedFile = null;
		}
	}
	
	// Saves the edited frame in the background, registers it with the media store, then leaves the screen
	public class SaveImageTask extends AsyncTask<String, String, String> {
		private String loadStatus = "load";
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			try {
				// Every sticker in the shared list leaves edit mode before the frame is drawn into
				// the bitmap.
				for (int i = 0; i < AppState.stickers.size(); ++i) {
					Sticker sticker = AppState.stickers.get(i);
					sticker.setInEdit(false);
				}
			} catch (Exception e) {
			}

			progressDialog = new ProgressDialog(MyStickerActivity.this,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			progressDialog.setMessage("Saving...");
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// saveImage runs on the background thread, and loadStatus is returned unchanged as
			// "load".
			saveImage();
			return loadStatus;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
		}

		@Override
		protected void onPostExecute(String unused) {
			 progressDialog.dismiss();
			 try {
				 // saveImage clears savedFile when the write fails, so nothing is registered then.
				 // Errors from the MediaStore insert are ignored, and the screen closes either
				 // way.
				 if(savedFile != null){
					 insertIntoMediaStore(savedFile); 
					 Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
				 }
				} catch (final Exception e) {
				    
				}
			 onBackPressed();
		}

	}
	
	private void insertIntoMediaStore(File file)
	{
	    try
	    {
	        // create entry inside media store so it gets known to the device
	        ContentValues values = new ContentValues();
	        // The row records the absolute path in DATA and the MIME type image/jpeg; any insert
	        // error is ignored.
	        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
	        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
	        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    }
	    catch (Exception e)
	    {
	    }
	}
}
