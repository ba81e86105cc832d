/*
 * Binds a list of claim models to rows of an AdapterView. Each row shows the claim's reference,
 * its date reformatted for display and its status. It also shows a button whose letter comes from
 * the reference and whose background colour comes from the status. getView reuses inflated rows
 * through a ViewHolder kept in each row's tag, and the holder field holds only the holder of the
 * row bound last. The constructor keeps the passed list itself, so getCount and getView read its
 * current size and items.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.mecar.ClaimStatusModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ClaimStatusAdapter extends BaseAdapter {

    public Context context;
    public List<ClaimStatusModel> claims;
    public ViewHolder holder = null;
    public SimpleDateFormat isoDateFormat;
    public SimpleDateFormat displayDateFormat;

    public ClaimStatusAdapter(Context context, List<ClaimStatusModel> claims) {

        this.context = context;
        this.claims = claims;
    }

    @Override
    public int getCount() {

        return claims.size();
    }

    @Override
    public Object getItem(int position) {
        return claims.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first element equal to this item. That is the position itself
        // unless an earlier element is equal to it under ClaimStatusModel's equals.
        return claims.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no recycled row, so one is inflated and its four views
        // are looked up once and stored in the tag. Recycled rows get their holder back from the
        // tag instead.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_claim_status, null);
            holder = new ViewHolder();
            holder.referenceText = (TextView) convertView.findViewById(R.id.text_claim_reference);
            holder.dateText = (TextView) convertView.findViewById(R.id.text_claim_date);
            holder.statusText = (TextView) convertView.findViewById(R.id.text_claim_status);
            holder.actionButton = (Button) convertView.findViewById(R.id.button_claim_type_action);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The formatters are rebuilt on every bind. Parsing expects numeric year-month-day, and
        // output is a two-digit day, an abbreviated English month name and a four-digit year,
        // joined by hyphens.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        ClaimStatusModel model = (ClaimStatusModel) getItem(position);

        holder.referenceText.setText(model.getClaimReference());
        holder.statusText.setText(model.getStatus_text());

        try {
            // If parsing fails the date text shows the claim's date string as received.
            holder.dateText.setText(displayDateFormat.format(isoDateFormat.parse(model.getClaimDate())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.dateText.setText(model.getClaimDate());
        }

        // Both checks run, so "/T/" wins when a reference contains both. If it contains neither,
        // the button text is left empty.
        holder.actionButton.setText("");
        // The reference is read back from the TextView just set, so the letter follows exactly the
        // text the row shows.
        if (holder.referenceText.getText().toString().contains("/A/")) {

            holder.actionButton.setText("A");
        }

        if (holder.referenceText.getText().toString().contains("/T/")) {

            holder.actionButton.setText("T");
        }

        // The colour tests match only the start of the status text. Every branch sets a
        // background, so a recycled row never keeps the previous claim's colour.
        if (holder.statusText.getText().toString().startsWith("Settled")) {

            holder.actionButton.setBackgroundResource(R.drawable.bg_claim_green);

        } else if (holder.statusText.getText().toString().startsWith("Claim Intimated")) {

            holder.actionButton.setBackgroundResource(R.drawable.bg_claim_yellow);

        } else {

            holder.actionButton.setBackgroundResource(R.drawable.bg_claim_olive);

        }

        return convertView;
    }

    /**
     * Holds one row's four views so that recycled rows skip findViewById. As an inner class, each
     * instance also refers to its adapter.
     */
    public class ViewHolder {
        public TextView referenceText;
        public TextView dateText;
        public TextView statusText;
        public Button actionButton;
    }
}
