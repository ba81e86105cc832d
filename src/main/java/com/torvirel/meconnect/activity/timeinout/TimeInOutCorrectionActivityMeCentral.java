/*
 * Lets the user correct one day's clock-in and clock-out times and submit the correction as a
 * pending EmployeeTime record in JSON over HTTPS. onMAMCreate loads the layout, bindViews fills
 * the form from the launching intent's extras, and setupTouchListeners attaches time pickers to
 * the in and out fields. Pressing submit turns the date and times into epoch milliseconds, builds
 * the request body and runs SubmitCorrectionTask, which posts it and closes the screen on status
 * 201. handleResponse, reached through onFirstResponse, reads shift begin and end digits from an
 * XML reply and uses them to fill the shift fields and any in or out time shown as 00:00:00. The
 * picker callbacks and handleResponse share state through the string fields below, read and
 * written through the private accessors at the end of the class.
 */
package com.torvirel.meconnect.activity.timeinout;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.BackgroundTask;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.XmlParser2;

/**
 * Acts as the click listener for the submit and cancel buttons and as a ResponseListener, of which
 * only onFirstResponse does any work.
 */
public class TimeInOutCorrectionActivityMeCentral extends MAMAppCompatActivity implements View.OnClickListener, ResponseListener<String> {
    /**
     * Form fields bound in bindViews; every other method assumes bindViews has already run, so
     * these stay null until then.
     */
    public EditText dateView, shiftBeginView,
            shiftEndView, inTimeView,
            outTimeView, remarksView;

    public TextView submitView, cancelView,
            titleView;

    /**
     * Form state as strings, all starting empty. The *Digits fields hold HHmm text such as "0905",
     * and the *Duration and shift*Xml fields hold ISO-8601 durations such as "PT09H05M00S".
     * shiftBeginXml and shiftEndXml first hold raw HHmmss digits from the XML reply, then their
     * duration form.
     */
    public String
            date = "",
            month = "",
            year = "",
            inTime = "",
            outTime = "",
            shiftBegin = "",
            shiftEnd = "",
            shiftBeginXml = "",
            shiftEndXml = "",
            inTimeDigits = "",
            outTimeDigits = "",
            inTimeDuration = "",
            outTimeDuration = "";


    /**
     * Posts one correction body and reports the HTTP status code as a string, so onPostExecute can
     * decide whether to close the screen.
     */
    @SuppressLint("StaticFieldLeak")
    public class SubmitCorrectionTask extends BackgroundTask<String, Void, String> {

        /**
         * Loading dialog, created in the constructor, shown in onPreExecute and dismissed in
         * onPostExecute.
         */
        public Dialog pd;
        /**
         * responseBody collects the reply text for both success and error responses, but only the
         * status code is passed on to onPostExecute.
         */
        public String requestUrl = "",  req_body, uname, pword, responseBody = "";

        /**
         * Stores the request inputs and builds the dialog right away, so the context passed here
         * must be able to host a dialog.
         */
        public SubmitCorrectionTask(Context context, String url, String user, String password, String body) {
            requestUrl = url;
            uname = user;
            pword = password;
            req_body = body;
            pd = CustomData.showLoadingDialog(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the loading dialog before the request work begins; it stays up until
            // onPostExecute.
            pd.show();
        }

        @Override
        public String doInBackground(String... strings) {
            URL url = null;
            HttpsURLConnection conn = null;
            try {
                url = new URL(requestUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            try {

                conn = (HttpsURLConnection) url.openConnection();

                // HTTP Basic authentication: "user:password" is Base64-encoded, and NO_WRAP keeps
                // line breaks out of the header value.
                String userpassword = uname + ":" + pword;
                String encodedAuthorization;
                byte[] encodeValue;
                encodeValue = Base64.encode(userpassword.getBytes(), Base64.NO_WRAP);
                encodedAuthorization = new String(encodeValue);
                conn.setRequestProperty("authorization", "Basic " + encodedAuthorization);

                conn.setRequestProperty("content-type",
                        "application/json");

                conn.setRequestMethod("POST");
                // Both timeouts are 120000 ms, which is two minutes.
                conn.setReadTimeout(120000);
                conn.setConnectTimeout(120000);
                conn.setDoInput(true);

                OutputStream os = conn.getOutputStream();
                // The body is written as UTF-8 to match the JSON content type set above.
                OutputStreamWriter ow = new OutputStreamWriter(os, "UTF-8");
                ow.write(req_body);
                ow.flush();
                os.close();

                conn.connect();
                // Status codes below 400 are read from the input stream and the rest from the
                // error stream when one exists. Lines are joined with no separator between them.
                if (conn.getResponseCode() < 400) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line;

                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                } else if (conn.getErrorStream() != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                    String line;

                    while ((line = reader.readLine()) != null) {
                        responseBody += line;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The status code is read again outside the first try, so a code can still be returned
            // when reading the body failed. If that read also fails, the result is an empty
            // string.
            try {
                return String.valueOf(conn.getResponseCode());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String response) {
            pd.dismiss();
            // Only "201" counts as success: it shows a confirmation toast and closes the screen.
            // Any other code, or "", just dismisses the dialog and leaves the form open.
            if (response.equalsIgnoreCase("201")) {
                CustomData.showToast(TimeInOutCorrectionActivityMeCentral.this, "Time I/O correction request is raised successfully");
                finish();
            }
        }
    }


    /**
     * Both fields open a 24-hour TimePickerDialog on touch and write the chosen time back in three
     * forms: the text in the field, the HHmm digits and an ISO-8601 duration.
     */
    public final void setupTouchListeners() {
        inTimeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only to ACTION_DOWN, so one touch gesture opens one picker rather than
                // another on each move or up event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker = new TimePickerDialog(TimeInOutCorrectionActivityMeCentral.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // Hours and minutes below ten get a leading zero. For example, 9:05
                            // gives "09:05:00", digits "0905" and "PT09H05M00S", while 14:30 gives
                            // "14:30:00", "1430" and "PT14H30M00S".
                            if (selectedHour >= 10) {
                                if (selectedMinute < 10) {
                                    getInTimeView().setText(selectedHour + ":" + "0" + selectedMinute + ":00");
                                    setInTimeDigits(String.valueOf(selectedHour) + "0" + String.valueOf(selectedMinute));
                                    setInTimeDuration("PT" + String.valueOf(selectedHour) + "H" + "0" + String.valueOf(selectedMinute) + "M" + "00S");
                                } else {
                                    getInTimeView().setText(selectedHour + ":" + selectedMinute + ":00");
                                    setInTimeDigits(String.valueOf(selectedHour) + String.valueOf(selectedMinute));
                                    setInTimeDuration("PT" + String.valueOf(selectedHour) + "H" + String.valueOf(selectedMinute) + "M" + "00S");
                                }
                            } else {
                                if (selectedMinute < 10) {
                                    getInTimeView().setText("0" + selectedHour + ":" + "0" + selectedMinute + ":00");
                                    setInTimeDigits("0" + String.valueOf(selectedHour) + "0" + String.valueOf(selectedMinute));
                                    setInTimeDuration("PT0" + String.valueOf(selectedHour) + "H" + "0" + String.valueOf(selectedMinute) + "M" + "00S");
                                } else {
                                    getInTimeView().setText("0" + selectedHour + ":" + selectedMinute + ":00");
                                    setInTimeDigits("0" + String.valueOf(selectedHour) + String.valueOf(selectedMinute));
                                    setInTimeDuration("PT0" + String.valueOf(selectedHour) + "H" + String.valueOf(selectedMinute) + "M" + "00S");
                                }
                            }
                            Log.e("Formatted Time:", getInTimeDigits() + " : " + getInTimeDuration());

                        }
                    }, hour, minute, true);
                    mTimePicker.setTitle("Select Time");

                    // Starts the picker at the time already in the field, so "08:30:00" splits
                    // into 8 and 30. Empty or non-numeric text throws, the exception is ignored,
                    // and the picker keeps the current clock time.
                    String s = getInTimeView().getText().toString();
                    try {
                        String[] sArray = s.split(":");
                        mTimePicker.updateTime(Integer.valueOf(sArray[0]), Integer.valueOf(sArray[1]));
                    } catch (Exception ex) {

                    }
                    mTimePicker.show();
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles the
                // event itself.
                return false;
            }
        });
        // Same flow as the in-time listener, but it writes to the out-time field and the out-time
        // digits and duration.
        outTimeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker = new TimePickerDialog(TimeInOutCorrectionActivityMeCentral.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // Same zero padding as the in-time callback: 7:45 gives "07:45:00",
                            // "0745" and "PT07H45M00S".
                            if (selectedHour >= 10) {
                                if (selectedMinute < 10) {
                                    getOutTimeView().setText(selectedHour + ":" + "0" + selectedMinute + ":00");
                                    setOutTimeDigits(String.valueOf(selectedHour) + "0" + String.valueOf(selectedMinute));
                                    setOutTimeDuration("PT" + String.valueOf(selectedHour) + "H" + "0" + String.valueOf(selectedMinute) + "M" + "00S");
                                } else {
                                    getOutTimeView().setText(selectedHour + ":" + selectedMinute + ":00");
                                    setOutTimeDigits(String.valueOf(selectedHour) + String.valueOf(selectedMinute));
                                    setOutTimeDuration("PT" + String.valueOf(selectedHour) + "H" + String.valueOf(selectedMinute) + "M" + "00S");
                                }
                            } else {
                                if (selectedMinute < 10) {
                                    getOutTimeView().setText("0" + selectedHour + ":" + "0" + selectedMinute + ":00");
                                    setOutTimeDigits("0" + String.valueOf(selectedHour) + "0" + String.valueOf(selectedMinute));
                                    setOutTimeDuration("PT0" + String.valueOf(selectedHour) + "H" + "0" + String.valueOf(selectedMinute) + "M" + "00S");

                                } else {
                                    getOutTimeView().setText("0" + selectedHour + ":" + selectedMinute + ":00");
                                    setOutTimeDigits("0" + String.valueOf(selectedHour) + String.valueOf(selectedMinute));
                                    setOutTimeDuration("PT0" + String.valueOf(selectedHour) + "H" + String.valueOf(selectedMinute) + "M" + "00S");
                                }
                            }
                            Log.e("Formatted Time:", getOutTimeDigits() + " : " + getOutTimeDuration());

                        }
                    }, hour, minute, true);
                    mTimePicker.setTitle("Select Time");

                    // Seeds the picker from the current out-time text; when that text can't be
                    // split and parsed, the picker opens at the current time.
                    String s = getOutTimeView().getText().toString();
                    try {
                        String[] sArray = s.split(":");
                        mTimePicker.updateTime(Integer.valueOf(sArray[0]), Integer.valueOf(sArray[1]));
                    } catch (Exception ex) {

                    }
                    mTimePicker.show();
                }
                return false;
            }
        });
    }

    /**
     * Binds the views, wires the two buttons and fills the form from the intent extras;
     * setupTouchListeners depends on the views bound here.
     */
    public final void bindViews() {
        dateView = findViewById(R.id.etDate);
        shiftBeginView = findViewById(R.id.etShiftBegin);
        shiftEndView = findViewById(R.id.etShiftEnd);
        inTimeView = findViewById(R.id.etInTime);
        outTimeView = findViewById(R.id.etOutTime);
        remarksView = findViewById(R.id.etRemarks);
        submitView = findViewById(R.id.btnSubmit);
        cancelView = findViewById(R.id.btnCancel);

        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        titleView = findViewById(R.id.tvHeader);
        titleView.setText(getString(R.string.time_in_out) + " Correction");

        // When no extras are present, every state field stays empty and the fields keep their
        // layout text.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            date = bundle.getString("Date", "");
            month = bundle.getString("Month", "");
            year = bundle.getString("Year", "");
            inTime = bundle.getString("InTime", "");
            outTime = bundle.getString("OutTime", "");
            shiftBegin = bundle.getString("shiftbegin", "");
            shiftEnd = bundle.getString("shiftend", "");
            Log.e("Dt: Mo: Ye: InT: OutT", date + "  " + month + " " + year + " " + inTime + " " + outTime);
            // The field is filled before date is reformatted below, so the field keeps the
            // incoming dd-MM-yyyy text that onClick later parses.
            dateView.setText(date);
            inTimeView.setText(inTime);
            outTimeView.setText(outTime);

            dateView.setEnabled(false);

            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                // Converts date from dd-MM-yyyy to yyyy-MM-dd. If parsing fails, date keeps the
                // text it was given.
                date = newFormat.format(format.parse(date));
                Log.e("sDate", date);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            shiftBeginView.setEnabled(false);
            shiftEndView.setEnabled(false);

            shiftBeginView.setText(shiftBegin);
            shiftEndView.setText(shiftEnd);

            // 00:00:00 is treated as a missing punch: the field shows the shift begin time
            // instead, and the in-time duration takes whatever shiftBeginXml holds right now,
            // which is empty until handleResponse has stored a value.
            if (inTimeView.getText().toString().equals("00:00:00")) {
                inTimeView.setText(shiftBeginView.getText().toString());
                inTimeDuration = shiftBeginXml;
            }

            // The same substitution for the out time, using the shift end text and shiftEndXml.
            if (outTimeView.getText().toString().equals("00:00:00")) {
                outTimeView.setText(shiftEndView.getText().toString());
                outTimeDuration = shiftEndXml;
            }
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // The layout must be set before bindViews looks up views in it, and bindViews must run
        // before setupTouchListeners uses those views.
        setContentView(R.layout.activity_time_io_correction);
        bindViews();
        setupTouchListeners();
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // Only the submit and cancel buttons register this listener here, so the default branch is
        // reached only if other views are given it as well.
        switch (v.getId()) {
            case R.id.btnSubmit:
                try {
                    remarksView.getText().toString();
                    // These formats use the device's default locale and time zone, so the
                    // millisecond values below depend on the device's zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    SimpleDateFormat dfExternal = new SimpleDateFormat("ddMMyyyy");


                    // The field text must follow dd-MM-yyyy HH:mm:ss. Times from the picker always
                    // do, and text that doesn't throws ParseException, which is caught below
                    // before any request is sent.
                    Date startDate = df.parse(dateView.getText().toString() + " " + inTimeView.getText().toString());
                    Date endDate = df.parse(dateView.getText().toString() + " " + outTimeView.getText().toString());

                    StringBuilder stringBuilder = new StringBuilder();

                    // The JSON text is built by hand. Dates use the OData "/Date(ms)/" form, with
                    // startDate and endDate giving milliseconds since the epoch.
                    stringBuilder.append("{").append("\n\n");
                    stringBuilder.append("    \"approvalStatus\": \"PENDING\",").append("\n\n");
                    stringBuilder.append("    \"startDate\": \"/Date(").append(startDate.getTime()).append(")/\",").append("\n\n");
                    stringBuilder.append("    \"endDate\": \"/Date(").append(endDate.getTime()).append(")/\",").append("\n\n");
                    // externalCode is "T00", then the stored user id, then the date as eight
                    // ddMMyyyy digits with the dashes of the dd-MM-yyyy text removed.
                    stringBuilder.append("    \"externalCode\": \"").append("T00").
                            append(PreferencesStore.getEncrypted("s_userIdKey")).append(dfExternal.format(simpleDateFormat.parse(dateView.getText().toString()))).append("\",").append("\n");
                    // The time type code appears both here and in the navigation uri below, so the
                    // two must be changed together.
                    stringBuilder.append("    \"timeType\": \"1000\",").append("\n\n");
                    stringBuilder.append("    \"timeTypeNav\": {").append("\n\n");
                    stringBuilder.append("        \"__metadata\": {").append("\n\n");
                    stringBuilder.append("            \"uri\": \"https://api4.successfactors.com:443/odata/v2/TimeType('1000')\",").append("\n\n");
                    stringBuilder.append("            \"type\": \"SFOData.TimeType\"").append("\n\n");
                    stringBuilder.append("        }").append("\n\n");
                    stringBuilder.append("    },").append("\n\n");
                    // The same stored user id fills userId and the key in the User navigation uri.
                    stringBuilder.append("    \"userId\": \"").append(PreferencesStore.getEncrypted("s_userIdKey")).append("\",").append("\n\n");
                    stringBuilder.append("    \"userIdNav\": {").append("\n\n");
                    stringBuilder.append("        \"__metadata\": {").append("\n\n");
                    stringBuilder.append("            \"uri\": \"https://api4.successfactors.com:443/odata/v2/User('").append(PreferencesStore.getEncrypted("s_userIdKey")).append("')\",").append("\n\n");
                    stringBuilder.append("            \"type\": \"SFOData.User\"").append("\n\n");
                    stringBuilder.append("        }").append("\n\n");
                    stringBuilder.append("    }").append("\n\n");
                    stringBuilder.append("}");

                    String url = "https://api4.successfactors.com/odata/v2/EmployeeTime";
                    // Credentials for the Basic authentication header are built from the value
                    // stored under the user id key in PreferencesStore.
                    String uName = PreferencesStore.getEncrypted("s_userIdKey") + "@ExampleCompany";
                    String pass = PreferencesStore.getEncrypted("s_userIdKey");

                    String body = stringBuilder.toString();
                    // Each press starts a new task, so pressing again while a request is still
                    // running sends another one.
                    new SubmitCorrectionTask(this, url, uName, pass, body).execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            // Cancel closes the screen without sending anything.
            case R.id.btnCancel:
                finish();
                break;
            default:
                CustomData.showToast(this, getString(R.string.no_network_available));
                break;
        }
    }

    /**
     * Left empty: this screen acts only on the first response callback.
     */
    @Override
    public void onSecondResponse(String requestCode) {

    }

    @Override
    public void onThirdResponse(String percentage) {

    }

    @Override
    public void onFourthResponse(String data) {

    }

    /**
     * Passes the reply text on to handleResponse, which picks the outcome from markers in that
     * text.
     */
    @Override
    public void onFirstResponse(String response) {
        if (response.equals("") && response.equals(null)) {
            finish();
            return;
        }
        handleResponse(response);
    }


    /**
     * Decides the outcome by checking, in turn, whether the reply contains "<entry", "<error", is
     * empty, or holds "<feed" with no entry. All UI changes are posted with runOnUiThread, so the
     * XML parsing here can run off the UI thread.
     */
    public final void handleResponse(final String response) {
        final NodeList nodeList;
        XmlParser2 parser = new XmlParser2();
        final Document document = parser.parse(response);

        if (response.contains("<entry")) {
            nodeList = document.getElementsByTagName("m:properties");
            if (nodeList.getLength() > 0) {

                // Every m:properties element overwrites both shift values, so when there are
                // several, the last one wins.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);

                    shiftBeginXml = parser.getChildText(element, "d:ShiftBeg");

                    shiftEndXml = parser.getChildText(element, "d:ShiftEnd");

                }

                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When neither shift value is present, the screen closes.
                            if (getShiftBeginXml().equals("") && getShiftEndXml().equals("")) {
                                finish();
                            } else {
                                // Shift times arrive as HHmmss digits
                                Log.e("sShiftBegin", getShiftBeginXml().subSequence(0, 2) + ":" + getShiftBeginXml().subSequence(2, 4) + ":" + getShiftBeginXml().subSequence(4, 6));
                                // Each shift value is read as HHmmss, so "083000" is shown as
                                // "08:30:00". The views are filled before the setters below
                                // replace the digits with the duration text, because that order
                                // lets the same slicing work for both steps.
                                getShiftBeginView().setText(getShiftBeginXml().subSequence(0, 2) + ":" + getShiftBeginXml().subSequence(2, 4) + ":" + getShiftBeginXml().subSequence(4, 6));
                                getShiftEndView().setText(getShiftEndXml().subSequence(0, 2) + ":" + getShiftEndXml().subSequence(2, 4) + ":" + getShiftEndXml().subSequence(4, 6));

                                // Changes the stored digits into durations, so "083000" becomes
                                // "PT08H30M00S".
                                setShiftBeginXml("PT" + getShiftBeginXml().subSequence(0, 2) + "H" + getShiftBeginXml().subSequence(2, 4) + "M" + getShiftBeginXml().subSequence(4, 6) + "S");
                                setShiftEndXml("PT" + getShiftEndXml().subSequence(0, 2) + "H" + getShiftEndXml().subSequence(2, 4) + "M" + getShiftEndXml().subSequence(4, 6) + "S");

                                Log.e("Shift BEG END", getShiftBeginXml() + ":" + getShiftEndXml());

                                // Shift fields stay read-only because they come from the reply
                                // rather than from the user.
                                getShiftBeginView().setEnabled(false);
                                getShiftEndView().setEnabled(false);

                                // The same 00:00:00 substitution as in bindViews, now using the
                                // shift values that were just parsed.
                                if (getInTimeView().getText().toString().equals("00:00:00")) {
                                    getInTimeView().setText(getShiftBeginView().getText().toString());
                                    inTimeDuration = getShiftBeginXml();
                                }

                                if (getOutTimeView().getText().toString().equals("00:00:00")) {
                                    getOutTimeView().setText(getShiftEndView().getText().toString());
                                    outTimeDuration = getShiftEndXml();
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (response.contains("<error")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.no_network_available));
                }
            });
        } else if (response.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (!response.contains("<entry") && response.contains("<feed")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.no_records_found));
                    finish();
                }
            });
        }

    }

    /**
     * Plain accessors over the fields above; the picker callbacks and the UI runnables read and
     * write state through them.
     */
    private EditText getInTimeView() {
        return inTimeView;
    }

    private EditText getShiftEndView() {
        return shiftEndView;
    }

    private EditText getShiftBeginView() {
        return shiftBeginView;
    }

    private EditText getOutTimeView() {
        return outTimeView;
    }

    private String getInTimeDigits() {
        return inTimeDigits;
    }

    private void setInTimeDigits(String inTimeDigits) {
        this.inTimeDigits = inTimeDigits;
    }

    private String getOutTimeDigits() {
        return outTimeDigits;
    }

    private void setOutTimeDigits(String outTimeDigits) {
        this.outTimeDigits = outTimeDigits;
    }

    private String getInTimeDuration() {
        return inTimeDuration;
    }

    private void setInTimeDuration(String inTimeDuration) {
        this.inTimeDuration = inTimeDuration;
    }

    private String getOutTimeDuration() {
        return outTimeDuration;
    }

    private void setOutTimeDuration(String outTimeDuration) {
        this.outTimeDuration = outTimeDuration;
    }

    private String getShiftBeginXml() {
        return shiftBeginXml;
    }

    private void setShiftBeginXml(String shiftBeginXml) {
        this.shiftBeginXml = shiftBeginXml;
    }

    private String getShiftEndXml() {
        return shiftEndXml;
    }

    private void setShiftEndXml(String shiftEndXml) {
        this.shiftEndXml = shiftEndXml;
    }
}
