/*
 * Shows each FlightRepriceResult.Result_ segment as one item_flight_segment row with the route,
 * operating airline and flight number, departure date and time, and total price. onBindViewHolder
 * parses the departure date with the adapter's own yyyyMMdd parser and writes it out through
 * DateFormats.displayFormat, followed by the time as HH:mm. If the date does not parse, the raw
 * date and time strings are shown instead.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.travel.model.FlightRepriceResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The flight segments of a repriced itinerary: route, flight, departure and price.
 */
public class FlightRepriceAdapter extends RecyclerView.Adapter<FlightRepriceAdapter.SegmentViewHolder> {

    public Context context;
    /**
     * One parser per adapter, reused on every bind. SimpleDateFormat is lenient by default, so a
     * day past the end of a month rolls into the next month instead of failing.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    public ArrayList<FlightRepriceResult.Result_> segments;

    public FlightRepriceAdapter(Context context, ArrayList<FlightRepriceResult.Result_> segments) {
        this.context = context;
        this.segments = segments;
    }

    public class SegmentViewHolder extends RecyclerView.ViewHolder {
        public TextView routeText;
        public TextView flightText;
        public TextView timeText;
        public TextView priceText;

        public SegmentViewHolder(View view) {
            super(view);
            routeText = (TextView) view.findViewById(R.id.segment_route);
            flightText = (TextView) view.findViewById(R.id.segment_flight);
            timeText = (TextView) view.findViewById(R.id.segment_time);
            priceText = (TextView) view.findViewById(R.id.segment_price);
        }
    }

    @Override
    public SegmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SegmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_segment, parent, false));
    }

    @Override
    public void onBindViewHolder(SegmentViewHolder holder, int position) {
        FlightRepriceResult.Result_ segment = segments.get(position);
        holder.routeText.setText(segment.getDEPARTUREAIRPORT() + " - " + segment.getARRIVALAIRPORT());
        holder.flightText.setText(segment.getOPERATINGAIRLINE() + " " + segment.getFLIGHTNUMBER());
        // The date comes as yyyyMMdd and the time as HHmm.
        try {
            // A departure time of "0745" becomes "07:45" after the formatted date. The time needs
            // at least four characters, and a shorter one throws StringIndexOutOfBoundsException,
            // which this catch does not handle.
            holder.timeText.setText(DateFormats.displayFormat.format(dateFormat.parse(segment.getDEPARTUREDATE()))
                    + " " + segment.getDEPARTURETIME().substring(0, 2) + ":" + segment.getDEPARTURETIME().substring(2, 4));
        } catch (ParseException e) {
            // Only a ParseException of the date reaches this point. It shows both raw strings
            // separated by a space, for example the unparsed date followed by 0745.
            holder.timeText.setText(segment.getDEPARTUREDATE() + " " + segment.getDEPARTURETIME());
        }
        // The total price is appended after the Rupee sign exactly as it arrives, without
        // rounding.
        holder.priceText.setText(context.getString(R.string.Rupee) + segment.getTOTALPRICE());
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }
}
