/*
 * Drives the photo editor's text feature through Robolectric. addText clicks the first strip item
 * and builds the font grid activity from the intent that click started. It then picks a font,
 * passes the grid's result back to the editor, fills and confirms the latest dialog, and idles the
 * main looper so the layer is in place. Tests read layers, selection, history and hit-testing
 * through DraggableImageView's static accessors, and values() reads a layer's saved matrix.
 * AppState.itemCount is static, so it is zeroed after each test to keep counts from carrying over.
 */
package unnamed;

import static com.veltavia.smith.apps.BoysPhotoEditor.Screens.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.veltavia.smith.apps.BoysPhotoEditor.DraggableImageView;
import com.veltavia.smith.apps.BoysPhotoEditor.GridActivity;
import com.veltavia.smith.apps.BoysPhotoEditor.HorizontalListView;
import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;
import com.veltavia.smith.apps.BoysPhotoEditor.R;
import com.veltavia.smith.apps.BoysPhotoEditor.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Text on the photo: the font grid, the text dialog, text layers moved by touch, and delete. */
@RunWith(RobolectricTestRunner.class)
public class TextLayerTest {

    @After
    public void reset() {
        AppState.itemCount = 0;
    }

    /** Picks a font in the real font grid opened from the strip, then answers the text dialog; gives the grid. */
    static GridView addText(MyStickerActivity editor, int font, String text) {
        HorizontalListView strip = editor.findViewById(R.id.hlvSimpleList);
        // The test relies on item 0 starting the font grid for a result; the shadow only records
        // that intent, so it is fetched next and the grid is built from it by hand.
        strip.performItemClick(strip.getChildAt(0), 0, 0);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        GridActivity grid = Robolectric.buildActivity(GridActivity.class, request).setup().get();
        GridView fonts = grid.findViewById(R.id.tattooGrid);
        // Position and id are both the font index; no item view is passed.
        fonts.performItemClick(null, font, font);
        // The grid's result code is forwarded with null data, so the pick can reach the editor
        // only through shared state such as AppState.selectedFont.
        shadowOf(editor).receiveResult(request, shadowOf(grid).getResultCode(), null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main looper, so the layer exists before callers
        // inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return fonts;
    }

    /**
     * Copies the saved 3x3 matrix row by row, so entries are read by Matrix.MTRANS_X, MSCALE_X and
     * the like.
     */
    static float[] values(ImageLayer layer) {
        float[] values = new float[9];
        layer.getSavedMatrix().getValues(values);
        return values;
    }

    @Test
    public void textIsAddedInThePickedFontAndColour() throws Exception {
        MyStickerActivity editor = Screens.editor();
        // Empty text still opens the grid, so its adapter can be checked, but no layer is added
        // and delete stays hidden.
        GridView fonts = addText(editor, 1, "");
        assertEquals(3, fonts.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            TextView preview = (TextView) fonts.getAdapter().getView(i, null, fonts).findViewById(R.id.text_font);
            assertEquals("TEXT", preview.getText().toString());
            // Preview i is drawn in AppState.textColors[i], the colour that text added with font i
            // takes.
            assertEquals(AppState.textColors[i], preview.getCurrentTextColor());
        }
        assertEquals(0, DraggableImageView.getLayers(editor.imageView).size());
        assertEquals(View.GONE, editor.deleteButton.getVisibility());

        addText(editor, 2, "Hi");
        assertEquals("DejaVuSerif-Bold.ttf", AppState.fontFiles[AppState.selectedFont]);
        Bitmap text = DraggableImageView.getLayers(editor.imageView).get(0).bitmap;
        boolean coloured = false;
        // One matching pixel on the middle row is enough; the rest of the row may be blank.
        for (int x = 0; x < text.getWidth(); x++) {
            coloured |= text.getPixel(x, text.getHeight() / 2) == AppState.textColors[2];
        }
        assertTrue(coloured);
        assertEquals(View.VISIBLE, editor.deleteButton.getVisibility());
        assertEquals(1, AppState.itemCount);
    }

    @Test
    public void layersAreSelectedDraggedScaledAndTurnedByTouch() throws Exception {
        MyStickerActivity editor = Screens.editor();
        addText(editor, 0, "Hi");
        DraggableImageView view = editor.imageView;
        ImageLayer layer = DraggableImageView.getLayers(view).get(0);
        // A point 10 px inside the layer's top-left corner, so a touch there lands on the layer.
        float x = values(layer)[Matrix.MTRANS_X] + 10, y = values(layer)[Matrix.MTRANS_Y] + 10;

        // A touch at (1,1) misses the layer and leaves nothing selected.
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        assertNull(DraggableImageView.getSelectedLayer(view));
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(view, MotionEvent.ACTION_UP, x + 30, y + 20);
        assertSame(layer, DraggableImageView.getSelectedLayer(view));
        // The 30 px drag moves the layer's x translation from x - 10 to x + 20.
        assertEquals(x + 20, values(layer)[Matrix.MTRANS_X], 0.01);
        // Whatever the drag records, the newest history record is still of type ADD.
        assertEquals(EditRecord.Action.ADD, DraggableImageView.getHistory(view).peek().type);

        // A second finger 100 away, then 200 away at a quarter turn: twice the size, turned.
        x += 30;
        y += 20;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // The pointer index 1 is packed into the action bits; the second finger lands 100 px right
        // of the first.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 100, y);
        // Moving the second finger to 200 px straight below doubles the spread and turns it a
        // quarter turn.
        touch(view, MotionEvent.ACTION_MOVE, x, y, x, y + 200);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x, y + 200);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // At scale 2 and 90 degrees the diagonal is 2·cos = 0 and the skew slots hold ±2·sin = ±2;
        // abs accepts either direction of turn.
        assertEquals(0, values(layer)[Matrix.MSCALE_X], 0.01);
        assertEquals(2, Math.abs(values(layer)[Matrix.MSKEW_X]), 0.01);
        assertEquals(3, DraggableImageView.getHistory(view).size());
    }

    @Test
    public void topmostLayerIsHitAndDeleted() throws Exception {
        MyStickerActivity editor = Screens.editor();
        addText(editor, 0, "One");
        addText(editor, 1, "One");
        DraggableImageView view = editor.imageView;
        // Index 1 is the later layer, the one on top.
        ImageLayer top = DraggableImageView.getLayers(view).get(1);
        float x = values(top)[Matrix.MTRANS_X] + 5, y = values(top)[Matrix.MTRANS_Y] + 5;
        // findLayerAt gives the index of the layer hit, here the top one, and -1 for a miss.
        assertEquals(1, DraggableImageView.findLayerAt(view, x, y));
        assertEquals(-1, DraggableImageView.findLayerAt(view, 1, 1));

        // Delete with no touch first still removes a layer and records DELETE; one layer is left,
        // so the button stays shown.
        editor.deleteButton.performClick();
        assertEquals(EditRecord.Action.DELETE, DraggableImageView.getHistory(view).peek().type);
        assertEquals(View.VISIBLE, editor.deleteButton.getVisibility());
        // Touch the same point before the second delete; afterwards no layers remain and the
        // button hides.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        editor.deleteButton.performClick();
        assertEquals(0, DraggableImageView.getLayers(view).size());
        assertEquals(View.GONE, editor.deleteButton.getVisibility());
    }
}
