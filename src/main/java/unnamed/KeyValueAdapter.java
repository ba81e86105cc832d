/*
 * Shows a list of key/value pairs in a RecyclerView, with each row built from the
 * view_incident_details layout. Every item is a map read under the keys "Key" and "Value".
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.ArrayList;
import java.util.HashMap;

public class KeyValueAdapter extends RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder>   {
    /**
     * Held by reference, not copied; after changing this list the adapter must be notified for the
     * RecyclerView to redraw, since getItemCount reads its size directly.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Overwritten on each bind, so it holds only the map of the row bound most recently.
     */
    public HashMap<String, String> currentItem = new HashMap<>();


    public KeyValueAdapter(Context context, ArrayList<HashMap<String, String>> _items) {
        this.items = _items;
    }

    @Override
    public void onBindViewHolder(KeyValueViewHolder viewHolder, int position) {
        currentItem = items.get(position);
        try {
            viewHolder.keyView.setTextSize(13);
            viewHolder.valueView.setTextSize(13);
            // A missing or empty entry is shown as "-" so no cell is blank; the key and the value
            // are checked independently.
            if ((currentItem.get("Key") != null) && (!currentItem.get("Key").equals(""))) {
                viewHolder.keyView.setText(currentItem.get("Key"));
            } else {
                viewHolder.keyView.setText("-");
            }

            if ((currentItem.get("Value") != null) && (!currentItem.get("Value").equals(""))) {
                viewHolder.valueView.setText(currentItem.get("Value"));
            } else {
                viewHolder.valueView.setText("-");
            }

        } catch (NullPointerException e) {
            // A NullPointerException here, for example from a row view lacking the key or value
            // id, is printed, and the row keeps whatever text it had.
            e.printStackTrace();
        }
    }

    @Override
    public KeyValueAdapter.KeyValueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_incident_details, viewGroup, false);
        return new KeyValueViewHolder(itemView);
    }


    public class KeyValueViewHolder extends RecyclerView.ViewHolder {
        public TextView keyView;
        public TextView valueView;


        public KeyValueViewHolder(View v) {
            super(v);
            keyView = (TextView) v.findViewById(R.id.key);
            valueView = (TextView) v.findViewById(R.id.value);
            final LinearLayout linearLayout = v.findViewById(R.id.backGround);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
