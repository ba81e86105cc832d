/*
 * Feeds approval trips into a RecyclerView card list, showing each trip's employee name,
 * reference, destination, reason and date range. Card taps are reported to OnTripClickListener
 * with the position and trip. trips holds the full list and displayedTrips the rows currently
 * shown. Both start as the same list, and the Filter from getFilter replaces displayedTrips with
 * the matches. Start and end dates arrive as yyyyMMdd strings and are reformatted through
 * DateFormats.outputFormat.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.travel.model.ApprovalTripListPojo;
import com.torvirel.meconnect.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TripApprovalAdapter extends RecyclerView.Adapter<TripApprovalAdapter.TripViewHolder> implements Filterable {
    public List<ApprovalTripListPojo.Result> displayedTrips;
    public OnTripClickListener listener;
    public List<ApprovalTripListPojo.Result> trips;
    /**
     * SimpleDateFormat is not thread-safe. This instance is used only from onBindViewHolder.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public interface OnTripClickListener {
        void onTripClick(int i, ApprovalTripListPojo.Result trip);
    }

    public TripApprovalAdapter(Context context, List<ApprovalTripListPojo.Result> trips, OnTripClickListener listener) {
        this.trips = trips;
        // displayedTrips starts as the same object as trips, not a copy, so every trip shows until
        // a filter runs.
        this.displayedTrips = trips;
        this.listener = listener;
    }

    public class TripViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView datesText;
        public TextView destinationText;
        public TextView nameText;
        public TextView reasonText;
        public TextView referenceText;

        public TripViewHolder(View view) {
            super(view);
            // Views are looked up once per holder here, so binding only has to set text and the
            // click listener.
            this.nameText = (TextView) view.findViewById(R.id.nameText);
            this.referenceText = (TextView) view.findViewById(R.id.referenceText);
            this.destinationText = (TextView) view.findViewById(R.id.destinationText);
            this.datesText = (TextView) view.findViewById(R.id.datesText);
            this.reasonText = (TextView) view.findViewById(R.id.reasonText);
            this.cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Matches the query against the trip reference and the employee name.
            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                TripApprovalAdapter tripApprovalAdapter = TripApprovalAdapter.this;
                List<ApprovalTripListPojo.Result> arrayList = new ArrayList<>();
                // A trip is kept when its reference or its employee name contains the query,
                // ignoring case. For example, the query "tr" keeps a trip whose reference is
                // "TR-100".
                if (!charString.isEmpty()) {
                    for (ApprovalTripListPojo.Result result : TripApprovalAdapter.this.trips) {
                        if (result.getREINR().toLowerCase().contains(charString.toLowerCase()) || result.getEMPNAME().toLowerCase().contains(charString.toLowerCase())) {
                            arrayList.add(result);
                        }
                    }
                } else {
                    // An empty query returns trips itself rather than a copy, so displayedTrips
                    // becomes the full list object again.
                    arrayList = TripApprovalAdapter.this.trips;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = arrayList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, Filter.FilterResults results) {
                TripApprovalAdapter.this.displayedTrips = (ArrayList) results.values;
                // Filter calls publishResults on the UI thread. Every row is redrawn against the
                // swapped list.
                TripApprovalAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TripViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_view_holder, parent, false));
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, final int position) {
        final ApprovalTripListPojo.Result trip = this.displayedTrips.get(position);
        holder.nameText.setText(trip.getEMPNAME());
        holder.referenceText.setText(trip.getREINR());
        holder.destinationText.setText(trip.getDESTINATION());
        holder.reasonText.setText(trip.getREASON());
        try {
            // The formatted range needs both dates to parse. If either throws, the catch shows the
            // two raw strings joined by " to ".
            Date startDate = this.dateFormat.parse(trip.getSTARTDATE());
            Date endDate = this.dateFormat.parse(trip.getENDDATE());
            holder.datesText.setText(DateFormats.outputFormat.format(startDate) + " to " + DateFormats.outputFormat.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.datesText.setText(trip.getSTARTDATE() + " to " + trip.getENDDATE());
        }
        // A new listener is set on every bind, capturing this position and trip, so a recycled
        // card reports the row it was last bound to.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TripApprovalAdapter.this.listener.onTripClick(position, trip);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counting displayedTrips means the RecyclerView sees only the filtered rows.
        return this.displayedTrips.size();
    }
}
