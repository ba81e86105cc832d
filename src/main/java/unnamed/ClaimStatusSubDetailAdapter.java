/*
 * Lists the amounts of one voucher, one row per amount, each row being a single sentence built
 * from the shared voucher details and that row's amount. The reference number is shown in red and
 * the amount in green. The row count follows amounts, while every row reads the same three
 * details. Rows are inflated from content_claim_status, and every bind hides the layout's second
 * text view.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.ArrayList;

/**
 * One line per amount of a voucher. details holds the voucher number, its claim date and its
 * reimbursement type, at positions 0 to 2.
 */
public class ClaimStatusSubDetailAdapter extends RecyclerView.Adapter<ClaimStatusSubDetailAdapter.ViewHolder> {
    public ArrayList<String> details;
    public String[] amounts;

    public ClaimStatusSubDetailAdapter(Context context, ArrayList<String> details, String[] amounts) {
        this.details = details;
        this.amounts = amounts;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            holder.hiddenView.setVisibility(View.GONE);
            // A server date such as 2024-03-05 is turned into 05-Mar-2024; if parsing fails, the
            // raw text stays in the sentence.
            String claimDate = details.get(1);
            try {
                claimDate = DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.SERVER_DATE_FORMAT.parse(claimDate));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Html.fromHtml turns the font tags into colour spans; reference V123 and amount 500
            // read "Submitted on 05-Mar-2024 vide ref no. V123 for Rs. 500 against …".
            String message = "Submitted on " + claimDate
                    + " vide ref no. <font color=#ff0000>" + details.get(0) + "</font>"
                    + " for <font color=#009900>" + "Rs. " + amounts[position] + "</font>"
                    + " against " + details.get(2) + ".";
            holder.textView.setText(Html.fromHtml(message));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_claim_status, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Rows are counted from amounts, so details never changes how many rows appear.
        return amounts.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView, hiddenView;

        public ViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.claim_text_view);
            hiddenView = v.findViewById(R.id.hidden_view);
        }
    }
}
