/*
 * Builds a leave-request form: it fills a period spinner from fixed labels, fetches the user's
 * absence types from an OData service into a type spinner, lets the user pick start and end dates,
 * and submits the request as a second OData call. initViews must run before loadLeaveData, because
 * loadLeaveData attaches listeners to the date fields and builds its URL from the userId that
 * initViews reads from stored preferences. Results come back through the ResponseListener
 * callbacks, where onFirstResponse hands them to handleTypesResponse and onSecondResponse to
 * handleSaveResponse. The chosen codes live in absenceType and period, which onItemSelected and
 * clearFields update and the save click reads.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LeaveRequestFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, ResponseListener<String> {

    public View rootView;
    public InputMethodManager inputMethodManager;
    public EditText startDateField, endDateField;
    public ImageButton startDateButton, endDateButton;
    /**
     * typeSpinner lists absence types; its item listener is attached only after the types have
     * arrived, in attachTypeSpinnerListener.
     */
    public Spinner typeSpinner = null, periodSpinner = null;
    /**
     * Both are filled from encrypted preferences in initViews and passed to every request task.
     */
    public String userId = "", password = "";
    public LinearLayout saveButton = null;
    /**
     * absenceType holds the subtype code of the selected type and stays "0" until types load;
     * period holds the selected period code; responseMessage keeps the last d:Response value from
     * a save.
     */
    public String absenceType = "0", period = "", responseMessage = "";
    /**
     * periodLabels and periodCodes are parallel lists matched by index, as are typeNames and
     * subtypeCodes; only periodCodes is created here, the others in initViews or
     * handleTypesResponse.
     */
    public List<String> periodLabels, typeNames, subtypeCodes, periodCodes = new ArrayList<>();
    public ArrayAdapter<String> periodAdapter, typeAdapter;
    public EditText noteField;
    public Calendar calendar;
    public DatePickerDialog datePickerDialog;
    /**
     * Built only when a save returns an error body, to read its message element.
     */
    public DocumentBuilder documentBuilder;
    public String errorMessage = "";

    /*Get types of leave*/
    public final void loadLeaveData() {

        // Empties the static leaveTable held by LeaveBalanceFragment, if that view exists, each
        // time leave data is loaded.
        if (null != LeaveBalanceFragment.leaveTable)
            LeaveBalanceFragment.leaveTable.removeAllViews();

        // Opens the start-date picker on touch-down; returning false lets the EditText still
        // handle the touch itself.
        startDateField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    showStartDatePicker();
                return false;
            }
        });

        // Unlike the end-date button, this path does not require a start date, so with an empty
        // start field the parse in showEndDatePicker fails and the minimum date stays at the
        // current time.
        endDateField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    showEndDatePicker();
                return false;
            }
        });

        if (NetworkUtils.isOnline(getActivity())) {
            String requestUrl = "https://erp.example/sap/opu/odata/sap/ZABSENCE_TYPE_SRV/ES_LEAVE(Pernr='" + userId + "')/NAV_LEAVE";
            // Removes every space, so a stored userId such as "12 34" is sent as "1234".
            requestUrl = requestUrl.replaceAll(" ", "");
            // Tag "1" marks the absence-type request.
            sendRequest(requestUrl, "1");
        } else {
            CustomData.showToast(getActivity(), getString(R.string.check_network));
        }
    }


    /**
     * Converts a date from the field format sdf2 into sdf1 plus a midnight time suffix for an
     * OData datetime literal; if the text cannot be parsed, it returns null.
     */
    public final String formatDate(String date) {

        Date formatedDate = null;
        String odataFormatedDate = null;
        try {
            formatedDate = DateFormats.sdf2.parse(date);
            odataFormatedDate = DateFormats.sdf1.format(formatedDate) + "T00:00:00";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return odataFormatedDate;
    }

    public final void initViews() {

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        noteField = (EditText) rootView.findViewById(R.id.txt_note);
        startDateButton = (ImageButton) rootView.findViewById(R.id.img_sd);
        endDateButton = (ImageButton) rootView.findViewById(R.id.img_ed);
        saveButton = (LinearLayout) rootView.findViewById(R.id.ll_save_add);
        startDateButton.setOnClickListener(this);
        endDateButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        typeSpinner = (Spinner) rootView.findViewById(R.id.spinner_whom_to_mail);

        periodSpinner = (Spinner) rootView.findViewById(R.id.sp_period);

        typeSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.blue_color), PorterDuff.Mode.SRC_ATOP);
        periodSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.blue_color), PorterDuff.Mode.SRC_ATOP);

        startDateField = (EditText) rootView.findViewById(R.id.txt_start_date);
        endDateField = (EditText) rootView.findViewById(R.id.txt_end_date);

        /*Disable keyboard showing up for the date fields*/
        startDateField.setKeyListener(null);
        endDateField.setKeyListener(null);

        userId = PreferencesStore.getEncrypted("s_userIdKey");
        password = PreferencesStore.getEncrypted("s_passwordKey");

        periodLabels = new ArrayList<String>();
        periodLabels.add("Full Day");
        periodLabels.add("Before Lunch");
        periodLabels.add("Post Lunch");

        // periodCodes is created once with the fragment but initViews runs with each new view, so
        // clearing keeps it at three codes aligned with periodLabels.
        periodCodes.clear();
        periodCodes.add("FULLDAY");
        periodCodes.add("PRELUNCH");
        periodCodes.add("POSTLUNCH");

        // period stays empty until the spinner reports a selection or clearFields sets it.
        periodSpinner.setOnItemSelectedListener(this);

        // Creating adapter for spinner
        periodAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, periodLabels);
        // attaching data adapter to spinner
        periodSpinner.setAdapter(periodAdapter);

    }

    /**
     * Starts a SecureHttpTask with the stored credentials, passing the type tag along with the
     * URL.
     */
    public final void sendRequest(String requestUrl, String type) {

        SecureHttpTask apiTask = new SecureHttpTask(getActivity(), this, userId, password, requestUrl, type);
        apiTask.execute(requestUrl);
    }

    @Override
    public void onThirdResponse(String type) {

    }

    @Override
    public void onFourthResponse(String type) {

    }

    @Override
    public void onFirstResponse(String results) {

        if (results.equals("") && results.equals(null)) {
            getActivity().finish();
        } else {
            handleTypesResponse(results);
        }
    }

    @Override
    public void onSecondResponse(String results) {
        if (results.equals("") && results.equals(null)) {
            getActivity().finish();
        } else
            handleSaveResponse(results);

    }

    /**
     * Parses the type-list feed into typeNames and subtypeCodes and rebuilds the type spinner; all
     * spinner changes are posted through runOnUiThread.
     */
    public final void handleTypesResponse(String results) {

        XmlParser2 parser = new XmlParser2();

        Document doc = parser.parse(results);

        // If the results contain 'entry' node
        if (results.contains("<entry")) {

            typeNames = new ArrayList<String>();
            subtypeCodes = new ArrayList<String>();

            NodeList nodeList = doc.getElementsByTagName("m:properties");

            if (nodeList.getLength() > 0) {

                for (int i = 0; i < nodeList.getLength(); i++) {

                    Element element = (Element) nodeList.item(i);

                    // Entries with an empty d:Atext are skipped for both lists together, so names
                    // and codes stay index-aligned; for texts "A", "", "B" the spinner shows A and
                    // B with the first and third subtype codes.
                    if (!parser.getValue(element, "d:Atext").equalsIgnoreCase("")) {
                        typeNames.add(parser.getValue(element, "d:Atext"));
                        subtypeCodes.add(parser.getValue(element, "d:Subty"));
                    }

                }

                try {

                    getActivity().runOnUiThread(new Runnable() {

                        @SuppressWarnings({"unchecked"})
                        @Override
                        public void run() {

                            // Defaults absenceType to the first code so a save without touching
                            // the spinner sends the first listed type.
                            absenceType = subtypeCodes.get(0);

                            typeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, typeNames);
                            typeSpinner.setAdapter(typeAdapter);
                            typeSpinner.setSelection(0);

                            // The listener is attached only after the adapter is set, so
                            // onItemSelected never indexes subtypeCodes before it is filled.
                            attachTypeSpinnerListener();
                        }

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (results.equals("")) {

            // An empty body closes the host activity.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    getActivity().finish();

                }

            });
        } else if (results.contains("<error")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    CustomData.showToast(getActivity(), getString(R.string.no_data_found));
                }
            });
        } else if (!results.contains("<entry") && results.contains("<feed")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }

    /**
     * Reads the save result: on success it shows d:Response and resets the form; on an error body
     * it shows the first message element's text in an alert and also resets the form.
     */
    public final void handleSaveResponse(String results) {

        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(results);

        // If the results contain 'entry' node
        if (results.contains("<entry")) {

            NodeList nodeList = doc.getElementsByTagName("m:properties");

            if (nodeList.getLength() > 0) {

                for (int i = 0; i < nodeList.getLength(); i++) {

                    Element element = (Element) nodeList.item(i);

                    // With several entries, the value from the last one is kept.
                    responseMessage = parser.getValue(element, "d:Response");
                }

                try {
                    getActivity().runOnUiThread(new Runnable() {

                        @SuppressWarnings({"unchecked"})
                        @Override
                        public void run() {

                            // The form is cleared and the toast shown only for a non-empty
                            // response message.
                            if (!responseMessage.equals("") && !responseMessage.equals(null)) {

                                clearFields();
                                CustomData.showToast(getActivity(), responseMessage);
                            }
                        }

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (results.equals("")) {

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    getActivity().finish();

                }

            });
        } else if (results.contains("<error")) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // A fresh builder is made for the error body, with entity references left as nodes
            // rather than expanded.
            dbFactory.setExpandEntityReferences(false);
            try {
                documentBuilder = dbFactory.newDocumentBuilder();
            } catch (ParserConfigurationException pe) {
                pe.printStackTrace();
            }
            Document temp = null;
            try {
                // The body is re-read as UTF-8 bytes; if parsing fails, temp stays null and the
                // alert shows an empty message.
                temp = documentBuilder.parse(new InputSource(new ByteArrayInputStream(results.getBytes("utf-8"))));
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            doc.getDocumentElement().normalize();
            if (temp != null) {
                // Takes the trimmed text of the first message element in the error document.
                NodeList errNodes = temp.getDocumentElement().getElementsByTagName("message");
                errorMessage = errNodes.item(0).getTextContent().trim();
            } else {
                errorMessage = "";
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the failure alert and then resets the form, the same as a successful
                    // save.
                    CustomData.showAlert(getActivity(), getString(R.string.failure), errorMessage);
                    clearFields();

                }
            });

        } else if (!results.contains("<entry") && results.contains("<feed")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }

    /**
     * Resets the form to its starting state: empty date and note fields, first type and first
     * period selected.
     */
    public final void clearFields() {
        try {
            // Any failure while hiding the keyboard is ignored so the rest of the reset still
            // runs.
            inputMethodManager.hideSoftInputFromWindow(noteField.getWindowToken(), 0);
        } catch (Exception w) {
        }
        startDateField.setText("");
        endDateField.setText("");
        noteField.setText("");
        try {
            // Before types have loaded, subtypeCodes is null, so the catch falls back to "0", the
            // value absenceType starts with.
            absenceType = subtypeCodes.get(0);
        } catch (Exception e) {
            absenceType = "0";
            e.printStackTrace();
        }
        // Sets "FULLDAY", the code at index 0, to match the period spinner's reset selection.
        period = periodCodes.get(0);
        typeSpinner.setSelection(0);
        periodSpinner.setSelection(0);
        noteField.clearFocus();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_sd:
                showStartDatePicker();
                break;

            case R.id.img_ed:
                // The end picker needs a start date because it uses that date as its minimum.
                if (!startDateField.getText().toString().isEmpty())
                    showEndDatePicker();
                else
                    CustomData.showToast(getActivity(), getString(R.string.select_start_date));
                break;

            case R.id.ll_save_add:

                // The literal prefix "0000" always precedes the trimmed note text, so an empty
                // note is sent as "0000".
                String note = "0000" + noteField.getText().toString().trim();

                if (NetworkUtils.isOnline(getActivity())) {
                    if (!startDateField.getText().toString().isEmpty()) {
                        if (!endDateField.getText().toString().isEmpty()) {

                            // Quotes in the note are doubled so it stays inside its OData string literal
                            String requestURL = "https://erp.example/sap/opu/odata/sap/ZABSENCE_TYPE_SRV/ES_SaveLeave(AbsenceType='" + absenceType + "',EndDate=datetime'" +
                                    formatDate(endDateField.getText().toString().trim()) + "',Note='" + Uri.encode(note.replace("'", "''")) + "',Period='" + period + "',Pernr='" + userId + "',StartDate=datetime'" +
                                    formatDate(startDateField.getText().toString().trim()) + "')";

                            // Uri.encode has already turned spaces in the note into %20, so this
                            // removes spaces only from the other parts such as the codes and
                            // userId.
                            requestURL = requestURL.replaceAll(" ", "");

                            // Tag "2" marks the save request.
                            sendRequest(requestURL, "2");
                        } else {
                            CustomData.showToast(getActivity(), "Please select end date.");
                        }
                    } else {
                        CustomData.showToast(getActivity(), "Please select start date.");
                    }
                } else {
                    CustomData.showToast(getActivity(), getString(R.string.check_network));
                }
                break;

            default:
                CustomData.showToast(getActivity(), getString(R.string.no_data_found));
                break;
        }

    }

    /**
     * Inflates the layout, binds views, then loads data; a failure in loadLeaveData is only logged
     * so the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_leave_request, container, false);

        initViews();

        try {
            loadLeaveData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Maps the chosen index to its code through the parallel list of whichever spinner fired; for
     * the period spinner, index 1 gives "PRELUNCH".
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        switch (adapterView.getId()) {
            // spinner_whom_to_mail is the absence-type spinner bound in initViews.
            case R.id.spinner_whom_to_mail:
                absenceType = subtypeCodes.get(i).trim();
                break;

            case R.id.sp_period:
                period = periodCodes.get(i).trim();
                break;

            default:
                CustomData.showToast(getActivity(), getString(R.string.no_data_found));
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public final void attachTypeSpinnerListener() {

        typeSpinner.setOnItemSelectedListener(this);
    }

    /*Date picker for end date*/
    public final void showEndDatePicker() {

        // calendar is shared with the start picker; each picker replaces it when opened and writes
        // the chosen date back into it.
        calendar = Calendar.getInstance();
        /*Display the dates in end date picker according to start date*/
        Calendar minDate = Calendar.getInstance();
        try {
            // If the start text cannot be parsed, minDate keeps the current time.
            minDate.setTime(DateFormats.sdf2.parse(startDateField.getText().toString().trim()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The dialog opens on the existing end date if one is set, otherwise on today.
        if (!endDateField.getText().toString().isEmpty()) {
            try {
                calendar.setTime(DateFormats.sdf2.parse(endDateField.getText().toString().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int selYear, int selMonth, int selDay) {
                calendar.set(selYear, selMonth, selDay, 0, 0);
                endDateField.setText(DateFormats.sdf2.format(calendar.getTime()));
            }
        }, curYear, curMonth, curDay);

        // Dates before the start date cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

        datePickerDialog.show();
    }

    /*Date picker for start date*/
    public final void showStartDatePicker() {

        // The dialog opens on the current start date if one is set, otherwise on today.
        calendar = Calendar.getInstance();

        if (!startDateField.getText().toString().isEmpty()) {
            try {
                calendar.setTime(DateFormats.sdf2.parse(startDateField.getText().toString().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selYear, int selMonth, int selDay) {
                calendar.set(selYear, selMonth, selDay, 0, 0);

                startDateField.setText(DateFormats.sdf2.format(calendar.getTime()));
                // Choosing a start date also sets the end date to the same day, so a one-day leave
                // needs a single pick and any earlier end date is overwritten.
                endDateField.setText(DateFormats.sdf2.format(calendar.getTime()));
            }
        }, curYear, curMonth, curDay);

        datePickerDialog.show();
    }

    /**
     * Reloads the absence types each time the fragment becomes visible; if this runs before
     * onCreateView has bound the views, the call fails and the exception is only logged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                loadLeaveData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
