/*
 * Binds a list of trip legs to RecyclerView rows, showing each leg's route, start date and time,
 * class, method and a transport-mode icon. For a leg with mode F and method Company Booked, it
 * searches a second list of flight offers by begin and end city codes and, on a match, fills an
 * expandable flight card with fare, dates, times, stops and meal details. Only the trip list sets
 * the row count; the flight list is searched on each bind. Tapping the booking card reports the
 * shown flight to the TripClickListener given at construction, and tapping the expand card toggles
 * the flight detail.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.travel.model.TripDetailPojo;
import com.torvirel.meconnect.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TripDetailAdapter extends RecyclerView.Adapter<TripDetailAdapter.TripViewHolder> {
    /**
     * Row source: each entry is one row, indexed by adapter position.
     */
    public List<TripDetailPojo.Result___> trips;
    /**
     * Flight offers matched against trips by city codes; they never add rows of their own.
     */
    public List<TripDetailPojo.Result> flights;
    public Context context;
    public TripClickListener listener;
    // transport mode code -> icon
    public Map<String, Integer> modeIconMap = new HashMap<String, Integer>(){{
        put("T", R.drawable.ic_train_black_24dp);
        put("F", R.drawable.ic_flight_orange_24dp);
        put("C", R.drawable.ic_car_black_24dp);
        put("O", R.drawable.ic_others_black_24dp);
        put("A", R.drawable.ic_auto_black_24dp);
        put("B", R.drawable.ic_bus_black_24dp);
    }};
    /**
     * Parses the compact eight-digit year-month-day strings carried by trip and flight records;
     * DateFormats.displayFormat then renders the parsed Date for display.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Keeps the passed lists by reference without copying, so changes made to them show up on
     * later binds once the adapter is notified.
     */
    public TripDetailAdapter(Context context, List<TripDetailPojo.Result___> trips,
                             List<TripDetailPojo.Result> flights, TripDetailPojo pojo, TripClickListener listener){
        new HashMap<>();
        this.trips = trips;
        this.flights = flights;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while passing parent still lets
        // the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_trip_detail_row, parent, false);
        return new TripDetailAdapter.TripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        TripDetailPojo.Result___ trip = trips.get(position);

        holder.locationBegin.setText(trip.getLOCATINBEG());
        holder.locationEnd.setText(trip.getLOCATIONEND());


        // If the start date is not in yyyyMMdd form, the catch shows the raw string instead.
        try{
            Date date =  dateFormat.parse(trip.getDATEBEG());
            String dateString = DateFormats.displayFormat.format(date);

            holder.dateBegin.setText(dateString);

        } catch (ParseException e) {
            e.printStackTrace();
            holder.dateBegin.setText(trip.getDATEBEG());
        }

        // Expects TIMEBEG to hold at least four HHmm digits; for example 0930 becomes 09:30. A
        // shorter string throws StringIndexOutOfBoundsException, which is not caught here.
        holder.timeBegin.setText(trip.getTIMEBEG().substring(0, 2) + ":" + trip.getTIMEBEG().substring(2, 4));
        holder.classCode.setText(trip.getCLASS());
        holder.methodText.setText(trip.getMETHOD());

        try{
            // get returns null for an unknown or null mode, and unboxing that into int throws, so
            // the catch swaps in the generic others icon.
            int resId = modeIconMap.get(trip.getTRMODE());
            holder.modeIcon.setImageDrawable(ContextCompat.getDrawable(context, resId));
        } catch (Exception e) {
            holder.modeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_others_black_24dp));
        }
        // Tints whichever icon was chosen with the primary colour, overriding the drawable's own
        // colour.
        holder.modeIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));

        // Only company-booked flights can show the flight card. Every other row resets these
        // views, because a recycled holder may still show state from an earlier position.
        if(trip.getTRMODE().equalsIgnoreCase("F") && trip.getMETHOD().equalsIgnoreCase("Company Booked")){
            boolean matched = false;
            // matched becomes true when any flight's source and destination codes equal the trip's
            // begin and end codes, ignoring case. The loop does not stop at the first hit.
            for(TripDetailPojo.Result flight : flights) {
                if(trip.getLOCBEGCODE().equalsIgnoreCase(flight.getSOURCECITYCODE()) &&
                        trip.getLOCENDCODE().equalsIgnoreCase(flight.getDESTNCITYCODE())){
                    matched = true;
                }
            }
            if(matched) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.detailCard.setVisibility(View.VISIBLE);

                holder.flightRow.setVisibility(View.VISIBLE);
                // A LOWESTFLIGHT value of X gives the grey theme: booking is hidden, the status
                // text is shown, and the details start collapsed behind the plus icon. Any other
                // value gives the orange theme, with booking and details visible.
                if(trip.getLOWESTFLIGHT().equalsIgnoreCase("X")){

                    holder.flightRow.setBackgroundColor(context.getResources().getColor(R.color.grey));
                    holder.detailCard.setCardBackgroundColor(context.getResources().getColor(R.color.lightGrey));

                    holder.bookCard.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    // Overrides the VISIBLE set just above, so these rows start collapsed.
                    holder.detailCard.setVisibility(View.GONE);
                    holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_expand_plus_24dp));
                }else
                {
                    holder.bookCard.setVisibility(View.VISIBLE);

                    holder.flightRow.setBackgroundColor(context.getResources().getColor(R.color.orange));
                    holder.detailCard.setCardBackgroundColor(context.getResources().getColor(R.color.extraLightOrange));

                    holder.detailCard.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.GONE);
                    holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_expand_collapse_24dp));
                }
                TripDetailPojo.Result selectedResult = null;
                // Every matching flight rewrites the same views, so with several matches the last
                // one in the list is shown and becomes selectedResult.
                for (TripDetailPojo.Result flight : flights) {
                    if(trip.getLOCBEGCODE().equalsIgnoreCase(flight.getSOURCECITYCODE()) &&
                            trip.getLOCENDCODE().equalsIgnoreCase(flight.getDESTNCITYCODE())){
                        // Removes .00 from the fare, so 4500.00 shows as 4500 while 4500.50 stays
                        // as it is. replace removes every occurrence, not only a trailing one.
                        holder.fareText.setText(context.getString(R.string.rupee_symbol) + flight.getAIRFARE().replace(".00", ""));
                        holder.noteText.setText("");
                        holder.sourceCity.setText(flight.getSOURCECITY());
                        holder.destinationCity.setText(flight.getDESTNCITY());

                        String departDateString;
                        String arrivalDateString;
                        try{
                            // If either date fails to parse, both raw strings are shown, even if
                            // one of them parsed.
                            Date departDate =  dateFormat.parse(flight.getDEPARTDATE());
                            Date arrivalDate =  dateFormat.parse(flight.getARRDATE());
                            departDateString = DateFormats.displayFormat.format(departDate);
                            arrivalDateString = DateFormats.displayFormat.format(arrivalDate);
                            holder.departDate.setText(departDateString);
                            holder.arrivalDate.setText(arrivalDateString);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.departDate.setText(flight.getDEPARTDATE());
                            holder.arrivalDate.setText(flight.getARRDATE());
                        }



                        // Uses the same HHmm split as the start time, so 1745 shows as 17:45.
                        holder.departTime.setText(flight.getDEPARTTIME().substring(0, 2) + ":" + flight.getDEPARTTIME().substring(2, 4));
                        holder.arrivalTime.setText(flight.getARRTIME().substring(0, 2) + ":" + flight.getARRTIME().substring(2, 4));
                        holder.flightName.setText(flight.getFLTNAME() + " " + flight.getFLTNO());
                        if(flight.getISFREEMEAL().equalsIgnoreCase("true")){
                            holder.mealIcon.setVisibility(View.VISIBLE);
                        }else {
                            // INVISIBLE rather than GONE keeps the icon's space, so the row layout
                            // does not shift.
                            holder.mealIcon.setVisibility(View.INVISIBLE);
                        }
                        holder.extraIcon.setVisibility(View.INVISIBLE);
                        holder.stopsDivider.setVisibility(View.INVISIBLE);
                        // A count of 0 shows Non-Stop, 2 shows 2 Stops and 1 shows 1 Stop. A count
                        // that does not parse as an integer falls into the catch and gets the
                        // singular label.
                        if(flight.getSTOPOVERCOUNT().equalsIgnoreCase("0")){
                            holder.stopsText.setText("Non-Stop");
                        }else{
                            try{
                                if(Integer.parseInt(flight.getSTOPOVERCOUNT()) > 1){
                                    holder.stopsText.setText(flight.getSTOPOVERCOUNT() + " Stops");
                                }else{
                                    holder.stopsText.setText(flight.getSTOPOVERCOUNT() + " Stop");
                                }
                            }catch(Exception e){
                                holder.stopsText.setText(flight.getSTOPOVERCOUNT() + " Stop");
                            }
                        }

                        selectedResult = flight;
                    }
                }

                // A local copy is needed because the anonymous listener can capture only
                // effectively final locals, and selectedResult is reassigned inside the loop.
                TripDetailPojo.Result selectedResultFinal = selectedResult;
                holder.bookCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes 0 as tripId; the choice is identified by the flight record, which
                        // is the same one whose details this row shows.
                        listener.onTripSelected(0, selectedResultFinal);
                    }
                });

            }else{
                // A company-booked flight with no matching offer hides the toggle and details;
                // flightRow goes INVISIBLE, so it still takes up space.
                holder.statusIcon.setVisibility(View.GONE);
                holder.detailCard.setVisibility(View.GONE);
                holder.flightRow.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.statusIcon.setVisibility(View.GONE);
            holder.detailCard.setVisibility(View.GONE);
            holder.flightRow.setVisibility(View.INVISIBLE);
        }

        // Set on every bind, replacing any listener left on a recycled holder. It reads visibility
        // at tap time, so the toggle acts only on rows where statusIcon was made visible, that is,
        // matched company-booked flights.
        holder.expandCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.statusIcon.getVisibility() == View.VISIBLE){
                    if(holder.detailCard.getVisibility() == View.VISIBLE){
                        holder.detailCard.setVisibility(View.GONE);
                        holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_expand_plus_24dp));
                    }else{
                        holder.detailCard.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_expand_collapse_24dp));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts trips only, one row per trip.
        return trips.size();
    }

    /**
     * Looks up every view of layout_trip_detail_row once at creation, so each bind can reuse the
     * references.
     */
    public class TripViewHolder extends RecyclerView.ViewHolder {
        public TextView locationBegin;
        public TextView locationEnd;
        public TextView dateBegin;
        public TextView timeBegin;
        public TextView classCode;
        public TextView methodText;
        public ImageView modeIcon;
        public LinearLayout flightRow;
        public ImageView statusIcon;
        public CardView expandCard;

        //flight detail
        public TextView noteText;
        public TextView flightName;
        public TextView sourceCity;
        public TextView destinationCity;
        public TextView stopsText;
        public ImageView mealIcon;
        public ImageView extraIcon;
        public TextView stopsDivider;
        public TextView departDate;
        public TextView departTime;
        public TextView arrivalDate;
        public TextView arrivalTime;
        public CardView detailCard;

        //status text
        public TextView statusText;

        //booking button
        public CardView bookCard;
        public TripViewHolder(View itemView) {
            super(itemView);
            locationBegin = itemView.findViewById(R.id.location_begin);
            dateBegin = itemView.findViewById(R.id.date_begin);
            locationEnd = itemView.findViewById(R.id.location_end);
            timeBegin = itemView.findViewById(R.id.time_begin);
            classCode = itemView.findViewById(R.id.class_code);
            methodText = itemView.findViewById(R.id.method_text);
            modeIcon = itemView.findViewById(R.id.mode_icon);
            flightRow = itemView.findViewById(R.id.flight_row_layout);
            statusIcon = itemView.findViewById(R.id.status_icon);
            expandCard = itemView.findViewById(R.id.expand_card);
            flightName = itemView.findViewById(R.id.flight_name);
            sourceCity = itemView.findViewById(R.id.source_city);
            destinationCity = itemView.findViewById(R.id.destination_city);
            arrivalTime = itemView.findViewById(R.id.arrival_time);
            departTime = itemView.findViewById(R.id.depart_time);
            arrivalDate  = itemView.findViewById(R.id.arrival_date);
            departDate = itemView.findViewById(R.id.departure_date);
            noteText = itemView.findViewById(R.id.note_text);
            fareText = itemView.findViewById(R.id.fare_text);
            TextView claimText = itemView.findViewById(R.id.claim_text);
            stopsText = itemView.findViewById(R.id.stops_text);
            mealIcon = itemView.findViewById(R.id.meal_icon);
            extraIcon = itemView.findViewById(R.id.extra_icon);
            stopsDivider = itemView.findViewById(R.id.stops_divider);
            detailCard = itemView.findViewById(R.id.detail_card);
            statusText = itemView.findViewById(R.id.status_text);
            bookCard = itemView.findViewById(R.id.book_card);
        }

        /**
         * Declared after the constructor but assigned in it like the other fields.
         */
        public TextView fareText;
    }

    /**
     * Callback fired from the booking card with the flight record shown in that row.
     */
    public interface TripClickListener{
        public void onTripSelected(int tripId, TripDetailPojo.Result trip);
    }
}
