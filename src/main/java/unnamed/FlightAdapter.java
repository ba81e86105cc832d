/*
 * Lists the TripDetailPojo.Result flight options, one item_flight_option row each, showing airline
 * and flight number, the departure and arrival times, and the fare. onBindViewHolder formats these
 * fields from the result's string getters. It also attaches a click handler that passes the bound
 * result to listener.onFlightSelected. The list and the listener are public fields that are read
 * on each bind, so reassigning flights takes effect the next time rows are bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.travel.model.TripDetailPojo;

import java.util.List;

/**
 * The flight options a manager can swap a trip's flight for: flight, departure and arrival times,
 * and fare. Tapping a row reports that flight.
 */
public class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.FlightViewHolder> {

    public interface OnFlightSelectListener {
        void onFlightSelected(TripDetailPojo.Result flight);
    }

    public Context context;
    public List<TripDetailPojo.Result> flights;
    public OnFlightSelectListener listener;

    public FlightAdapter(Context context, List<TripDetailPojo.Result> flights, OnFlightSelectListener listener) {
        this.context = context;
        this.flights = flights;
        this.listener = listener;
    }

    public class FlightViewHolder extends RecyclerView.ViewHolder {
        public TextView flightText;
        public TextView timeText;
        public TextView fareText;

        public FlightViewHolder(View view) {
            super(view);
            flightText = (TextView) view.findViewById(R.id.option_flight);
            timeText = (TextView) view.findViewById(R.id.option_time);
            fareText = (TextView) view.findViewById(R.id.option_fare);
        }
    }

    @Override
    public FlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching to it, so the row gets the parent's layout
        // params and RecyclerView adds the row itself.
        return new FlightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_option, parent, false));
    }

    @Override
    public void onBindViewHolder(FlightViewHolder holder, int position) {
        final TripDetailPojo.Result flight = flights.get(position);
        // Airline name and flight number, separated by a space.
        holder.flightText.setText(flight.getFLTNAME() + " " + flight.getFLTNO());
        // Times come as HHmm, as on the flight card.
        holder.timeText.setText(flight.getDEPARTTIME().substring(0, 2) + ":" + flight.getDEPARTTIME().substring(2, 4)
                + " - " + flight.getARRTIME().substring(0, 2) + ":" + flight.getARRTIME().substring(2, 4));
        // Removes every ".00" in the fare string, so "4500.00" shows as Rupee 4500 while "4500.50"
        // stays as it is.
        holder.fareText.setText(context.getString(R.string.Rupee) + flight.getAIRFARE().replace(".00", ""));
        // A new listener is set on each bind and captures the flight bound at that moment, so a
        // recycled row reports its newest flight.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFlightSelected(flight);
            }
        });
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }
}
