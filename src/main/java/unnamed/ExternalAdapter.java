/*
 * Binds each feature name in items to a tile and sends the tile's gestures out. A tap goes to
 * clickListener, and a long press hands the holder to dragStartListener so that a touch helper can
 * drag it. While a tile is dragged, onItemMove swaps the two entries in the list the caller passed
 * in, tells RecyclerView about the move and then hands the reordered list to homeListener. The
 * list is held as given, so the caller sees every swap in its own list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.Collections;
import java.util.List;

/**
 * The external home's tiles, one per feature name. A tap opens the feature; a long press starts a
 * drag, and each move is reported to the home so that it keeps the new order.
 */
public class ExternalAdapter extends RecyclerView.Adapter<ExternalAdapter.TileHolder> {

    public interface OnItemClickListener {
        void onItemClicked(String feature, int pos);
    }

    private final Context context;
    private final List<String> items;
    private final DragStartListener dragStartListener;
    private final ExternalHomeListener homeListener;
    private final OnItemClickListener clickListener;

    public ExternalAdapter(Context context, List<String> items, DragStartListener dragStartListener, ExternalHomeListener homeListener, OnItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.dragStartListener = dragStartListener;
        this.homeListener = homeListener;
        this.clickListener = clickListener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Swaps the two entries rather than removing and reinserting one, so a move from 2 to 3 on [A,
     * B, C, D] gives [A, B, D, C].
     */
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Reports only after the list and the view agree, so the listener receives the order that
        // is on screen.
        homeListener.onListChanged(items);
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.item_external, parent, false));
    }

    @Override
    public void onBindViewHolder(final TileHolder holder, int position) {
        holder.nameView.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the tap happens, not when the row was bound, so a tile
                // that was dragged since binding still reports its current name and index.
                int pos = holder.getAdapterPosition();
                clickListener.onItemClicked(items.get(pos), pos);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dragStartListener.onStartDrag(holder);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TileHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public TileHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.external_tile_name);
        }
    }
}
