/*
 * Connects ItemTouchHelper gestures to an ItemChangeListener and to rows that implement
 * ItemTouchViewHolder. Each drag step and each swipe is turned into a call with adapter positions.
 * Holders are told when a gesture picks them up and when it ends, so they can change and restore
 * their look.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The module grid's touch rules: a tile dragged onto another takes its place, and a tile swiped
 * sideways is removed. Dragging starts from the adapter's long press (DragStartListener), not from
 * the helper's own long press.
 */
public class GridItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemChangeListener adapter;

    public GridItemTouchCallback(ItemChangeListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With this off, the helper starts a drag only when startDrag is called on it.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allows drag in all four directions because the tiles sit in a grid. Swipe is limited to
        // START and END, which follow the layout direction.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells the helper that the move happened, so it keeps tracking the held
        // tile at its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // This is also called with ACTION_STATE_IDLE when a gesture ends, so the holder hook runs
        // only when a drag or swipe begins.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base clearView resets the view's translation and elevation first; the holder then
        // undoes its selected look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }
}
