/*
 * Binds each received e-card into the rewards award row, reusing AwardsAdapter's view holder and
 * layout. It hides that row's Redeem and Kwench buttons and leaves Download to pass the card to
 * the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.model.My_Ecard_list_Model;

import java.util.List;

/**
 * Lists the e-cards received, each with Download for its picture, which the listener fetches.
 */
public class AwardActionHandler extends RecyclerView.Adapter<AwardsAdapter.ViewHolder> {

    public interface AwardActionListener {
        void onEcardDownload(My_Ecard_list_Model.AaDatum ecard);
    }

    public final Context context;
    public final List<My_Ecard_list_Model.AaDatum> ecards;
    public final AwardActionListener listener;

    public AwardActionHandler(Context context, List<My_Ecard_list_Model.AaDatum> ecards, AwardActionListener listener) {
        this.context = context;
        this.ecards = ecards;
        this.listener = listener;
    }

    @Override
    public AwardsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AwardsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_award_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AwardsAdapter.ViewHolder holder, int position) {
        final My_Ecard_list_Model.AaDatum ecard = ecards.get(position);
        holder.titleText.setText(ecard.getCardName());
        // Only the part of getDateTime before the first "T" is shown, so a date-T-time value keeps
        // just its date and a value without T is shown whole.
        holder.detailText.setText(context.getString(R.string.ecard_received_detail, ecard.getGiverName(),
                ecard.getDateTime().split("T")[0], ecard.getMessage()));
        // The shared layout carries award buttons that don't apply to e-cards, so both are hidden.
        // Download keeps the visibility the layout gives it.
        holder.redeemButton.setVisibility(View.GONE);
        holder.kwenchButton.setVisibility(View.GONE);
        holder.downloadButton.setOnClickListener(v -> listener.onEcardDownload(ecard));
    }

    @Override
    public int getItemCount() {
        return ecards.size();
    }
}
