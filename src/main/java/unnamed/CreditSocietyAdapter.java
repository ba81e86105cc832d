/*
 * Shows each CreditSocietyPojo as an item_year row holding its year and its formatted amount, in
 * list order. Rows are inflated from item_year and bound by position.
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
import com.torvirel.meconnect.pojo.CreditSocietyPojo;

import java.util.ArrayList;

/**
 * The credit society's balance of each year, one a row. The screen handles the taps.
 */
public class CreditSocietyAdapter extends RecyclerView.Adapter<CreditSocietyAdapter.ViewHolder> {

    public Context context;
    public ArrayList<CreditSocietyPojo> items;

    public CreditSocietyAdapter(Context context, ArrayList<CreditSocietyPojo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.year.setText(items.get(position).getYear());
        // The amount goes through CustomData.formatAmount, the same formatting that
        // ContributionAdapter uses for PF amounts.
        holder.amount.setText(CustomData.formatAmount(items.get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both text views are looked up once when the row is inflated and reused on every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView year, amount;

        public ViewHolder(View view) {
            super(view);
            year = view.findViewById(R.id.year_name);
            amount = view.findViewById(R.id.year_value);
        }
    }
}
