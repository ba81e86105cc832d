/*
 * Lists settings as cards, each with a title and a switch that is on when the setting's status
 * equals "Enabled", ignoring case. Tapping a switch does not change the list; it reports the row
 * position, the title text and "E" or "D" to the SettingChangeListener. The caller owns the list
 * and must update it and call refresh to show new values.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import com.torvirel.meconnect.pojo.settingspojo.SettingsEmpManModel;

import java.util.ArrayList;

public class SettingsAdapter2 extends RecyclerView.Adapter<SettingsAdapter2.ViewHolder> {
    public ArrayList<SettingsEmpManModel> items;
    public SettingChangeListener listener;

    /**
     * The list itself is kept, not copied, so later changes to it appear after refresh.
     */
    public SettingsAdapter2(SettingChangeListener listener, Context context, ArrayList<SettingsEmpManModel> items, ArrayList<SettingsEmpManModel> original) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ui_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.titleView.setText(items.get(position).getsDescription());
            // Any other status value, including other spellings, shows the switch as off.
            if (items.get(position).getsEnableDisable().equalsIgnoreCase("Enabled")) {
                holder.toggleView.setChecked(true);
            } else {
                holder.toggleView.setChecked(false);
            }

            // A click has already toggled the switch when this runs, so isChecked gives the new
            // state that is reported.
            holder.toggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (holder.toggleView.isChecked()) {
                    Log.e("Checked Un-Chk", "ENABLED"+holder.titleView.getText().toString());
                    // getAdapterPosition gives the row's current position at click time rather
                    // than the position it was bound at, which may be stale after changes.
                    listener.onItemAction(v, holder.getAdapterPosition(), holder.titleView.getText().toString(), "E");
                }
                else {
                    Log.e("Checked Un-Chk", "DISABLED"+holder.titleView.getText().toString());
                    listener.onItemAction(v, holder.getAdapterPosition(), holder.titleView.getText().toString(), "D");
                }
                }
            });




        }

    /**
     * Rebinds every visible row, so switches show the states now stored in items.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Holds the title and switch views looked up once per inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public SwitchCompat toggleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTextView);
            toggleView = (SwitchCompat) itemView.findViewById(R.id.switchBtn);
            CardView cardView = (CardView) itemView.findViewById(R.id.card);
        }

    }

}
