/*
 * Shows a month and year picker and lists one row per day for the chosen month, with date,
 * weekday, in and out times, total hours and remarks, fetched from a remote service. onCreateView
 * binds the views and, only if stored preference checks pass, calls initSpinners, which sets
 * today's month and year as defaults, sends the first request and wires the submit button.
 * onResume and the submit button send the request again for the period held in the static
 * monthName and year fields. Those fields are shared by every instance and are also copied into
 * TimeRegularizationFragment2 on each request. Replies reach onFirstResponse, which hands XML text
 * to parseResponse; that method fills records and binds the list on the UI thread.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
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
import com.torvirel.meconnect.fragments.timeinoutfragment.TimeInOutFragmentInteract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Only onFirstResponse acts on results; the other three ResponseListener callbacks do nothing.
 */
public class TimeRegularizationFragment extends Fragment implements ResponseListener<String> {

    private Spinner monthSpinner, yearSpinner;
    private ListView listView;
    private View rootView;
    /**
     * Rows built by parseResponse and later read inside a UI-thread Runnable, so they are kept in
     * a field rather than a local.
     */
    private ArrayList<HashMap<String, String>> records;
    private Button submitButton;
    /**
     * Current month, 1-based (1 to 12); it also caps how many months the month spinner offers for
     * the current year.
     */
    private int month;
    private Toolbar toolbar;
    /**
     * Two-digit month such as "03", put straight into the request query; null until initSpinners
     * first runs, which lets onResume skip fetching before then.
     */
    private static String monthName;
    /**
     * Year sent with monthName; static like monthName, so every instance sees the last chosen
     * period.
     */
    private static int year;

    /**
     * Needs bindViews to have run first, because it uses the spinners and the button; it resets
     * both spinners to today and fetches the current month.
     */
    private void initSpinners() {

        // Keys 1 to 12 map to names, so the year listener can rebuild a list that stops at the
        // current month.
        final HashMap<Integer, String> monthMap = new HashMap<>();
        final List<String> monthNames = new ArrayList<String>();
        monthNames.add("January");
        monthMap.put(1, "January");
        monthNames.add("February");
        monthMap.put(2, "February");
        monthNames.add("March");
        monthMap.put(3, "March");
        monthNames.add("April");
        monthMap.put(4, "April");
        monthNames.add("May");
        monthMap.put(5, "May");
        monthNames.add("June");
        monthMap.put(6, "June");
        monthNames.add("July");
        monthMap.put(7, "July");
        monthNames.add("August");
        monthMap.put(8, "August");
        monthNames.add("September");
        monthMap.put(9, "September");
        monthNames.add("October");
        monthMap.put(10, "October");
        monthNames.add("November");
        monthMap.put(11, "November");
        monthNames.add("December");
        monthMap.put(12, "December");

        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so March gives 2 and month becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;

        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_dropdown, monthNames);

        monthSpinner.setAdapter(monthAdapter);

        List<Integer> yearNames = new ArrayList<Integer>();
        // Only two years are offered, the previous one and the current one, in that order.
        yearNames.add(calendar.get(Calendar.YEAR) - 1);
        yearNames.add(calendar.get(Calendar.YEAR));

        ArrayAdapter<Integer> yearAdapter = new ArrayAdapter<Integer>(getActivity(),
                R.layout.spinner_dropdown, yearNames);

        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Integer currentYear = calendar.get(Calendar.YEAR);
                int index = ((ArrayAdapter<Integer>) yearSpinner.getAdapter()).getPosition(currentYear);

                List<String> monthList = new ArrayList<String>();

                // position equals index only when the current year is picked; example: with month
                // 5 the list holds January to May and selection index 4 picks May.
                if (index == position) {
                    // Current year: offer only the months up to the current one
                    monthList.clear();

                    for (int i = 1; i <= month; i++) {
                        monthList.add(monthMap.get(i));
                    }

                    ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(getActivity(),
                            R.layout.spinner_dropdown, monthList);

                    monthSpinner.setAdapter(monthAdapter);
                    monthSpinner.setSelection(month - 1);

                } else {

                    // Any other year (here only the previous one) offers all twelve months again.
                    ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(getActivity(),
                            R.layout.spinner_dropdown, monthNames);

                    monthSpinner.setAdapter(monthAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        
        Integer currentYear = calendar.get(Calendar.YEAR);
        int index = ((ArrayAdapter<Integer>) yearSpinner.getAdapter()).getPosition(currentYear);
        yearSpinner.setSelection(index);

        final Integer currentMonth = calendar.get(Calendar.MONTH) + 1;
        // Zero-pads the number, so 3 becomes "03" and 11 stays "11".
        monthName = String.format("%02d", currentMonth);
        monthSpinner.setSelection(currentMonth - 1);

        // The first fetch happens as soon as the spinners are set up, without waiting for the
        // submit button.
        if (NetworkUtils.isConnected(getActivity())) {
            
            if(month < 10){
                monthName = String.format("%02d", month);
            }

            // %27 is the URL-encoded single quote, so the query reads Month='03'&Year='<year>'; a
            // space anywhere in the string is then encoded as %20.
            String actionName = (ApiConstants.endpoint + "Month=%27" + monthName + "%27&Year=%27" + year + "%27");
            String url = "https://epmobile.example/" + actionName;
            url = url.replaceAll(" ", "%20");

            fetchAttendance(url, "1");
        } else {
            CustomData.showToast(getActivity(), getString(R.string.connect_to_internet));
            // Without a connection the host activity is closed rather than showing an empty list.
            getActivity().finish();
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtils.isConnected(getActivity())) {

                    // The spinner items are Integers, so their text always parses back to a year.
                    year = Integer.parseInt(yearSpinner.getSelectedItem().toString());
                    monthName = monthSpinner.getSelectedItem().toString();

                    // Maps the shown month name to its two-digit form, for example "March" to
                    // "03"; a name not in the chain is left unchanged.
                    if (monthName.equalsIgnoreCase("January")) {
                        monthName = "01";
                    } else if (monthName.equalsIgnoreCase("February")) {
                        monthName = "02";
                    } else if (monthName.equalsIgnoreCase("March")) {
                        monthName = "03";
                    } else if (monthName.equalsIgnoreCase("April")) {
                        monthName = "04";
                    } else if (monthName.equalsIgnoreCase("May")) {
                        monthName = "05";
                    } else if (monthName.equalsIgnoreCase("June")) {
                        monthName = "06";
                    } else if (monthName.equalsIgnoreCase("July")) {
                        monthName = "07";
                    } else if (monthName.equalsIgnoreCase("August")) {
                        monthName = "08";
                    } else if (monthName.equalsIgnoreCase("September")) {
                        monthName = "09";
                    } else if (monthName.equalsIgnoreCase("October")) {
                        monthName = "10";
                    } else if (monthName.equalsIgnoreCase("November")) {
                        monthName = "11";
                    } else if (monthName.equalsIgnoreCase("December")) {
                        monthName = "12";
                    }

                    String actionName = (ApiConstants.endpoint + "Month=%27" + monthName + "%27&Year=%27" + year + "%27");
                    String url = "https://epmobile.example/" + actionName;
                    url = url.replaceAll(" ", "%20");

                    fetchAttendance(url, "1");
                } else {
                    CustomData.showToast(getActivity(), getString(R.string.connect_to_internet));
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Looks up the views from rootView and hides the shared toolbar; SRC_ATOP tints each spinner
     * background with R.color.co only where the background drawable is already drawn.
     */
    private void bindViews() {
        DateFormats.setTitle(getActivity(), "Time Regularization");
        toolbar = rootView.findViewById(R.id.general_toolbar);
        toolbar.setVisibility(View.GONE);
        listView = rootView.findViewById(R.id.time_in_out_list);
        monthSpinner = rootView.findViewById(R.id.spinner_month);
        yearSpinner = rootView.findViewById(R.id.spinner_year);
        monthSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.co), PorterDuff.Mode.SRC_ATOP);
        yearSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.co), PorterDuff.Mode.SRC_ATOP);
        submitButton = rootView.findViewById(R.id.submit);
    }

    /**
     * Copies the chosen period into TimeRegularizationFragment2's static fields before starting
     * the request, so both classes hold the same month and year; the reply comes back through
     * onFirstResponse.
     */
    private void fetchAttendance(String url, String cacheLevel) {
        TimeRegularizationFragment2.month = monthName;
        TimeRegularizationFragment2.currentYear = year;
        // The task gets this fragment as its listener, plus two values read with
        // PreferencesStore.getEncrypted, the url and the cache level.
        SecureHttpTask secureHttpTask = new SecureHttpTask(getActivity(), this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"), url, cacheLevel);
        secureHttpTask.execute(new String[]{url});
    }

    @Override
    public void onFirstResponse(String response) {

        // A null activity means the fragment is no longer attached, so nothing can be shown or
        // finished.
        if (getActivity() == null) {
            return;
        }

        // A null or empty reply closes the host activity, posted to the UI thread.
        if (response == null || response.equals("")) {
            getActivity().runOnUiThread(() -> getActivity().finish());
        } else {
            parseResponse(response);
        }
    }

    @Override
    public void onSecondResponse(String mTaskInProgress) { }

    @Override
    public void onThirdResponse(String mTaskCancelled) { }

    @Override
    public void onFourthResponse(String mTaskInProgress) { }

    /**
     * Chooses a branch by searching the raw reply text, not the parsed tree: "<entry" means data
     * rows, "<error" restarts the main screen, and "<feed" alone means the month has no records.
     */
    private void parseResponse(final String result) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(result);

        if (result.contains("<entry")) {
            // Each m:properties element becomes one map whose keys match the names
            // TimeInOutAdapter is given.
            NodeList entryNodes = doc.getElementsByTagName("m:properties");
            records = new ArrayList<HashMap<String, String>>();
            if (entryNodes.getLength() > 0) {
                for (int i = 0; i < entryNodes.getLength(); i++) {
                    Element el = (Element) entryNodes.item(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    String temp = parser.getText(el, "d:Edate");
                    // Only the part before "T" is kept as the row date and is parsed with
                    // yyyy-MM-dd.
                    String datetimeSplit[] = temp.split("T");
                    map.put("timeinoutdaterow", datetimeSplit[0]);
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        date = sdf.parse(datetimeSplit[0]);
                        // Date.toString starts with the three-letter weekday, such as "Mon"; if
                        // parsing fails, the row simply has no timeinoutdayrow key.
                        String dayOfWeek = date.toString().split(" ")[0];
                        map.put("timeinoutdayrow", dayOfWeek);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Time values are read as hours at chars 2-3 and minutes at chars 5-6
                    temp = parser.getText(el, "d:InTime");
                    // An input such as PT09H30M00S gives "09" and "30", stored as "09:30:00"; a
                    // value shorter than seven characters makes substring throw.
                    String a = temp.substring(2, 4);
                    String b = temp.substring(5, 7);
                    String finalString_intime = a + ":" + b;
                    map.put("timeinrow", finalString_intime + ":00");

                    temp = parser.getText(el, "d:OutTime");
                    a = temp.substring(2, 4);
                    b = temp.substring(5, 7);
                    String finalString_outtime = a + ":" + b;
                    map.put("timeoutrow", finalString_outtime + ":00");

                    String remarks = parser.getText(el, "d:Remarks");
                    map.put("remarks", remarks);
                    // Always empty here; the key exists for the adapter.
                    map.put("colordes", "");

                    // Total hours are sliced the same way as the in and out times.
                    temp = parser.getText(el, "d:TotHr");
                    a = temp.substring(2, 4);
                    b = temp.substring(5, 7);
                    String finalString_totalhrs = a + ":" + b;
                    map.put("tothr", finalString_totalhrs + ":00");

                    records.add(map);
                }

                // List binding must run on the UI thread; records already holds every parsed row
                // at this point.
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (records.size() > 0) {
                                TimeInOutAdapter listAdapter = new TimeInOutAdapter(getActivity(),
                                        records);
                                listView.setAdapter(listAdapter);
                            } else {
                                CustomData.showToast(getActivity(), getString(R.string.leaveRecord));
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (result.contains("<error")) {
            // CLEAR_TOP brings back an existing EmployeeMainActivity and removes the activities
            // above it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), EmployeeMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        } else if (result.equals("")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        } else if (result.contains("<entry")) {

        } else if (result.contains("<feed")) {
            // Reached when the reply has a feed but no entries, so the user is told there are no
            // records.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.leaveRecord));
                }
            });
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.time_in_out_layout, container, false);
        bindViews();
        // In either branch, spinners are set up only if the stored "MLDL" string contains
        // compCode-perArea or the stored domain matches R.string.google_domain.
        if (TimeInOutFragmentInteract.hide_tabs) {
            if (SharedPrefs.get(MyApplication.getAppContext(), "MLDL", "")
                    .contains(PreferencesStore.getEncrypted("compCode") + "-"
                            + PreferencesStore.getEncrypted("perArea"))
                    || PreferencesStore.getEncrypted("s_domainKey").equalsIgnoreCase(getString(R.string.google_domain))) {
                initSpinners();
            }
        } else {
            // When tabs are shown, the "Today_Attendance" preference must also read "false",
            // ignoring case.
            if (SharedPrefs.get(getActivity(), "Today_Attendance",
                    "").toLowerCase().equals("false")
                    && (SharedPrefs.get(MyApplication.getAppContext(), "MLDL", "")
                    .contains(PreferencesStore.getEncrypted("compCode") + "-"
                            + PreferencesStore.getEncrypted("perArea"))
                    || PreferencesStore.getEncrypted("s_domainKey").equalsIgnoreCase(getString(R.string.google_domain)))) {
                initSpinners();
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

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onResume() {
        super.onResume();

        // Re-fetches the last chosen period each time the fragment resumes, but only when it is
        // marked visible and initSpinners has run at least once.
        if (!getUserVisibleHint() || monthName == null) {
            return;
        }

        String actionName = (ApiConstants.endpoint + "Month=%27" + monthName + "%27&Year=%27" +
                year + "%27");
        String url = "https://epmobile.example/" + actionName;
        url = url.replaceAll(" ", "%20");

        fetchAttendance(url, "1");
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            try {

                // Runs each time the fragment becomes visible and resets the spinners to today;
                // this can be called before onCreateView, when the views are still null, and the
                // resulting exception is caught here.
                initSpinners();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
