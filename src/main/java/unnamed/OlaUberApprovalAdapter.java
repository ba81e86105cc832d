/*
 * Binds the caller's list of cab rides into rows inflated from ola_uber_item, and passes each
 * row's two decisions to an ApprovalListener that the screen supplies. Each bind reads one
 * OlaUberModel by position and copies its fields into the holder's text views. The click handlers
 * capture that model, so the listener receives the ride object rather than an index. The adapter
 * keeps the caller's list by reference, so the caller must notify the adapter after changing the
 * list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.OlaUber.model.OlaUberModel;
import com.torvirel.meconnect.R;

import java.util.List;

/**
 * The cab rides waiting for approval: who rode, when, the fare, pick-up and drop, the provider and
 * the exceptions the ride raised. Approve and Reject hand the ride to the listener.
 */
public class OlaUberApprovalAdapter extends RecyclerView.Adapter<OlaUberApprovalAdapter.RideViewHolder> {

    /**
     * Implemented by the screen that decides the ride; the adapter makes no request and removes no
     * row itself.
     */
    public interface ApprovalListener {
        void onApprove(OlaUberModel model);

        void onReject(OlaUberModel model);
    }

    public Context context;
    public List<OlaUberModel> rides;
    public ApprovalListener listener;

    public OlaUberApprovalAdapter(Context context, List<OlaUberModel> rides, ApprovalListener listener) {
        this.context = context;
        this.rides = rides;
        this.listener = listener;
    }

    @Override
    public RideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RideViewHolder(LayoutInflater.from(context).inflate(R.layout.ola_uber_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RideViewHolder holder, int position) {
        final OlaUberModel ride = rides.get(position);
        holder.name.setText(ride.getApproval_name());
        holder.date.setText(ride.getDate());
        holder.price.setText(ride.getPrice());
        holder.pick.setText(ride.getPick_location());
        holder.drop.setText(ride.getDrop_location());
        holder.provider.setText(ride.getServiceprovider());
        // Each exception takes its own line. getExceptionList must not return null, or this line
        // and the next throw.
        holder.exceptions.setText(TextUtils.join("\n", ride.getExceptionList()));
        // Visibility is set on every bind because holders are recycled: a holder last used for a
        // ride with exceptions would otherwise stay visible for a ride with none.
        holder.exceptions.setVisibility(ride.getExceptionList().isEmpty() ? View.GONE : View.VISIBLE);
        holder.approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ride captured at bind time goes to the listener, so the screen gets the
                // model itself and does not have to look up an index.
                listener.onApprove(ride);
            }
        });
        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReject(ride);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rides.size();
    }

    public static class RideViewHolder extends RecyclerView.ViewHolder {
        /**
         * approve and reject are plain TextViews acting as buttons through their click listeners.
         */
        public TextView name, date, price, pick, drop, provider, exceptions, approve, reject;

        public RideViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_ride_name);
            date = itemView.findViewById(R.id.tv_ride_date);
            price = itemView.findViewById(R.id.tv_ride_price);
            pick = itemView.findViewById(R.id.tv_ride_pick);
            drop = itemView.findViewById(R.id.tv_ride_drop);
            provider = itemView.findViewById(R.id.tv_ride_provider);
            exceptions = itemView.findViewById(R.id.tv_ride_exceptions);
            approve = itemView.findViewById(R.id.tv_ride_approve);
            reject = itemView.findViewById(R.id.tv_ride_reject);
        }
    }
}
