/*
 * Binding fills four text views from a ClaimStatusListDetailPojo and sets a click listener that
 * starts ClaimStatusSubDetailActivity with the voucher's fields as extras, plus the list's
 * financial year label. The claim date goes through the shared DateFormats pair, read in the
 * server format and shown in the display format.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.claims.ClaimStatusSubDetailActivity;
import com.torvirel.meconnect.pojo.claims.ClaimStatusListDetailPojo;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * One row per voucher: its number, nature of expense, claim date and total amount. A tap opens the
 * voucher's sub-detail with the amounts of its merged lines.
 */
public class ClaimStatusPendingAdapter extends RecyclerView.Adapter<ClaimStatusPendingAdapter.ViewHolder> {
    public Context context;
    public ArrayList<ClaimStatusListDetailPojo> claims;
    /**
     * The "F-<year>" label of the list; the sub-detail shows it as its year.
     */
    public String financialYear;

    public ClaimStatusPendingAdapter(Context context, ArrayList<ClaimStatusListDetailPojo> claims, String financialYear) {
        this.context = context;
        this.claims = claims;
        this.financialYear = financialYear;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_voucher, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClaimStatusListDetailPojo claim = claims.get(position);
        holder.numberView.setText(claim.getExpensenumber());
        holder.typeView.setText(claim.getNatureofexpenses());
        // The row shows the total amount, not the claimed amount; both go to the sub-detail.
        holder.amountView.setText("Rs. " + claim.getStrTotalAmount());
        try {
            // Parsed with the server format and printed with the display one; a date the server
            // format can't read is shown as it came.
            holder.dateView.setText(DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.SERVER_DATE_FORMAT.parse(claim.getClaimdate())));
        } catch (ParseException e) {
            holder.dateView.setText(claim.getClaimdate());
        }
        // A new listener on each bind captures this row's claim, so a recycled row opens the
        // voucher it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClaimStatusSubDetailActivity.class);
                // amount carries the claimed amount and totamt the total shown in the row;
                // s_financialyear carries the label given to this adapter.
                intent.putExtra("number", claim.getExpensenumber());
                intent.putExtra("amount", claim.getClaimedamount());
                intent.putExtra("totamt", claim.getStrTotalAmount());
                intent.putExtra("claimdate", claim.getClaimdate());
                intent.putExtra("rembursementtype", claim.getNatureofexpenses());
                intent.putExtra("claimtype", claim.getClaimType());
                intent.putExtra("s_financialyear", financialYear);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView, typeView, dateView, amountView;

        public ViewHolder(View v) {
            super(v);
            numberView = v.findViewById(R.id.claim_no);
            typeView = v.findViewById(R.id.claim_type_text);
            dateView = v.findViewById(R.id.claim_date_text);
            amountView = v.findViewById(R.id.claim_amount);
        }
    }
}
