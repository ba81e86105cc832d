/*
 * Binds a list of given-award records to expandable card rows in a RecyclerView.
 * onCreateViewHolder inflates a row and AwardViewHolder looks up its views once. onBindViewHolder
 * then fills those views from the model at that position: it reformats the timestamp strings as
 * dates, picks the status label and whether the action button shows from the award's type and
 * e-mail field, and wires expand and collapse on the card. Tapping the action button passes the
 * row's model to the AwardActionListener given at construction, and setAwards swaps in a new list
 * and redraws every row.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.model.AwardGivenModel;
import com.torvirel.meconnect.REWARDS.network.APIInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AwardGivenAdapter extends  RecyclerView.Adapter<AwardGivenAdapter.AwardViewHolder> {


    /**
     * Binding and item count read this list directly and hold the same reference, so changes made
     * to it elsewhere appear only after a notify call.
     */
    public List<AwardGivenModel> awards;
    public Context context;
    public AwardActionListener listener;


    public String currentFilter = "0";


    /**
     * The listener is called without a null check when an action button is tapped, so it must be
     * non-null by then.
     */
    public AwardGivenAdapter(Context context, List<AwardGivenModel> awards, AwardActionListener awardActionListener) {
        this.awards = awards;
        this.context = context;
        APIInterface apiService = RetrofitClient2.getClient().create(APIInterface.class);
        this.listener = awardActionListener;

    }

    @NonNull
    @Override
    public AwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView attaches the row itself, while passing
        // parent still lets the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_award_given_cell, parent, false);
        return new AwardViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull AwardViewHolder holder, int position) {


        AwardGivenModel award = awards.get(position);

        String awardedDate =  award.getAwardedDate();
        String[] awarded_Date = awardedDate == null ? new String[0] : awardedDate.split("T"); // Split at "T"


        // Only a non-empty redeem date is formatted; a null or empty value shows the placeholder
        // instead.
        if (!TextUtils.isEmpty(awards.get(position).getRedeemDate())) {
            holder.redeemDateText.setVisibility(View.VISIBLE);

            String redeemDate = award.getRedeemDate();
            // Splitting at T keeps the calendar part of a yyyy-MM-ddTHH:mm:ss timestamp, and a
            // value with no T is parsed whole.
            String[] redeem_Date = redeemDate.split("T"); // Split at "T"
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = null;
                // If parsing fails, the exception is only printed and the text view keeps whatever
                // text it had before.
                date = inputFormat.parse(redeem_Date[0]); // Parse the first part (date)

            // The output uses the default locale's short month name, so in an English locale day 5
            // of month 3 renders as 05-Mar- followed by the four-digit year.
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
            String formattedDate = outputFormat.format(date);
            holder.redeemDateText.setText(formattedDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        else
        {

            holder.redeemDateText.setText("  -- ");
        }

        // The awarded date goes through the same steps as the redeem date.
        if (!TextUtils.isEmpty(awards.get(position).getAwardedDate())) {

            String awardDate = award.getAwardedDate();
            String[] award_Date = awardDate.split("T"); // Split at "T"
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date date = null;
                date = inputFormat.parse(award_Date[0]); // Parse the first part (date)

            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
            String formattedDate = outputFormat.format(date);
            holder.awardedDateText.setText(formattedDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        else
        {

            holder.awardedDateText.setText("  -- ");
        }

        holder.recipientNameText.setText(award.getRecipientName());
        holder.awardTypeText.setText(award.getAwardType());
        holder.reasonText.setText(award.getReasonForNomination());
        // An amount of 500 renders as the rupee string, a space, then 500/-.
        holder.amountText.setText(context.getString(R.string.rupee) + " " + award.getAwardAmount()+ "/-");

        // The listener is set again on every bind, replacing the one from the holder's previous
        // row, and the chevron follows the expanded state.
        holder.cardView.setOnClickListener(v -> {
            if (holder.expandableLayout.isExpanded())
            {
                holder.expandableLayout.collapse();
                holder.expandIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.chevron_down));
            }
            else
            {
                holder.expandableLayout.expand();
                holder.expandIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.chevron_up));
            }
        });

        // Matching is case-insensitive; for values other than Revert, Direct or Other, the status
        // label shows the layout's default text.
        holder.statusLabel.setText(holder.defaultStatusLabel);
        // A null or empty type skips all matching, and the default label set just above covers
        // that case.
        if (!TextUtils.isEmpty(award.getAwardsGivenByType())) {



            if (award.getAwardsGivenByType().equalsIgnoreCase("Revert")){
                holder.statusLabel.setText("Reverted on Date :");

            }
            else if (award.getAwardsGivenByType().equalsIgnoreCase("Direct") || award.getAwardsGivenByType().equalsIgnoreCase("Other")) {

                holder.statusLabel.setText("Redeemed on Date :");


            }

        }

        // Hide the action button when an e-mail is recorded or the award was reverted

        if (!TextUtils.isEmpty(award.getIs_Email()) || "Revert".equalsIgnoreCase(award.getAwardsGivenByType())) {

            // GONE rather than INVISIBLE means the button takes up no space in the row.
            holder.actionButton.setVisibility(View.GONE);

        }
        else
        {
            // Visibility is set on both branches because holders are reused across rows.
            holder.actionButton.setVisibility(View.VISIBLE);
        }


        // The bound position is captured here, so the tap reads awards at that index at the moment
        // of the click.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AwardGivenModel model = awards.get(position);

                // Call the listener to handle the action

                listener.onAwardAction(model);
            }
        });

    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    public void setAwards(List<AwardGivenModel> awards) {
        this.awards = awards;
        this.currentFilter = currentFilter;
        // notifyDataSetChanged rebinds every visible row, since no per-item difference is
        // computed.
        notifyDataSetChanged();
    }

    /**
     * Caches the view lookups once per inflated row so that binding does not search the view tree
     * again.
     */
    public class AwardViewHolder extends RecyclerView.ViewHolder {




        public CardView cardView;
        public TextView awardedDateText;
        public TextView recipientNameText;
        public TextView awardTypeText;
        public TextView reasonText;
        public TextView amountText;

        public TextView redeemDateText;
        public TextView statusLabel;
        public CharSequence defaultStatusLabel;
        public TextView actionButton;

        public ExpandableLayout expandableLayout;
        public ImageView expandIcon;

        public AwardViewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            awardedDateText = itemView.findViewById(R.id.awardedDateText);
            recipientNameText = itemView.findViewById(R.id.recipientNameText);
            awardTypeText = itemView.findViewById(R.id.awardTypeText);
            reasonText = itemView.findViewById(R.id.reasonText);
            amountText = itemView.findViewById(R.id.amountText);

            redeemDateText = itemView.findViewById(R.id.redeemDateText);
            actionButton = itemView.findViewById(R.id.actionButton);
            statusLabel = itemView.findViewById(R.id.statusLabel);
            // This is read before any bind changes the text, so onBindViewHolder can restore the
            // layout's own label on recycled rows.
            defaultStatusLabel = statusLabel.getText();
            expandableLayout = itemView.findViewById(R.id.expandable_layout);
            LinearLayout linearLayout = itemView.findViewById(R.id.expand_button);
            expandIcon = itemView.findViewById(R.id.expand_icon);
        }
    }

    /**
     * Receives the model of the row whose action button was tapped, called on the main thread from
     * the click handler.
     */
    public interface AwardActionListener {
        void onAwardAction(AwardGivenModel model);
    }
}
