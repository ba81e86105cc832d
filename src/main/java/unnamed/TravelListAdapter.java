/*
 * Shows one row per trip in the given list and forwards taps on the edit and delete icons to
 * TripActionListener. The adapter never changes the list itself; the row count follows trips as it
 * stands, so any edit or removal is up to the listener's owner, followed by a notify call.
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
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;

import java.util.List;

/**
 * The legs of an itinerary: route, departure date and time, travel class and how the ticket is
 * booked, with an edit and a delete button that report the leg and its position in the list.
 */
public class TravelListAdapter extends RecyclerView.Adapter<TravelListAdapter.TripViewHolder> {

    public interface TripActionListener {
        void onEdit(int position, TravelDetailsPojo.TripDetails trip);

        void onDelete(int position, TravelDetailsPojo.TripDetails trip);
    }

    public List<TravelDetailsPojo.TripDetails> trips;
    public TripActionListener listener;

    /**
     * The context is not stored; rows are inflated from the parent's context instead.
     */
    public TravelListAdapter(Context context, List<TravelDetailsPojo.TripDetails> trips, TripActionListener listener) {
        this.trips = trips;
        this.listener = listener;
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter; it does
     * only the view lookups, once per holder.
     */
    public class TripViewHolder extends RecyclerView.ViewHolder {
        public TextView routeText;
        public TextView dateText;
        public TextView classText;
        public TextView ticketText;
        public ImageView editButton;
        public ImageView deleteButton;

        public TripViewHolder(View view) {
            super(view);
            routeText = (TextView) view.findViewById(R.id.trip_route);
            dateText = (TextView) view.findViewById(R.id.trip_date);
            classText = (TextView) view.findViewById(R.id.trip_class);
            ticketText = (TextView) view.findViewById(R.id.trip_ticket);
            editButton = (ImageView) view.findViewById(R.id.trip_edit);
            deleteButton = (ImageView) view.findViewById(R.id.trip_delete);
        }
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TripViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_itinerary_leg, parent, false));
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, final int position) {
        final TravelDetailsPojo.TripDetails trip = trips.get(position);
        // The route reads as source, a spaced dash, then destination, for example A - B.
        holder.routeText.setText(trip.getSource() + " - " + trip.getDestination());
        // Times are kept as HH:mm:ss and shown as HH:mm.
        holder.dateText.setText(trip.getSourceDate() + " " + trip.getSourceTime().substring(0, 5));
        holder.classText.setText(trip.getTravelClass());
        holder.ticketText.setText(trip.getTicketToBe());
        // Both click listeners are set again on every bind, so a recycled row reports the trip
        // bound to it last, not one it showed before.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the position captured when this row was last bound, together
                // with the trip object itself.
                listener.onEdit(position, trip);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDelete(position, trip);
            }
        });
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }
}
