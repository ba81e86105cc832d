package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The module grid's touch helper, acting on the rules of its GridItemTouchCallback.
 */
public class GridItemTouchHelper extends ItemTouchHelper {

    public GridItemTouchHelper(GridItemTouchCallback callback) {
        super(callback);
    }
}
