/*
 * Shows a user's time-in and time-out records for a chosen month and year in a list, fetched by a
 * secure HTTP task. When the view is created, and again when the fragment becomes visible, a check
 * on stored preferences decides whether setupSpinnersAndLoad runs. That method fills the year and
 * month spinners, requests today's records, and wires the submit button to request the first day
 * of the selected period. Results come back through onFirstResponse, which passes non-empty text
 * to parseResponse; parseResponse builds one map per XML properties element and binds the maps to
 * the list on the UI thread. The static month and currentYear keep the last requested period so
 * that onResume can repeat the request.
 */
package unnamed;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.carouselitems.EmployeeMainActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.timeinoutfragment.TimeInOutFragmentInteractMeCentral;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TimeRegularizationFragment2 extends Fragment implements ResponseListener<String> {

    public Spinner monthSpinner, yearSpinner;
    public Button submit;
    /**
     * One-based month (1 = January), taken from the Calendar in setupSpinnersAndLoad; it caps the
     * month list shown for the current year.
     */
    public int currentMonth;
    // Year and month of the period last requested; shared across instances.
    public static int currentYear;
    /**
     * Two-digit month text such as "03" once set; while it is still null, onResume skips its
     * request.
     */
    public static String month;
    /**
     * Rows built by parseResponse, one map per record, keyed by the names put there, such as
     * timeinoutdaterow and timeinrow.
     */
    public ArrayList<HashMap<String, String>> timeinoutmylist;
    public ListView timeinoutlistview;
    /**
     * Maps the two-letter codes in the response's d:DAY field to short day names; it is filled in
     * setupSpinnersAndLoad, and parseResponse reads it.
     */
    public HashMap<String, String> weekdays;
    public Toolbar toolbar;
    /**
     * Inflated in onCreateView; initViews looks up every widget in it, so it must be set first.
     */
    public View rootView;

    /**
     * Needs initViews to have run, since it uses the spinners and the submit button; each call
     * rebuilds the lookup tables and adapters and sends a new request.
     */
    public final void setupSpinnersAndLoad() {
        weekdays = new HashMap<String, String>();
        weekdays.put("MO", "Mon");
        weekdays.put("TU", "Tue");
        weekdays.put("WE", "Wed");
        weekdays.put("TH", "Thu");
        weekdays.put("FR", "Fri");
        weekdays.put("SA", "Sat");
        weekdays.put("SU", "Sun");

        // monthnames gives a name for a 1-based number, and monthList gives the names in order, so
        // index i of monthList is month i + 1.
        final HashMap<Integer, String> monthnames = new HashMap<Integer, String>();

        final List<String> monthList = new ArrayList<>();
        monthList.add("January");
        monthnames.put(1, "January");
        monthList.add("February");
        monthnames.put(2, "February");
        monthList.add("March");
        monthnames.put(3, "March");
        monthList.add("April");
        monthnames.put(4, "April");
        monthList.add("May");
        monthnames.put(5, "May");
        monthList.add("June");
        monthnames.put(6, "June");
        monthList.add("July");
        monthnames.put(7, "July");
        monthList.add("August");
        monthnames.put(8, "August");
        monthList.add("September");
        monthnames.put(9, "September");
        monthList.add("October");
        monthnames.put(10, "October");
        monthList.add("November");
        monthnames.put(11, "November");
        monthList.add("December");
        monthnames.put(12, "December");

        final Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1..12; for March the Calendar returns 2,
        // and 2 + 1 = 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, monthList);
        monthSpinner.setAdapter(monthAdapter);

        final List<Integer> yearList = new ArrayList<>();
        // Only two years are offered: for a current year Y, the list is Y - 1 then Y.
        yearList.add(calendar.get(Calendar.YEAR) - 1);
        yearList.add(calendar.get(Calendar.YEAR));
        ArrayAdapter<Integer> yearAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner, yearList);
        yearSpinner.setAdapter(yearAdapter);

        // Each year selection swaps the month adapter; the current year's list stops at the
        // current month, so later months cannot be picked.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Integer integerYear = calendar.get(Calendar.YEAR);
                // getPosition finds the current year in the adapter, which is index 1 in the list
                // built above, so this test tells whether the picked year is the current one.
                int spinnerPosition = ((ArrayAdapter<Integer>) yearSpinner.getAdapter()).getPosition(integerYear);
                List<String> monthLists = new ArrayList<>();
                if (spinnerPosition == position) {
                    // For the current year only months up to the current one are offered.
                    monthLists.clear();
                    for (int i = 1; i <= currentMonth; i++) {
                        monthLists.add(monthnames.get(i));
                    }
                    ArrayAdapter<String> month = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, monthLists);
                    monthSpinner.setAdapter(month);
                    // Index currentMonth - 1 is the last entry, the current month; in April the
                    // list has 4 entries and index 3 is selected.
                    monthSpinner.setSelection(currentMonth - 1);
                } else {
                    // Other years get the full twelve-month list, and no month selection is set on
                    // this path.
                    ArrayAdapter<String> month = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner, monthList);
                    monthSpinner.setAdapter(month);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Integer integerYear = calendar.get(Calendar.YEAR);
        int spinnerPosition = ((ArrayAdapter<Integer>) yearSpinner.getAdapter()).getPosition(integerYear);
        // Selecting the current year lets the year listener, once it fires, install the month list
        // that ends at the current month.
        yearSpinner.setSelection(spinnerPosition);

        Integer integerMonth = calendar.get(Calendar.MONTH) + 1;
        // %02d pads to two digits: month 4 becomes "04", and month 11 stays "11".
        month = String.format("%02d", integerMonth);

        // Zero-based position of today's month in the full list.
        monthSpinner.setSelection(integerMonth - 1);

        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            if (currentMonth < 10) {
                month = String.format("%02d", currentMonth);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            Date datetime = new Date();
            // Today's date in yyyyMMdd form; year Y, month 3, day 7 becomes Y0307. It is used as
            // the DATE filter.
            String dateForAbsent = simpleDateFormat.format(datetime);

            // Filters by the stored user id and a date; %27 is the URL-encoded single quote around
            // each value.
            String resource = "https://epmobile.example/" + ApiConstants.timeInOutQuery + "%27" +
                    PreferencesStore.getString("s_userIdKey") + "%27 and DATE eq %27" + dateForAbsent + "%27";
            // Every space in the query becomes %20, so the URL holds no literal spaces.
            resource = resource.replaceAll(" ", "%20");
            // Every request in this class passes action type "1".
            executeRequest(resource, "1");

        } else {

            // With no network, the host activity is closed after the toast.
            CustomData.showToast(getActivity(), getString(R.string.no_internet_connection));
            getActivity().finish();
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtils.isNetworkAvailable(getActivity())) {

                    // The year spinner's items are Integers, so their text form parses back to the
                    // year.
                    currentYear = Integer.parseInt(yearSpinner.getSelectedItem().toString());
                    month = monthSpinner.getSelectedItem().toString();

                    // Maps the chosen month name to its two-digit number; a name outside the
                    // twelve leaves month holding the name itself.
                    if (month.equalsIgnoreCase("January")) {
                        month = "01";
                    } else if (month.equalsIgnoreCase("February")) {
                        month = "02";
                    } else if (month.equalsIgnoreCase("March")) {
                        month = "03";
                    } else if (month.equalsIgnoreCase("April")) {
                        month = "04";
                    } else if (month.equalsIgnoreCase("May")) {
                        month = "05";
                    } else if (month.equalsIgnoreCase("June")) {
                        month = "06";
                    } else if (month.equalsIgnoreCase("July")) {
                        month = "07";
                    } else if (month.equalsIgnoreCase("August")) {
                        month = "08";
                    } else if (month.equalsIgnoreCase("September")) {
                        month = "09";
                    } else if (month.equalsIgnoreCase("October")) {
                        month = "10";
                    } else if (month.equalsIgnoreCase("November")) {
                        month = "11";
                    } else if (month.equalsIgnoreCase("December")) {
                        month = "12";
                    }

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    Date datetime = new Date();

                    // Requests from the first day of the chosen period; year Y with month "03"
                    // gives DATE eq 'Y0301'.
                    String resource = "https://epmobile.example/" + ApiConstants.timeInOutQuery + "%27" +
                            PreferencesStore.getString("s_userIdKey") + "%27 and DATE eq %27"
                            + currentYear + month + "01%27";
                    resource = resource.replaceAll(" ", "%20");
                    executeRequest(resource, "1");
                } else {

                    CustomData.showToast(getActivity(), getString(R.string.no_internet_connection));
                    getActivity().finish();
                }
            }
        });
    }

    public final void initViews() {
        DateFormats.logScreen(getActivity(), "Time Regularization");
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        timeinoutlistview = (ListView) rootView.findViewById(R.id.timeinoutlistview);
        monthSpinner = (Spinner) rootView.findViewById(R.id.monthSpinner);
        yearSpinner = (Spinner) rootView.findViewById(R.id.yearSpinner);
        // Tints both spinner backgrounds with the accent colour; SRC_ATOP keeps the drawable's
        // shape and swaps only its colour.
        monthSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent),
                PorterDuff.Mode.SRC_ATOP);
        yearSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent),
                PorterDuff.Mode.SRC_ATOP);
        submit = (Button) rootView.findViewById(R.id.submit);
    }

    /**
     * Each call starts a new task with the stored credentials. The result arrives in onFirstResponse,
     * and UI work on that path goes through runOnUiThread.
     */
    public final void executeRequest(String resource, String actiontype) {
        // Every task gets the same user id and password from preferences, and the resource URL
        // goes both to the constructor and to execute.
        new SecureHttpTask(getActivity(), this,
                PreferencesStore.getString("s_userIdKey"),
                PreferencesStore.getString("s_passwordKey"), resource, actiontype)
                .execute(new String[]{resource});
    }


    @Override
    public void onFirstResponse(String result) {

        // A null or empty result closes the host activity, and it does so on the UI thread.
        if (result == null || result.equals("")) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    getActivity().finish();

                }
            });

        } else {

            try {
                // Any exception from parsing is only printed and is not shown to the user.
                parseResponse(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSecondResponse(String result) {

    }

    @Override
    public void onThirdResponse(String result) {

    }

    @Override
    public void onFourthResponse(String result) {

    }

    /**
     * Branches on substrings of the raw text: entries are parsed into rows, an error element
     * returns to the main screen, and a feed with no entries shows a no-record message.
     */
    public final void parseResponse(String result) {

        XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.getDocument(result);

        if (result.contains("<entry")) {

            // Each m:properties element is one day's record; its d: children hold the fields read
            // below.
            NodeList nl = doc.getElementsByTagName("m:properties");
            timeinoutmylist = new ArrayList<HashMap<String, String>>();
            // With no properties elements, the list is left empty and nothing is shown.
            if (nl.getLength() > 0) {

                for (int j = 0; j < nl.getLength(); j++) {
                    Element e = (Element) nl.item(j);

                    HashMap<String, String> map = new HashMap<String, String>();
                    // Each row is parsed inside its own try, so a bad record is skipped and the
                    // other rows are kept.
                    try {

                        String datetimeinout = xmlParser.getValue(e, "d:DATE");

                        String dy = xmlParser.getValue(e, "d:DAY");

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        // DATE arrives as yyyyMMdd and is shown as yyyy-MM-dd, so Y0307 becomes
                        // Y-03-07.
                        Date date = formatter.parse(datetimeinout);
                        String reformattedStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        map.put("timeinoutdaterow", reformattedStr);

                        // A day code that is not in the table gives null for this key.
                        map.put("timeinoutdayrow", weekdays.get(dy));

                        String getind = xmlParser.getValue(e, "d:INTIME");

                        // Characters 2-3 become the hours and characters 5-6 the minutes; a value
                        // shaped like PT09H30M00S gives 09:30, and ":00" is then appended. A value
                        // shorter than seven characters throws, and the row is dropped.
                        String TimeeIn = getind.substring(2, 4) + ":" + getind.substring(5, 7);

                        map.put("timeinrow", TimeeIn + ":00");

                        String getTout = xmlParser.getValue(e, "d:OUTTIME");

                        String TimeeOut = getTout.substring(2, 4) + ":" + getTout.substring(5, 7);

                        map.put("timeoutrow", TimeeOut + ":00");

                        // The shift begin and end use the same slicing as the in and out times, so
                        // every time is shown with seconds written as :00.
                        String shiftBegin = xmlParser.getValue(e, "d:SHIFT_BEG");

                        String shiftingbegin = shiftBegin.substring(2, 4) + ":" + shiftBegin.substring(5, 7);

                        map.put("shiftbegin", shiftingbegin + ":00");

                        String shiftEnd = xmlParser.getValue(e, "d:SHIFT_END");

                        String shiftingend = shiftEnd.substring(2, 4) + ":" + shiftEnd.substring(5, 7);

                        map.put("shiftend", shiftingend + ":00");

                        String remarks = xmlParser.getValue(e, "d:REMARK");

                        map.put("remarks", remarks);

                        String colorDescp = xmlParser.getValue(e, "d:COLOR_DESC");

                        map.put("colordes", colorDescp);

                        String shortFall = xmlParser.getValue(e, "d:SHORT_FALL");

                        // The shortfall value is stored under the key tothr.
                        map.put("tothr", shortFall);

                        String rawColor = xmlParser.getValue(e, "d:ROW_DESIGN");

                        map.put("row_color", rawColor);
                        timeinoutmylist.add(map);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                try {
                    // Binding runs on the UI thread; if every row failed, the list is empty and
                    // the no-record toast is shown instead.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timeinoutmylist.size() > 0) {
                                TimeInOutAdapter adapter = new TimeInOutAdapter(getActivity(), timeinoutmylist);
                                timeinoutlistview.setAdapter(adapter);
                            } else {
                                CustomData.showToast(getActivity(), getString(R.string.prompt_norecord));

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (result.contains("<error")) {

            // An error element sends the user to the main activity; CLEAR_TOP removes the
            // activities above an existing instance of it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(getActivity(), EmployeeMainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            });

        } else if (result.equals("")) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.prompt_norecord));
                }
            });

        } else if (!result.contains("<entry") && result.contains("<feed")) {

            // A feed that holds no entries means there are no records for the period.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.prompt_norecord));
                }
            });

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is returned to the framework rather
        // than added to the container here.
        rootView = inflater.inflate(R.layout.time_regularization_main, container, false);
        initViews();

        // When the tabs are hidden, the load depends only on the preference check below; otherwise
        // the stored Today_Attendance value must also read "false", ignoring case.
        if (TimeInOutFragmentInteractMeCentral.hide_tabs == true) {

            // Loading is allowed when the stored MLDL text contains compCode-perArea (codes C1 and
            // A2 match when it holds "C1-A2"), or when the domain key equals the migrant domain
            // string.
            if (SharedPrefs.getString(MyApplication.getAppContext(), "MLDL", "").contains(PreferencesStore.getString("compCode") + "-"
                    + PreferencesStore.getString("perArea"))
                    || PreferencesStore.getString("s_domainKey").equalsIgnoreCase(getString(R.string.migrant_domain_key))) {


                setupSpinnersAndLoad();

            }
        } else if (SharedPrefs.getString(getActivity(), "Today_Attendance", "").toLowerCase().equals("false")) {

            if (SharedPrefs.getString(MyApplication.getAppContext(), "MLDL", "").contains(PreferencesStore.getString("compCode") + "-"
                    + PreferencesStore.getString("perArea"))
                    || PreferencesStore.getString("s_domainKey").equalsIgnoreCase(getString(R.string.migrant_domain_key))) {

                setupSpinnersAndLoad();

            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the reload when the fragment is not the visible page or when no period has been
        // set yet.
        if (!getUserVisibleHint() || month == null) {
            return;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            Date datetime = new Date();

            // Repeats the request for the first day of the last stored period.
            String resource = "https://epmobile.example/" + ApiConstants.timeInOutQuery + "%27" +
                    PreferencesStore.getString("s_userIdKey")
                    + "%27 and DATE eq %27" + currentYear + month + "01%27";
            resource = resource.replaceAll(" ", "%20");
            executeRequest(resource, "1");
        }

    }

    /**
     * Each time the page becomes visible, the same preference check reruns setupSpinnersAndLoad,
     * which fetches today's data again; any exception here is printed and ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        } else {
            try {

                if (SharedPrefs.getString(MyApplication.getAppContext(), "MLDL", "").contains(PreferencesStore.getString("compCode") + "-"
                        + PreferencesStore.getString("perArea"))
                        || PreferencesStore.getString("s_domainKey").equalsIgnoreCase(getString(R.string.migrant_domain_key))) {


                    setupSpinnersAndLoad();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
