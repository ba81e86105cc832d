/*
 * Binds a list of string maps, one per row, to views showing date, day, in and out times, total
 * and shift times, and starts TimeRegLeaveReqFragmentInteract when a row is tapped. getView reuses
 * recycled views through a ViewHolder stored as the view's tag. On each bind it rewrites the
 * fields, the click listener and the background, reading values only from the map at that
 * position. A tap first checks a blackout window held in shared preferences: inside the window an
 * alert is shown, otherwise the activity starts unless the row is a weekly off.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.timeoffandleave.TimeRegLeaveReqFragmentInteract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TimeInOutAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * Each map holds one row's values under string keys; the adapter reads the list but never
     * changes it.
     */
    public ArrayList<HashMap<String, String>> rows;

    public TimeInOutAdapter(Activity activity, ArrayList<HashMap<String, String >> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        LayoutInflater inflater = activity.getLayoutInflater();
        final ViewHolder holder;
        // A null convertView means there is no view to reuse, so one is inflated and its child
        // views are looked up once and cached in a new holder. Otherwise the holder is taken back
        // from the view's tag.
        if (convertView == null)
        {
            vi = inflater.inflate(R.layout.time_reg_inout_item, null);
            holder = new ViewHolder();
            holder.setDateText(vi.findViewById(R.id.timeinoutDate));
            holder.setDayText(vi.findViewById(R.id.timeinoutDay));
            holder.setInTimeText(vi.findViewById(R.id.timeinoutInTime));
            holder.setOutTimeText(vi.findViewById(R.id.timeinoutOutTime));
            holder.setTotalText(vi.findViewById(R.id.timeinouttot));
            holder.setRowLayout(vi.findViewById(R.id.rowLayout));
            holder.setShiftBeginText(vi.findViewById(R.id.shiftBeginText));
            holder.setShiftEndText(vi.findViewById(R.id.shiftEndText));
            vi.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) vi.getTag();
        }

        // Get Data of the Row
        final HashMap<String, String> rowData = rows.get(position);

        // The stored date is parsed with the shared row format and shown as dd-MM-yyyy. On
        // ParseException the trace is printed and the date view keeps whatever text it already
        // had.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            holder.getDateText().setText( sdf.format(DateFormats.rowDateFormat.parse(rowData.get("timeinoutdaterow"))) );
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.getShiftBeginText().setText(rowData.get("shiftbegin"));
        holder.getShiftEndText().setText(rowData.get("shiftend"));
        holder.getDayText().setText(rowData.get("timeinoutdayrow"));
        holder.getInTimeText().setText(rowData.get("timeinrow"));
        holder.getOutTimeText().setText(rowData.get("timeoutrow"));
        // TextUtils.isEmpty is true for both null and "", so an absent or empty total shows as
        // "-".
        if (TextUtils.isEmpty(rowData.get("tothr"))) {
            holder.getTotalText().setText("-");
        } else {
            holder.getTotalText().setText(rowData.get("tothr"));
        }
        // This try covers only attaching the listener; exceptions thrown later inside onClick are
        // not caught here.
        try {
            // The listener is set again on every bind so it closes over this position's rowData
            // and holder, not those of the row the view showed before.
            holder.getRowLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both window bounds come from shared preferences, with "%20" turned back into
                    // spaces before parsing. A missing bound reads as "", which sends the tap down
                    // the branch with no window.
                    String timesheetBlackoutStartTime = SharedPrefs.getString(activity, activity.getString(R.string.timesheetBlackOutStartTime),"").replace("%20", " ");
                    String timesheetBlackoutEndTime = SharedPrefs.getString(activity, activity.getString(R.string.timesheetBlackOutEndTime),"").replace("%20", " ");
                    if (!TextUtils.isEmpty(timesheetBlackoutStartTime) && !TextUtils.isEmpty(timesheetBlackoutEndTime)) {
                        try {
                            long startTimeMillis = DateFormats.blackoutDateFormat.parse(timesheetBlackoutStartTime).getTime();
                            long endTimeMillis = DateFormats.blackoutDateFormat.parse(timesheetBlackoutEndTime).getTime();
                            // Both comparisons are strict, so a tap at exactly the start or end
                            // millisecond counts as outside the window and goes on to navigation.
                            if(System.currentTimeMillis() > startTimeMillis && System.currentTimeMillis() < endTimeMillis) {
                                // onClick already runs on the UI thread, where runOnUiThread
                                // executes the action at once.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomData.showAlert(activity, "", SharedPrefs.getString(activity, activity.getString(R.string.timesheetBlackOutMessage),"").replace("%20"," "));
                                    }
                                });
                            } else {
                                // Rows whose colordes equals "Weekly Off", ignoring case, are not
                                // opened.
                                if (rowData.get("colordes").equalsIgnoreCase("Weekly Off")) {
                                    return;
                                }
                                // The extras are taken from the holder's text views at click time.
                                // Date is therefore the reformatted day-month-year text. Month and
                                // Year are the static values of TimeRegularizationFragment2 at the
                                // moment of the click.
                                Intent in = new Intent(activity,TimeRegLeaveReqFragmentInteract.class);
                                Log.e("Remark",rowData.get("remarks"));
                                in.putExtra("sFrom","TimeIOCorrection");
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.putExtra("Date",holder.getDateText().getText().toString());
                                in.putExtra("Month",TimeRegularizationFragment2.month);
                                in.putExtra("Year",String.valueOf(TimeRegularizationFragment2.currentYear));
                                in.putExtra("InTime",holder.getInTimeText().getText().toString());
                                in.putExtra("OutTime",holder.getOutTimeText().getText().toString());
                                in.putExtra("shiftbegin",holder.getShiftBeginText().getText().toString());
                                in.putExtra("shiftend",holder.getShiftEndText().getText().toString());
                                activity.startActivity(in);
                            }
                        } catch (Exception e) {
                            // Any exception in the try, including a bound that fails to parse,
                            // leads here to the same navigation as a tap outside the window. The
                            // same intent is built in three branches, so a change to its extras
                            // has to be repeated in each.
                            if(rowData.get("colordes").equalsIgnoreCase("Weekly Off")) {
                                return;
                            }
                            Intent in = new Intent(activity,TimeRegLeaveReqFragmentInteract.class);
                            Log.e("Remark",rowData.get("remarks"));
                            in.putExtra("sFrom","TimeIOCorrection");
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("Date",holder.getDateText().getText().toString());
                            in.putExtra("Month",TimeRegularizationFragment2.month);
                            in.putExtra("Year",String.valueOf(TimeRegularizationFragment2.currentYear));
                            in.putExtra("InTime",holder.getInTimeText().getText().toString());
                            in.putExtra("OutTime",holder.getOutTimeText().getText().toString());
                            in.putExtra("shiftbegin",holder.getShiftBeginText().getText().toString());
                            in.putExtra("shiftend",holder.getShiftEndText().getText().toString());
                            activity.startActivity(in);
                        }
                    } else {
                        // With no window configured, the tap goes straight to the weekly-off check
                        // and navigation.
                        if(rowData.get("colordes").equalsIgnoreCase("Weekly Off")) {
                            return;
                        }
                        Intent in = new Intent(activity,TimeRegLeaveReqFragmentInteract.class);
                        Log.e("Remark",rowData.get("remarks"));
                        in.putExtra("sFrom","TimeIOCorrection");
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("Date",holder.getDateText().getText().toString());
                        in.putExtra("Month",TimeRegularizationFragment2.month);
                        in.putExtra("Year",String.valueOf(TimeRegularizationFragment2.currentYear));
                        in.putExtra("InTime",holder.getInTimeText().getText().toString());
                        in.putExtra("OutTime",holder.getOutTimeText().getText().toString());
                        in.putExtra("shiftbegin",holder.getShiftBeginText().getText().toString());
                        in.putExtra("shiftend",holder.getShiftEndText().getText().toString());
                        activity.startActivity(in);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        String rowColor = rowData.get("row_color");
        // The background is set on every bind so a recycled view does not keep an earlier row's
        // colour; a missing or empty row_color falls back to white.
        vi.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(rowColor)?"#FFFFFF":rowColor));
        return vi;
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById, and is stored as the row
     * view's tag. Its private accessors are still reachable from the enclosing adapter, because
     * Java gives an outer class access to the private members of its nested classes.
     */
    public class ViewHolder {
        private TextView dateText;
        private TextView dayText;
        private TextView inTimeText;
        private TextView outTimeText;
        private TextView totalText;
        private LinearLayout rowLayout;
        private TextView shiftBeginText;
        private TextView shiftEndText;

        private TextView getDateText() {
            return dateText;
        }

        private void setDateText(TextView dateText) {
            this.dateText = dateText;
        }

        private TextView getDayText() {
            return dayText;
        }

        private void setDayText(TextView dayText) {
            this.dayText = dayText;
        }

        private TextView getInTimeText() {
            return inTimeText;
        }

        private void setInTimeText(TextView inTimeText) {
            this.inTimeText = inTimeText;
        }

        private TextView getOutTimeText() {
            return outTimeText;
        }

        private void setOutTimeText(TextView outTimeText) {
            this.outTimeText = outTimeText;
        }

        private TextView getTotalText() {
            return totalText;
        }

        private void setTotalText(TextView totalText) {
            this.totalText = totalText;
        }

        private LinearLayout getRowLayout() {
            return rowLayout;
        }

        private void setRowLayout(LinearLayout rowLayout) {
            this.rowLayout = rowLayout;
        }

        private TextView getShiftBeginText() {
            return shiftBeginText;
        }

        private void setShiftBeginText(TextView shiftBeginText) {
            this.shiftBeginText = shiftBeginText;
        }

        private TextView getShiftEndText() {
            return shiftEndText;
        }

        private void setShiftEndText(TextView shiftEndText) {
            this.shiftEndText = shiftEndText;
        }
    }
}
