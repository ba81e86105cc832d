/*
 * Binds each received award into the rewards award row and shows only the action buttons that its
 * redeem type and image allow. Each button hands the award to the matching listener method.
 * AwardActionHandler reuses this file's ViewHolder and layout for e-cards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.model.My_Awards_model;

import java.util.List;

/**
 * Lists the awards received. An award not redeemed yet (redeem type "--") offers Redeem, one
 * redeemed as a voucher ("Kwench") opens the voucher site, and one with an image offers Download;
 * the listener does each.
 */
public class AwardsAdapter extends RecyclerView.Adapter<AwardsAdapter.ViewHolder> {

    public interface AwardsAdapterListener {
        void onAwardRedeem(My_Awards_model award);

        void onKwenchClicked(My_Awards_model award);

        void onImageDownload(My_Awards_model award);
    }

    public final Context context;
    public final List<My_Awards_model> awards;
    public final AwardsAdapterListener listener;

    public AwardsAdapter(Context context, List<My_Awards_model> awards, AwardsAdapterListener listener) {
        this.context = context;
        this.awards = awards;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * All five views are looked up by id in rewards_award_row, which both this adapter and
         * AwardActionHandler inflate.
         */
        public TextView titleText, detailText, redeemButton, kwenchButton, downloadButton;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.rewardTitle);
            detailText = itemView.findViewById(R.id.rewardDetail);
            redeemButton = itemView.findViewById(R.id.rewardRedeem);
            kwenchButton = itemView.findViewById(R.id.rewardKwench);
            downloadButton = itemView.findViewById(R.id.rewardDownload);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_award_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final My_Awards_model award = awards.get(position);
        holder.titleText.setText(award.getAwardName());
        // The detail string takes seven arguments in this order: type, rupee symbol, amount,
        // recipient, date before the "T", reason and redeem type.
        holder.detailText.setText(context.getString(R.string.award_received_detail, award.getAwardType(),
                context.getString(R.string.rupee), award.getAwardAmount(), award.getRecipientName(),
                award.getAwardedDate().split("T")[0], award.getReasonForNomination(), award.getRedeemType()));
        // Each visibility is set on every bind, so a recycled row never keeps buttons from an
        // earlier award. Redeem shows only for an exact "--" and Kwench only for an exact
        // "Kwench", so a null type shows neither.
        holder.redeemButton.setVisibility("--".equals(award.getRedeemType()) ? View.VISIBLE : View.GONE);
        holder.kwenchButton.setVisibility("Kwench".equals(award.getRedeemType()) ? View.VISIBLE : View.GONE);
        // A null or empty image URL hides Download.
        holder.downloadButton.setVisibility(TextUtils.isEmpty(award.getImageURL()) ? View.GONE : View.VISIBLE);
        // Listeners are set even on hidden buttons, but a GONE view can't be tapped, so only the
        // visible actions fire.
        holder.redeemButton.setOnClickListener(v -> listener.onAwardRedeem(award));
        holder.kwenchButton.setOnClickListener(v -> listener.onKwenchClicked(award));
        holder.downloadButton.setOnClickListener(v -> listener.onImageDownload(award));
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }
}
