package com.veltavia.smith.apps.BoysPhotoEditor;

import static com.veltavia.smith.apps.BoysPhotoEditor.Screens.assertColor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppState;
import unnamed.ImageUtils;

/**
 * Photo in: the gallery's and the camera's photo reach the crop screen, and the crop goes on to
 * the sticker screen. The test plays the gallery (a content provider) and the camera (tempFile).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {

    /** The gallery: answers the DATA and ORIENTATION columns and serves the photo. */
    public static class Gallery extends ContentProvider {
        static File photo;
        static int orientation;

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] { columns[0].equals(MediaStore.Images.Media.DATA) ? photo.getPath() : orientation });
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void reset() {
        AppState.galleryUri = null;
        InterstitialAd.setFillForTesting(false);
    }

    /** A JPEG whose left half is red and right half blue. */
    static File jpeg(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void galleryPhotoIsScaledToTheScreenAndTurned() throws Exception {
        Gallery.photo = jpeg(File.createTempFile("picked", ".jpg"), 1000, 500);
        Gallery.orientation = 90;
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri picked = Uri.parse("content://gallery/images/1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Gallery.photo.getPath(), AppState.galleryPath);
        assertEquals(picked, AppState.galleryUri);

        MyCropActivity crop = Robolectric.buildActivity(MyCropActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Turned upright it is 500 x 1000, over the screen's height, so it is sampled by 2.
        assertEquals(470, crop.screenHeight);
        assertEquals(250, crop.bitmap.getWidth());
        assertEquals(500, crop.bitmap.getHeight());
        assertColor(Color.RED, crop.bitmap.getPixel(125, 20));
        assertColor(Color.BLUE, crop.bitmap.getPixel(125, 480));

        // No DATA column: no path, but the Uri still goes to the crop screen.
        Robolectric.setupContentProvider(EmptyGallery.class, "empty");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://empty/1")));
        assertNull(AppState.galleryPath);
        Screens.started(main, MyCropActivity.class);
    }

    /** Opens the crop screen the way the camera's result does, with a 600 x 300 photo turned by EXIF. */
    static MyCropActivity cropCameraPhoto() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(AppState.tempFile), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        ExifInterface exif = new ExifInterface(jpeg(AppState.tempFile, 600, 300).getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        return Robolectric.buildActivity(MyCropActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void cameraPhotoIsTurnedByItsExif() throws Exception {
        MyCropActivity crop = cropCameraPhoto();
        assertEquals("cameraimage", AppState.cameraSource);
        assertEquals(300, crop.bitmap.getWidth());
        assertEquals(600, crop.bitmap.getHeight());
        assertColor(Color.RED, crop.bitmap.getPixel(150, 20));
        assertColor(Color.BLUE, crop.bitmap.getPixel(150, 580));
    }

    @Test
    public void nextHandsTheCropToTheStickerScreen() throws Exception {
        MyCropActivity crop = cropCameraPhoto();
        crop.findViewById(R.id.btn_next).performClick();
        assertNotNull(AppState.croppedBitmap);
        Screens.started(crop, MyStickerActivity.class);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void backShowsALoadedAdBeforeLeaving() throws Exception {
        MyCropActivity crop = cropCameraPhoto();
        crop.findViewById(R.id.btnback).performClick();
        assertTrue("no ad: leaves at once", crop.isFinishing());

        InterstitialAd.setFillForTesting(true);
        crop = cropCameraPhoto();
        crop.onBackPressed();
        assertFalse(crop.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void decodeRules() throws Exception {
        File photo = jpeg(File.createTempFile("big", ".jpg"), 400, 300);
        // Halves while both sides stay at or above the request: 400 x 300 for 100 x 100 stops at 2.
        int open = new File("/proc/self/fd").list().length;
        Bitmap sampled = ImageUtils.decodeSampledFile(photo, 100, 100);
        assertEquals("streams closed", open, new File("/proc/self/fd").list().length);
        assertEquals(200, sampled.getWidth());
        assertEquals(150, sampled.getHeight());
        assertNull(ImageUtils.decodeSampledFile(new File("/missing.jpg"), 100, 100));

        // No EXIF orientation: not turned, but a mutable copy; unreadable EXIF gives null.
        Bitmap same = ImageUtils.applyExifRotation(photo, sampled);
        assertEquals(200, same.getWidth());
        assertTrue(same.isMutable());
        assertNull(ImageUtils.applyExifRotation(new File("/missing.jpg"), sampled));

        // A Uri that the media store can't place (no row): orientation -1, no turn, no scaling
        // within the bound.
        Gallery.photo = photo;
        Robolectric.setupContentProvider(EmptyGallery.class, "empty");
        Bitmap plain = ImageUtils.decodeScaledFromUri(RuntimeEnvironment.getApplication(),
                Uri.parse("content://empty/1"), 400);
        assertEquals(400, plain.getWidth());
        assertEquals(300, plain.getHeight());
        assertTrue(EmptyGallery.last.isClosed());
    }

    /** A gallery that knows no rows and no asked column but still serves the photo. */
    public static class EmptyGallery extends Gallery {
        static Cursor last;

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            return last = new MatrixCursor(new String[] {"_id"});
        }
    }
}
