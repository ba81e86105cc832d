/*
 * Shows flight search results as RecyclerView rows and lets the user pick one of them.
 * onCreateViewHolder inflates each row, and onBindViewHolder fills it from the result at that
 * position, reformatting the dates, times, fare and stop count. Tapping a row's radio button
 * replaces the selectedPositions list with that row's position and passes the same list to the
 * SelectionListener. It then rebinds every row, so only the picked row stays checked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.travel.model.FlightSearchResult;
import com.torvirel.meconnect.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlightResultAdapter extends RecyclerView.Adapter<FlightResultAdapter.ViewHolder> {

    /**
     * Held by reference rather than copied, so changes the caller makes show up after the next
     * notify call.
     */
    public List<FlightSearchResult.Result> results;
    /**
     * Row positions are kept as decimal strings, e.g. "3"; bind compares them with
     * String.valueOf(position).
     */
    public ArrayList<String> selectedPositions = new ArrayList<>();
    public Context context;
    public SelectionListener listener;
    public SimpleDateFormat dateFormat;

    public FlightResultAdapter(Context context,List<FlightSearchResult.Result> results, SelectionListener listener){
        new ArrayList<>();
        // Pattern of the raw date strings in results; each date is parsed with it and then
        // reformatted with DateFormats.displayFormat.
        this.dateFormat = new SimpleDateFormat("yyyyMMdd");
        this.results=results;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FlightResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_flights_list_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FlightSearchResult.Result result = results.get(position);

        // Prefixes the currency symbol resource and strips ".00", so a fare of "4500.00" shows as
        // the symbol followed by "4500".
        holder.fareText.setText(context.getString(R.string.rupees_symbol) + result.getaIRFARE().replace(".00", ""));
        holder.durationText.setText(result.getdURATION());

        holder.originText.setText(result.getoRIGINCODE());
        holder.destinationText.setText(result.getdESTCODE());

        try {
            // Both dates are parsed in one try block, so if either parse fails the catch shows
            // both raw strings unchanged.
            Date dept = dateFormat.parse(result.getdEPTDATE());
            Date arrv = dateFormat.parse(result.getaRRDATE());

            String depart = DateFormats.displayFormat.format(dept);
            String arrival = DateFormats.displayFormat.format(arrv);

            holder.departDateText.setText(depart);
            holder.arrivalDateText.setText(arrival);
        } catch (ParseException e) {
            e.printStackTrace();

            holder.departDateText.setText(result.getdEPTDATE());
            holder.arrivalDateText.setText(result.getaRRDATE());
        }


        // "true" in any letter case shows the icon. INVISIBLE rather than GONE keeps the icon's
        // space, so the row layout does not shift.
        if (result.getiSFREEMEAL().equalsIgnoreCase("true")){
            holder.freeMealIcon.setVisibility(View.VISIBLE);
        }else {
            holder.freeMealIcon.setVisibility(View.INVISIBLE);
        }

        // An empty baggage string hides both the icon and its text; otherwise the text shows the
        // value as given.
        if (result.getbAGGAGEREQUEST().equalsIgnoreCase("")){
            holder.baggageIcon.setVisibility(View.INVISIBLE);
            holder.baggageText.setVisibility(View.INVISIBLE);
        } else {
            holder.baggageIcon.setVisibility(View.VISIBLE);
            holder.baggageText.setVisibility(View.VISIBLE);
            holder.baggageText.setText(result.getbAGGAGEREQUEST());
        }

        // "0" reads Non-Stop, and a number above 1 gets the plural, e.g. "2" gives "2 Stops". "1",
        // or any value that is not an integer, gets the singular "Stop".
        if(result.getsTOPOVERCOUNT().equalsIgnoreCase("0")){
            holder.stopsCountText.setText("Non-Stop");
        } else {
            try {
                if (Integer.parseInt(result.getsTOPOVERCOUNT()) > 1)
                    holder.stopsCountText.setText(result.getsTOPOVERCOUNT() + " Stops");
                else
                    holder.stopsCountText.setText(result.getsTOPOVERCOUNT() + " Stop");
            } catch (Exception e){
                holder.stopsCountText.setText(result.getsTOPOVERCOUNT() + " Stop");
            }
        }

        // Times are taken as HHmm strings of at least four characters, so "0735" becomes "07:35".
        String departHour = result.getdEPTIME().substring(0, 2);
        String departMin = result.getdEPTIME().substring(2, 4);
        String departTime = departHour + ":" + departMin;

        String arrivalHour = result.getaRRTIME().substring(0, 2);
        String arrivalMin = result.getaRRTIME().substring(2, 4);
        String arrivalTime = arrivalHour + ":" + arrivalMin;

        holder.departTimeText.setText(departTime);
        holder.arrivalTimeText.setText(arrivalTime);

        holder.flightNameText.setText(result.getfLIGHTNAME() + " " + result.getfLIGHTNUMBER());

        // The departure date is parsed a second time for the summary field, with the same
        // raw-string fallback.
        try {
            Date dept = dateFormat.parse(result.getdEPTDATE());
            String depart = DateFormats.displayFormat.format(dept);
            holder.departDateSummaryText.setText(depart);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.departDateSummaryText.setText(result.getdEPTDATE());
        }

        // A row found in the list is checked and shows its 1-based place in selectedPositions;
        // with the single entry the click handler leaves, that is "1". Other rows are unchecked
        // and their number is cleared, because a recycled holder may still carry state from an
        // earlier row.
        if (selectedPositions.contains(String.valueOf(position))){
            holder.selectRadio.setChecked(true);

            int index = selectedPositions.indexOf(String.valueOf(position)) + 1;
            holder.stopsText.setText(String.valueOf(index));
        } else {
            holder.selectRadio.setChecked(false);
            holder.stopsText.setText("");
        }

        holder.selectRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing first keeps at most one entry, which makes the radio buttons act as a
                // single choice across the whole list.
                if (selectedPositions.size() > 0){
                    selectedPositions.clear();
                }

                selectedPositions.add(String.valueOf(position));
                holder.selectRadio.setChecked(true);
                // The listener gets the adapter's own list, not a copy, so later taps change what
                // it holds.
                listener.onSelectionChanged(selectedPositions);
                // Rebinding every row is what unchecks the previously picked radio button, which
                // lives in another holder.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return results.size();
    }


    /**
     * Looks up each row's views once, when the holder is made, so binding only has to set their
     * contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView fareText;
        public TextView durationText;
        public TextView departTimeText;
        public TextView arrivalTimeText;
        public TextView flightNameText;
        public TextView departDateSummaryText;
        public TextView originText;
        public TextView destinationText;
        public TextView departDateText;
        public TextView arrivalDateText;
        public TextView stopsCountText;
        public TextView baggageText;
        public RadioButton selectRadio;
        public ImageView freeMealIcon;
        public ImageView baggageIcon;
        // Shows the selection order number of this item
        public TextView stopsText;

        public ViewHolder(View view) {
            super(view);
            stopsText = (TextView) view.findViewById(R.id.stopsText);
            CircleImageView img = (CircleImageView) view.findViewById(R.id.img);
            CardView crdView = (CardView) view.findViewById(R.id.crdView);
            flightNameText = (TextView) view.findViewById(R.id.flightNameText);
            originText = (TextView) view.findViewById(R.id.originText);
            destinationText = (TextView) view.findViewById(R.id.destinationText);
            arrivalTimeText = (TextView) view.findViewById(R.id.arrivalTimeText);
            departTimeText = (TextView) view.findViewById(R.id.departTimeText);
            durationText = (TextView) view.findViewById(R.id.durationText);
            fareText = (TextView) view.findViewById(R.id.fareText);
            departDateSummaryText = (TextView) view.findViewById(R.id.departDateSummaryText);
            freeMealIcon = (ImageView) view.findViewById(R.id.freeMealIcon);
            baggageIcon = (ImageView) view.findViewById(R.id.baggageIcon);
            stopsCountText = (TextView) view.findViewById(R.id.stopsCountText);
            TextView fareSymbol = (TextView) view.findViewById(R.id.fareSymbol);
            baggageText = (TextView) view.findViewById(R.id.baggageText);
            selectRadio = (RadioButton) view.findViewById(R.id.selectRadio);
            arrivalDateText = (TextView) view.findViewById(R.id.arrivalDateText);
            departDateText = (TextView) view.findViewById(R.id.departDateText);
        }
    }

    /**
     * Notified on every pick, with the list of selected positions as strings.
     */
    public interface SelectionListener {
        void onSelectionChanged(ArrayList<String> results);
    }


}
