/*
 * Binds a list of strings to settings rows, each string shown in its row's settings_title view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.ArrayList;

/**
 * The settings menu's rows: one title each. SettingsActivity reads the tapped row's title back
 * from the row's inner layout, whose second child the title is.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    public ArrayList<String> items;

    /**
     * The context argument is not kept; rows are inflated from the parent's context instead.
     */
    public SettingsAdapter(Context context, ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows items as it stands, so changes to the shared list show once the
        // adapter is notified.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        /**
         * The title view is looked up once per holder and reused on every bind, so item_settings
         * must contain a view with id settings_title.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.settings_title);
        }
    }
}
