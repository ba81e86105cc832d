/*
 * Shows each string in slots as one row, in list order, with no click handling. The list is held
 * as given, so the row count and text follow whatever it holds when the view rebinds.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.List;

/**
 * The time slots of one vaccination session, one row each.
 */
public final class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SlotViewHolder> {
    public final Context context;
    public final List<String> slots;

    public SessionAdapter(Context context, List<String> slots) {
        this.context = context;
        this.slots = slots;
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SlotViewHolder(LayoutInflater.from(context).inflate(R.layout.row_session_slot, viewGroup, false));
    }

    /**
     * The row layout's root view must itself be a TextView, because the bound row's itemView is
     * cast to one and given the slot text directly.
     */
    @Override
    public void onBindViewHolder(SlotViewHolder viewHolder, int position) {
        ((TextView) viewHolder.itemView).setText(slots.get(position));
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public static final class SlotViewHolder extends RecyclerView.ViewHolder {
        public SlotViewHolder(View view) {
            super(view);
        }
    }
}
