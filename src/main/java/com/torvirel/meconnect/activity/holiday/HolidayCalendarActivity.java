/*
 * Shows a month calendar grid of holidays, with a list of that month's holidays and a horizontal
 * strip of holiday-type headers. On creation the views are bound and the current month is set. The
 * holiday feed is then requested once over the network. The XML reply is parsed into per-month
 * groups kept in calendarMonths. After that, each month change from the prev/next buttons calls
 * updateMonthView, which picks the displayed month's holidays into holidaysOfMonth and rebuilds
 * the day cells and all three adapters. The adapters share the activity's inflater, date formats,
 * dayTypeMap and displayed month and year.
 */
package com.torvirel.meconnect.activity.holiday;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.ResponseListener;
import unnamed.NetworkUtils;
import unnamed.SecureHttpTask;
import unnamed.PreferencesStore;
import unnamed.XmlParser2;

/**
 * Receives the holiday feed through the ResponseListener callbacks and handles the prev/next
 * clicks itself as the OnClickListener.
 */
public class HolidayCalendarActivity extends BaseActivity implements View.OnClickListener, ResponseListener<String> {
    Calendar calendar;
    GridView calendarGrid;
    ListView holidayList;
    /**
     * One entry per month key in "MMM-yyyy" form, each holding every holiday parsed for that
     * month; it is filled only by parseHolidayResponse.
     */
    ArrayList<CalenderDataPojo> calendarMonths = new ArrayList<CalenderDataPojo>();
    /**
     * Grid cells as "day,month,year" strings with a 0-based month, so cells from the previous and
     * next months can be told apart from the displayed month.
     */
    ArrayList<String> dayCells = new ArrayList<>();
    /**
     * Today's day, 0-based month and year as strings, compared text-to-text against the parts of
     * each grid cell.
     */
    String currentMonthStr = "", currentDayStr = "", currentYearStr = "";
    LayoutInflater inflater;
    TextView monthLabel, nextButton;
    /**
     * Holidays of the displayed month; HolidayListAdapter's constructor inserts its two header
     * rows into this same list, and updateMonthView clears it before each refill.
     */
    ArrayList<CalenderDataPojo.HolidayData> holidaysOfMonth = new ArrayList<CalenderDataPojo.HolidayData>();
    /**
     * Maps a day-of-month string without leading zeros, such as "5", to that holiday's type code;
     * it is rebuilt by each DayGridAdapter.
     */
    HashMap<String, String> dayTypeMap = new HashMap<String, String>();

    /*     * Keep track of the selected month  */
    int displayedMonth = 0;

    /*     * Keep track of the selected year      */
    int displayedYear = 0;
    /**
     * Scratch values for the entry being parsed; they live across loop iterations, so a date that
     * fails to parse leaves holidayMonthYear at the previous entry's month.
     */
    private String holidayDate = "";
    private String holidayShortText = "";
    private String holidayType = "";
    private String holidayMonthYear = "";
    private Calendar currentCalendar;
    private int currentYear;


    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_view_layout);
        // initViews must run first, because initAndFetch reads the month label and currentYear
        // that it sets.
        initViews();
        initAndFetch();
    }


    private void initAndFetch() {


        inflater = LayoutInflater.from(this);

        // Starting on December of the current year hides "next", so the view cannot move past the
        // end of this year.
        if (monthLabel.getText().toString().contains("Dec") && monthLabel.getText().toString().contains(String.valueOf(currentYear))) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }

        // Without a connection the screen has nothing to show, so it closes after the toast.
        if (NetworkUtils.isNetworkAvailable(this)) {
            String holidayUrlString = "https://mobile.company.example/sap/opu/odata/sap/ZFIO_HOLIDAY_SRV/HOLIDAY_LIST";
            holidayUrlString = holidayUrlString.replaceAll(" ", "%20");
            fetchHolidayData(holidayUrlString, "1");
        } else {
            CustomData.showToast(this, getString(R.string.no_internet_connected));
            finish();
        }
    }

    /**
     * Days per 0-based month for a non-leap year; renderCalendar adds the leap day itself.
     */
    final int[] daysPerMonth =
            {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    int daysInMonth;

    private void renderCalendar() {

        dayCells.clear();

        // This is the table value only; February is corrected further down once the year is known
        // to be a leap year.
        daysInMonth = daysInMonth(displayedMonth);

        final GregorianCalendar gcalendar = new GregorianCalendar(displayedYear,
                displayedMonth, 1);

        // The neighbour month and year label the padding cells; December rolls the next month into
        // January of the next year, and January takes the previous month from December of the
        // previous year.
        int backDays, backMonth, backYear, frontMonth, frontYear;
        if (displayedMonth == 11) {
            backMonth = displayedMonth - 1;

            //Days in previous month
            backDays = daysInMonth(backMonth);
            backYear = displayedYear;
            frontMonth = 0;
            frontYear = backYear + 1;
        } else {
            if (displayedMonth == 0) { //January
                backYear = displayedYear - 1;
                backMonth = 11;
                backDays = daysInMonth(backMonth);
                frontYear = displayedYear;
                frontMonth = 1;
            } else {
                //Days in previous month
                backMonth = displayedMonth - 1;
                backYear = displayedYear;
                backDays = daysInMonth(backMonth);
                frontMonth = displayedMonth + 1;
                frontYear = backYear;
            }
        }

        //To get the numeric order of first day of month
        final int startingDay = gcalendar.get(GregorianCalendar.DAY_OF_WEEK) - 1;

        // In a leap year, February gains its 29th day, and March's leading cells count back from
        // 29 instead of 28.
        if (gcalendar.isLeapYear(gcalendar.get(gcalendar.YEAR))) {
            if (displayedMonth == 1) {
                daysInMonth = daysInMonth + 1;
            } else {
                if (displayedMonth == 2) {
                    backDays = backDays + 1;
                }
            }
        }

        // Fills the leading cells with the last days of the previous month; with backDays 30 and
        // startingDay 3 this adds 28, 29 and 30.
        for (int i = 0; i < startingDay; i++) {
            dayCells.add(String.valueOf((backDays - startingDay + 1) + i) + "," + backMonth + "," + backYear);
        }

        //Show all the dates of the month
        for (int i = 1; i <= daysInMonth; i++) {
            dayCells.add(String.valueOf(i) + "," + displayedMonth + "," + displayedYear);
        }

        // Trailing cells are numbered from 1 and labelled with the following month and year, so
        // the grid draws them greyed out.
        int counter = 0;
        while (counter < dayCells.size() % 7) {
            counter++;
            dayCells.add(String.valueOf(counter) + "," + frontMonth + "," + frontYear);
        }

        // The grid adapter must be built before HolidayListAdapter, because it reads
        // holidaysOfMonth into dayTypeMap before the header rows with empty dates are inserted.
        DayGridAdapter dayAdapter = new DayGridAdapter(getApplicationContext(), holidaysOfMonth, dayCells);
        calendarGrid.setAdapter(dayAdapter);

        HolidayListAdapter holidayListAdapter = new HolidayListAdapter(holidaysOfMonth);
        holidayList.setVisibility(View.VISIBLE);
        holidayList.setAdapter(holidayListAdapter);

        // The strip is rebuilt on every month change but only ever shows the two fixed header
        // entries.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView rvHoliday = (RecyclerView) findViewById(R.id.holiday_rv);
        rvHoliday.setLayoutManager(layoutManager);
        HolidayRecyclerAdapter holidayRecyclerAdapter = new HolidayRecyclerAdapter();
        rvHoliday.setVisibility(View.VISIBLE);
        rvHoliday.setAdapter(holidayRecyclerAdapter);
    }

    /**
     * Indexes the table directly, so month must be 0 to 11; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private int daysInMonth(int month) {
        return daysPerMonth[month];
    }


    private void initViews() {
        //Obtain a reference to the calendar and set to current day
        // ie, "now"
        calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is 0-based, which matches the month part of the grid cell strings.
        currentMonthStr = calendar.get((Calendar.MONTH)) + "";
        currentDayStr = calendar.get((Calendar.DAY_OF_MONTH)) + "";
        currentYearStr = calendar.get((Calendar.YEAR)) + "";
        //On app load update the calendar view to
        // today's month and year
        displayedMonth = calendar.get(Calendar.MONTH);
        displayedYear = calendar.get(Calendar.YEAR);
        currentCalendar = Calendar.getInstance(Locale.getDefault());
        currentYear = currentCalendar.get(Calendar.YEAR);
        TextView prevButton = (TextView) findViewById(R.id.prev_btn);
        nextButton = (TextView) findViewById(R.id.next_btn);
        monthLabel = (TextView) findViewById(R.id.month_lbl);
        // The label text such as "Jan 2025" is later searched for "Nov", "Dec" and the year to
        // decide whether "next" is shown, so its format and locale matter.
        monthLabel.setText(monthLabelFormat.format(calendar.getTime()));

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        calendarGrid = (GridView) findViewById(R.id.mgrid);
        holidayList = (ListView) findViewById(R.id.holiday_list);

        TextView tvScreenName = (TextView) findViewById(R.id.tv_screen_name);

        View llTopContainer = findViewById(R.id.ll_top_container);
        llTopContainer.setBackgroundResource(R.drawable.drawer_menu_top_border);

        tvScreenName.setText(getString(R.string.holiday_calender));
    }

    /**
     * actionKey is passed to the task with the URL; the reply is handed to this activity as the
     * listener.
     */
    private void fetchHolidayData(String urlSring, String actionKey) {


        // The stored encrypted user id and password are passed with the request. The response
        // comes back through onFirstResponse.
        SecureHttpTask stateHttpTask = new SecureHttpTask(this, this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), urlSring, actionKey);
        stateHttpTask.execute(new String[]{urlSring});
    }


    /**
     * Feed dates arrive as yyyy/MM/dd; monthYearFormat builds the grouping key that
     * updateMonthView matches, and all three use Locale.US so month abbreviations are always
     * English.
     */
    private SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    private SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM-yyyy", Locale.US);
    private SimpleDateFormat monthLabelFormat = new SimpleDateFormat("MMM yyyy", Locale.US);


    @Override
    public void onFirstResponse(String response) {
        if (response.equals("") && response.equals(null)) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        } else {
            parseHolidayResponse(response);
        }
    }

    @Override
    public void onSecondResponse(String error) {

    }

    @Override
    public void onThirdResponse(String value) {

    }

    @Override
    public void onFourthResponse(String value) {

    }

    /**
     * Groups the feed's holidays by month into calendarMonths, then redraws the displayed month on
     * the UI thread; a reply without entries leads instead to a toast, or to a toast and finish
     * when it is empty.
     */
    private void parseHolidayResponse(String response) {
        XmlParser2 xmlParser2 = new XmlParser2();
        Document doc = xmlParser2.parse(response);

        // Each entry's fields sit in an m:properties element; only Zdate, TxtShort and Type are
        // read.
        if (response.contains("<entry")) {
            NodeList nodeListProperties = doc.getElementsByTagName("m:properties");

            if (nodeListProperties.getLength() > 0) {
                for (int i = 0; i < nodeListProperties.getLength(); i++) {
                    Node pNode = nodeListProperties.item(i);
                    Element propertyElement = (Element) pNode;

                    holidayDate = xmlParser2.getValue(propertyElement, "d:Zdate");
                    holidayShortText = xmlParser2.getValue(propertyElement, "d:TxtShort");
                    holidayType = xmlParser2.getValue(propertyElement, "d:Type");
                    // A date such as yyyy/01/dd becomes "Jan-yyyy", the same key that
                    // updateMonthView builds for January of that year.
                    try {
                        holidayMonthYear = monthYearFormat.format(apiDateFormat.parse(holidayDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    CalenderDataPojo calenderPojo = new CalenderDataPojo();
                    CalenderDataPojo.HolidayData holidayData = calenderPojo.new HolidayData(holidayDate, holidayShortText, holidayType);
                    boolean isMonthPresent = false;

                    // Adds the holiday to an existing month group when the key matches, ignoring
                    // case and surrounding spaces on the stored key, so each month has at most one
                    // group.
                    for (int ii = 0; ii < calendarMonths.size(); ii++) {
                        if (calendarMonths.get(ii).getMonthYear().trim().equalsIgnoreCase(holidayMonthYear)) {
                            calendarMonths.get(ii).getHolidayList().add(holidayData);
                            isMonthPresent = true;
                            break;
                        }
                    }

                    if (!isMonthPresent) {
                        CalenderDataPojo calenderData = new CalenderDataPojo();
                        calenderData.setMonthYear(holidayMonthYear);
                        calenderData.getHolidayList().add(holidayData);
                        calendarMonths.add(calenderData);
                    }
                }

                // View work is posted through runOnUiThread so it runs on the UI thread whichever
                // thread delivers the callback.
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateMonthView();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            // Responses without "<entry" are sorted in order: empty closes the screen, an error
            // element shows a generic error, and a feed with no entries reports no data.
            if (response.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CustomData.showToast(getApplicationContext(), getString(R.string.no_data_found));
                        finish();
                    }
                });
            } else {
                if (response.contains("<error")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            CustomData.showToast(getApplicationContext(), getString(R.string.something_went_wrong));
                        }
                    });
                } else {
                    if (!response.contains("<entry")) {
                        if (response.contains("<feed")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    CustomData.showToast(HolidayCalendarActivity.this, getString(R.string.no_data_found));
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the view for displayedMonth and displayedYear, using the shared calendar only to
     * format the label and the lookup key.
     */
    private void updateMonthView() {
        holidaysOfMonth.clear();
        // Moves the shared calendar to day 1 of the displayed month; today's values were already
        // saved as strings in initViews, so they are not affected.
        calendar.set(displayedYear, displayedMonth, 1);
        monthLabel.setText(monthLabelFormat.format(calendar.getTime()));
        String inputMonthYear = monthYearFormat.format(calendar.getTime());

        // When no group matches, holidaysOfMonth stays empty apart from the headers that
        // HolidayListAdapter adds, and the grid shows no holiday colours.
        for (int i = 0; i < calendarMonths.size(); i++){
            if (calendarMonths.get(i).getMonthYear().trim().equalsIgnoreCase(inputMonthYear.trim())){
                holidaysOfMonth.addAll(calendarMonths.get(i).getHolidayList());
                break;
            }
        }

        renderCalendar();
    }


    /**
     * The visibility checks read the label before displayedMonth changes, so they test the month
     * being left, not the month being opened.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.prev_btn) {
            if (!monthLabel.getText().toString().contains("Nov")) {
                nextButton.setVisibility(View.VISIBLE);
            }
            // Stepping back from January (0) wraps to December (11) of the previous year.
            if (displayedMonth <= 0) {   //if displayed month is Jan
                displayedMonth = 11;
                displayedYear = displayedYear - 1;
            } else {
                displayedMonth--;  // subtract a month
            }
            updateMonthView();

        } else if (id == R.id.next_btn) {
            // Leaving November or December of the current year hides "next", so December of the
            // current year is the last month that can be opened.
            if ((monthLabel.getText().toString().contains("Nov") || monthLabel.getText().toString().contains("Dec"))
                    && monthLabel.getText().toString().contains(String.valueOf(currentYear))) {
                nextButton.setVisibility(View.GONE);
            }
            // Months 0 to 10 step forward normally; December (11) wraps to January of the next
            // year.
            if (displayedMonth <= 10) {
                displayedMonth = displayedMonth + 1;  // add a month
            } else {    //  if month is Dec
                displayedMonth = 0;
                displayedYear = displayedYear + 1;
            }
            updateMonthView();
        } else {
            CustomData.showToast(this, getString(R.string.something_went_wrong));
        }
    }


    /**
     * Draws one grid cell per dayCells entry and colours it by month membership, by today's date,
     * by holiday type and by weekday column.
     */
    public class DayGridAdapter extends BaseAdapter {
        ArrayList<String> dayCells;
        DayViewHolder holder;

        /**
         * A date that cannot be parsed is stored under day "0", which matches no grid cell; when
         * two holidays share a day, the later one's type wins.
         */
        public DayGridAdapter(Context context, ArrayList<CalenderDataPojo.HolidayData> holidayList, ArrayList<String> days) {
            dayCells = days;
            dayTypeMap.clear();
            for (int i = 0; i < holidayList.size(); i++) {
                int day = 0;
                try {
                    // Date.getDate() returns the day of the month, so keys have no leading zero
                    // and match the day text in the cells.
                    day = apiDateFormat.parse(holidayList.get(i).getDate().trim()).getDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dayTypeMap.put(day + "", holidayList.get(i).getType().trim());
            }
        }

        @Override
        public int getCount() {
            return dayCells.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new DayViewHolder();
                convertView = inflater.inflate(R.layout.calendar_row_layout, parent, false);
                holder.dayText = (TextView) convertView.findViewById(R.id.disp_text);
                convertView.setTag(holder);
            } else {
                holder = (DayViewHolder) convertView.getTag();
            }

            // Each cell string splits into day, 0-based month and year, as built in
            // renderCalendar.
            String[] gridcell = dayCells.get(position).split(",");
            String day = gridcell[0];
            String month = gridcell[1];
            String year = gridcell[2];

            holder.dayText.setText(day);

            // Padding cells from the neighbouring months are greyed out and skip the today and
            // holiday colouring.
            if (!month.equalsIgnoreCase(String.valueOf(displayedMonth))) {
                holder.dayText.setTextColor(getResources().getColor(R.color.disable_color));
                holder.dayText.setBackgroundColor(getResources().getColor(R.color.first_light_grey));
            } else {
                // Only the cell whose three parts equal today's strings gets white text.
                if (day.equals(currentDayStr) && month.equals(currentMonthStr) && year.equals(currentYearStr)) {
                    holder.dayText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    holder.dayText.setTextColor(getResources().getColor(R.color.black));
                }

                String dayType = "";
                if (dayTypeMap.containsKey(day)) {
                    dayType = dayTypeMap.get(day);
                }

                // A holiday type replaces the weekday colouring; "06" and "01" are the codes the
                // header rows give to public and optional holidays, and any other code keeps the
                // background left on a recycled view.
                if (!dayType.isEmpty()) {
                    if (dayType.equals("06")) {
                        holder.dayText.setBackgroundColor(getResources().getColor(R.color.public_holiday_red));
                    } else if (dayType.equals("01")) {
                        holder.dayText.setBackgroundColor(getResources().getColor(R.color.rowColorEven));
                    }
                    holder.dayText.setTextColor(getResources().getColor(R.color.first_light_grey));
                } else {
                    // The grid is Sunday-first and each row holds 7 cells, so columns 0 and 6 are
                    // Sunday and Saturday.
                    if (position % 7 == 0 || position % 7 == 6) {   //  weekends
                        holder.dayText.setBackgroundColor(getResources().getColor(R.color.weekend_red));
                    } else {
                        holder.dayText.setBackgroundColor(getResources().getColor(R.color.weekdays_yello));
                    }
                }
            }

            return convertView;
        }

        public class DayViewHolder {
            TextView dayText;
        }
    }

    /**
     * Lists the displayed month's holidays under two type headers, with rows told apart by type
     * code and by whether they have a date.
     */
    public class HolidayListAdapter extends BaseAdapter {
        ArrayList<CalenderDataPojo.HolidayData> holList;
        ListViewHolder holder;
        String headerDate = "";

        /**
         * Adding both rows at index 0 leaves "Public Holidays" first and "Optional Holidays"
         * second, ahead of the month's holidays.
         */
        public HolidayListAdapter(ArrayList<CalenderDataPojo.HolidayData> holidayList) {
            holList = holidayList;

            // Showing header items
            holidayList.add(0, new CalenderDataPojo().new HolidayData("", "Optional Holidays", "01"));
            holidayList.add(0, new CalenderDataPojo().new HolidayData("", "Public Holidays", "06"));
        }

        @Override
        public int getCount() {
            return holList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.holiday_list_row_layout, null);
                holder = new ListViewHolder();
                holder.rowView = (View) convertView.findViewById(R.id.row_view);
                holder.titleText = (TextView) convertView.findViewById(R.id.holiday_title_txt);
                holder.dateContainer = (LinearLayout) convertView.findViewById(R.id.ll_date_container);
                convertView.setTag(holder);
            } else {
                holder = (ListViewHolder) convertView.getTag();
            }

            // Type "06" rows get the red bar and every other type gets the even-row colour,
            // matching the header colours.
            if (holList.get(position).getType().trim().equals("06")){
                holder.rowView.setBackgroundColor(getResources().getColor(R.color.theme_red));
            } else {
                holder.rowView.setBackgroundColor(getResources().getColor(R.color.rowColorEven));
            }

            // Header rows have an empty date, so they show no day prefix and take their header's
            // colour for the title.
            if (holList.get(position).getDate().trim().isEmpty()){
                headerDate = "";
                if (!holList.get(position).getType().trim().equals("06")){
                    holder.titleText.setTextColor(getResources().getColor(R.color.rowColorEven));
                } else {
                    holder.titleText.setTextColor(getResources().getColor(R.color.theme_red));
                }
            } else {
                try {
                    // A dated row is titled with its day number, such as "15 - " plus the short
                    // text; if the date cannot be parsed, the row falls back to header styling
                    // with no date container.
                    headerDate = apiDateFormat.parse(holList.get(position).getDate().trim()).getDate() + " - ";
                } catch (Exception e) {
                    headerDate = "";
                    e.printStackTrace();
                }
                holder.titleText.setTextColor(getResources().getColor(android.R.color.black));
            }

            String wholeData = headerDate + holList.get(position).getTxtShort();
            holder.titleText.setText(wholeData);

            // The date container is shown only for rows with a day prefix, so headers stay
            // single-line titles.
            if (TextUtils.isEmpty(headerDate)){
                holder.dateContainer.setVisibility(View.GONE);
            } else {
                holder.dateContainer.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public class ListViewHolder {
            View rowView;
            TextView titleText;
            LinearLayout dateContainer;
        }
    }

    /**
     * A horizontal strip showing the holiday types, each with its colour bar.
     */
    public class HolidayRecyclerAdapter extends RecyclerView.Adapter<HolidayRecyclerAdapter.HolidayViewHolder> {

        private ArrayList<CalenderDataPojo.HolidayData> holidays;

        @TargetApi(Build.VERSION_CODES.N)
        public HolidayRecyclerAdapter() {
            // Only the two header entries are ever held here, so the strip always has two items.
            holidays = new ArrayList<>();
            // Showing header items
            holidays.add(0, new CalenderDataPojo().new HolidayData("", "Optional Holidays", "01"));
            holidays.add(0, new CalenderDataPojo().new HolidayData("", "Public Holidays", "06"));
        }


        /**
         * The bar colour follows the type code as in HolidayListAdapter, while every title is
         * drawn in black.
         */
        @Override
        public void onBindViewHolder(HolidayViewHolder holidayViewHolder, int position) {

            if (holidays.get(position).getType().trim().equals("06")){
                holidayViewHolder.dividerView.setBackgroundColor(getResources().getColor(R.color.theme_red));
            } else {
                holidayViewHolder.dividerView.setBackgroundColor(getResources().getColor(R.color.rowColorEven));
            }

            holidayViewHolder.titleText.setTextColor(getResources().getColor(android.R.color.black));
            holidayViewHolder.titleText.setText(holidays.get(position).getTxtShort());
        }

        @Override
        public HolidayViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            View itemView = LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.holiday_list_row_layout, viewGroup, false);

            return new HolidayViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return holidays.size();
        }

        /**
         * Returning the position makes every item its own view type, so RecyclerView never rebinds
         * a view from one position to another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Uses the same row layout as HolidayListAdapter, reading only the colour bar and the
         * title.
         */
        public class HolidayViewHolder extends RecyclerView.ViewHolder {


            protected View dividerView;
            protected TextView titleText;

            public HolidayViewHolder(View holidayViewHolder) {
                super(holidayViewHolder);

                dividerView = (View) holidayViewHolder.findViewById(R.id.row_view);
                titleText = (TextView) holidayViewHolder.findViewById(R.id.holiday_title_txt);

            }
        }
    }
}
