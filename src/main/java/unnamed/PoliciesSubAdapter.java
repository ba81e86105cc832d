/*
 * Shows each PoliciesSubTypePojo's file name in the same item_policy row and
 * PoliciesAdapter.ViewHolder as the category list. setItems swaps the whole list, so the search
 * can show its matches, and passing the full list back restores it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.policies.PoliciesSubTypePojo;

import java.util.ArrayList;

/**
 * The documents of a policy category, one file name a row; setItems shows another list (the
 * search's matches).
 */
public class PoliciesSubAdapter extends RecyclerView.Adapter<PoliciesAdapter.ViewHolder> {

    public Context context;
    public ArrayList<PoliciesSubTypePojo> items;

    public PoliciesSubAdapter(Context context, ArrayList<PoliciesSubTypePojo> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<PoliciesSubTypePojo> items) {
        // No diffing is done: every visible row rebinds, and the previous list is not kept.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public PoliciesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoliciesAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy, parent, false));
    }

    @Override
    public void onBindViewHolder(PoliciesAdapter.ViewHolder holder, int position) {
        holder.text.setText(items.get(position).getFileName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
