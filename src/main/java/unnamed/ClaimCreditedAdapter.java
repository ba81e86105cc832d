/*
 * Each row shows a ClaimStatusCreditedPojo's month text in the summary name view and its amount,
 * prefixed with "Rs. ", in the value view, in list order. The list is held as given, so a change
 * to it shows only after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.claims.ClaimStatusCreditedPojo;

import java.util.ArrayList;

/**
 * One row per month in which claims were credited: the month and the amount credited. The screen
 * that shows the list opens a month on tap.
 */
public class ClaimCreditedAdapter extends RecyclerView.Adapter<ClaimCreditedAdapter.ViewHolder> {
    public ArrayList<ClaimStatusCreditedPojo> months;

    public ClaimCreditedAdapter(Context context, ArrayList<ClaimStatusCreditedPojo> months) {
        this.months = months;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_summary, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameView.setText(months.get(position).getMonthText());
        // The amount is concatenated as it comes, so a value of 1500 shows "Rs. 1500"; no number
        // formatting is applied.
        holder.valueView.setText("Rs. " + months.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    /**
     * The text views are looked up once per created row and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, valueView;

        public ViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.summary_name);
            valueView = v.findViewById(R.id.summary_value);
        }
    }
}
