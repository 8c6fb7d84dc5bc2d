/*
 * Decodes photos into bitmaps small enough to edit and turns them upright. decodeSampledFile and
 * decodeScaledFromUri both read only the image bounds first, then choose a subsampling factor and
 * decode a second time. Orientation comes from the file's EXIF tag in applyExifRotation, or from
 * the MediaStore orientation column through getExifOrientation.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Width and height of the bitmap last passed to applyExifRotation, taken before any rotation.
     */
    static int lastWidth;
    static int lastHeight;

    public ImageUtils() {
    }

    public static Bitmap decodeSampledFile(File f, int reqHeight, int reqWidth) {
        Bitmap bmp = null;

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            FileInputStream in = new FileInputStream(f);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();

            // The factor doubles while halving again would still meet both targets; note the
            // arguments come as height, then width. Example: a 4000x3000 file with reqWidth 1000
            // and reqHeight 700 goes 1, 2, 4 and stops there, since 4000/4/2 is 500, so it decodes
            // at 1000x750.
            int sampleSize = 1;
            while (opts.outWidth / sampleSize / 2 >= reqWidth && opts.outHeight / sampleSize / 2 >= reqHeight)
                sampleSize *= 2;

            opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize;
            in = new FileInputStream(f);
            bmp = BitmapFactory.decodeStream(in, null, opts);
            in.close();
        } catch (IOException e) {
        }

        // After an IOException the result is null, unless the second decode had already finished.
        return bmp;
    }

    public static Bitmap applyExifRotation(File f, Bitmap bmp) {
        int rotate = 0;
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;

        try {
            ExifInterface exif = new ExifInterface(f.getAbsolutePath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            // An unreadable EXIF header gives null rather than the input bitmap.
            return null;
        }

        switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
            rotate = 90;
            break;
        case ExifInterface.ORIENTATION_ROTATE_180:
            rotate = 180;
            break;
        case ExifInterface.ORIENTATION_ROTATE_270:
            rotate = 270;
            break;
        // NORMAL maps to 1 and every unmatched value, including the flipped orientations, maps to
        // 0. Both stay below the rotate > 1 test, so the pixels are not turned.
        case ExifInterface.ORIENTATION_NORMAL:
            rotate = 1;
            break;
        default:
            rotate = 0;
            break;
        }

        Matrix matrix = new Matrix();
        lastWidth = bmp.getWidth();
        lastHeight = bmp.getHeight();

        if (rotate > 1) {
            matrix.preRotate(rotate);
            bmp = Bitmap.createBitmap(bmp, 0, 0, lastWidth, lastHeight, matrix, false);
        }

        // Rotated or not, the result is a mutable ARGB_8888 copy that callers can draw on.
        return bmp.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static int getExifOrientation(Context context, Uri url) {
        String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };
        Cursor cur = context.getContentResolver().query(url, orientationColumn, null,
                null, null);
        int orientation = -1;

        if (cur != null) {
            // Zero rows, several rows or a null cursor all leave -1, which later skips rotation.
            if (cur.getCount() == 1) {
                cur.moveToFirst();
                orientation = cur.getInt(0);
            }
            cur.close();
        }

        return orientation;
    }

    public static Bitmap decodeScaledFromUri(Context ctxt, Uri url, int bound)
            throws IOException {
        InputStream is = ctxt.getContentResolver().openInputStream(url);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(is, null, opts);
        is.close();

        int orientation = getExifOrientation(ctxt, url);
        int width = -1, height = -1;

        // For a photo stored sideways, width and height are swapped so that the bound is checked
        // against the upright size.
        if (orientation == 90 || orientation == 270) {
            width = opts.outHeight;
            height = opts.outWidth;
        } else {
            width = opts.outWidth;
            height = opts.outHeight;
        }

        is = ctxt.getContentResolver().openInputStream(url);
        Bitmap bmp = null;

        if (width > bound || height > bound) {
            // Example: an upright 3000x2000 image with bound 1024 gives ratios 2.93 and 1.95. The
            // larger one, truncated to int, makes inSampleSize 2.
            float scale = Math.max((float) width / bound, (float) height / bound);
            opts = new BitmapFactory.Options();
            opts.inSampleSize = (int)scale;
            bmp = BitmapFactory.decodeStream(is, null, opts);
        } else {
            bmp = BitmapFactory.decodeStream(is);
        }

        is.close();

        // Both -1 and 0 skip this step; any other value replaces the bitmap with a filtered,
        // rotated copy.
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        }

        return bmp;
    }
}
