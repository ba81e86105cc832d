/*
 * Binds each amount into a single-choice row and keeps one picked position in selected. A tap
 * moves that position, redraws every row so only that one shows checked, and passes the row's
 * displayed text to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.ArrayList;

/**
 * Lists the amounts of an award type as "<rs> <amount>"; the tapped one shows as picked and goes
 * to the listener in that form, which the balance check splits on.
 */
public class AmountAdapter extends RecyclerView.Adapter<AmountAdapter.ViewHolder> {

    public interface OnAmountSelectedListener {
        void onAmountSelected(String amount, boolean isOther);
    }

    public final Context context;
    public final ArrayList<String> amounts;
    public final OnAmountSelectedListener listener;
    /**
     * -1 means nothing is picked yet, so no row is checked until the first tap.
     */
    public int selected = -1;

    public AmountAdapter(Context context, ArrayList<String> amounts, OnAmountSelectedListener listener) {
        this.context = context;
        this.amounts = amounts;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView amountText;

        public ViewHolder(View itemView) {
            super(itemView);
            amountText = (CheckedTextView) itemView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The amount is trimmed before the prefix is added, so an entry " 500 " shows as "<rs>
        // 500".
        final String amount = context.getString(R.string.rs) + " " + amounts.get(position).trim();
        holder.amountText.setText(amount);
        holder.amountText.setChecked(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition gives the row's position at tap time, which can differ from the
            // position captured when the holder was bound.
            selected = holder.getAdapterPosition();
            // Redraws all rows so the previously checked one is unchecked.
            notifyDataSetChanged();
            // isOther is always false from this adapter.
            listener.onAmountSelected(amount, false);
        });
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }
}
