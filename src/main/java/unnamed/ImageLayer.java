/*
 * Holds one editable image: its bitmap, the matrices that place it, a flip flag and an editing
 * flag. The matrix setters store copies, but the getters return the stored objects. Callers that
 * call postTranslate on getSavedMatrix(), as the touch listener does, therefore change the layer
 * directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A class used to handle the different layers required when editing an image.
 */
public class ImageLayer {
    public Bitmap bitmap;

    private Matrix pendingMatrix;
    /**
     * Null until first set, as is lastMatrix. The touch listener copies one into the other when a
     * gesture starts and rebuilds savedMatrix from lastMatrix on every move.
     */
    private Matrix savedMatrix = null;
    private Matrix lastMatrix = null;

    private int selectedIndex = -1;

    private boolean flipped;
    private boolean editing;

    public ImageLayer(Bitmap bitmap) {
        this.bitmap = bitmap;

        this.editing = false;
    }

    public void setSavedMatrix(Matrix matrix) {
        savedMatrix = new Matrix(matrix);
    }

    public void setLastMatrix(Matrix matrix) {
        lastMatrix = new Matrix(matrix);
    }

    public Matrix getSavedMatrix() {
        return savedMatrix;
    }

    public Matrix getLastMatrix() {
        return lastMatrix;
    }

    public void beginEdit() {
        this.editing = true;
    }

    public void endEdit() {
        this.editing = false;
    }

    public boolean getFlipped() {
        return flipped;
    }

    public void setFlipped(boolean value) {
        flipped = value;
    }

    public Matrix getPendingMatrix() {
        return pendingMatrix;
    }

    public void setPendingMatrix(Matrix matrix) {
        pendingMatrix = new Matrix(matrix);
    }
}
