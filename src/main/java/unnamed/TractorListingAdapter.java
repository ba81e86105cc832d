/*
 * Binds tractor items to grid cells and lets a listener decide each check. The adapter reports the
 * box's new state, then redraws the box from the item, so only the item's checked flag counts.
 * allItems keeps the list given at construction while items is what is shown. Filtering builds a
 * new list from allItems and swaps it into items.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.tractor.pojo.TractorListingPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The tractor grid: a picture and a check box with the tractor's name each. A tap on the box goes to
 * the listener, which keeps the selection rules; the box then shows what the item holds. The filter
 * keeps the tractors whose name contains the query.
 */
public class TractorListingAdapter extends RecyclerView.Adapter<TractorListingAdapter.ViewHolder> implements Filterable {

    public interface ItemCheckListener {
        void onItemChecked(int position, TractorListingPojo tractorlist, boolean isChecked);
    }

    public final Context context;
    /**
     * Never replaced, so each filter searches the full list rather than the last result.
     */
    public final List<TractorListingPojo> allItems;
    public List<TractorListingPojo> items;
    public final ItemCheckListener listener;

    public TractorListingAdapter(Context context, List<TractorListingPojo> items, ItemCheckListener listener) {
        this.context = context;
        this.allItems = items;
        this.items = items;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CheckBox name;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.tractor_image);
            name = itemView.findViewById(R.id.tractor_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tractor_listing_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TractorListingPojo item = items.get(position);
        // Every cell gets the same placeholder picture; no image is loaded per item.
        holder.image.setImageResource(R.drawable.tractor_placeholder);
        holder.name.setText(item.getName());
        holder.name.setChecked(item.isChecked());
        // The listener is set anew on each bind, so a recycled cell reports the item it now shows.
        // By the time onClick runs, the CheckBox has already toggled itself, so isChecked() is the
        // state the user asked for. Resetting from item.isChecked() afterwards undoes the toggle
        // unless the listener set the item's flag.
        holder.name.setOnClickListener(v -> {
            // The position is read at click time and indexes items, the filtered list, not
            // allItems.
            listener.onItemChecked(holder.getAdapterPosition(), item, holder.name.isChecked());
            holder.name.setChecked(item.isChecked());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching ignores case in the default locale. An empty query matches every item
                // that has a name, and an item with a null name never matches.
                String query = constraint.toString().toLowerCase(Locale.getDefault());
                List<TractorListingPojo> found = new ArrayList<>();
                for (TractorListingPojo item : allItems)
                    if (item.getName() != null && item.getName().toLowerCase(Locale.getDefault()).contains(query))
                        found.add(item);
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering runs off the main thread and publishResults on it, so the shown
                // list is swapped and redrawn only here.
                items = (List<TractorListingPojo>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
