/*
 * Shows each NameValuePairPojo's name in an item_policy row; the value is not displayed. Its
 * one-field ViewHolder is also used by PoliciesSubAdapter, so the layout and the item_text id
 * serve both lists. The adapter attaches no click listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.NameValuePairPojo;

import java.util.ArrayList;

/**
 * The policy categories, one name a row; the screen handles the taps.
 */
public class PoliciesAdapter extends RecyclerView.Adapter<PoliciesAdapter.ViewHolder> {

    public Context context;
    public ArrayList<NameValuePairPojo> items;

    public PoliciesAdapter(Context context, ArrayList<NameValuePairPojo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the name is bound; a recycled row simply gets its text overwritten.
        holder.text.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.item_text);
        }
    }
}
