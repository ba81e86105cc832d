/*
 * Shows a correction form for one day's clock-in and clock-out times, lets the employee pick new
 * times, and sends the correction to the server as a GET request. onCreateView runs bindViews and
 * then setupInputs, so the date, month and year copied from TimeRegLeaveReqFragmentInteract are
 * already set when setupInputs puts month and year into the shift lookup. On the NON-SF path the
 * lookup goes through SecureHttpTask and returns through onFirstResponse. parseResponse then
 * stores the shift begin and end as "PT..H..M..S" strings and may fill zero in or out times with
 * them. The time pickers and parseResponse both write inTimeDuration and outTimeDuration, which
 * onClick checks and completes before submitCorrection builds one of two request URLs on a
 * background AsyncTask.
 */
package unnamed;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.timeoffandleave.TimeRegLeaveReqFragmentInteract;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Listens for clicks on submit and cancel, and receives the shift lookup result through
 * ResponseListener; of its four callbacks, only onFirstResponse does any work.
 */
public class TimeCorrectionFragment
        extends Fragment
        implements View.OnClickListener, ResponseListener<String> {

    View rootView;

    TextView titleView;

    EditText dateField;
    EditText shiftBeginField;
    EditText shiftEndField;
    EditText inTimeField;
    EditText outTimeField;
    EditText remarkField;
    TextView submitButton;
    TextView cancelButton;

    /**
     * date arrives as dd-MM-yyyy and bindViews rewrites it as yyyy-MM-dd; month and year go into
     * the shift lookup URL as they stand.
     */
    private String date = "", month = "", year = "";
    /**
     * Original times from the caller. onClick takes characters 0-2 and 3-5 of these when a side
     * was left unchanged, so they must start with "HH:mm".
     */
    private String inTime = "", outTime = "";
    /**
     * Start empty and hold the raw server value, such as "083000", until parseResponse rewrites
     * them as "PT08H30M00S"; on the non-NON-SF path they stay empty.
     */
    private String shiftBegin = "", shiftEnd = "";
    /**
     * Shift times as the caller passed them, shown directly on the non-NON-SF path.
     */
    private String shiftBeginText, shiftEndText;
    /**
     * Zero-padded hour and minute digits of the picked time, for example 9:05 becomes "0905".
     */
    private String inTimeRaw = "", outTimeRaw = "";
    /**
     * An empty string means no new time has been set for that side, either by a picker or by the
     * shift default in parseResponse; onClick relies on this to decide what to rebuild.
     */
    private String inTimeDuration = "", outTimeDuration = "";
    /**
     * Created in onPreExecute and dismissed in onPostExecute of the submit task.
     */
    private ProgressDialog progressDialog;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute; only the value
     * 200 counts as success.
     */
    private int responseCode;
    /**
     * The submit task appends response lines here without separators.
     */
    private String responseBody = "";
    /**
     * Read from the remark field at submit time; on the NON-SF path it is escaped by odataLiteral
     * before it goes into the URL.
     */
    private String remark = "";

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public TimeCorrectionFragment() {
        super();
    }

    /**
     * bindViews must come before setupInputs, because setupInputs needs the month, year and shift
     * texts that bindViews copies in, as well as the bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.time_correction_fragment, container, false);
        bindViews(rootView);
        setupInputs();
        return rootView;
    }

    /**
     * Gives both time fields a touch listener that opens a 24-hour picker, then either starts the
     * shift lookup or shows the shift times that were passed in.
     */
    private void setupInputs() {
        inTimeField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN opens the picker, so a touch opens one dialog rather than one
                // for each move or up event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The picker opens at the current time unless the field already holds a time
                    // that can be parsed, as handled below.
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    final TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(
                            getActivity(),
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    // The four branches pad the hour and the minute separately.
                                    // Picking 9:05 gives field "09:05:00", raw "0905" and duration
                                    // "PT09H05M00S"; picking 14:30 gives "14:30:00", "1430" and
                                    // "PT14H30M00S".
                                    String span = "PT";

                                    if (selectedHour >= 10) {
                                        if (selectedMinute < 10) {
                                            inTimeField.setText(selectedHour + ":0" + selectedMinute + ":00");
                                            inTimeRaw = String.valueOf(selectedHour) + "0" + String.valueOf(selectedMinute);
                                            inTimeDuration = span + String.valueOf(selectedHour) + "H0" + String.valueOf(selectedMinute) + "M00S";
                                        } else {
                                            inTimeField.setText(selectedHour + ":" + selectedMinute + ":00");
                                            inTimeRaw = String.valueOf(selectedHour) + String.valueOf(selectedMinute);
                                            inTimeDuration = span + String.valueOf(selectedHour) + "H" + String.valueOf(selectedMinute) + "M00S";
                                        }
                                    } else {
                                        if (selectedMinute < 10) {
                                            inTimeField.setText("0" + selectedHour + ":0" + selectedMinute + ":00");
                                            inTimeRaw = "0" + String.valueOf(selectedHour) + "0" + String.valueOf(selectedMinute);
                                            inTimeDuration = span + "0" + String.valueOf(selectedHour) + "H0" + String.valueOf(selectedMinute) + "M00S";
                                        } else {
                                            inTimeField.setText("0" + selectedHour + ":" + selectedMinute + ":00");
                                            inTimeRaw = "0" + String.valueOf(selectedHour) + String.valueOf(selectedMinute);
                                            inTimeDuration = span + "0" + String.valueOf(selectedHour) + "H" + String.valueOf(selectedMinute) + "M00S";
                                        }
                                    }
                                    Log.e("Formatted Time:", inTimeRaw + " : " + inTimeDuration);
                                }
                            },
                            hour,
                            minute,
                            true
                    );
                    mTimePicker.setTitle("Select Time");
                    // If the field holds text like "09:15:00", the picker opens at 9:15. Empty or
                    // non-numeric text makes the split or parse throw, and the empty catch keeps
                    // the current-time default.
                    String inDate = inTimeField.getText().toString();
                    try {
                        String parts[] = inDate.split(":");
                        mTimePicker.updateTime(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]));
                    } catch (Exception e) {
                    }

                    mTimePicker.show();
                }
                // Returning false leaves the event unconsumed, so the EditText still does its
                // usual touch handling.
                return false;
            }
        });

        // Does the same as the in-time listener but writes outTimeField, outTimeRaw and
        // outTimeDuration; any change to the formatting has to be made in both.
        outTimeField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    final TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(
                            getActivity(),
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    String span = "PT";

                                    // For example, picking 23:07 gives field "23:07:00", raw
                                    // "2307" and duration "PT23H07M00S".
                                    if (selectedHour >= 10) {
                                        if (selectedMinute < 10) {
                                            outTimeField.setText(selectedHour + ":0" + selectedMinute + ":00");
                                            outTimeRaw = String.valueOf(selectedHour) + "0" + String.valueOf(selectedMinute);
                                            outTimeDuration = span + String.valueOf(selectedHour) + "H0" + String.valueOf(selectedMinute) + "M00S";
                                        } else {
                                            outTimeField.setText(selectedHour + ":" + selectedMinute + ":00");
                                            outTimeRaw = String.valueOf(selectedHour) + String.valueOf(selectedMinute);
                                            outTimeDuration = span + String.valueOf(selectedHour) + "H" + String.valueOf(selectedMinute) + "M00S";
                                        }
                                    } else {
                                        if (selectedMinute < 10) {
                                            outTimeField.setText("0" + selectedHour + ":0" + selectedMinute + ":00");
                                            outTimeRaw = "0" + String.valueOf(selectedHour) + "0" + String.valueOf(selectedMinute);
                                            outTimeDuration = span + "0" + String.valueOf(selectedHour) + "H0" + String.valueOf(selectedMinute) + "M00S";
                                        } else {
                                            outTimeField.setText("0" + selectedHour + ":" + selectedMinute + ":00");
                                            outTimeRaw = "0" + String.valueOf(selectedHour) + String.valueOf(selectedMinute);
                                            outTimeDuration = span + "0" + String.valueOf(selectedHour) + "H" + String.valueOf(selectedMinute) + "M00S";
                                        }
                                    }
                                    Log.e("Formatted Time:", outTimeRaw + " : " + outTimeDuration);
                                }
                            },
                            hour,
                            minute,
                            true
                    );
                    mTimePicker.setTitle("Select Time");
                    // Uses the same fallback as the in-time picker: if the field text cannot be
                    // split and parsed, the dialog keeps the current time.
                    String outDate = outTimeField.getText().toString();
                    try {
                        String parts[] = outDate.split(":");
                        mTimePicker.updateTime(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]));
                    } catch (Exception e) {
                    }
                    mTimePicker.show();
                }
                return false;
            }
        });

        // On the NON-SF path the shift times come from the server through onFirstResponse. On the other
        // path they are shown as passed in, and shiftBegin and shiftEnd stay empty.
        if (PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
            // month and year were filled by bindViews, which onCreateView runs first. Spaces are
            // turned into %20 before the request is sent.
            String URL_SHIFT = "https://gateway.example/sap/opu/odata/sap/ZHR_CLOCKINOUT_SRV/ClockInOutTimeDtlsSet(IMonth='" + month + "',IUnname='',IYear='" + year + "')/ClockInOutTimeDtlsNav?$skip=0&$top=100&$inlinecount=allpages";
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                fetchFromServer(URL_SHIFT.replaceAll(" ", "%20"), "1");
            } else {
                // Without a network connection the host activity closes instead of showing the
                // form without shift times.
                CustomData.showToast(getActivity(), getString(R.string.error_no_internet));
                getActivity().finish();
            }
        } else {
            shiftBeginField.setText(shiftBeginText);
            shiftEndField.setText(shiftEndText);
        }
    }

    /**
     * Binds the views, hooks the submit and cancel clicks, locks the fields the employee may not
     * edit, and copies the caller's static values into this fragment.
     */
    private void bindViews(View rootView) {
        rootView.findViewById(R.id.container_layout).setVisibility(View.GONE);
        dateField = (EditText) rootView.findViewById(R.id.fragment_time_corr_et_date);
        shiftBeginField = (EditText) rootView.findViewById(R.id.fragment_time_corr_et_shift_timing_in);
        shiftEndField = (EditText) rootView.findViewById(R.id.fragment_time_corr_et_shif_timing_out);
        inTimeField = (EditText) rootView.findViewById(R.id.fragment_time_corr_et_in_time);
        outTimeField = (EditText) rootView.findViewById(R.id.fragment_time_corr_et_out_time);
        remarkField = (EditText) rootView.findViewById(R.id.fragment_time_corr_et_remark);
        submitButton = (TextView) rootView.findViewById(R.id.tv_submit);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        titleView = (TextView) rootView.findViewById(R.id.header_text);
        titleView.setText(getString(R.string.time_correction_title));

        // Disable the fields which are not to be modified manually by employee
        shiftBeginField.setEnabled(false);
        shiftEndField.setEnabled(false);

        // The static values are copied only while the fragment is attached; otherwise date, month
        // and year stay empty and the shift texts stay null.
        if (getActivity() != null) {
            date = TimeRegLeaveReqFragmentInteract.date;
            month = TimeRegLeaveReqFragmentInteract.month;
            year = TimeRegLeaveReqFragmentInteract.year;
            inTime = TimeRegLeaveReqFragmentInteract.inTime;
            outTime = TimeRegLeaveReqFragmentInteract.outTime;
            shiftBeginText = TimeRegLeaveReqFragmentInteract.shiftBegin;
            shiftEndText = TimeRegLeaveReqFragmentInteract.shiftEnd;
            Log.e("Dt: Mo: Ye: InT: OutT", date + "  " + month + " " + year + " " + inTime + " " + outTime);

            // The date field keeps the caller's dd-MM-yyyy text; only the date field below is
            // converted.
            dateField.setText(date);
            inTimeField.setText(inTime);
            outTimeField.setText(outTime);
            dateField.setEnabled(false);

            // Turns day-month-year text into year-month-day, the form put into the NON-SF request
            // and parsed again in submitCorrection. If parsing fails, date keeps the caller's
            // text.
            SimpleDateFormat receiveFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                date = parseFormat.format(receiveFormat.parse(date));
                Log.e("sDate", date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs SecureHttpTask with the stored user id and password and with this fragment as the
     * listener, so the result comes back through the ResponseListener callbacks.
     */
    private void fetchFromServer(String urlString, String callBackCode) {
        SecureHttpTask secureTask = new SecureHttpTask(
                getActivity(),
                this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"),
                urlString,
                callBackCode);
        secureTask.execute(new String[]{urlString});
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either of them closes the host activity
     * before any parsing.
     */
    @Override
    public void onFirstResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            parseResponse(response);
        } else {
            getActivity().finish();
        }
    }

    /**
     * The other callbacks are empty, and nothing else here handles their results.
     */
    @Override
    public void onSecondResponse(String api) {

    }

    @Override
    public void onThirdResponse(String api) {

    }

    @Override
    public void onFourthResponse(String api) {

    }

    /**
     * The branches are tested in order, so a body containing "<entry" counts as data even if it
     * also contains "<error" or "<feed"; a feed with no entries is treated as having no records.
     */
    private void parseResponse(String response) {
        XmlParser2 parser = new XmlParser2();
        Document document = parser.parse(response);
        if (response.contains("<entry")) {
            NodeList root = document.getElementsByTagName("m:properties");
            if (root.getLength() > 0) {
                // Each pass overwrites the previous one, so the values of the last m:properties
                // element are the ones kept.
                for (int i = 0; i < root.getLength(); i++) {
                    Element element = (Element) root.item(i);
                    shiftBegin = parser.getValue(element, "d:ShiftBeg");
                    shiftEnd = parser.getValue(element, "d:ShiftEnd");
                }

                try {
                    // Views are only changed inside the posted Runnable, which runs on the UI
                    // thread no matter which thread delivered the response.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity closes only when both values are empty; if just one is
                            // present, the substring path below runs.
                            if (shiftBegin.equals("") && shiftEnd.equals("")) {
                                getActivity().finish();
                            } else {
                                // Expects six-digit HHmmss values: "083000" is shown as "08:30:00"
                                // and stored as "PT08H30M00S" for the submit URL.
                                Log.e("sShiftBegin", shiftBegin.substring(0, 2) + ":" + shiftBegin.substring(2, 4) + ":" + shiftBegin.substring(4, 6));
                                shiftBeginField.setText(shiftBegin.substring(0, 2) + ":" + shiftBegin.substring(2, 4) + ":" + shiftBegin.substring(4, 6));
                                shiftEndField.setText(shiftEnd.substring(0, 2) + ":" + shiftEnd.substring(2, 4) + ":" + shiftEnd.substring(4, 6));
                                shiftBegin = "PT" + shiftBegin.substring(0, 2) + "H" + shiftBegin.substring(2, 4) + "M" + shiftBegin.substring(4, 6) + "S";
                                shiftEnd = "PT" + shiftEnd.substring(0, 2) + "H" + shiftEnd.substring(2, 4) + "M" + shiftEnd.substring(4, 6) + "S";
                                Log.e("Shift BEG END", shiftBegin + ":" + shiftEnd);

                                shiftBeginField.setEnabled(false);
                                shiftEndField.setEnabled(false);

                                // A zero time from the caller is replaced with the shift time, and
                                // its duration is set too. Because of this, submit counts that
                                // side as set even if the user never opens a picker.
                                if (inTimeField.getText().toString().equals("00:00:00")) {
                                    inTimeField.setText(shiftBeginField.getText().toString());
                                    inTimeDuration = shiftBegin;
                                }
                                if (outTimeField.getText().toString().equals("00:00:00")) {
                                    outTimeField.setText(shiftEndField.getText().toString());
                                    outTimeDuration = shiftEnd;
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (response.contains("<error")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.something_went_wrong));
                }
            });
        } else if (response.equals("")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.something_went_wrong));
                    getActivity().finish();
                }
            });
        } else if (response.contains("<feed")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.no_record_available));
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Submit validates and sends the form, cancel closes the activity, and any other id shows
        // a generic error toast.
        switch (v.getId()) {
            case R.id.tv_submit:
                try {
                    remark = remarkField.getText().toString();
                    // At least one side must have a duration, set either by a picker or by the
                    // zero-time shift default, before anything is sent.
                    if (inTimeDuration.equals("") && outTimeDuration.equals("")){
                        CustomData.showToast(getActivity(), "Please Change In Time or Out Time for Correction.");
                        Log.e("form In OUt", inTimeDuration + ":" + outTimeDuration);
                    } else {
                        // In-time was left unchanged, so its duration is rebuilt from the caller's
                        // text: "09:15:00" becomes "PT09H15M00S", always with 00 seconds.
                        if (inTimeDuration.equals("")){
                            inTimeDuration = "PT" + inTime.substring(0,2) + "H" + inTime.substring(3,5) + "M00S";
                            Log.e("form In OUt", inTimeDuration + ":" + outTimeDuration);
                            // The order check uses the visible field texts rather than the
                            // durations; equal times fail, because the comparison is strict.
                            boolean result = isTimeBefore(inTimeField.getText().toString(), outTimeField.getText().toString());
                            if (result){
                                Log.e("Result", "Y");
                                submitCorrection();
                            } else {
                                CustomData.showToast(getActivity(), "In Time cannot be greater than Out Time.");
                                Log.e("Result", "N");
                            }
                        } else if (outTimeDuration.equals("")){
                            outTimeDuration = "PT" + outTime.substring(0,2) + "H" + outTime.substring(3,5) + "M00S";
                            Log.e("form In OUt", inTimeDuration + ":" + outTimeDuration);
                            boolean result = isTimeBefore(inTimeField.getText().toString(), outTimeField.getText().toString());
                            if (result){
                                Log.e("Result1", "Y");
                                submitCorrection();
                            } else {
                                CustomData.showToast(getActivity(), "In Time cannot be greater than Out Time.");
                                Log.e("Result1", "N");
                            }
                        } else if (!(inTimeDuration.equals("") || outTimeDuration.equals(""))){
                            Log.e("form In OUt", inTimeDuration + ":" + outTimeDuration);
                            boolean result = isTimeBefore(inTimeField.getText().toString(), outTimeField.getText().toString());
                            if (result){
                                Log.e("Result2", "Y");
                                submitCorrection();
                            } else {
                                CustomData.showToast(getActivity(), "In Time cannot be greater than Out Time.");
                                Log.e("Result2", "N");
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Closes the host activity without sending anything.
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            default:
                CustomData.showToast(getActivity(), getString(R.string.something_went_wrong));
                break;
        }
    }

    /**
     * Doubling single quotes keeps the value inside its quoted literal, and Uri.encode then
     * percent-encodes it. For example, "it's late" becomes "it''s late" and then "it''s%20late",
     * because Uri.encode leaves the apostrophe as it is.
     */
    private static String odataLiteral(String value) {
        return Uri.encode(value.replace("'", "''"));
    }

    /**
     * Parses both times as HH:mm:ss and returns true only if in is strictly earlier than out:
     * "09:00:00" and "18:00:00" give true, two equal times give false. Text that fails to parse
     * also gives false, which onClick reports as the in-time being later.
     */
    private boolean isTimeBefore(String inTime, String outTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

        Date in, out;
        try {
            in = simpleDateFormat.parse(inTime);
            out = simpleDateFormat.parse(outTime);

            if (in.before(out)){
                return true;
            } else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks the network, then runs an AsyncTask: onPreExecute shows the dialog, doInBackground
     * builds the URL and reads the response, and onPostExecute closes the form on a 200 response.
     */
    private void submitCorrection() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new AsyncTask<String, Integer, String>() {
                @Override
                protected String doInBackground(String... urlString) {
                    URL url = null;
                    try {
                        // The NON-SF URL puts the converted date at midnight together with the
                        // four duration strings; only the remark is escaped, and spaces are then
                        // turned into %20.
                        if (PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
                            String CREATE_TIME_CORR_URL = "https://gateway.example/sap/opu/odata/sap/ZHR_CLOCKINOUT_SRV/ClockInOutSaveWfMsgSet(Date=datetime'" + date + "T00:00:00',Day='TU',Intime=time'" + inTimeDuration + "',Outtime=time'" + outTimeDuration + "',Remark='" + odataLiteral(remark) + "',ShiftBeg=time'" + shiftBegin + "',ShiftEnd=time'" + shiftEnd + "')";
                            url = new URL(CREATE_TIME_CORR_URL.replaceAll(" ", "%20"));
                        } else {
                            // The other path turns the yyyy-MM-dd date into yyyyMMdd and uses it
                            // as both start and end date. The times are the field texts without
                            // colons, so "09:05:00" becomes "090500".
                            SimpleDateFormat receiveFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                            String sDate = null;
                            try {
                                sDate = parseFormat.format(receiveFormat.parse(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String timeCorr = "https://gateway.example/sap/opu/odata/sap/ZHR_LEAVE_COCKPIT_SRV/ES_CreateLeaveSet(" + "employee_id='" + PreferencesStore.getEncrypted("s_userIdKey") + "',"
                                    + "IV_START_DT='" + sDate + "',"
                                    + "IV_END_DT='" + sDate + "',"
                                    + "IV_START_TM='" + odataLiteral(inTimeField.getText().toString().replace(":", "")) + "',"
                                    + "IV_END_TM='" + odataLiteral(outTimeField.getText().toString().replace(":", "")) + "',"
                                    + "IV_TIME_TYPE='5500',"
                                    + "IV_COMMENTS='" + odataLiteral(remarkField.getText().toString()) + "',"
                                    + "IV_HALF_FULL_DAY='',"
                                    + "IV_REGULARIZE='X',"
                                    + "IV_COMPOFF_DATE='')";
                            url = new URL(timeCorr);
                            Log.d("", "response----" + url);
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    //Creating an HttpURLConnection
                    HttpURLConnection httpCon = null;
                    try {
                        //Opening the url through our created URL object url
                        httpCon = (HttpURLConnection) url.openConnection();

                        //If an auth type is stored, the matching authorization header is supplied in the request
                        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY))) {

                            // Token auth sends the stored token after DateFormats.TOKEN_PREFIX.
                            // Basic auth sends the stored user and password joined by a colon and
                            // Base64-encoded.
                            if (PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_TOKEN)) {
                                String authInfo = DateFormats.TOKEN_PREFIX + PreferencesStore.getEncrypted(DateFormats.TOKEN_KEY);

                                httpCon.setRequestProperty("authorization", authInfo);
                            } else if (PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_BASIC)) {
                                String userName = PreferencesStore.getEncrypted("s_userIdKey");
                                String password = PreferencesStore.getEncrypted("s_passwordKey");

                                String userNameWithPassword = userName + ":" + password;
                                // NO_WRAP stops Base64 from adding line breaks, which would break
                                // the header value.
                                String authInfo = "Basic " + Base64.encodeToString(userNameWithPassword.getBytes(), Base64.NO_WRAP);
                                httpCon.setRequestProperty("authorization", authInfo);
                            }
                        }

                        //Defining the method type
                        httpCon.setRequestMethod("GET");

                        //Setting the connection time and the read time of the connection
                        httpCon.setReadTimeout(45000);
                        // The read and connect timeouts are both 45 seconds.
                        httpCon.setConnectTimeout(45000);
                        httpCon.setDoInput(true);

                        // The first getResponseCode call sends the request; later calls return the
                        // same stored code.
                        Log.e("response is here", "" + httpCon.getResponseCode());
                        responseCode = httpCon.getResponseCode();
                        //If the response code is less than 400 read the data through inputStream
                        if (httpCon.getResponseCode() < 400) {
                            BufferedReader responseBuffer = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                            String reponseLine;
                            while ((reponseLine = responseBuffer.readLine()) != null) {
                                responseBody += reponseLine;
                            }
                            responseBuffer.close();
                        } else { // If the response is some error read the data through errorStream
                            BufferedReader responseBuffer = new BufferedReader(new InputStreamReader(httpCon.getErrorStream()));
                            String reponseLine;
                            while ((reponseLine = responseBuffer.readLine()) != null) {
                                responseBody += reponseLine;
                            }
                            responseBuffer.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // disconnect runs in the finally block, so it happens even when reading
                        // throws an IOException.
                        if (httpCon != null) {
                            httpCon.disconnect();
                        }
                    }

                    //Returning the response
                    return responseBody;
                }

                @Override
                protected void onPostExecute(String s) {
                    //Disable Progress Dialog

                    progressDialog.dismiss();
                    // Only an exact 200 shows the success toast and closes the form. The null
                    // check covers a fragment that was detached while the request was running; for
                    // other codes the dialog closes and the form stays open without a message.
                    if (responseCode == 200 && getActivity() != null) {
                        CustomData.showToast(getActivity(), "Time I/O correction request is raised successfully");
                        getActivity().finish();

                    }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    //Enable Progress Dialog

                    if (progressDialog != null) {
                        // Any earlier dialog reference is dropped before a new dialog is created
                        // for this request.
                        progressDialog = null;
                    }
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setTitle("Please Wait");
                    progressDialog.setMessage("Sending Request...");
                    // A cancelable dialog can be dismissed with back, but that does not stop the
                    // running task.
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                }

            }.execute();
        } else {
            // Without a network connection the host activity closes and no request is made.
            CustomData.showToast(getActivity(), getString(R.string.error_no_internet));
            getActivity().finish();
        }
    }

}
