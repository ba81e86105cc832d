/*
 * Binds each ClaimStatusDetailsPojo to an item_claim_summary row, in list order. The row shows the
 * approval type as the name, the count prefixed with "Rs." as the value, and the approval image as
 * an icon. Because rows are recycled, every bind sets each view, including hiding the icon when a
 * claim has none.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.claims.ClaimStatusDetailsPojo;

import java.util.ArrayList;

/**
 * One row per claim type: its text and its amount, with its icon when it has one. The screen that
 * shows the list opens a row on tap.
 */
public class ClaimsListAdapter extends RecyclerView.Adapter<ClaimsListAdapter.ViewHolder> {
    public ArrayList<ClaimStatusDetailsPojo> claims;

    public ClaimsListAdapter(Context context, ArrayList<ClaimStatusDetailsPojo> claims) {
        this.claims = claims;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_summary, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClaimStatusDetailsPojo claim = claims.get(position);
        holder.nameView.setText(claim.getApprovalType());
        // A null count leaves the value blank rather than showing "Rs. null"; a count of 1200
        // shows "Rs. 1200".
        holder.valueView.setText(claim.getCount() == null ? "" : "Rs. " + claim.getCount());
        // Zero means no drawable resource; hiding the icon keeps a recycled row from showing
        // another claim's image.
        if (claim.getApprovalImage() != 0) {
            holder.iconView.setImageResource(claim.getApprovalImage());
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list is read live, so the caller must notify the adapter after changing claims.
        return claims.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, valueView;
        public ImageView iconView;

        public ViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.summary_name);
            valueView = v.findViewById(R.id.summary_value);
            iconView = v.findViewById(R.id.summary_icon);
        }
    }
}
