/*
 * Lists one message per amount. Every row uses the same transactionDetails entries: the reference
 * at 0, the dates at 1 and 2 and the text after "against" at 3. Only amounts[position] changes
 * from row to row, and Html.fromHtml renders the font colours.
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

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.ViewHolder> {
    public ArrayList<String> transactionDetails;
    public String[] amounts;

    public TransactionListAdapter(Context context, ArrayList<String> transactionDetails, String[] amounts) {
        this.transactionDetails = transactionDetails;
        this.amounts = amounts;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {

            // hiddenView is hidden on every bind, since rows reuse views.
            holder.hiddenView.setVisibility(View.GONE);
            // Both dates are parsed with SERVER_DATE_FORMAT and printed with DISPLAY_DATE_FORMAT.
            // A parse failure, or a list with fewer than four entries, is caught below, so that
            // row keeps whatever text its recycled view held.
            String message = "Submitted on " + DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.SERVER_DATE_FORMAT.parse(transactionDetails.get(1)))
                    + " vide ref no. <font color=#ff0000>" + transactionDetails.get(0) + "</font>"
                    + " for <font color=#009900>" + "Rs. " +amounts[position] + "</font>"
                    + " against " + transactionDetails.get(3) + "." +
                    " Amount credited to your A/C on " + DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.SERVER_DATE_FORMAT.parse(transactionDetails.get(2))) + ".";
            holder.textView.setText(Html.fromHtml(message));

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_claim_status, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The row count follows amounts alone, so transactionDetails needs at least four entries
        // whatever the count.
        return amounts.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView, hiddenView;

        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.claim_text_view);
            hiddenView = (TextView) v.findViewById(R.id.hidden_view);
        }
    }
}
