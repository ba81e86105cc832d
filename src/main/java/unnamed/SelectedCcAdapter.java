/*
 * Shows one rewards_cc_row per CC entry, the name above the address. Both lists are read at the
 * same position, so they must stay the same length and order. The adapter only reports a position
 * on Remove; the owner edits both lists and calls refresh, which redraws every row.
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
 * Lists the people chosen for CC (parallel lists of addresses and names), each with Remove, which
 * hands its position to the listener.
 */
public class SelectedCcAdapter extends RecyclerView.Adapter<SelectedCcAdapter.ViewHolder> {

    public interface OnCcRemovedListener {
        void onCcRemoved(int position);
    }

    /** The e-card screen's name for the same listener. */
    public interface Listener extends OnCcRemovedListener {
    }

    public final Context context;
    public final ArrayList<String> emails, names;
    public final OnCcRemovedListener listener;

    /**
     * The lists are stored, not copied, so the owner's edits to them are what refresh later shows.
     */
    public SelectedCcAdapter(Context context, ArrayList<String> emails, ArrayList<String> names, OnCcRemovedListener listener) {
        this.context = context;
        this.emails = emails;
        this.names = names;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ccText, removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ccText = itemView.findViewById(R.id.ccText);
            removeButton = itemView.findViewById(R.id.ccRemove);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_cc_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ccText.setText(names.get(position) + "\n" + emails.get(position));
        // getAdapterPosition is read at tap time, not bound once, so the right index is reported
        // after earlier rows are removed and notified. While a layout change is pending it can be
        // RecyclerView.NO_POSITION (-1).
        holder.removeButton.setOnClickListener(v -> listener.onCcRemoved(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The count follows emails; names must have at least as many entries, or binding throws
        // IndexOutOfBoundsException.
        return emails.size();
    }

    /**
     * A full redraw with no item animations, meant for after the owner has removed from both
     * lists.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
