package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view that draws one sticker bitmap through its own matrix. In edit state it frames the bitmap,
 * with a delete corner at the top left and a scale and rotate corner at the bottom right. A touch
 * outside the bitmap and its corners passes to the views below.
 */
public class Sticker extends View {

    /**
     * Told of the sticker's touches: the delete corner, and a touch that selects it.
     */
    public interface StickerEventListener {
        void onRemove();

        void onSelect(Sticker sticker);

        void bringToFront(Sticker sticker);
    }

    final int index;
    final float cornerRadius = 24f;
    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    private boolean inEdit;
    private StickerEventListener listener;
    private boolean dragging;
    private boolean rotating;
    private float lastX;
    private float lastY;
    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sticker(Context context, int index) {
        super(context);
        this.index = index;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(0xffffffff);
        deletePaint.setColor(0xffe53935);
        handlePaint.setColor(0xff1e88e5);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        place();
        invalidate();
    }

    public void setOperationListener(StickerEventListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /**
     * Centres the bitmap, at most half the view wide. Waits until the view has a size.
     */
    private void place() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    /**
     * The bitmap's corners on the view, clockwise from the top left, as x, y pairs.
     */
    private float[] corners() {
        float[] points = { 0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(),
                0, bitmap.getHeight() };
        matrix.mapPoints(points);
        return points;
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        return Math.hypot(x - cornerX, y - cornerY) <= cornerRadius * 2;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = { x, y };
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth()
                && point[1] < bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawCircle(c[0], c[1], cornerRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], cornerRadius, handlePaint);
        }
    }

    /**
     * One finger on the bitmap drags it; on the bottom right corner it scales and rotates it about
     * its centre; on the top left corner it removes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                if (inEdit && near(x, y, c[0], c[1])) {
                    listener.onRemove();
                    return true;
                }
                rotating = inEdit && near(x, y, c[4], c[5]);
                dragging = !rotating && onBitmap(x, y);
                if (!rotating && !dragging) {
                    return false;
                }
                lastX = x;
                lastY = y;
                bringToFront();
                listener.bringToFront(this);
                listener.onSelect(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (rotating) {
                    float[] corner = corners();
                    float centerX = (corner[0] + corner[4]) / 2;
                    float centerY = (corner[1] + corner[5]) / 2;
                    float scale = (float) (Math.hypot(x - centerX, y - centerY)
                            / Math.hypot(lastX - centerX, lastY - centerY));
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)
                            - Math.atan2(lastY - centerY, lastX - centerX));
                    matrix.postScale(scale, scale, centerX, centerY);
                    matrix.postRotate(angle, centerX, centerY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                rotating = false;
                return true;
            default:
                return true;
        }
    }
}
