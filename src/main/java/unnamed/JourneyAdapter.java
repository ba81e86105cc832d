/*
 * Binds each milestone into the platform's two-line list item, reusing EmployeeAdapter.ViewHolder
 * for its nameText and detailText views. The first line is the description with the year in
 * brackets. The second is the journey_detail string filled with date, rupee sign, amount, redeem
 * type, claim text and HOD comments.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.milestones.model.MyJourneyModel;

import java.util.ArrayList;

/**
 * Lists the user's milestones: each with its year and date, the award amount and how it was
 * redeemed or claimed, and the head of department's comments.
 */
public class JourneyAdapter extends RecyclerView.Adapter<EmployeeAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<MyJourneyModel> journey;

    public JourneyAdapter(Context context, ArrayList<MyJourneyModel> journey) {
        this.context = context;
        this.journey = journey;
    }

    @Override
    public EmployeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmployeeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(EmployeeAdapter.ViewHolder holder, int position) {
        MyJourneyModel milestone = journey.get(position);
        // For example, "Long Service (2020)".
        holder.nameText.setText(milestone.getDescription() + " (" + milestone.getMileStoneYear() + ")");
        // The argument order must match the placeholders in R.string.journey_detail; reordering
        // either one puts values in the wrong slots.
        holder.detailText.setText(context.getString(R.string.journey_detail, milestone.getMileStoneDate(), context.getString(R.string.rupee),
                milestone.getAmount(), milestone.getRedeemtype(), milestone.getClaimText(), milestone.getHodComments()));
    }

    @Override
    public int getItemCount() {
        return journey.size();
    }
}
