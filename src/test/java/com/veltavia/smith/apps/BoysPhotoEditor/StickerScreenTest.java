/*
 * Robolectric tests of the sticker editor, opened by Screens over a 300 x 300 green photo. The
 * strip shows eight categories, and its icons end up in the image loader's memory cache. Dragging
 * scrolls the strip, and tapping a category opens the sticker grid with its position. The grid
 * returns the pick through AppState.stickerName, which the editor turns into a sticker on its
 * result. Sticker tests check the drawn pixels after touches for scale, rotate, drag, selection
 * and delete. Save writes a JPEG and a media row, after any loaded ad has closed.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import static com.veltavia.smith.apps.BoysPhotoEditor.Screens.assertColor;
import static com.veltavia.smith.apps.BoysPhotoEditor.Screens.draw;
import static com.veltavia.smith.apps.BoysPhotoEditor.Screens.touch;
import static com.veltavia.smith.apps.BoysPhotoEditor.Screens.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AppState;
import unnamed.Sticker;

/** The sticker screen: the category strip, the sticker grid, stickers over the photo, and save. */
@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {

    @After
    public void reset() {
        // Tests that turn on ad fill rely on this to keep it from reaching later tests.
        InterstitialAd.setFillForTesting(false);
    }

    @Test
    public void stripShowsTheCategoriesScrollsAndOpensOne() throws Exception {
        MyStickerActivity editor = Screens.editor();
        HorizontalListView strip = editor.findViewById(R.id.hlvSimpleList);
        assertEquals(8, strip.getChildCount());
        for (int i = 0; i < 8; i++) {
            // Loaded, and kept in the memory cache as the adapter's options ask.
            String icon = "assets://items/" + editor.items[i];
            // Icons load asynchronously, so each is polled until its assets Uri appears in the
            // memory cache.
            waitFor(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(icon,
                    ImageLoader.getInstance().getMemoryCache()).isEmpty());
        }
        // The cap item's left edge is recorded before a 100-pixel drag to the left.
        View cap = strip.getChildAt(1);
        int left = cap.getLeft();
        touch(strip, MotionEvent.ACTION_DOWN, 300, 20);
        touch(strip, MotionEvent.ACTION_MOVE, 200, 20);
        touch(strip, MotionEvent.ACTION_UP, 200, 20);
        // Running the looper lets the scroll settle before the position is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cap.getLeft() < left);

        // The tap uses the cap's left edge after the scroll, since the drag moved it.
        touch(strip, MotionEvent.ACTION_DOWN, cap.getLeft() + 10, 20);
        touch(strip, MotionEvent.ACTION_UP, cap.getLeft() + 10, 20);
        // Opening a category passes its strip position as the "pos" extra and records its name in
        // category.
        assertEquals(1, Screens.started(editor, GridActivity.class).getIntExtra("pos", -1));
        assertEquals("cap", editor.category);
        editor.findViewById(R.id.btnback).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void gridListsTheCategoryAndReturnsThePick() {
        GridActivity grid = Robolectric.buildActivity(GridActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        // Position 1 gives the title "Cap" and two stickers; tapping the second records "2.png".
        assertEquals("Cap", ((TextView) grid.findViewById(R.id.txt_title)).getText());
        GridView thumbs = grid.findViewById(R.id.tattooGrid);
        assertEquals(2, thumbs.getAdapter().getCount());
        thumbs.performItemClick(null, 1, 1);
        assertEquals("2.png", AppState.stickerName);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertTrue(grid.isFinishing());

        InterstitialAd.setFillForTesting(true);
        // Built with create() only; the ad is already loaded here but is shown, and so no longer
        // loaded, only once the looper runs.
        grid = Robolectric.buildActivity(GridActivity.class, new Intent().putExtra("pos", 5)).create().get();
        assertTrue(GridActivity.getInterstitialAd(grid).isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("shown once loaded", GridActivity.getInterstitialAd(grid).isLoaded());
        grid.findViewById(R.id.btnBack).performClick();
        assertTrue(grid.isFinishing());
    }

    /** Opens the strip's category and brings back the sticker that the grid would record. */
    static Sticker addSticker(MyStickerActivity editor, int category, String name) {
        // Stands in for the grid: it taps the category, sets the name the grid would store, and
        // returns RESULT_OK to the pending request. Running the looper then lets the editor add
        // the sticker, which becomes the current one.
        HorizontalListView strip = editor.findViewById(R.id.hlvSimpleList);
        strip.performItemClick(strip.getChildAt(category), category, category);
        AppState.stickerName = name;
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return MyStickerActivity.getCurrentSticker(editor);
    }

    @Test
    public void stickersMoveScaleRotateAndLeave() throws Exception {
        MyStickerActivity editor = Screens.editor();
        Sticker first = addSticker(editor, 1, "1.png");
        Sticker second = addSticker(editor, 6, "2.png");
        // After two stickers are added, the frame holds three children.
        assertEquals(3, editor.frameLayout.getChildCount());
        int w = first.getWidth(), h = first.getHeight(), cx = w / 2, cy = h / 2;
        // Each sticker starts centred at 160 x 160; the one added last is in edit state.
        int delete = 0xffe53935;
        // Only a sticker in edit state draws the delete colour at its corner, 80 left and 80 up
        // from its centre.
        assertEquals(delete, draw(second).getPixel(cx - 80, cy - 80));
        assertFalse(delete == draw(first).getPixel(cx - 80, cy - 80));

        // The wide mustache (128 x 80) turned a quarter and scaled by 1.25 by its corner handle
        // stands 160 high.
        assertEquals(0, draw(second).getPixel(cx, cy - 75));
        // Dragging the corner handle moves it from (+80,+80) to (-100,+100) from the centre. That
        // turns its direction a quarter turn, and its length grows from about 113 to about 141, a
        // factor of 1.25.
        touch(second, MotionEvent.ACTION_DOWN, cx + 80, cy + 80);
        touch(second, MotionEvent.ACTION_MOVE, cx - 100, cy + 100);
        touch(second, MotionEvent.ACTION_UP, cx - 100, cy + 100);
        assertFalse(0 == draw(second).getPixel(cx, cy - 75));

        // Dragged by 80 to the right.
        touch(second, MotionEvent.ACTION_DOWN, cx, cy);
        // After the sticker is dragged 80 to the right, the old spot is empty and the new one is
        // filled.
        touch(second, MotionEvent.ACTION_MOVE, cx + 80, cy);
        touch(second, MotionEvent.ACTION_UP, cx + 80, cy);
        assertEquals(0, draw(second).getPixel(cx, cy - 75));
        assertFalse(0 == draw(second).getPixel(cx + 80, cy - 75));

        // A touch beside the mustache's bitmap falls through to the cap below, which is selected
        // and brought to the front.
        int handle = 0xff1e88e5;
        // The handle colour here marks the mustache as the selected sticker.
        assertEquals(handle, draw(second).getPixel(cx - 20, cy + 100));
        // false means the mustache does not consume a touch outside its bitmap, so the cap beneath
        // gets it.
        assertFalse(touch(second, MotionEvent.ACTION_DOWN, cx - 70, cy - 70));
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, cx - 70, cy - 70));
        touch(first, MotionEvent.ACTION_UP, cx - 70, cy - 70);
        assertEquals(first, MyStickerActivity.getCurrentSticker(editor));
        // The selected cap becomes the frame's last child, drawn on top, and moves to the end of
        // the sticker list.
        assertEquals(first, editor.frameLayout.getChildAt(2));
        assertEquals(first, MyStickerActivity.getStickers(editor).get(1));
        assertEquals(delete, draw(first).getPixel(cx - 80, cy - 80));
        assertFalse(handle == draw(second).getPixel(cx - 20, cy + 100));
        
        // A touch on the photo takes every sticker out of edit state.
        touch(editor.imageView, MotionEvent.ACTION_DOWN, 5, 5);
        // The cap no longer draws its delete corner after the photo is touched.
        assertFalse(delete == draw(first).getPixel(cx - 80, cy - 80));
        // The delete corner of a sticker in edit state removes it.
        touch(first, MotionEvent.ACTION_DOWN, cx, cy);
        // The first tap puts the cap back into edit state; the next down on its delete corner
        // removes it from both the frame and the list.
        touch(first, MotionEvent.ACTION_UP, cx, cy);
        touch(first, MotionEvent.ACTION_DOWN, cx - 80, cy - 80);
        assertEquals(2, editor.frameLayout.getChildCount());
        assertFalse(MyStickerActivity.getStickers(editor).contains(first));
    }

    @Test
    public void saveWritesThePhotoWithItsStickersAndLeaves() throws Exception {
        MyStickerActivity editor = Screens.editor();
        Sticker cap = addSticker(editor, 1, "1.png");
        editor.findViewById(R.id.btn_next).performClick();
        // Saving finishes asynchronously, so the test polls until the editor is finishing.
        waitFor(editor::isFinishing);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        File[] saved = new File(Environment.getExternalStorageDirectory(),
                editor.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        // The saved name is "Image-", digits and ".jpg".
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        int cx = cap.getWidth() / 2, cy = cap.getHeight() / 2;
        // The top of the saved image is photo green and the cap's centre keeps its colour. The
        // point where the delete corner was drawn on screen is green, so edit-state decorations
        // are not saved.
        assertColor(0xff00ff00, jpeg.getPixel(cx, 10));
        assertColor(0xffd81b60, jpeg.getPixel(cx, cy));
        assertColor(0xff00ff00, jpeg.getPixel(cx - 78, cy - 78));
        ContentValues row = shadowOf(editor.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The media row's DATA column holds the saved file's absolute path.
        assertEquals(saved[0].getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void saveWaitsForALoadedAdToClose() throws Exception {
        InterstitialAd.setFillForTesting(true);
        MyStickerActivity editor = Screens.editor();
        editor.findViewById(R.id.btn_next).performClick();
        // With an ad loaded, no dialog is shown straight after the click; the progress dialog
        // appears before the editor finishes.
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(editor::isFinishing);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
