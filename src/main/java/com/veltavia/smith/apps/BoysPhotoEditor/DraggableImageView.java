package com.veltavia.smith.apps.BoysPhotoEditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Stack;

import unnamed.AppState;
import unnamed.DragZoomTouchListener;
import unnamed.EditRecord;
import unnamed.ImageLayer;

/**
 * ImageView that shows the photo with text layers drawn over it, each through its saved matrix.
 * Touches go to DragZoomTouchListener, which moves, scales and rotates the selected layer.
 */
public class DraggableImageView extends ImageView {

    /**
     * What the current gesture does to the selected layer.
     */
    public enum TouchMode {
        NONE, DRAG, ZOOM
    }

    private ArrayList<ImageLayer> layers = new ArrayList<ImageLayer>();
    private Stack<EditRecord> history = new Stack<EditRecord>();
    private ImageLayer selectedLayer;
    private boolean editing;
    private Paint framePaint = new Paint();

    public DraggableImageView(Context context) {
        super(context);
        init();
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xffffffff);
        setOnTouchListener(new DragZoomTouchListener(this));
    }

    // Accessors for the touch listener and the text code, which live in another package.
    public static void setEditing(DraggableImageView view, boolean editing) {
        view.editing = editing;
    }

    public static ImageLayer getSelectedLayer(DraggableImageView view) {
        return view.selectedLayer;
    }

    public static void setSelectedLayer(DraggableImageView view, ImageLayer layer) {
        view.selectedLayer = layer;
    }

    public static ArrayList<ImageLayer> getLayers(DraggableImageView view) {
        return view.layers;
    }

    public static Stack<EditRecord> getHistory(DraggableImageView view) {
        return view.history;
    }

    /**
     * Returns the index of the topmost layer whose bitmap lies under the point, or -1.
     */
    public static int findLayerAt(DraggableImageView view, float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        for (int i = view.layers.size() - 1; i >= 0; i--) {
            ImageLayer layer = view.layers.get(i);
            point[0] = x;
            point[1] = y;
            if (layer.getSavedMatrix().invert(inverse)) {
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0 && point[0] < layer.bitmap.getWidth()
                        && point[1] < layer.bitmap.getHeight()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Distance between the first two pointers.
     */
    public static float spacing(DraggableImageView view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Angle in degrees of the line from the second pointer to the first.
     */
    public static float rotation(DraggableImageView view, MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                event.getX(0) - event.getX(1)));
    }

    public static void midPoint(DraggableImageView view, PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    public void onLayerSelected() {
        selectedLayer.beginEdit();
    }

    /**
     * Drops the selected layer and records the deletion. Does nothing when no layer is selected.
     */
    public void deleteSelected() {
        if (selectedLayer == null) {
            return;
        }
        layers.remove(selectedLayer);
        history.push(new EditRecord(selectedLayer, new Matrix(selectedLayer.getSavedMatrix()),
                EditRecord.Action.DELETE));
        AppState.itemCount--;
        selectedLayer = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ImageLayer layer : layers) {
            canvas.drawBitmap(layer.bitmap, layer.getSavedMatrix(), null);
        }
        // While a gesture is under way the selected layer is framed.
        if (editing && selectedLayer != null) {
            canvas.save();
            canvas.concat(selectedLayer.getSavedMatrix());
            canvas.drawRect(0, 0, selectedLayer.bitmap.getWidth(),
                    selectedLayer.bitmap.getHeight(), framePaint);
            canvas.restore();
        }
    }
}
