/*
 * Binds one booked flight per row. Each row's button starts MeLinksWebViewActivity with the
 * flight's check-in URL under "link" and the details string under "sTag". The departure is rebuilt
 * from the flight's date and time fields into DateFormats.displayFormat followed by an HH:mm time.
 * When the date cannot be parsed, the raw fields are shown instead. The click handler holds the
 * flight that was bound, so a tap acts on the row as it was last bound.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.travel.model.WebCheckInPojo;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The booked flights open for web check-in: flight, route, departure and PNR, with a button that
 * opens the airline's check-in page in the app's browser.
 */
public class WebCheckinAdapter extends RecyclerView.Adapter<WebCheckinAdapter.CheckinViewHolder> {

    public Context context;
    /**
     * Used only to parse DEPARTUREDATE. Its output format comes from DateFormats, and one instance
     * serves every bind of this adapter.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    public ArrayList<WebCheckInPojo> flights;

    public WebCheckinAdapter(Context context, ArrayList<WebCheckInPojo> flights) {
        this.context = context;
        this.flights = flights;
    }

    public class CheckinViewHolder extends RecyclerView.ViewHolder {
        public TextView flightText;
        public TextView routeText;
        public TextView departureText;
        public TextView pnrText;
        public Button checkinButton;

        public CheckinViewHolder(View view) {
            super(view);
            flightText = (TextView) view.findViewById(R.id.checkin_flight);
            routeText = (TextView) view.findViewById(R.id.checkin_route);
            departureText = (TextView) view.findViewById(R.id.checkin_departure);
            pnrText = (TextView) view.findViewById(R.id.checkin_pnr);
            checkinButton = (Button) view.findViewById(R.id.checkin_button);
        }
    }

    @Override
    public CheckinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckinViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_web_checkin, parent, false));
    }

    @Override
    public void onBindViewHolder(CheckinViewHolder holder, int position) {
        final WebCheckInPojo flight = flights.get(position);
        holder.flightText.setText(flight.getFLIGHTNAME() + " " + flight.getFLIGHTNO());
        holder.routeText.setText(flight.getDEPTAIRPORT() + " - " + flight.getARRAIRPORT());
        // The date comes as yyyyMMdd and the time as HHmm.
        try {
            // The time's first two characters are the hours and the next two the minutes, so
            // "0930" shows as 09:30 after the formatted date. Only a date that fails to parse
            // reaches the fallback below.
            holder.departureText.setText(DateFormats.displayFormat.format(dateFormat.parse(flight.getDEPARTUREDATE()))
                    + " " + flight.getDEPARTURETIME().substring(0, 2) + ":" + flight.getDEPARTURETIME().substring(2, 4));
        } catch (ParseException e) {
            // The fallback shows the date and time exactly as sent, joined by a space, so the row
            // still shows a departure.
            holder.departureText.setText(flight.getDEPARTUREDATE() + " " + flight.getDEPARTURETIME());
        }
        holder.pnrText.setText("PNR: " + flight.getAIRLINEPNR());
        holder.checkinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MeLinksWebViewActivity.class);
                // The URL is read from the flight captured at bind time, not looked up again when
                // the button is tapped.
                intent.putExtra("link", flight.getWEBCHECKURL());
                intent.putExtra("sTag", context.getString(R.string.details));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }
}
