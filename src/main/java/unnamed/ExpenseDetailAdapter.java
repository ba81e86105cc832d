/*
 * Binds each reimbursement to an item_claim_voucher row. A tap opens ExpenseSubDetailActivity with
 * the item's fields as extras, plus the financial year given at construction. The claim date is
 * reformatted for display through the shared DateFormats patterns, while the next screen gets the
 * raw server value.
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
import com.torvirel.meconnect.activity.claims.detailclaim.ExpenseSubDetailActivity;
import com.torvirel.meconnect.pojo.claims.ExpenseTypeDetailPojo;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * One row per reimbursement: its number, type, claim date and total amount. A tap opens its
 * sub-detail with the amounts of its merged lines and the date it was credited.
 */
public class ExpenseDetailAdapter extends RecyclerView.Adapter<ExpenseDetailAdapter.ViewHolder> {
    public Context context;
    public ArrayList<ExpenseTypeDetailPojo> details;
    /**
     * Not shown in any row; it only travels on to the sub-detail screen under "s_financialyear".
     */
    public String financialYear;

    public ExpenseDetailAdapter(Context context, ArrayList<ExpenseTypeDetailPojo> details, String financialYear) {
        this.context = context;
        this.details = details;
        this.financialYear = financialYear;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_voucher, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ExpenseTypeDetailPojo detail = details.get(position);
        holder.numberView.setText(detail.getReimbursementNumber());
        holder.typeView.setText(detail.getReimbursementType());
        // The row shows the total amount with an "Rs. " prefix; the reimbursement amount only goes
        // to the next screen, as "amount".
        holder.amountView.setText("Rs. " + detail.getStrTotalAmount());
        // The date is parsed with the server pattern and printed with the display pattern. When
        // parsing fails, the raw text is shown instead, so an unexpected value still appears
        // rather than an empty field.
        try {
            holder.dateView.setText(DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.SERVER_DATE_FORMAT.parse(detail.getClaimDate())));
        } catch (ParseException e) {
            holder.dateView.setText(detail.getClaimDate());
        }
        // The click reads the detail captured at bind time, so each row opens the item it showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExpenseSubDetailActivity.class);
                intent.putExtra("number", detail.getReimbursementNumber());
                intent.putExtra("amount", detail.getReimbursementAmount());
                intent.putExtra("totamt", detail.getStrTotalAmount());
                intent.putExtra("claimdate", detail.getClaimDate());
                intent.putExtra("rembursementtype", detail.getReimbursementType());
                intent.putExtra("creditdate", detail.getCreditDate());
                intent.putExtra("s_financialyear", financialYear);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Looks up the four views once per holder, so binding only sets text.
     */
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
