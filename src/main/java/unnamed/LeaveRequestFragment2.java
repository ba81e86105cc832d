/*
 * Builds and submits an employee leave request form, talking to an OData service through
 * `SecureHttpTask` and parsing its XML replies with `XmlParser`. `onCreateView` runs `initViews`
 * first, which binds every widget and creates the lookup maps; `loadLeaveTypes` can only run after
 * that. Each request carries a tag: "1" for leave types, "2" for balances, "3" for submission and
 * "4" for comp-off dates. The replies come back through `onFirstResponse` to `onFourthResponse`
 * into the matching parse method. `parseLeaveTypes` fills the name-keyed maps that
 * `onItemSelected` later reads to show or hide the time range, half-day and balance widgets.
 * `validateForm` then gates the submit request built in `onClick`.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.timeoffandleave.TimeRegLeaveReqFragmentInteract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LeaveRequestFragment2 extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, ResponseListener<String> {
    /**
     * `halfDayCode` holds "1", "2" or "3" from `halfDayCodes`, or "" for the prompt row. It is
     * forced to "3" whenever the start and end dates differ. `timeType` is the code looked up in
     * `timeTypeCodes` for the selected leave type.
     */
    public String halfDayCode = "", comments = "", timeType = "";
    /**
     * When `initialLeaveType` is non-empty, `parseLeaveTypes` preselects "Attendance
     * Regularization". `regularizeFlag` is "X" only for that type, and then both date pickers are
     * capped at the current time.
     */
    public String initialLeaveType = "", regularizeFlag = "";
    /**
     * Built by the time pickers, without zero padding: 9:05 gives "PT9H5M" and 9:00 gives "PT9H".
     */
    public String endTimeDuration, startTimeDuration;
    /**
     * Time field text with the colon removed, so "09:30" becomes "0930". It is "" when the time
     * range is hidden and the fields are blank.
     */
    public String endTime = "", startTime = "";
    /**
     * Both dates are in yyyyMMdd form, converted from the display fields just before submission.
     */
    public String endDate = "", startDate = "";
    /**
     * The selected comp-off date in yyyyMMdd form. It is reset to "" whenever a leave type other
     * than "Compensatory Off" is chosen.
     */
    public String compOffDate = "";
    public Spinner compOffDateSpinner = null, sltLeaveType = null, sltHalfDayType = null;
    public ImageButton startDateButton = null, endDateButton = null;
    public LinearLayout actionLayout = null;

    public List<String> dayTypes = new ArrayList<>();
    public List<String> requestingDays = new ArrayList<>();
    /**
     * Position 0 is a prompt and position 3 is "Full Day". The forced `setSelection(3)` calls and
     * `validateForm`'s position-0 check depend on this order.
     */
    public List<String> halfDayOptions;

    public EditText mgrNameField, commentsField;
    public EditText startDateField, endDateField, startTimeField, endTimeField;
    public View rootView;
    /**
     * The same adapter field is reassigned for the comp-off date spinner in `parseCompOffDates`,
     * so it holds whichever adapter was built last.
     */
    public ArrayAdapter<String> leaveTypeAdapter;
    public ArrayAdapter<String> halfDayAdapter;
    /**
     * Epoch milliseconds of the last picked start and end dates. The day is set at hour and minute
     * zero, but seconds and milliseconds keep whatever the calendar held.
     */
    public long startMillis, endMillis;
    /**
     * Shared by both date pickers. Each picker method replaces it with a fresh instance before
     * seeding the dialog, and the dialog's listener writes the chosen date back into it.
     */
    public Calendar calendar;
    public DatePickerDialog datePickerDialog;
    /**
     * Filled from `d:EV_OUTPUT_STR` in the submit reply. If the reply has several entries, the
     * last one wins.
     */
    public String outputMessage = "";
    public LinearLayout formContainer;
    public List<String> leaveTypeNames;
    public InputMethodManager inputMethodManager;
    public TextView headerTextView, submitButton;
    /**
     * Keyed by the exact display name of the leave type, unlike the flag maps below, which use
     * lower-cased names.
     */
    public HashMap<String, String> timeTypeCodes;
    /**
     * Maps the half-day spinner labels to codes. The keys must match the labels in
     * `halfDayOptions` exactly, or `getMapValue` returns "".
     */
    public HashMap<String, String> halfDayCodes;
    /**
     * Lower-cased leave type name to its balance text. Entries are overwritten on each balance
     * reply but never removed.
     */
    public HashMap<String, String> leaveBalances;
    public List<String> compOffDates;
    public EditText balanceField;
    public TextInputLayout halfDayLayout, balanceLayout;
    /**
     * Lower-cased leave type name to its `show_time_option` value. Any non-empty value makes
     * `onItemSelected` show the time range layout.
     */
    public HashMap<String, String> timeOptionFlags;
    /**
     * Lower-cased leave type name to its `show_halfday_option` value. Any non-empty value shows
     * the half-day spinner.
     */
    public HashMap<String, String> halfDayFlags;
    public LinearLayout timeRangeLayout;
    public ImageButton startTimeButton, endTimeButton;

    /**
     * Stores one balance per `m:properties` block under the lower-cased name, then shows the
     * balance for the currently selected leave type. A duplicate name keeps the last balance read.
     */
    public final void parseLeaveBalance(String xmlString) {
        Document doc;
        XmlParser xmlParser = new XmlParser();
        doc = xmlParser.parse(xmlString);
        // The reply is tested as text for an entry tag before the parsed document is walked.
        // Replies without entries fall to the error and empty handling below.
        if (xmlString.contains("<entry")) {
            NodeList nodes = doc.getElementsByTagName("m:properties");
            if (nodes.getLength() > 0) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element propertiesElement = (Element) nodes.item(i);
                    // The key is lower-cased so it matches the lower-cased spinner text used for
                    // the lookup below.
                    leaveBalances.put(xmlParser.getElementValue(propertiesElement, "d:externalname_localized").toLowerCase(), xmlParser.getElementValue(propertiesElement, "d:balance"));
                }
                // View changes are posted to the UI thread. The spinner's selection is read at the
                // time the runnable runs, not at the time the reply arrived.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (!TextUtils.isEmpty(getMapValue(leaveBalances, sltLeaveType.getSelectedItem().toString().toLowerCase()))) {
                            balanceLayout.setVisibility(View.VISIBLE);
                            balanceField.setVisibility(View.VISIBLE);
                            balanceField.setText(getMapValue(leaveBalances, sltLeaveType.getSelectedItem().toString().toLowerCase()));
                            // The key listener is removed and focus disabled, so the balance is
                            // shown read-only.
                            balanceField.setKeyListener(null);
                            balanceField.setCursorVisible(false);
                            balanceField.setPressed(false);
                            balanceField.setFocusable(false);
                        } else {
                            // Only the surrounding layout is hidden here. `balanceField`'s own
                            // visibility is left as it was.
                            balanceLayout.setVisibility(View.GONE);
                        }
                    }
                });
                Log.d("test2", "parseXmlLeaveBalance: " + leaveBalances);
            }
        } else {
            // onSecondResponse already handles an empty response, so this branch is reached
            // only by a direct call with "".
            if (xmlString.equals("")) {
                // An empty reply closes the whole host activity, not just this fragment.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        getActivity().finish();
                    }
                });
            } else {
                // An error element in the reply shows a generic toast and leaves the form as it
                // is.
                if (xmlString.contains("<error")) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            CustomData.showToast(getActivity(), getString(R.string.errorSomethingWentWrong));
                        }
                    });
                } else if (!xmlString.contains("<entry") && xmlString.contains("<feed")) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                        }
                    });
                }
            }
        }
    }

    /**
     * Reads the server's output message from a submit reply. On success it resets the form so
     * another request can be entered.
     */
    public final void parseSubmitResult(String xmlString) {
        Document doc;

        XmlParser xmlParser = new XmlParser();

        doc = xmlParser.parse(xmlString);

        if (xmlString.contains("<entry")) {

            NodeList nodes = doc.getElementsByTagName("m:properties");

            if (nodes.getLength() > 0) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element propertiesElement = (Element) nodes.item(i);

                    outputMessage = xmlParser.getElementValue(propertiesElement, "d:EV_OUTPUT_STR");

                    Log.d("TAG", "parseXmloutput: " + outputMessage);

                }
            }

            // A non-empty message counts as success, whatever its content; an entry with an empty
            // message gets the generic error toast instead.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (!TextUtils.isEmpty(outputMessage)) {
                        CustomData.showToast(getActivity(), outputMessage);
                        // `clearFormFields` also blanks both date fields. The user must pick dates
                        // again before the next submit, since `validateForm` rejects empty dates.
                        clearFormFields(formContainer);
                        // This returns the leave type to the prompt row, which `validateForm`
                        // rejects until a real type is chosen.
                        sltLeaveType.setSelection(0);
                        balanceField.setVisibility(View.GONE);
                    } else {
                        CustomData.showToast(getActivity(), getString(R.string.errorSomethingWentWrong));
                    }
                }
            });
        } else {
            // An empty reply closes the host activity.
            if (xmlString.equals("")) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        getActivity().finish();
                    }
                });
            } else {
                if (xmlString.contains("<error")) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            CustomData.showToast(getActivity(), getString(R.string.errorSomethingWentWrong));
                        }
                    });
                } else if (!xmlString.contains("<entry") && xmlString.contains("<feed")) {
                    // A feed with no entries also closes the host activity, unlike the same case
                    // in the balance parser.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            getActivity().finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * Position 0 is the prompt row of each spinner. `onItemSelected` passes false, because
     * resetting the leave type from inside its own selection handler would undo the user's choice.
     */
    public final void resetSpinners(boolean resetLeaveType) {
        sltHalfDayType.setSelection(0);
        compOffDateSpinner.setSelection(0);
        if (resetLeaveType) {
            sltLeaveType.setSelection(0);
        }
    }

    /**
     * Called after the leave type adapter is set, from both `parseLeaveTypes` and
     * `parseCompOffDates`. Setting it again replaces the same listener, so repeated calls add
     * nothing.
     */
    public final void setLeaveTypeListener() {
        sltLeaveType.setOnItemSelectedListener(this);
    }

    /**
     * Seeds the dialog with the current end date, or today if the field is empty or unparsable.
     * `c` holds the start date and becomes the earliest selectable day.
     */
    public final void showEndDatePicker() {

        calendar = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        try {
            // If the start date cannot be parsed, `c` stays at the current time, so the minimum
            // date becomes today.
            c.setTime(DateFormats.displayFormat.parse(startDateField.getText().toString().trim()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        if (!endDateField.getText().toString().isEmpty()) {
            try {
                calendar.setTime(DateFormats.displayFormat.parse(endDateField.getText().toString().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Hour and minute are set to zero so the stored day starts at midnight.
                calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
                endDateField.setText(DateFormats.displayFormat.format(calendar.getTime()));
                endMillis = calendar.getTimeInMillis();
                // While the half-day spinner is shown, a multi-day range forces and locks "Full
                // Day" (position 3, code "3"). A single day unlocks the spinner. The dates are
                // compared as display strings.
                if (sltHalfDayType.getVisibility() == View.VISIBLE) {
                    if (!startDateField.getText().toString().equals(endDateField.getText().toString())) {
                        sltHalfDayType.setEnabled(false);
                        sltHalfDayType.setSelection(3);
                        halfDayCode = "3";
                    } else {
                        sltHalfDayType.setEnabled(true);
                    }
                }
            }
        }, year, month, day);

        // Keeps the end date from falling before the start date.
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        // Regularization requests can only cover days up to now, so future dates are blocked.
        if (regularizeFlag.equals("X")) {
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }

        datePickerDialog.show();
    }

    /**
     * `initViews` pre-fills the start date, so this toast appears only after the form has been
     * cleared.
     */
    public final void openEndDatePicker() {
        if (!TextUtils.isEmpty(startDateField.getText().toString())) {
            showEndDatePicker();
        } else {
            CustomData.showToast(getActivity(), getString(R.string.selectStartDateFirst));
        }
    }

    /**
     * Opens in 24-hour mode (the final `true`), starting at the current hour and minute. The
     * result is written to the end time field and to `endTimeDuration`.
     */
    public final void showEndTimePicker() {
        final Calendar cldr = Calendar.getInstance();
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes = cldr.get(Calendar.MINUTE);
        // time picker dialog
        TimePickerDialog picker = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                        // Both parts are zero-padded to two digits: 9 and 5 give "09:05", and 14
                        // and 30 give "14:30". The fixed HH:mm width lets `validateForm` compare
                        // times as plain strings.
                        if (sHour < 10 && sMinute < 10) {
                            endTimeField.setText("0" + sHour + ":" + "0" + sMinute);
                        } else if (sHour < 10) {
                            endTimeField.setText("0" + sHour + ":" + sMinute);
                        } else if (sMinute < 10) {
                            endTimeField.setText(sHour + ":" + "0" + sMinute);
                        } else {
                            endTimeField.setText(sHour + ":" + sMinute);
                        }
                        // A zero minute is left out of the duration: 13:00 gives "PT13H", and
                        // 13:15 gives "PT13H15M".
                        if (sMinute == 0) {
                            endTimeDuration = "PT" + sHour + "H";
                        } else {
                            endTimeDuration = "PT" + sHour + "H" + sMinute + "M";
                        }

                    }
                }, hour, minutes, true);
        picker.setTitle("Select End Time");
        picker.show();


    }

    /**
     * End time may only be picked after a start time exists. The order check between the two
     * happens later, in `validateForm`.
     */
    public final void openEndTimePicker() {
        if (!TextUtils.isEmpty(startTimeField.getText().toString())) {
            showEndTimePicker();
        } else {
            CustomData.showToast(getActivity(), "Please select start time");
        }
    }

    /**
     * Seeds the dialog with the current start date, or today. No minimum date is set, so any past
     * start is allowed unless `regularizeFlag` caps the maximum.
     */
    public final void showStartDatePicker() {

        calendar = Calendar.getInstance();


        if (!startDateField.getText().toString().isEmpty()) {
            try {
                calendar.setTime(DateFormats.displayFormat.parse(startDateField.getText().toString().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Picking a start date also copies it into the end date. Any earlier end is
                // discarded and the range collapses to a single day.
                calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
                startDateField.setText(DateFormats.displayFormat.format(calendar.getTime()));
                endDateField.setText(DateFormats.displayFormat.format(calendar.getTime()));
                startMillis = calendar.getTimeInMillis();


                // Both fields were just given the same text, so this check always takes the
                // enabling branch.
                if (sltHalfDayType.getVisibility() == View.VISIBLE) {
                    if (!startDateField.getText().toString().equals(endDateField.getText().toString())) {
                        sltHalfDayType.setEnabled(false);
                        sltHalfDayType.setSelection(3);
                        halfDayCode = "3";
                    } else {
                        sltHalfDayType.setEnabled(true);
                    }
                }
            }
        }, year, month, day);

        // The same cap as the end picker: regularization starts cannot be in the future.
        if (regularizeFlag.equals("X")) {
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }

        datePickerDialog.show();
        // Re-enabled when the dialog is shown only if start and end are already equal. The date
        // listener sets the state again once a date is picked.
        if (sltHalfDayType.getVisibility() == View.VISIBLE
                && startDateField.getText().toString().equals(endDateField.getText().toString())) {

            sltHalfDayType.setEnabled(true);
        }
    }

    /**
     * Mirrors `showEndTimePicker`, writing to the start time field and `startTimeDuration`
     * instead.
     */
    public final void showStartTimePicker() {
        final Calendar cldr = Calendar.getInstance();
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes = cldr.get(Calendar.MINUTE);
        // time picker dialog
        TimePickerDialog picker = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                        // The same two-digit padding as the end time, for example 7 and 0 giving
                        // "07:00", so both fields share one fixed format.
                        if (sHour < 10 && sMinute < 10) {
                            startTimeField.setText("0" + sHour + ":" + "0" + sMinute);
                        } else if (sHour < 10) {
                            startTimeField.setText("0" + sHour + ":" + sMinute);
                        } else if (sMinute < 10) {
                            startTimeField.setText(sHour + ":" + "0" + sMinute);
                        } else {
                            startTimeField.setText(sHour + ":" + sMinute);
                        }

                        // A zero minute is left out, as in the end duration: 8:00 gives "PT8H",
                        // and 8:45 gives "PT8H45M".
                        if (sMinute == 0) {
                            startTimeDuration = "PT" + sHour + "H";
                        } else {
                            startTimeDuration = "PT" + sHour + "H" + sMinute + "M";
                        }

                    }
                }, hour, minutes, true);
        picker.setTitle("Select Start Time");
        picker.show();

    }


    /**
     * Checks run in order and the first failure decides the single toast shown. The leave type
     * comes first, then the dates, then the times if the time range is visible, then the half-day
     * choice.
     */
    public final boolean validateForm() {
        String errorMessage = "";
        boolean validationResult = true;
        // Position 0 is the "Select leave type" prompt added by `parseLeaveTypes`.
        if (sltLeaveType.getSelectedItemPosition() == 0) {
            errorMessage = getString(R.string.errorSelectLeaveType);
            validationResult = false;
        } else {
            if (TextUtils.isEmpty(startDateField.getText().toString())) {
                errorMessage = getString(R.string.errorSelectStartDate);
                validationResult = false;
            } else if (TextUtils.isEmpty(endDateField.getText().toString())) {
                errorMessage = getString(R.string.errorSelectEndDate);
                validationResult = false;
            } else {
                // Times are checked only when the chosen leave type shows the time range.
                if (timeRangeLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(startTimeField.getText().toString())) {
                        errorMessage = getString(R.string.errorSelectStartTime);
                        validationResult = false;
                    } else if (TextUtils.isEmpty(endTimeField.getText().toString())) {
                        errorMessage = getString(R.string.errorSelectEndTime);
                        validationResult = false;
                    } else if (Integer.parseInt(startTimeField.getText().toString().replace(":", "")) == Integer.parseInt(endTimeField.getText().toString().replace(":", ""))) {
                        errorMessage = "Please select different end time";
                        validationResult = false;
                    } else if (startTimeField.getText().toString().compareTo(endTimeField.getText().toString()) >= 1) {
                        errorMessage = "End time should be greater than start time";
                        validationResult = false;
                    }
                }
                // The half-day choice is checked only if everything before it passed and the
                // spinner is visible. Its prompt at position 0 is rejected.
                if (validationResult && sltHalfDayType.getVisibility() == View.VISIBLE) {
                    if (sltHalfDayType.getSelectedItemPosition() == 0) {
                        errorMessage = "Select pre/post lunch";
                        validationResult = false;
                    }
                }
            }

        }
        if (!validationResult) {
            CustomData.showToast(getActivity(), errorMessage);
        }
        return validationResult;

    }

    /**
     * Walks the layout depth-first and blanks every `EditText`, including the manager, date, time
     * and balance fields. Afterwards it restores the manager name from preferences, with "%20"
     * turned back into spaces.
     */
    public final void clearFormFields(ViewGroup layout) {
        for (int i = 0, count = layout.getChildCount(); i < count; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof EditText) {
                ((EditText) view).setText("");
            }
            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))
                clearFormFields((ViewGroup) view);
        }
        // If no manager name is stored, the manager field stays blank and its enabled state is
        // left unchanged.
        if (!TextUtils.isEmpty(PreferenceHelper.getPreference(getActivity(), "mgrName", "").replaceAll("%20", " "))) {
            mgrNameField.setText(PreferenceHelper.getPreference(getActivity(), "mgrName", "").replaceAll("%20", " "));
            mgrNameField.setEnabled(false);
        }
    }


    /**
     * Attaches the touch listeners that open the pickers and requests the leave type list (tag
     * "1"). It can run many times, because `setUserVisibleHint` calls it whenever the fragment
     * becomes visible.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public final void loadLeaveTypes() {

        // Clears the table held in another fragment's static field, if that table exists.
        if (LeaveBalanceFragment.leaveTable != null)
            LeaveBalanceFragment.leaveTable.removeAllViews();

        // Pickers open on the first touch (`ACTION_DOWN`). Returning false lets the `EditText`
        // still handle the rest of the touch itself.
        startDateField.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                showStartDatePicker();
            }
            return false;
        });

        endDateField.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                openEndDatePicker();
            }
            return false;
        });
        startTimeField.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                showStartTimePicker();
            }
            return false;
        });
        endTimeField.setOnTouchListener(((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                openEndTimePicker();
            }
            return false;
        }));
        // Spaces in the URL are replaced with "%20"; the user id is the only varying part. With no
        // network, only a toast is shown and the spinner stays without an adapter.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            executeRequest(("https://hr-portal.example/sap/opu/odata/sap/ZHR_LEAVE_COCKPIT_SRV/ESTimeType(employee_id='" + PreferenceHelper2.getEncrypted
                    ("s_userIdKey") + "',timetype='',timetypeprofile_externalcode='')/NAV_Get_Time_Type").replaceAll(" ", "%20"), "1");

        } else {
            CustomData.showToast(getActivity(), getString(R.string.networkMessage));
        }

    }

    /**
     * Returns "" for a missing key, so callers can test the result with `TextUtils.isEmpty` or
     * `equals("")`.
     */
    public String getMapValue(HashMap<String, String> hashMap, String key) {
        String returnVal = "";
        if (hashMap.containsKey(key)) {
            returnVal = hashMap.get(key);
        }

        return returnVal;
    }

    /**
     * Must run before any other method in this class, because it assigns every widget field and
     * creates the maps the parsers write into. It ends by defaulting both dates to today.
     */
    public final void initViews(View rootView) {
        rootView.findViewById(R.id.userHeaderDescription).setVisibility(View.GONE);
        rootView.findViewById(R.id.userClockIn).setBackgroundResource(R.drawable.border_gray_bg_symmetrical);
        // Created here so that `parseLeaveBalance` always has a map to write into.
        leaveBalances = new HashMap<>();

        headerTextView = rootView.findViewById(R.id.userPersonalDetailsTitle);
        headerTextView.setText(getString(R.string.leaveRequest));
        formContainer = rootView.findViewById(R.id.formLayout);


        timeTypeCodes = new HashMap<>();
        timeOptionFlags = new HashMap<>();
        halfDayFlags = new HashMap<>();

        Gson gson = new Gson();


        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);


        commentsField = rootView.findViewById(R.id.sltComments);
        startDateButton = rootView.findViewById(R.id.stDateIcon);
        endDateButton = rootView.findViewById(R.id.enDateIcon);
        actionLayout = rootView.findViewById(R.id.actionLayout);

        startDateButton.setOnClickListener(this);
        endDateButton.setOnClickListener(this);

        actionLayout.setOnClickListener(this);


        sltLeaveType = rootView.findViewById(R.id.sltLeaveType);
        sltHalfDayType = rootView.findViewById(R.id.sltHalfDay);
        compOffDateSpinner = rootView.findViewById(R.id.compOffDate);


        mgrNameField = rootView.findViewById(R.id.sltManagerName);
        mgrNameField.setText(PreferenceHelper.getPreference(getActivity(), "mgrName", "").replaceAll("%20", " "));
        mgrNameField.setEnabled(false);
        sltLeaveType.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        sltHalfDayType.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        compOffDateSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        startDateField = rootView.findViewById(R.id.sltStartDate);
        endDateField = rootView.findViewById(R.id.sltEndDate);
        CardView balanceCardView = rootView.findViewById(R.id.balanceCardView);
        TextView balanceText = rootView.findViewById(R.id.txtBalance);
        halfDayLayout = rootView.findViewById(R.id.halfDayLayout);
        balanceLayout = rootView.findViewById(R.id.balanceLayout);
        EditText timeTypeField = rootView.findViewById(R.id.sltTimeType);
        balanceField = rootView.findViewById(R.id.sltLeaveBalance);
        startTimeField = rootView.findViewById(R.id.sltStartTime);
        endTimeField = rootView.findViewById(R.id.sltEndTime);
        timeRangeLayout = rootView.findViewById(R.id.timeRangeLayout);
        startTimeButton = rootView.findViewById(R.id.stTimeIcon);
        endTimeButton = rootView.findViewById(R.id.enTimeIcon);
        submitButton = rootView.findViewById(R.id.sltSubmit);
        // Submit stays disabled until `parseLeaveTypes` has filled the leave type spinner.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        startTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);

        // Without key listeners these fields cannot be typed into, so their text only ever comes
        // from the pickers or `clearFormFields`.
        startDateField.setKeyListener(null);
        endDateField.setKeyListener(null);
        startTimeField.setKeyListener(null);
        endTimeField.setKeyListener(null);
        String empPassword = PreferenceHelper2.getEncrypted("s_userIdKey") + "@Examplecorp";
        PreferenceHelper2.getEncrypted("s_userIdKey");

        // The labels and their order must stay in step with `halfDayCodes` and with the hard-coded
        // position 3 used for "Full Day".
        halfDayOptions = new ArrayList<>();
        halfDayOptions.add("Select Pre/Post Lunch");
        halfDayOptions.add("Pre Lunch");
        halfDayOptions.add("Post Lunch");
        halfDayOptions.add("Full Day");
        halfDayCodes = new HashMap<>();
        halfDayCodes.put("Pre Lunch", "1");
        halfDayCodes.put("Post Lunch", "2");
        halfDayCodes.put("Full Day", "3");
        // Both lists are cleared before being refilled, so a repeated `initViews` does not
        // duplicate their entries.
        dayTypes.clear();
        dayTypes.add("FULLDAY");
        dayTypes.add("PRELUNCH");
        dayTypes.add("POSTLUNCH");
        requestingDays.clear();
        requestingDays.add("--Select Requesting Day--");
        requestingDays.add("1 Day");
        requestingDays.add("0.5 Day");

        // These two listeners can be set now. The leave type listener waits until its adapter
        // exists, in `parseLeaveTypes`.
        sltHalfDayType.setOnItemSelectedListener(this);
        compOffDateSpinner.setOnItemSelectedListener(this);

        halfDayAdapter = new ArrayAdapter<>(getActivity(), R.layout.care_layout_spinner_item, halfDayOptions);
        sltHalfDayType.setAdapter(halfDayAdapter);
        resetSpinners(true);
        // With start and end both set to today, the half-day spinner starts in its single-day,
        // enabled state.
        calendar = Calendar.getInstance();
        endDateField.setText(DateFormats.displayFormat.format(calendar.getTime()));
        startDateField.setText(DateFormats.displayFormat.format(calendar.getTime()));
    }

    /**
     * Dispatches clicks by view id. The icons do the same as touching the matching fields, and
     * submit validates before sending request "3".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sltSubmit:
                // The broad catch also covers a `NumberFormatException` thrown from the time check
                // in `validateForm`.
                try {
                    if (validateForm()) {
                        // Converts the display dates to yyyyMMdd. If parsing fails, `startDate`
                        // and `endDate` keep their values from the last submit.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);


                        try {
                            startDate = dateFormat2.format(dateFormat.parse(startDateField.getText().toString()));
                            endDate = dateFormat2.format(dateFormat.parse(endDateField.getText().toString()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // "09:30" becomes "0930". When the time range is hidden these fields are
                        // blank, so empty strings are sent.
                        startTime = startTimeField.getText().toString().replace(":", "");
                        endTime = endTimeField.getText().toString().replace(":", "");
                        comments = commentsField.getText().toString();

                        Log.d("TAG", "onClick: " + "https://hr-portal.example/sap/opu/odata/sap/ZHR_LEAVE_COCKPIT_SRV/" + "ES_CreateLeaveSet(employee_id='" + PreferenceHelper2.getEncrypted("s_userIdKey") + "'," +
                                "IV_START_DT=" + startDate + ",IV_END_DT=" + endDate + ",IV_START_TM=" + startTime + ",IV_END_TM=" +
                                endTime + ",IV_TIME_TYPE=" + timeType + ",IV_COMMENTS=" + comments + ",IV_HALF_FULL_DAY=" + halfDayCode + "," +
                                "IV_REGULARIZE="+regularizeFlag+",IV_COMPOFF_DATE='"+compOffDate+")");

                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            // quotes inside OData string literals are escaped by doubling them
                            executeRequest("https://hr-portal.example/sap/opu/odata/sap/ZHR_LEAVE_COCKPIT_SRV/" + "ES_CreateLeaveSet(employee_id='" + PreferenceHelper2.getEncrypted("s_userIdKey") + "'," +
                                    "IV_START_DT='" + startDate + "',IV_END_DT='" + endDate + "',IV_START_TM='" + startTime + "',IV_END_TM='" +
                                    endTime + "',IV_TIME_TYPE='" + timeType + "',IV_COMMENTS='" + Uri.encode(comments.replace("'", "''")) + "',IV_HALF_FULL_DAY='" + halfDayCode + "'," +
                                    "IV_REGULARIZE='"+regularizeFlag+"',IV_COMPOFF_DATE='"+compOffDate+"')", "3");
                        } else {
                            CustomData.showToast(getActivity(), getString(R.string.networkMessage));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.enDateIcon:
                openEndDatePicker();
                break;
            case R.id.stDateIcon:
                showStartDatePicker();
                break;
            case R.id.enTimeIcon:
                openEndTimePicker();
                break;
            case R.id.stTimeIcon:
                showStartTimePicker();
                break;
            // Clicks on the action layout are accepted but do nothing, so they do not reach the
            // default error toast.
            case R.id.actionLayout:
                break;
            // Any other view registered with this listener shows the generic error toast.
            default:
                CustomData.showToast(getActivity(), getString(R.string.errorSomethingWentWrong));
                break;
        }

    }

    /**
     * Inflates the form and binds it through `initViews`. Leave types load immediately only when
     * the static source tag matches; otherwise loading waits for `setUserVisibleHint(true)`.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mconnect_leave_request_new, container, false);
        initViews(rootView);
        getActivity();

        if (TimeRegLeaveReqFragmentInteract.source.equals("MeCentral")) {
            try {
                loadLeaveTypes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }

    /**
     * Leave type changes drive most of the form: the network fetch, time range, half-day,
     * regularization flag and `timeType`. The other two spinners only update `halfDayCode` or
     * `compOffDate`.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.sltLeaveType:
                // A new leave type clears the half-day and comp-off choices, so neither carries
                // over from the previous type.
                resetSpinners(false);

                // Hides the soft keyboard, if some view has focus, so the spinner changes are
                // visible.
                if (getActivity().getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // "Compensatory Off" fetches comp-off dates (tag "4") instead of balances and
                    // hides the balance. Every other choice, including the prompt row, fetches
                    // balances (tag "2").
                    if (sltLeaveType.getSelectedItem().toString().equals("Compensatory Off")) {

                        executeRequest("https://hr-portal.example/sap/opu/odata/sap/ZHR_LEAVE_COCKPIT_SRV/" + "ES_COMPOFF_DATESSet(employee_id='" + PreferenceHelper2.getEncrypted("s_userIdKey") + "'" +
                                ",compoff_Date='')/NAV_Get_Compoff_Dates", "4");
                        compOffDateSpinner.setVisibility(View.VISIBLE);
                        balanceLayout.setVisibility(View.GONE);
                    } else {
                        executeRequest("https://hr-portal.example/sap/opu/odata/sap/ZHR_LEAVE_COCKPIT_SRV/" + "ESLeaveBalance(employee_id='" + PreferenceHelper2.getEncrypted("s_userIdKey") + "',timetype='',timetypeprofile_externalcode='')/NAV_Get_Leave_Balance", "2");
                        compOffDateSpinner.setVisibility(View.GONE);
                        compOffDate = "";
                    }

                } else {
                    CustomData.showToast(getActivity(), getString(R.string.networkMessage));
                }

                // The flag map is keyed by lower-cased name, so the selected text is lower-cased
                // to match it.
                if (!TextUtils.isEmpty(getMapValue(timeOptionFlags, sltLeaveType.getSelectedItem().toString().toLowerCase()))) {
                    timeRangeLayout.setVisibility(View.VISIBLE);
                } else {
                    timeRangeLayout.setVisibility(View.GONE);
                }
                // `timeTypeCodes` uses the exact display name, so the text is not lower-cased
                // here. The prompt row yields "".
                timeType = getMapValue(timeTypeCodes, sltLeaveType.getSelectedItem().toString());
                if (sltLeaveType.getSelectedItem().toString().equals("Attendance Regularization")) {

                    regularizeFlag = "X";
                } else {
                    regularizeFlag = "";
                }
                // Hiding also hides the half-day layout. Showing leaves that layout's visibility
                // as it was.
                if (!TextUtils.isEmpty(getMapValue(halfDayFlags, sltLeaveType.getSelectedItem().toString().toLowerCase()))) {

                    sltHalfDayType.setVisibility(View.VISIBLE);
                } else {
                    sltHalfDayType.setVisibility(View.GONE);
                    halfDayLayout.setVisibility(View.GONE);
                }

                if (!getMapValue(timeTypeCodes, sltLeaveType.getSelectedItem().toString()).equals("")) {
                    timeType = getMapValue(timeTypeCodes, sltLeaveType.getSelectedItem().toString());
                }

                // The same multi-day rule as the date pickers is applied again, because the
                // half-day spinner may have just become visible.
                if (sltHalfDayType.getVisibility() == View.VISIBLE) {
                    if (!startDateField.getText().toString().equals(endDateField.getText().toString())) {
                        sltHalfDayType.setEnabled(false);
                        sltHalfDayType.setSelection(3);
                        halfDayCode = "3";
                    } else {
                        sltHalfDayType.setEnabled(true);
                    }
                }

                break;
            case R.id.sltHalfDay:
                // The prompt label has no entry in `halfDayCodes`, so it sets `halfDayCode` to "".
                halfDayCode = getMapValue(halfDayCodes, sltHalfDayType.getSelectedItem().toString());

                break;
            // Converts the chosen dd-MMM-yyyy label to yyyyMMdd for the submit URL. A parse
            // failure leaves the previous `compOffDate`.
            case R.id.compOffDate:
                Log.d("TAG", "onItemSelected: " + compOffDateSpinner.getSelectedItem().toString());
                String date = compOffDateSpinner.getSelectedItem().toString();
                Log.d("TAG", "onItemSelected: " + date);

                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);


                try {
                    compOffDate = dateFormat2.format(dateFormat1.parse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                break;
            default:

                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Reloads leave types every time the fragment becomes visible. If this runs before
     * `onCreateView`, the unbound fields throw and the exception is only printed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                loadLeaveTypes();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Each call creates a new task with the stored credentials. The tag string is passed through,
     * and the reply comes back to one of the four response callbacks below.
     */
    public final void executeRequest(String url, String serviceCount) {
        SecureHttpTask secureHttpTask = new SecureHttpTask(getActivity(), this, PreferenceHelper2.getEncrypted("s_userIdKey"), PreferenceHelper2.getEncrypted("s_passwordKey"), url, serviceCount);
        secureHttpTask.execute(new String[]{url});
    }

    /**
     * Empty replies are ignored here, so `parseLeaveTypes`'s empty-string branch is not reached
     * from this path.
     */
    @Override
    public void onFirstResponse(String xmlResultString) {
        if (!TextUtils.isEmpty(xmlResultString)) {
            parseLeaveTypes(xmlResultString);
        }
    }

    /**
     * An empty balance reply closes the host activity at once.
     */
    @Override
    public void onSecondResponse(String xmlResultString) {
        if (!TextUtils.isEmpty(xmlResultString)) {
            parseLeaveBalance(xmlResultString);
        } else {
            getActivity().finish();
        }
    }

    /**
     * An empty submit reply is only logged; the form stays as it is.
     */
    @Override
    public void onThirdResponse(String xmlResultString) {
        Log.d("result", xmlResultString);
        if (!TextUtils.isEmpty(xmlResultString)) {
            parseSubmitResult(xmlResultString);
        }
    }

    /**
     * Empty comp-off replies are ignored, so the comp-off spinner keeps its previous adapter.
     */
    @Override
    public void onFourthResponse(String xmlResultString) {
        if (!TextUtils.isEmpty(xmlResultString)) {
            Log.d("TAG", "onTaskComplete3: " + xmlResultString);
            parseCompOffDates(xmlResultString);
        }
    }

    /**
     * Converts each `compoff_Date` from yyyyMMdd to dd-MMM-yyyy for display. Values that fail to
     * parse are skipped, so the spinner can hold fewer rows than the reply has entries.
     */
    public final void parseCompOffDates(String xmlString) {
        Document doc;

        XmlParser xmlParser = new XmlParser();

        doc = xmlParser.parse(xmlString);

        if (xmlString.contains("<entry")) {
            // A fresh list is built for each reply, so dates from an earlier fetch are not kept.
            compOffDates = new ArrayList<>();
            NodeList nodes = doc.getElementsByTagName("m:properties");

            if (nodes.getLength() > 0) {

                for (int i = 0; i < nodes.getLength(); i++) {
                    Element propertiesElement = (Element) nodes.item(i);
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

                    try {
                        String fetchedDate = dateFormat1.format(dateFormat2.parse(xmlParser.getElementValue(propertiesElement, "d:compoff_Date")));
                        compOffDates.add(fetchedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is set on the UI thread and also replaces the `leaveTypeAdapter`
                // field.
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            leaveTypeAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.care_layout_spinner_item, compOffDates);
                            compOffDateSpinner.setAdapter(leaveTypeAdapter);
                            setLeaveTypeListener();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            if (xmlString.equals("")) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        getActivity().finish();
                    }
                });
            } else {
                if (xmlString.contains("<error")) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            CustomData.showToast(getActivity(), getString(R.string.errorSomethingWentWrong));
                        }
                    });
                } else if (!xmlString.contains("<entry") && xmlString.contains("<feed")) {
                    // A feed with no entries means there are no comp-off dates. The leave type
                    // goes back to the prompt row with a toast.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            sltLeaveType.setSelection(0);
                            CustomData.showToast(getActivity(), "No balance to avail Comp-Off");
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the leave type list and the three lookup maps from one pass over the `m:properties`
     * blocks, then fills the spinner on the UI thread.
     */
    public final void parseLeaveTypes(String xmlString) {
        Document doc;

        XmlParser xmlParser = new XmlParser();

        doc = xmlParser.parse(xmlString);

        if (xmlString.contains("<entry")) {
            // The name list is rebuilt on each reply, but the maps keep earlier keys, with
            // repeated names overwritten.
            leaveTypeNames = new ArrayList<>();
            NodeList nodes = doc.getElementsByTagName("m:properties");

            if (nodes.getLength() > 0) {
                // The prompt is added only when there is at least one entry. It sits at position
                // 0, which `validateForm` rejects.
                leaveTypeNames.add("Select leave type");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element propertiesElement = (Element) nodes.item(i);

                    leaveTypeNames.add(xmlParser.getElementValue(propertiesElement, "d:externalname_localized"));
                    // `timeTypeCodes` is keyed by the exact name, while the two flag maps below
                    // use lower-cased names. Lookups must use the matching case.
                    timeTypeCodes.put(xmlParser.getElementValue(propertiesElement, "d:externalname_localized"), xmlParser.getElementValue(propertiesElement, "d:timetype"));
                    timeOptionFlags.put(xmlParser.getElementValue(propertiesElement, "d:externalname_localized").toLowerCase(),
                            xmlParser.getElementValue(propertiesElement, "d:show_time_option"));
                    halfDayFlags.put(xmlParser.getElementValue(propertiesElement, "d:externalname_localized").toLowerCase(),
                            xmlParser.getElementValue(propertiesElement, "d:show_halfday_option"));
                    Log.d("", "parseXMLLeaveType: " + timeOptionFlags);

                }

                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            for (Map.Entry<String, String> entry : timeTypeCodes.entrySet()) {
                                Log.e("Key:-->", entry.getKey() + " Value:-->" + entry.getValue());
                            }

                            leaveTypeAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.care_layout_spinner_item, leaveTypeNames);
                            sltLeaveType.setAdapter(leaveTypeAdapter);


                            // The list holds at least the prompt at this point, so the spinner is
                            // shown and submit is enabled whenever entries arrived.
                            if (leaveTypeNames.size() > 0) {
                                sltLeaveType.setVisibility(View.VISIBLE);
                                submitButton.setEnabled(true);
                            }

                            // Preselects "Attendance Regularization" only when `initialLeaveType`
                            // is set and the list actually contains that name; otherwise the
                            // prompt row is selected.
                            int selPos;
                            if (!initialLeaveType.equalsIgnoreCase("")
                                    && (selPos = leaveTypeNames.indexOf("Attendance Regularization")) >= 0) {
                                sltLeaveType.setSelection(selPos);
                            } else {
                                sltLeaveType.setSelection(0);
                            }

                            // The listener is attached only after the adapter and the initial
                            // selection are in place.
                            setLeaveTypeListener();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // onFirstResponse skips empty results, so this branch is reached only by a direct
            // call.
            if (xmlString.equals("")) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        CustomData.showToast(getActivity(), getString(R.string.errorSomethingWentWrong));
                        getActivity().finish();
                    }
                });
            } else {
                // An error element shows the generic toast but keeps the activity open.
                if (xmlString.contains("<error")) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            CustomData.showToast(getActivity(), getString(R.string.errorSomethingWentWrong));
                        }
                    });
                } else if (!xmlString.contains("<entry") && xmlString.contains("<feed")) {
                    // A feed with no entries shows the toast and closes the host activity, since
                    // no leave types can be offered.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            CustomData.showToast(getActivity(), getString(R.string.errorSomethingWentWrong));
                            getActivity().finish();
                        }
                    });
                } else if (xmlString.contains("<feed")) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            CustomData.showToast(getActivity(), getString(R.string.errorSomethingWentWrong));
                            getActivity().finish();
                        }
                    });
                }
            }
        }
    }

}
