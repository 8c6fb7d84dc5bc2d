/*
 * Robolectric tests of the saved-images screens. JPEGs are written to a folder named after the app
 * under external storage. The grid lists only those JPEGs, and a tap opens the full view, which
 * can share, delete or go back. setUp makes the image-listing task run inline, so the grid is
 * filled by the time setup() returns. The static selectedImagePath hands the chosen file from grid
 * to full view and is cleared after each test, as is the ad-fill switch.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import static org.junit.Assert.*;
import static com.veltavia.smith.apps.BoysPhotoEditor.Screens.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.widget.*;
import com.google.android.gms.ads.InterstitialAd;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowContentResolver.DeleteStatement;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Issue 7: saved images grid, full view, share, delete and back. */
@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {
    /**
     * The folder every test writes into; it is absent until jpeg() first creates it.
     */
    File dir;

    @Before public void setUp() {
        // Without an inline executor, setup() could return before the background listing had
        // filled the adapter.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // LoadImagesTask lists in line
        dir = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @After public void tearDown() {
        InterstitialAd.setFillForTesting(false);
        Save_Images_ShowActivity.selectedImagePath = null;
    }

    @Test public void homeButtonOpensGridOfSavedJpegThumbnails() throws Exception {
        jpeg("Image-1.jpg", Color.RED);
        File blue = jpeg("Image-2.jpg", Color.BLUE);
        // An empty PNG in the same folder must not be counted, so only the two JPEGs appear.
        new FileOutputStream(new File(dir, "note.png")).close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_imgs).performClick();
        GridView g = grid(started(main, Save_Images_ShowActivity.class)).findViewById(R.id.gridview);
        Adapter ad = g.getAdapter();
        assertEquals(2, ad.getCount());
        // Item 1 is the second file, so the adapter keeps the names' order.
        assertEquals(blue.getPath(), ad.getItem(1));
        // The thumbnail is 128 x 128 even though the source is 40 x 30.
        assertBlue(ad.getView(1, null, g).findViewById(R.id.grid_item), "128x128");
    }

    @Test public void absentOrEmptyFolderShowsEmptyGrid() {
        assertFalse(dir.exists());
        // The first pass sees no folder; the update step creates it, so the second pass sees an
        // existing but empty folder.
        for (int i = 0; i < 2; i++, dir.mkdirs()) {
            GridView g = grid(null).findViewById(R.id.gridview);
            assertEquals(0, g.getAdapter().getCount());
        }
    }

    @Test public void tapOpensImageFullScreen() throws Exception {
        jpeg("Image-1.jpg", Color.RED);
        jpeg("Image-2.jpg", Color.BLUE);
        Save_Images_ShowActivity s = grid(null);
        ((GridView) s.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // Opening the full view also finishes the grid.
        Intent next = started(s, Image_Activity.class);
        assertTrue(s.isFinishing());
        Activity a = Robolectric.buildActivity(Image_Activity.class, next).setup().get();
        assertTrue((a.getWindow().getAttributes().flags & 1024) != 0); // FLAG_FULLSCREEN
        // The full view shows the file at its own 40 x 30 size, unscaled.
        assertBlue(a.findViewById(R.id.displayimage), "40x30");
    }

    @Test public void shareStartsChooserWithTheImage() throws Exception {
        File f = jpeg("Image-1.jpg", Color.RED);
        Activity a = image(f);
        a.findViewById(R.id.btn_share).performClick();
        Intent c = shadowOf(a).getNextStartedActivity(), send = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream Uri ends in the file's name, which ties the shared item to the chosen file.
        assertEquals(f.getName(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test public void deleteRemovesFileAndMediaRowThenGoesHome() throws Exception {
        File f = jpeg("Image-1.jpg", Color.RED);
        Activity a = image(f);
        a.findViewById(R.id.btn_delete).performClick();
        assertFalse(f.exists());
        DeleteStatement d = shadowOf(a.getContentResolver()).getDeleteStatements().get(0);
        // The media row is deleted by a _data match on the canonical path; the three parts are
        // joined into one string so a single assertion shows any mismatch.
        assertEquals(MediaStore.Files.getContentUri("external") + " _data=? " + f.getCanonicalPath(),
                d.getUri() + " " + d.getWhere() + " " + d.getSelectionArgs()[0]);
        assertHome(a);
    }

    @Test public void backToGalleryGoesHome() throws Exception {
        Activity a = image(jpeg("Image-1.jpg", Color.RED));
        a.findViewById(R.id.btn_back_gallary).performClick();
        assertHome(a);
    }

    /** Back leaves the image and opens home from the grid; with an ad loaded, once it has closed. */
    @Test public void backShowsLoadedAdThenDoesAsWithoutAd() throws Exception {
        // Runs once without and once with a loaded ad; in both cases back from the full view
        // finishes it without starting anything, and the grid's back button opens home.
        File f = jpeg("Image-1.jpg", Color.RED);
        for (boolean ad : new boolean[] {false, true}) {
            InterstitialAd.setFillForTesting(ad);
            Activity i = image(f), s = grid(null);
            i.onBackPressed();
            afterAd(i, ad);
            assertTrue(i.isFinishing());
            assertNull(shadowOf(i).getNextStartedActivity());
            s.findViewById(R.id.btnback).performClick();
            afterAd(s, ad);
            started(s, MainActivity.class);
        }
    }

    /**
     * With an ad loaded, the activity must neither finish nor start anything until the looper runs
     * the ad's show and close; without an ad there is nothing to wait for.
     */
    static void afterAd(Activity a, boolean ad) {
        if (ad) {
            assertFalse(a.isFinishing());
            assertNull(shadowOf(a).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Writes a 40 x 30 single-colour JPEG at quality 100 and creates the folder first if needed.
     */
    File jpeg(String name, int color) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    static Save_Images_ShowActivity grid(Intent i) { // setup() idles: the list is shown
        return Robolectric.buildActivity(Save_Images_ShowActivity.class, i).setup().get();
    }

    static Activity image(File f) {
        // The path is set before building because the full view reads it during setup.
        Save_Images_ShowActivity.selectedImagePath = f.getAbsolutePath();
        return Robolectric.buildActivity(Image_Activity.class).setup().get();
    }

    static void assertHome(Activity a) {
        started(a, MainActivity.class);
        assertTrue(a.isFinishing());
    }

    static void assertBlue(ImageView v, String size) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        assertEquals(size, b.getWidth() + "x" + b.getHeight());
        int px = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // JPEG shifts colours slightly, so the centre pixel only has to be strongly blue and
        // weakly red.
        assertTrue(Color.blue(px) > 200 && Color.red(px) < 60);
    }
}
