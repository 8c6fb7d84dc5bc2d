package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.EditText;

import com.veltavia.smith.apps.BoysPhotoEditor.DraggableImageView;
import com.veltavia.smith.apps.BoysPhotoEditor.MyStickerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * State shared between the screens: the photo on its way to the editor, the stickers and the text
 * layers of the editor, and the picked sticker and font.
 */
public class AppState {
    /** The camera's output file. */
    public static File tempFile;
    public static String galleryPath;
    public static Uri galleryUri;
    /** "cameraimage" or "gallery", as MainActivity sends it. */
    public static String cameraSource;
    public static Bitmap croppedBitmap;
    public static ArrayList<Sticker> stickers = new ArrayList<Sticker>();
    /** File name of the picked sticker, the same in a category's thumb and image folders. */
    public static String stickerName;
    public static Bitmap fontPreview;
    public static int frameWidth;
    public static int frameHeight;
    /** Number of text layers on the photo. */
    public static int itemCount = 0;
    /** One colour per font of the fontfile assets, by position. */
    public static int[] textColors = { 0xffe53935, 0xfffdd835, 0xff1e88e5, 0xff43a047,
            0xffffffff, 0xff8e24aa, 0xfffb8c00, 0xff000000 };
    public static String[] fontFiles;
    public static int selectedFont;

    final static float textSize = 80f;

    /**
     * Receives the text entered in the font dialog.
     */
    public interface FontCallback {
        void onFontSelected(String text);
    }

    /**
     * Asks for the text in a dialog; OK hands it, possibly empty, to the callback.
     */
    public static void applyFontCallback(final FontCallback callback, Activity activity) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Enter text")
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFontSelected(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Draws the text in the typeface and in textColors[index] into a bitmap, and adds it as a new,
     * selected layer centred on the activity's image view.
     */
    public static void addText(String text, int index, Typeface typeface, MyStickerActivity activity) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(textColors[index]);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                metrics.bottom - metrics.top, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);

        ImageLayer layer = new ImageLayer(bitmap);
        Matrix matrix = new Matrix();
        matrix.setTranslate((frameWidth - bitmap.getWidth()) / 2f, (frameHeight - bitmap.getHeight()) / 2f);
        layer.setSavedMatrix(matrix);

        DraggableImageView view = activity.getImageView();
        DraggableImageView.getLayers(view).add(layer);
        DraggableImageView.getHistory(view).push(new EditRecord(layer, new Matrix(matrix), EditRecord.Action.NEW));
        DraggableImageView.setSelectedLayer(view, layer);
        itemCount++;
        view.invalidate();
    }
}
