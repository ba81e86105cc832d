/*
 * Shows a month calendar grid and a list of the employee's holidays, with buttons to move between
 * months. On creation it finds the views, then requests the holiday feed over HTTP with the stored
 * user id and password. onFirstResponse passes the XML to parseHolidayResponse, which groups each
 * entry into monthList by an "MMM-yyyy" month key and then calls showMonth on the main thread.
 * showMonth copies the displayed month's holidays into the shared holidays list, and
 * buildCalendarGrid turns displayedMonth and displayedYear into comma-separated day cells and
 * attaches new grid, list and legend adapters. The previous and next buttons change displayedMonth
 * and displayedYear and call showMonth again, and the next button is hidden once December of the
 * current year is shown.
 */
package com.torvirel.meconnect.activity.holiday;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.holidaycalender.CalenderDataPojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.SecureHttpTask;
import unnamed.PreferenceHelper2;
import unnamed.NetworkUtils;
import unnamed.ResponseListener;
import unnamed.XmlParser;

/**
 * HolidayCalendarActivitySF is responsible for displaying holidays in the form of calendar.
 * It fetches the employee's holidays from the server.
 */

public class HolidayCalendarActivitySF extends BaseActivity implements View.OnClickListener, ResponseListener<String> {
    /**
     * Day counts indexed by zero-based Calendar month; February is 28 here and buildCalendarGrid
     * adds the leap day itself.
     */
    private final int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private GridView dayGrid;
    /**
     * One entry per grid cell, formatted "day,month,year" with a zero-based month, for example
     * "5,2,year" for the fifth of March; rebuilt by each buildCalendarGrid call and read by
     * DayGridAdapter.getView.
     */
    private ArrayList<String> dayCells = new ArrayList<>();
    /**
     * displayedCalendar follows the month on screen and showMonth resets it to that month's first
     * day; todayCalendar is read once, for the current year.
     */
    private Calendar displayedCalendar, todayCalendar;
    /**
     * Assigned in fetchHolidays, not in initViews; both list adapters inflate rows with it, so
     * fetchHolidays must run before any adapter draws.
     */
    private LayoutInflater inflater;
    private ListView holidayList;
    /**
     * The label text also serves as state: the next-button checks search it for a month
     * abbreviation and the current year.
     */
    private TextView monthLabel;
    private TextView nextButton;
    /**
     * apiDateFormat reads the server's yyyyMMdd dates, monthYearFormat makes the keys that group
     * and look up months, and monthTitleFormat makes the label text; Locale.US fixes the English
     * month abbreviations that onClick and fetchHolidays search the label for.
     */
    private SimpleDateFormat apiDateFormat, monthYearFormat, monthTitleFormat;
    /**
     * displayedMonth is zero-based like Calendar.MONTH (0 is January, 11 is December); currentYear
     * limits forward navigation; dayCount is the displayed month's length including any leap day.
     */
    private int displayedMonth = 0, displayedYear = 0, currentYear, dayCount;
    // today date
    private String todayMonth = "", todayDay = "", todayYear = "";
    /**
     * Holidays of the displayed month only; the same list object is handed to HolidayListAdapter,
     * and showMonth clears and refills it.
     */
    private ArrayList<CalenderDataPojo.HolidayData> holidays = new ArrayList<>();
    /**
     * Day of month as a string mapped to holiday type for the displayed month, refilled by the
     * DayGridAdapter constructor; a later holiday on the same day replaces an earlier one.
     */
    private HashMap<String, String> dayTypes = new HashMap<>();
    /**
     * Scratch values for the entry being parsed, overwritten for each entry.
     */
    private String holidayDate = "", holidayDesc = "", holidayClass = "", monthYear = "";
    /**
     * All parsed holidays grouped by month key; each CalenderDataPojo holds one month's holidays
     * in response order.
     */
    private ArrayList<CalenderDataPojo> monthList = new ArrayList<>();

    /**
     * The formats are created here, so they exist before initViews formats the first label.
     */
    public HolidayCalendarActivitySF() {
        new SimpleDateFormat("yyyy/MM/dd", Locale.US);

        /**
         * date format used in API response
         */
        apiDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

        /**
         * output date format
         */
        monthYearFormat = new SimpleDateFormat("MMM-yyyy", Locale.US);
        monthTitleFormat = new SimpleDateFormat("MMM yyyy", Locale.US);
    }

    /**
     * Initialize UI
     */
    private void initViews() {

        /**
         * Current date(today's date)
         */
        displayedCalendar = Calendar.getInstance(Locale.getDefault());
        // Today's month, day and year are kept as strings so DayGridAdapter can compare them with
        // the split cell fields; the month stays zero-based to match the cells.
        todayMonth = displayedCalendar.get(Calendar.MONTH) + "";
        todayDay = displayedCalendar.get(Calendar.DATE) + "";
        todayYear = displayedCalendar.get(Calendar.YEAR) + "";


        // The calendar opens on the current month.
        displayedMonth = displayedCalendar.get(Calendar.MONTH);
        displayedYear = displayedCalendar.get(Calendar.YEAR);

        todayCalendar = Calendar.getInstance(Locale.getDefault());
        currentYear = todayCalendar.get(Calendar.YEAR);

        // find views
        TextView previousButton = (TextView) findViewById(R.id.btn_previous_month);
        nextButton = (TextView) findViewById(R.id.btn_next_month);
        monthLabel = (TextView) findViewById(R.id.label_month);
        // The label is set now because fetchHolidays reads it before any month is shown.
        monthLabel.setText(monthTitleFormat.format(displayedCalendar.getTime()));

        // set listeners
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        dayGrid = (GridView) findViewById(R.id.day_grid);
        holidayList = (ListView) findViewById(R.id.holiday_list);

        TextView headerText = (TextView) findViewById(R.id.txt_header_title);
        findViewById(R.id.img_calendar).setBackgroundResource(R.drawable.ic_employee3);
        headerText.setText(getString(R.string.holiday_title));
    }

    /**
     * Lays out the displayed month in rows of seven starting on Sunday: trailing days of the
     * previous month, then the month's own days, then leading days of the next month; it then
     * binds new adapters for the grid, the holiday list and the legend. displayedMonth,
     * displayedYear and holidays must already be set, which showMonth does.
     */
    private void buildCalendarGrid() {

        dayCells.clear();

        dayCount = daysInMonth(displayedMonth);

        int blankCell = 0;

        int nextMonth = 0, nextYear = 0;

        int previousMonthDayCount = 0;

        int previousMonth = 0, previousYear = 0;

        // First day of the displayed month; its weekday decides how many previous-month cells
        // start the grid.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(displayedYear, displayedMonth, 1);

        // Works out the neighbouring months with year rollover: December's next month is January
        // of the following year, and January's previous month is December of the year before.
        if (displayedMonth == 11) {
            previousMonth = displayedMonth - 1;
            previousMonthDayCount = daysInMonth(previousMonth);
            previousYear = displayedYear;

            nextYear = displayedYear + 1;
            nextMonth = 0;

        } else if (displayedMonth == 0) {
            nextYear = displayedYear;
            previousMonthDayCount = daysInMonth(11);


            nextMonth = 1;
            previousYear = displayedYear - 1;
            previousMonth = 11;
        } else {
            previousMonth = displayedMonth - 1;
            nextYear = displayedYear;
            previousMonthDayCount = daysInMonth(previousMonth);

            nextMonth = displayedMonth + 1;
            previousYear = displayedYear;
        }

        /**
         * calculate the position for first day of month
         */
        blankCell = gregorianCalendar.get(Calendar.DAY_OF_WEEK) - 1;


        // In a leap year February gets 29 days, and when March is shown the previous-month count
        // used for the leading cells becomes 29 too; isLeapYear is given the displayed year.
        if (gregorianCalendar.isLeapYear(gregorianCalendar.get(Calendar.YEAR))) {
            if (displayedMonth == 1)
                dayCount += 1;
            else if (displayedMonth == 2)
                previousMonthDayCount += 1;
        }


        /**
         * fill blank days for first row with the last days of the previous month
         */
        for (int row = 0; row < blankCell; row++) {
            // DAY_OF_WEEK counts from Sunday as 1, so blankCell is 0 for a month starting on
            // Sunday and 6 for one starting on Saturday. For example, a month starting on
            // Wednesday gives blankCell 3, and with a 30-day previous month the leading cells are
            // 28, 29 and 30.
            dayCells.add(String.valueOf(previousMonthDayCount - blankCell + 1 + row) +
                    "," + (previousMonth + "" + "," + (previousYear)));
        }

        for (int i = 1; i <= dayCount; i++) {
            // One cell for each day of the displayed month, 1 through dayCount.
            dayCells.add(i + "" + "," + displayedMonth + "" + "," + displayedYear);
        }

        /**
         * fill blank days for last row
         */
        for (int i = 0; i < dayCells.size() % 7; i++) {
            // The bound is read again after every add, so the loop runs until the count is a
            // multiple of seven: with 32 cells it adds days 1, 2 and 3 of the next month and stops
            // at 35, and with 28 cells it adds none.
            dayCells.add((i + 1) + "" + "," + nextMonth + "," + nextYear);
        }

        /**
         * make day grid adapter with the given data source i.e. day cells array and
         * notify the grid to update the UI.
         */
        DayGridAdapter adapter = new DayGridAdapter(getApplicationContext(), holidays, dayCells);
        // The adapter constructor refills dayTypes from holidays, so holidays must already hold
        // the displayed month.
        dayGrid.setAdapter(adapter);

        /**
         * fill up the list for holidays for the given month
         */
        HolidayListAdapter adapterList = new HolidayListAdapter(holidays);
        holidayList.setVisibility(View.VISIBLE);
        // The list adapter, like the grid and legend adapters, is created again on every month
        // change.
        holidayList.setAdapter(adapterList);


        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // The legend is a horizontal RecyclerView of colour keys.
        RecyclerView rv = findViewById(R.id.legend_recycleview);
        rv.setLayoutManager(layoutManager);
        LegendAdapter adapterLegend = new LegendAdapter();
        rv.setVisibility(View.VISIBLE);
        rv.setAdapter(adapterLegend);


    }

    /**
     * return the number of days present for a given month.
     */
    private int daysInMonth(int month) {
        // month must be 0 to 11, or the array index throws; no leap day is added here.
        return daysPerMonth[month];
    }

    /**
     * Here a request to get holidays is created which will then be sent asynchronously to the server.
     */
    private void fetchHolidays() {

        // Creates the inflater that both list adapters use; onMAMCreate calls this once, before
        // any response can build the grid.
        inflater = LayoutInflater.from(this);
        // Hides the next button when the first label is December of the current year, so the
        // calendar cannot move past that month.
        if (monthLabel.getText().toString().contains("Dec") &&
                monthLabel.getText().toString().contains(String.valueOf(currentYear))) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }


        /**
         * Check DataConnectivity
         */
        if (NetworkUtils.isConnected(this)) {
            /**
             * Build a URL with userid and make api call.
             */
            String url = "https://gateway.example/sap/opu/odata/sap/ZHR_LEAVE_COCKPIT_SRV/ES_HolidayCalender(employee_id='"
                    + PreferenceHelper2.getEncrypted("s_userIdKey") + "',cal_id='',holiday_date='')/NAV_Get_Holiday_Calendar";

            // Spaces in the URL become %20; all other characters pass through unchanged.
            String encodedURL = url.replaceAll(" ", "%20");

            // Only onFirstResponse acts on a result; the other three response callbacks are empty.
            requestHolidays(encodedURL, "1");
        } else {
            /**
             * No Internet Connection then show toast msg and close the screen.
             */
            CustomData.showToast(this, getString(R.string.no_internet_error));
            // Without a connection the screen closes right after the toast.
            finish();
        }

    }

    /**
     * Passes the stored user id and password with the URL to SecureHttpTask and starts it; results
     * come back through this activity's ResponseListener methods.
     */
    private void requestHolidays(String requestUrl, String requestType) {
        /**
         * API call for get data from Server
         */
        SecureHttpTask task = new SecureHttpTask
                (this, this, PreferenceHelper2.getEncrypted("s_userIdKey"),
                        PreferenceHelper2.getEncrypted("s_passwordKey"),
                        requestUrl, requestType);
        task.execute(new String[]{requestUrl});
    }

    @Override
    public void onSecondResponse(String responseString) {

    }

    @Override
    public void onFirstResponse(String responseString) {
        // A null or empty response counts as a failure; anything else goes to the parser, error
        // XML included.
        if (!TextUtils.isEmpty(responseString)) {
            parseHolidayResponse(responseString);
        } else {
            // An empty response shows an error message and closes the screen.
            runOnUiThread(() -> {
                CustomData.showToast(getApplicationContext(),
                        getString(R.string.oops_something_went_wrong_msg));
                finish();
            });
        }

    }

    @Override
    public void onThirdResponse(String responseString) {

    }

    @Override
    public void onFourthResponse(String responseString) {

    }

    /**
     * Turns the XML feed into monthList and then shows the displayed month, or shows an error
     * toast. Each branch is picked by a plain substring check on the response: "<entry" means
     * data, "<error" a server error, and "<feed" without entries an empty feed. A response
     * matching none of these shows no message.
     */
    private void parseHolidayResponse(String responseString) {

        XmlParser xmlParser = new XmlParser();

        /**
         * Parse the response xml data.
         */
        Document doc = xmlParser.parse(responseString);

        if (responseString.contains("<entry")) {
            // Each m:properties element holds the d: fields of one holiday.
            NodeList propertiesType = doc.getElementsByTagName("m:properties");
            if (propertiesType.getLength() > 0) {
                try {

                    for (int i = 0; i < propertiesType.getLength(); i++) {
                        Element element = (Element) propertiesType.item(i);


                        holidayDate = xmlParser.getValue(element, "d:holiday_date");
                        holidayDesc = xmlParser.getValue(element, "d:holiday_desc");
                        holidayClass = xmlParser.getValue(element, "d:holiday_class");

                        try {
                            // A yyyyMMdd date in March becomes a key of "Mar-" plus the year; if
                            // parsing fails, monthYear keeps the previous entry's key, so the
                            // holiday joins that group.
                            monthYear = monthYearFormat.format(apiDateFormat.parse(holidayDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        /**
                         * create holidays
                         */
                        CalenderDataPojo.HolidayData holiday = new CalenderDataPojo().new HolidayData(holidayDate, holidayDesc, holidayClass);
                        boolean isDataAdded = false;

                        // Looks for an existing group with the same key, trimmed and ignoring
                        // case; a new group is appended only when none matches, so each key
                        // appears once.
                        for (int j = 0; j < monthList.size(); j++) {
                            if (monthList.get(j).getMonthYear().trim().equalsIgnoreCase(monthYear)) {
                                monthList.get(j).getHolidayList().add(holiday);
                                isDataAdded = true;
                                break;
                            }
                        }

                        if (!isDataAdded) {
                            CalenderDataPojo month = new CalenderDataPojo();
                            month.setMonthYear(monthYear);
                            month.getHolidayList().add(holiday);
                            monthList.add(month);
                        }

                        Log.d("", "length---" + monthList.size());
                    }
                } catch (Exception e) {
                    // An exception ends the loop; entries parsed before it stay in monthList and
                    // the month is still shown.
                    e.printStackTrace();
                }
                try {

                    // showMonth changes views, so it is posted to the main thread whatever thread
                    // delivered the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            /**
                             * Show the holidays of the displayed month
                             */
                            showMonth();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (responseString.equals("")) {

            /**
             * When responseString is blank or empty then show error message and close the screen
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(),
                            getString(R.string.oops_something_went_wrong_msg));
                    finish();
                }
            });

        } else if (responseString.contains("<error")) {

            /**
             * When responseString contains an error then show error message.
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.status_error_msg));
                }
            });
        } else if (!responseString.contains("<entry") && responseString.contains("<feed")) {

            /**
             * When the feed has no entries then show error message.
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(HolidayCalendarActivitySF.this, getString(R.string.oops_something_went_wrong_msg));
                }
            });
        }
    }

    /**
     * Sets the label to the displayed month, copies that month's holidays from monthList into
     * holidays by matching the MMM-yyyy key, and rebuilds the grid. A month with no holidays
     * leaves the list empty, so the grid shows only plain days.
     */
    private void showMonth() {

        holidays.clear();

        // Resetting to day 1 keeps the date valid for every month; the label and the search key
        // both come from this calendar.
        displayedCalendar.set(displayedYear, displayedMonth, 1);

        monthLabel.setText(monthTitleFormat.format(displayedCalendar.getTime()));
        String searchText = monthYearFormat.format(displayedCalendar.getTime());

        for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i).getMonthYear().trim().equalsIgnoreCase(searchText.trim())) {
                holidays.addAll(monthList.get(i).getHolidayList());
                break;
            }
        }

        buildCalendarGrid();

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.btn_next_month:
                // The label is read before the month changes: leaving November or December of the
                // current year hides the button, so December of the current year is the last month
                // reachable.
                if ((monthLabel.getText().toString().contains("Nov") || monthLabel.getText().toString().contains("Dec")) &&
                        monthLabel.getText().toString().contains(String.valueOf(currentYear))) {
                    nextButton.setVisibility(View.GONE);
                }
                // Month 11 wraps to 0 and the year goes up by one.
                if (displayedMonth <= 10) {
                    displayedMonth += 1;
                } else {
                    displayedMonth = 0;
                    displayedYear = displayedYear + 1;
                }
                showMonth();
                break;
            case R.id.btn_previous_month:

                // Moving back from any label except November makes the next button visible again.
                if (!monthLabel.getText().toString().contains("Nov")) {
                    nextButton.setVisibility(View.VISIBLE);
                }

                // Month 0 wraps to 11 of the year before.
                if (displayedMonth > 0) {
                    displayedMonth -= 1;
                } else {
                    displayedMonth = 11;
                    displayedYear = displayedYear - 1;
                }
                showMonth();
                break;
            default:
                // A click from any other view shows the status error toast.
                CustomData.showToast(this, getString(R.string.status_error_msg));
        }
    }

    /**
     * Order matters: the layout must be set before initViews finds the views, and initViews must
     * run before fetchHolidays, which reads monthLabel and nextButton and creates the inflater.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_calendar_sf);
        initViews();

        fetchHolidays();
    }

    /**
     * Adapter class extends with BaseAdapter and it populate grid day_item data.
     */
    class DayGridAdapter extends BaseAdapter {

        private ArrayList<String> dayCells;


        /**
         * Holder of the cell bound most recently; reassigned on every getView call.
         */
        private DayViewHolder holder;

        /**
         * Fills the activity's dayTypes from the given holidays, keyed by day of month only, for
         * example "15" for a date whose day is 15. A date that fails to parse is stored under "0",
         * which no cell uses because cell days start at 1.
         */
        DayGridAdapter(Context context, ArrayList<CalenderDataPojo.HolidayData> holidayData_list, ArrayList<String> dayCells) {
            this.dayCells = dayCells;
            dayTypes.clear();
            for (int i = 0; i < holidayData_list.size(); i++) {

                int day = 0;
                try {
                    day = apiDateFormat.parse(holidayData_list.get(i).getDate().trim()).getDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dayTypes.put(day + "", holidayData_list.get(i).getType().trim());
            }
        }

        @Override
        public int getCount() {
            return dayCells.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the cell text.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                holder = new DayViewHolder();
                view = inflater.inflate(R.layout.day_item, parent, false);

                holder.dayText = (TextView) view.findViewById(R.id.day_number);

                view.setTag(holder);
            } else {
                holder = (DayViewHolder) view.getTag();
            }

            String day = "", month = "", year = "";
            // Splits "day,month,year"; every cell made by buildCalendarGrid has exactly these
            // three fields.
            String[] monthDayYear = dayCells.get(position).split(",");
            day = monthDayYear[0];
            month = monthDayYear[1];
            year = monthDayYear[2];

            holder.dayText.setText(day);

            // Cells from the neighbouring months are greyed and get no today or holiday styling;
            // comparing only the month number is enough because a neighbouring month always has a
            // different number.
            if (!month.equalsIgnoreCase(String.valueOf(displayedMonth))) {
                holder.dayText.setTextColor(getResources().getColor(R.color.color_c0b8b8));
                holder.dayText.setBackgroundColor(getResources().getColor(R.color.color_fafafa));
            } else {


                // Today's date in the displayed month gets red text.
                if (day.equals(todayDay) &&
                        month.equals(todayMonth) &&
                        year.equals(todayYear)) {
                    holder.dayText.setTextColor(getResources().getColor(R.color.color_e51400));
                } else {
                    holder.dayText.setTextColor(getResources().getColor(R.color.color_333333));
                }


                String holidayType = "";
                // The holiday lookup uses only the day number, which works here because cells
                // outside the displayed month took the branch above.
                if (dayTypes.containsKey(day)) {
                    holidayType = dayTypes.get(day);
                } else {
                    holidayType = "";
                }
                if (!holidayType.isEmpty()) {
                    // FULL and NONE get different backgrounds, and any holiday type then switches
                    // the text to the light colour, replacing the today colour.
                    if (holidayType.equals("FULL")) {
                        holder.dayText.setBackgroundColor(getResources().getColor(R.color.holiday_day_background));
                    } else if (holidayType.equals("NONE")) {
                        holder.dayText.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                    }
                    holder.dayText.setTextColor(getResources().getColor(R.color.color_fafafa));
                } else {
                    // position % 7 is the column, and with rows starting on Sunday, columns 0 and
                    // 6 are Sunday and Saturday.
                    if (position % 7 == 0 || position % 7 == 6) {
                        holder.dayText.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));

                    } else {
                        holder.dayText.setBackgroundColor(getResources().getColor(R.color.color_fefefe));

                    }

                }
            }
            return view;
        }

        class DayViewHolder {
            TextView dayText;
        }
    }

    /**
     * This adapter class is responsible for displaying holidays in ListView
     */
    class HolidayListAdapter extends BaseAdapter {
        /**
         * Holder of the row bound most recently; reassigned on every getView call.
         */
        private HolidayViewHolder holder;
        // day prefix ("d - ") shown before the holiday text
        private String datePrefix = "";
        /**
         * The same list object as the activity's holidays field, so the clear and refill in
         * showMonth change what this adapter shows.
         */
        private ArrayList<CalenderDataPojo.HolidayData> holidays;

        HolidayListAdapter(ArrayList<CalenderDataPojo.HolidayData> holidays) {
            this.holidays = holidays;
        }

        @Override
        public int getCount() {
            return holidays.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                // Inflated without a parent, unlike the grid cells.
                view = inflater.inflate(R.layout.holiday_item_copy, null);
                holder = new HolidayViewHolder();
                holder.rowView = view.findViewById(R.id.row_view);
                holder.dateText = (TextView) view.findViewById(R.id.holiday_date);
                holder.dateContainer = (LinearLayout) view.findViewById(R.id.date_container);


                view.setTag(holder);
            } else {
                holder = (HolidayViewHolder) view.getTag();
            }

            // Row background follows the holiday type, with the same colours the legend uses.
            if (holidays.get(position).getType().trim().equals("FULL")) {
                holder.rowView.setBackgroundColor(getResources().getColor(R.color.color_holiday_full));
            } else if (holidays.get(position).getType().trim().equals("NONE")) {
                holder.rowView.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
            }

            datePrefix = "";
            // An empty date leaves datePrefix empty and hides the date container below; a
            // non-empty date is parsed as yyyyMMdd and its day of month becomes the prefix, for
            // example day 7 gives "7 - ".
            if (holidays.get(position).getDate().trim().isEmpty()) {

                if (holidays.get(position).getType().trim().equals("FULL")) {
                    holder.dateText.setTextColor(getResources().getColor(R.color.color_holiday_full));
                } else if (holidays.get(position).getType().trim().equals("NONE")) {
                    holder.dateText.setTextColor(getResources().getColor(R.color.color_ebebeb));

                }
            } else {
                try {
                    datePrefix = apiDateFormat.parse(holidays.get(position).getDate().trim()).getDate()
                            + " - ";
                } catch (Exception e) {
                    // A parse failure clears the prefix, which hides the date container as an
                    // empty date does.
                    datePrefix = "";
                    e.printStackTrace();
                }

                holder.dateText.setTextColor(getResources().getColor(android.R.color.black));

            }

            holder.dateText.setText(datePrefix + holidays.get(position).getTxtShort());

            // An empty prefix hides the date container.
            if (TextUtils.isEmpty(datePrefix)) {
                holder.dateContainer.setVisibility(View.GONE);
            } else {
                holder.dateContainer.setVisibility(View.VISIBLE);
            }

            return view;
        }

        class HolidayViewHolder {
            View rowView;
            TextView dateText;
            LinearLayout dateContainer;
        }
    }


    /**
     * A fixed two-row legend for the holiday colours, reusing the holiday row layout.
     */
    class LegendAdapter extends RecyclerView.Adapter<LegendAdapter.LegendViewHolder> {

        private ArrayList<CalenderDataPojo.HolidayData> holidayItems = new ArrayList<>();

        @TargetApi(Build.VERSION_CODES.N)
        LegendAdapter() {

            // Both inserts go to index 0, so Public Holidays (FULL) ends up first and Optional
            // Holidays (NONE) second.
            holidayItems.add(0, new CalenderDataPojo().new HolidayData("", "Optional Holidays", "NONE"));
            holidayItems.add(0, new CalenderDataPojo().new HolidayData("", "Public Holidays", "FULL"));
        }

        @Override
        public void onBindViewHolder(@NonNull LegendViewHolder holder, int position) {

            // Uses the same type-to-colour mapping as HolidayListAdapter, so the legend matches
            // the list rows.
            if (holidayItems.get(position).getType().trim().equals("FULL")) {
                holder.rowView.setBackgroundColor(getResources().getColor(R.color.color_holiday_full));
            } else if (holidayItems.get(position).getType().trim().equals("NONE")) {
                holder.rowView.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
            }

            holder.labelView.setTextColor(getResources().getColor(android.R.color.black));
            holder.labelView.setText(holidayItems.get(position).getTxtShort());

        }

        @NonNull
        @Override
        public LegendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holiday_item_copy, parent, false);
            return new LegendViewHolder(v);
        }


        @Override
        public int getItemCount() {
            return holidayItems.size();
        }

        @Override
        public int getItemViewType(int position) {


            // Each position is its own view type, so the two legend rows never share a recycled
            // holder.
            return position;
        }

        class LegendViewHolder extends RecyclerView.ViewHolder {

            View rowView;
            TextView labelView;

            LegendViewHolder(@NonNull View view) {
                super(view);
                rowView = view.findViewById(R.id.row_view);
                // The label reuses the holiday_date TextView of the row layout.
                labelView = view.findViewById(R.id.holiday_date);
            }
        }

    }

}
