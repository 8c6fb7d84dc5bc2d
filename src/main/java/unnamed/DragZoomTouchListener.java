/*
 * Turns touches on a DraggableImageView into drag, pinch-scale and rotate edits of the layer under
 * the finger, and records finished edits in the view's history. The first finger selects a layer
 * and copies its saved matrix into lastMatrix. Each move rebuilds the saved matrix from that
 * snapshot plus the offset, scale or angle measured since the gesture began, so changes never pile
 * up across events. mode, startPoint, midPoint, startSpacing and startRotation carry the gesture
 * state between calls. recordPending decides whether the final ACTION_UP pushes an EditRecord.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.veltavia.smith.apps.BoysPhotoEditor.DraggableImageView;

/**
 * A class to handle touch screen events
 *
 */
public class DragZoomTouchListener implements View.OnTouchListener {
    final DraggableImageView view;
    private PointF startPoint;
    private PointF midPoint;

    /**
     * Cleared by ACTION_POINTER_DOWN and set again by ACTION_MOVE, ACTION_DOWN and ACTION_UP;
     * ACTION_UP records the edit only while it is set.
     */
    private boolean recordPending;

    private DraggableImageView.TouchMode mode;

    private float startSpacing;
    private float rotation;
    private float startRotation;
    /**
     * Non-null only after a second finger lands on a selected layer; its presence alone enables
     * rotation during ZOOM moves.
     */
    private float[] touchCoords;

    public DragZoomTouchListener(DraggableImageView view) {
        this.view = view;

        mode = DraggableImageView.TouchMode.NONE;
        startPoint = new PointF();
        midPoint = new PointF();
        rotation = 0;
        startRotation = 0;
        recordPending = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Take every editable item out of edit mode
        for (int i = 0; i < AppState.stickers.size(); i++) {
            // Runs on every touch event of any kind, before the action is examined.
            AppState.stickers.get(i).setInEdit(false);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                recordPending = false;
                DraggableImageView.setEditing(this.view, true);

                // Handle drag operations
                if(DraggableImageView.getSelectedLayer(this.view) != null) {
                    if (mode == DraggableImageView.TouchMode.DRAG) {
                        // Starting from lastMatrix each time makes the shift absolute. A down at
                        // (100, 100) and a move to (130, 90) give (30, -10) from the pose at
                        // touch-down, whatever moves came in between.
                        DraggableImageView.getSelectedLayer(this.view).setSavedMatrix(DraggableImageView.getSelectedLayer(this.view)
                                .getLastMatrix());
                        DraggableImageView.getSelectedLayer(this.view).getSavedMatrix().postTranslate(event.getX() - startPoint.x,
                                event.getY() - startPoint.y);
                    } else if (mode == DraggableImageView.TouchMode.ZOOM && event.getPointerCount() == 2) {

                        // The floor of 10 on both spacings keeps scale from being taken against a
                        // near-zero distance; startSpacing must also exceed 10 for ZOOM mode to
                        // start.
                        float newSpacing = DraggableImageView.spacing(this.view, event);
                        DraggableImageView.getSelectedLayer(this.view).setSavedMatrix(DraggableImageView.getSelectedLayer(this.view)
                                .getLastMatrix());

                        // Perform scaling transformation
                        if (newSpacing > 10f) {
                            // Example: fingers 200 apart at pointer-down and 300 apart now give a
                            // scale of 1.5 about the midpoint recorded then.
                            float scale = newSpacing / startSpacing;
                            DraggableImageView.getSelectedLayer(this.view).getSavedMatrix().postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }

                        // Perform rotation around the layer's center
                        if (this.touchCoords != null) {
                            rotation = DraggableImageView.rotation(this.view, event);
                            // The angle change since the second finger landed, passed to
                            // postRotate as degrees.
                            float r = rotation - this.startRotation;

                            // The pivot comes from the bitmap bounds mapped through the matrix
                            // already scaled above, so the layer turns about its current on-screen
                            // centre.
                            RectF box = new RectF(0, 0, DraggableImageView.getSelectedLayer(this.view).bitmap.getWidth(),
                                    DraggableImageView.getSelectedLayer(this.view).bitmap.getHeight());
                            DraggableImageView.getSelectedLayer(this.view).getSavedMatrix().mapRect(box);

                            float centerX = box.left + (box.width() / 2);
                            float centerY = box.top + (box.height() / 2);
                            DraggableImageView.getSelectedLayer(this.view).getSavedMatrix().postRotate(r, centerX, centerY);
                        }
                    }
                }

                // After a move the next ACTION_UP records the edit
                recordPending = true;
                break;
            case MotionEvent.ACTION_DOWN:
                recordPending = true;

                DraggableImageView.setEditing(this.view, true);

                // findLayerAt returns -1 when no layer is hit; the selection is then cleared and
                // mode keeps its previous value.
                int selectedIndex = DraggableImageView.findLayerAt(this.view, event.getX(), event.getY());

                if (selectedIndex != -1) {
                    DraggableImageView.setSelectedLayer(this.view, DraggableImageView.getLayers(this.view).get(selectedIndex));
                    view.onLayerSelected();

                    this.touchCoords = null;
                    mode = DraggableImageView.TouchMode.DRAG;

                    startPoint.set(event.getX(), event.getY());

                    // lastMatrix becomes the baseline that every following move starts from.
                    if (DraggableImageView.getSelectedLayer(this.view) != null)
                        DraggableImageView.getSelectedLayer(this.view).setLastMatrix(DraggableImageView.getSelectedLayer(this.view).getSavedMatrix());
                } else {
                    DraggableImageView.setSelectedLayer(this.view, null);
                }

                break;

            // Handle start of zoom events
            case MotionEvent.ACTION_POINTER_DOWN:
                recordPending = false;

                DraggableImageView.setEditing(this.view, true);

                if (DraggableImageView.getSelectedLayer(this.view) != null) {
                    // Only a selected layer can start a pinch; the spacing, midpoint and start
                    // angle all come from the first two pointers.
                    startSpacing = DraggableImageView.spacing(this.view, event);
                    if (startSpacing > 10f) {
                        DraggableImageView.getSelectedLayer(this.view).setLastMatrix(DraggableImageView.getSelectedLayer(this.view).getSavedMatrix());
                        DraggableImageView.midPoint(this.view, midPoint, event);
                        mode = DraggableImageView.TouchMode.ZOOM;
                    }

                    // The rotation baseline is taken even when the spacing is too small for ZOOM
                    // mode.
                    this.touchCoords = new float[4];
                    touchCoords[0] = event.getX(0);
                    touchCoords[1] = event.getX(1);
                    touchCoords[2] = event.getY(0);
                    touchCoords[3] = event.getY(1);
                    this.startRotation = DraggableImageView.rotation(this.view, event);
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the pinch, and the remaining finger does not
                // resume dragging, since only ACTION_DOWN sets DRAG.
                mode = DraggableImageView.TouchMode.NONE;
                break;

            case MotionEvent.ACTION_UP:
                // A pinch whose fingers land and lift with no move in between leaves the flag
                // cleared, so neither the history record nor setEditing(false) happens.
                if (recordPending) {
                    DraggableImageView.setEditing(this.view, false);
                    if (DraggableImageView.getSelectedLayer(this.view) != null) {
                        // The record gets its own copy of the saved matrix, so later edits to the
                        // layer do not change it.
                        DraggableImageView.getHistory(this.view).push(new EditRecord(DraggableImageView.getSelectedLayer(this.view),
                                new Matrix(DraggableImageView.getSelectedLayer(this.view).getSavedMatrix()),
                                EditRecord.Action.ADD));
                        DraggableImageView.getSelectedLayer(this.view).endEdit();
                    }
                }

                recordPending = true;
                break;

            default:
                break;

        }

        this.view.invalidate();
        // Every event is consumed and the view is redrawn, whatever the action.
        return true;
    }
}
