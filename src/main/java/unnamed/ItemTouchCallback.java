/*
 * Tells the ItemTouchHelper that tiles may be dragged up, down, left or right but never swiped.
 * Each drag step's from and to positions go to ExternalAdapter.onItemMove.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The external home's touch rules: a tile dragged onto another takes its place. Dragging starts
 * from the adapter's long press (DragStartListener).
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ExternalAdapter adapter;

    public ItemTouchCallback(ExternalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Off so the helper's own long press does not start a drag; the adapter starts drags
        // itself.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells the helper the move has been applied, so it keeps dragging from the
        // new slot.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
