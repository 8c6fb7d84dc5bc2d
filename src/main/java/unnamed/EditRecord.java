package unnamed;

import android.graphics.Matrix;

/**
 * One entry of the edit history: the layer, its matrix at record time and the kind of action.
 */
public class EditRecord {
    /**
     * The kinds of edit that can be recorded.
     */
    public enum Action {
        NEW, ADD, DELETE;
    }

    ImageLayer layer;
    Matrix matrix;
    Action type;

    /**
     * Records a change made to an ImageLayer so that it can be kept in the
     * edit history.
     *
     * @param layer the layer that was edited.
     * @param matrix the layer's matrix for this record.
     * @param type the type of action executed.
     */
    public EditRecord(ImageLayer layer, Matrix matrix, Action type) {
        this.layer = layer;
        this.matrix = matrix;
        this.type = type;
    }
}
