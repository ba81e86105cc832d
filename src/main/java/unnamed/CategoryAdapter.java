/*
 * Each chip reuses PoliciesAdapter's holder and writes the category string into its text view;
 * binding sets a click listener that passes that same string to the Listener given at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.ArrayList;

/**
 * The MeTube category chips; a tap hands the category to the list that shows the videos.
 */
public class CategoryAdapter extends RecyclerView.Adapter<PoliciesAdapter.ViewHolder> {

    public interface Listener {
        void filterByCategory(String category);
    }

    public Context context;
    public ArrayList<String> categories;
    public Listener listener;

    public CategoryAdapter(Context context, ArrayList<String> categories, Listener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public PoliciesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoliciesAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_metube_category, parent, false));
    }

    @Override
    public void onBindViewHolder(PoliciesAdapter.ViewHolder holder, int position) {
        String category = categories.get(position);
        holder.text.setText(category);
        // The lambda captures this position's category, so a recycled chip reports the category it
        // shows now, not one it showed before.
        holder.itemView.setOnClickListener(v -> listener.filterByCategory(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
