/*
 * Shows one item_salary_card row per SalaryCardPojo, with the short text as the period. The gross,
 * deduction and net amounts each go through CustomData.formatAmount. The adapter sets no click
 * listeners and keeps the caller's list as given, so updates go through that list and a notify
 * call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.salarycard.SalaryCardPojo;

import java.util.ArrayList;

/**
 * The salary card's lines: the period, its gross pay, deductions and net pay. The screen handles
 * the taps.
 */
public class SalaryCardAdapter extends RecyclerView.Adapter<SalaryCardAdapter.ViewHolder> {

    public Context context;
    public ArrayList<SalaryCardPojo> items;

    public SalaryCardAdapter(Context context, ArrayList<SalaryCardPojo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salary_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SalaryCardPojo card = items.get(position);
        holder.period.setText(card.getShortText());
        // All three amounts share one formatter. The net figure is read from the item, not
        // computed here from gross minus deductions.
        holder.gross.setText(CustomData.formatAmount(card.getGrossAmo()));
        holder.deductions.setText(CustomData.formatAmount(card.getDedAmo()));
        holder.net.setText(CustomData.formatAmount(card.getNet()));
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list at each layout; the list must not be null.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView period, gross, deductions, net;

        public ViewHolder(View view) {
            super(view);
            period = view.findViewById(R.id.salary_period);
            gross = view.findViewById(R.id.salary_gross);
            deductions = view.findViewById(R.id.salary_deductions);
            net = view.findViewById(R.id.salary_net);
        }
    }
}
