/*
 * Binds each given e-card to a two-line platform row, reusing EmployeeAdapter's ViewHolder for its
 * two text views. The first line joins the recipient and the card name. The second fills a string
 * resource with the award date and the reason.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.model.EcardGivenByMe;

import java.util.List;

/**
 * Lists the e-cards that the user has given: to whom, which card, when and the message.
 */
public class EcardsAdapter extends RecyclerView.Adapter<EmployeeAdapter.ViewHolder> {

    public final Context context;
    public final List<EcardGivenByMe.AaDatum> ecards;

    public EcardsAdapter(Context context, List<EcardGivenByMe.AaDatum> ecards) {
        this.context = context;
        this.ecards = ecards;
    }

    @Override
    public EmployeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmployeeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(EmployeeAdapter.ViewHolder holder, int position) {
        EcardGivenByMe.AaDatum ecard = ecards.get(position);
        holder.nameText.setText(ecard.getRecipientName() + ", " + ecard.getCardName());
        // Splitting on "T" keeps the text before the first T, which is the date part of an
        // ISO-style timestamp; a value with no T is shown whole.
        holder.detailText.setText(context.getString(R.string.ecard_given_detail, ecard.getAwardDate().split("T")[0], ecard.getReason()));
    }

    @Override
    public int getItemCount() {
        return ecards.size();
    }
}
