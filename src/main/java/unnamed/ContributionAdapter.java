/*
 * Fills one item_pf_contribution row per month from the PFMonthlyContribution results, in list
 * order. Each row shows the particulars as sent, followed by the member, company, VPF and total
 * amounts. All four amounts pass through CustomData.formatAmount, so they share one number format.
 * The total is displayed as received from the row, not added up here.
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
import com.torvirel.meconnect.pojo.pf.PFMonthlyContribution;

import java.util.List;

/**
 * The PF contributions of each month: its particulars, then the member's, the company's and the
 * VPF share and their total.
 */
public class ContributionAdapter extends RecyclerView.Adapter<ContributionAdapter.ViewHolder> {

    public Context context;
    public List<PFMonthlyContribution.Result> items;
    public String type;

    public ContributionAdapter(Context context, List<PFMonthlyContribution.Result> items, String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pf_contribution, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PFMonthlyContribution.Result row = items.get(position);
        holder.particulars.setText(row.getParticulars());
        // CustomData.formatAmount creates DateFormats.amountFormat on its first use and reuses it
        // for every later amount.
        holder.member.setText(CustomData.formatAmount(row.getMemberContri()));
        holder.company.setText(CustomData.formatAmount(row.getCompanyContri()));
        holder.vpf.setText(CustomData.formatAmount(row.getVpfContri()));
        // The total comes from row.getTotal(); changing one of the three shares here would not
        // change the shown total.
        holder.total.setText(CustomData.formatAmount(row.getTotal()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The static holder finds its five text views once at inflation, so later binds do not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView particulars, member, company, vpf, total;

        public ViewHolder(View view) {
            super(view);
            particulars = view.findViewById(R.id.pf_particulars);
            member = view.findViewById(R.id.pf_member);
            company = view.findViewById(R.id.pf_company);
            vpf = view.findViewById(R.id.pf_vpf);
            total = view.findViewById(R.id.pf_total);
        }
    }
}
