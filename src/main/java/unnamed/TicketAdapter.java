/*
 * Binds a list of tickets to item_ticket rows showing the reformatted travel date, both locations,
 * departure and arrival times, and a ticket image picked by position. Each image view holds its
 * ticket as its tag. A tap on the image passes that ticket to the fragment's bindTicketCard.
 * Binding also writes the matching type drawable id back into the ticket.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirel.meconnect.pojo.whatsnew.Tickets;
import com.torvirel.meconnect.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TicketAdapter extends TemplateListAdapter<Tickets> implements View.OnClickListener {

    public TicketsFragment listener;
    /**
     * Paired with imageIds by index: slot i of each array belongs to the same ticket style. Both
     * arrays hold six entries.
     */
    public int[] imageResIds = new int[]{
            R.drawable.ic_ticket_4,
            R.drawable.ic_ticket_5,
            R.drawable.ic_ticket_6,
            R.drawable.ic_ticket_1,
            R.drawable.ic_ticket_2,
            R.drawable.ic_ticket_3,
    };
    public int[] imageIds = new int[]{
            R.drawable.ticket_type_4,
            R.drawable.ticket_type_5,
            R.drawable.ticket_type_6,
            R.drawable.ticket_type_1,
            R.drawable.ticket_type_2,
            R.drawable.ticket_type_3,
    };
    
    public SimpleDateFormat inputFormat;
    public SimpleDateFormat outputFormat;

    public TicketAdapter(Context context, ArrayList<Tickets> tickets, TicketsFragment listener) {
        super(context);
        this.listener = listener;
        setItems(tickets);
    }

    @Override
    public View newView(Tickets item, int position, ViewGroup parent, LayoutInflater inflater) {
        // Inflates through the parent's context rather than the supplied inflater. attachToRoot is
        // false because the adapter returns the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) view.findViewById(R.id.image);
        // The adapter is the single click listener for every row image.
        holder.image.setOnClickListener(this);
        holder.date = (TextView) view.findViewById(R.id.date);
        holder.fromLocation = (TextView) view.findViewById(R.id.from_location);
        holder.toLocation = (TextView) view.findViewById(R.id.to_location);
        holder.departureTime = (TextView) view.findViewById(R.id.departure_time);
        holder.arrivalTime = (TextView) view.findViewById(R.id.arrival_time);
        // bindView reads the holder back from this tag, so every row view must come from newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Tickets item, int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Both formats are rebuilt on each bind, turning year-month-day text into day-month-year
        // text.
        inputFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        outputFormat= new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {
            holder.date.setText(outputFormat.format(inputFormat.parse(item.getTravelDate())));
        } catch (ParseException e) {
            // On a parse failure the date view keeps whatever text it already had.
            e.printStackTrace();
        }
        holder.fromLocation.setText(item.getFromLocation());
        holder.toLocation.setText(item.getToLocation());
        holder.departureTime.setText(item.getDepartureTime());
        holder.arrivalTime.setText(item.getArrivalTime());
        // Cycles through the six images; e.g. position 7 gives index 7 % 6 = 1.
        holder.image.setImageResource(imageResIds[position % imageResIds.length]);
        // The modulus uses imageResIds' length; both arrays hold six entries, so the index also
        // fits imageIds.
        item.setImgid(imageIds[position % imageResIds.length]);
        holder.image.setTag(item);
    }

    @Override
    public void onClick(View v) {
        // The view must be an image tagged by bindView, or the cast fails.
        listener.bindTicketCard(v, ((Tickets) v.getTag()));
    }

    public static class ViewHolder{
        public ImageView image;
        public TextView date;
        public TextView fromLocation;
        public TextView toLocation;
        public TextView departureTime;
        public TextView arrivalTime;
    }
}
