package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user long-presses a grid tile, so that the screen's touch helper starts dragging it.
 */
public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
