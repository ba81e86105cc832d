/*
 * A RecyclerView adapter that shows leave entries, each with a from date, a to date and a day
 * count. Fields are filled only when type matches "LeaveCardDetail", ignoring case. In that case
 * both dates are reparsed from year-month-day text and shown in day-month-year order. For any
 * other type the rows keep their inflated layout values.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.RecyclerThreeTextPojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Recycler view adapter for leave card entries
 */
public class LeaveCardAdapter extends RecyclerView.Adapter<LeaveCardAdapter.LeaveCardHolder>
{
    public ArrayList<RecyclerThreeTextPojo> items;
    /**
     * Both formats are recreated on every bind; startFormat reads the stored text and endFormat
     * writes the displayed text.
     */
    public SimpleDateFormat startFormat, endFormat;
    /**
     * Must not be null, because onBindViewHolder calls equalsIgnoreCase on it.
     */
    public String type = "";

    public LeaveCardAdapter(Context context, ArrayList<RecyclerThreeTextPojo> items, String type)
    {
        this.items = items;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(LeaveCardHolder holder, int position)
    {
        if (type.equalsIgnoreCase("LeaveCardDetail"))
        {
            startFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            endFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            // If the from date fails to parse, the to date and day count are left blank too; a bad
            // to date leaves only the day count blank.
            LeaveCardHolder.getFromDateView(holder).setText("");
            // Clearing first matters because holders are recycled, and a failed parse would
            // otherwise leave the previous row's values showing.
            LeaveCardHolder.getToDateView(holder).setText("");
            LeaveCardHolder.getDaysView(holder).setText("");
            try
            {
                // SimpleDateFormat.parse throws ParseException when the text does not start with a
                // date in the expected pattern; any later setText calls are then skipped.
                LeaveCardHolder.getFromDateView(holder).setText(endFormat.format(startFormat.parse(items.get(position).getsFirstText())));
                LeaveCardHolder.getToDateView(holder).setText(endFormat.format(startFormat.parse(items.get(position).getsSecondText())));
                LeaveCardHolder.getDaysView(holder).setText(String.valueOf(items.get(position).getdNoOfDays()));
            } catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

    }

    @Override
    public LeaveCardHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_requested_leave, parent, false);
        return new LeaveCardHolder(view);
    }

    @Override
    public int getItemCount()
    {
        // The list must be non-null; its size is used directly.
        return items.size();
    }

    public class LeaveCardHolder extends RecyclerView.ViewHolder
    {
        public TextView fromDateView, toDateView, daysView;

        public LeaveCardHolder(View itemView)
        {
            super(itemView);
            fromDateView = itemView.findViewById(R.id.txt_card_from_date);
            toDateView = itemView.findViewById(R.id.txt_card_to_date);
            daysView = itemView.findViewById(R.id.txt_duration);
        }

        /**
         * These static accessors let the outer adapter reach the holder's views through a holder
         * argument.
         */
        public static TextView getFromDateView(LeaveCardHolder leaveCardHolder)
        {
            return leaveCardHolder.fromDateView;
        }

        public static TextView getToDateView(LeaveCardHolder leaveCardHolder)
        {
            return leaveCardHolder.toDateView;
        }

        public static TextView getDaysView(LeaveCardHolder leaveCardHolder)
        {
            return leaveCardHolder.daysView;
        }
    }
}
