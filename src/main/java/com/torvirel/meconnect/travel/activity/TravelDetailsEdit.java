/*
 * Lets the user view and edit the header of an existing domestic trip: purpose, origin and
 * destination city, and start and end date and time. On create, the activity loads a cached header
 * object and, when online, fetches a fresh one for the trip number passed in the intent. The
 * response fills the form, builds the picker dialogs and the code-to-text maps, and locks the
 * fields until the edit switch is turned on. On submit the input is validated. If edit mode is on
 * and a date changed, the new dates are checked with the server and the user is asked whether to
 * start a new itinerary. The values are stored in encrypted preferences and the itinerary or
 * travel-mode screen is opened.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.google.gson.GsonBuilder;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.EditTravelHeaderPojo;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;
import com.torvirel.meconnect.travel.model.TripValidPojo;
import com.torvirel.meconnect.travel.network.APIInterface;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ItemSelectListener;
import unnamed.SelectionDialog;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.FileHelper;
import unnamed.ApiClient;
import unnamed.DateFormats;

public class TravelDetailsEdit extends MAMAppCompatActivity {

    private TextView startDateText, endDateText;
    private TextView startTimeText,endTimeText;
    private TextView purposeText;
    private TextView originCityText;
    private TextView destinationCityText;
    private CardView purposeOtherCard,originOtherCard,destinationOtherCard;
    private EditText otherPurposeInput,otherOriginCity,otherDestinationCity;
    private APIInterface apiInterface;
    private Calendar calendar;
    /**
     * Today's date, read once in initViews. A date picker starts on this date unless
     * showDatePicker moves it to the date already in the field.
     */
    private int year, month, dayOfMonth;
    /**
     * The last picked dates as unpadded year-month-day text built in onDateSet. They start as
     * today formatted with DateFormats.dateFormat.
     */
    private String selectedFromDate, selectedToDate;
    private SimpleDateFormat simpleDateFormat;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Parses the eight-digit server dates in populateFormFromHeader, so a value shaped like
     * yyyyMMdd becomes a Date that is then shown with DateFormats.dateFormat.
     */
    private SimpleDateFormat compactDateFormat=new SimpleDateFormat("yyyyMMdd");
    private HashMap<String, String> cMap = new HashMap<String, String>();
    private String tripReinr;
    /**
     * Starts as the copy cached under "domestic" and is replaced by the fetched header. Later
     * reads for trip validation and for building the trip list need getD() to be non-null.
     */
    private EditTravelHeaderPojo headerPojo;
    /**
     * Maps travel class codes to display text. It is built only after the header response arrives
     * and is read when each trip leg's class text is resolved.
     */
    private HashMap<String, String> travelClassMap;
    /**
     * Maps the display text of each city to its city or airport code. It is shared by both city
     * dialogs, and for duplicate texts the last entry wins.
     */
    private HashMap<String, String> cityCodeMap=new HashMap<>();
    private HashMap<String, String> ticketMethodMap;
    private LabeledSwitch editModeSwitch;
    private TextView tripNoText;
    /**
     * Dates shown right after the header loaded. On submit, any case-insensitive difference from
     * these counts as a date change and triggers the new-itinerary prompt.
     */
    private String originalStartDate, originalEndDate;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // The MAM create hook takes the place of onCreate, so the super call must come first,
        // before the layout is set.
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.fragment_travel_domestic_edit);
        // The trip number from the intent. It is sent to the header service together with the user
        // id.
        tripReinr = getIntent().getStringExtra("reinr");

        new GsonBuilder().disableHtmlEscaping().create();
        // Fills headerPojo from the preference cache before any network call. This gives later
        // code a value to read if the fetch never runs.
        headerPojo = (EditTravelHeaderPojo) PreferencesStore.
                getObject("domestic", EditTravelHeaderPojo.class);
        initViews();
    }

    private void initViews() {
        TextView title = findViewById(R.id.header_title);
        findViewById(R.id.back_arrow).setBackgroundResource(R.drawable.domestic_back_icon);
        title.setText("Domestic Travel");
        editModeSwitch=findViewById(R.id.editmode_switch);
        purposeText = findViewById(R.id.purpose_text);
        tripNoText=findViewById(R.id.trip_no_text);
        originCityText = findViewById(R.id.origin_city_text);
        destinationCityText = findViewById(R.id.destination_city_text);
        startDateText = findViewById(R.id.from_date_text);
        endDateText = findViewById(R.id.to_date_text);
        startTimeText = findViewById(R.id.start_time_text);
        endTimeText = findViewById(R.id.to_time_text);
        originOtherCard=findViewById(R.id.origin_other_card);
        destinationOtherCard=findViewById(R.id.destination_other_card);
        purposeOtherCard=findViewById(R.id.purpose_other_card);
        otherPurposeInput=findViewById(R.id.other_purpose_input_text);
        otherOriginCity=findViewById(R.id.other_origin_edit_text);
        otherDestinationCity=findViewById(R.id.other_destination_edit_text);

        // Both the date pickers and the time fallbacks start from this moment.
        calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        int min_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min_minutes = calendar.get(Calendar.MINUTE);

        Date currentDate = Calendar.getInstance().getTime();
        selectedFromDate = DateFormats.dateFormat.format(currentDate);
        selectedToDate = DateFormats.dateFormat.format(currentDate);
        editModeSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                // The switch only changes whether the fields are enabled; it does not reload or
                // reset their contents.
                if(isOn)
                    enableFields();
                else
                    disableFields();
            }
        });
        // Zero-pads single digits, so hour 7 gives "07" and minute 5 gives "05".
        String hour = String.valueOf(min_hour).length() == 1 ? "0" + min_hour : String.valueOf(min_hour);
        String min = String.valueOf(min_minutes).length() == 1 ? "0" + min_minutes : String.valueOf(min_minutes);

        Button submitButton = findViewById(R.id.submit_Button);

        // The tag strings tell the shared picker methods which field and which rules apply, so
        // they must match the literals checked in showDatePicker and showTimePicker.
        startDateText.setOnClickListener(v -> showDatePicker(startDateText, "fromDate"));

        endDateText.setOnClickListener(v -> showDatePicker(endDateText, "toDate"));

        startTimeText.setOnClickListener(view -> showTimePicker(startTimeText, "start"));

        endTimeText.setOnClickListener(view -> showTimePicker(endTimeText, "end"));

        // Submit runs validation first. In edit mode with unchanged dates, or with edit mode off,
        // it goes straight to the itinerary screen. In edit mode with a changed start or end date
        // it returns early and leaves the next step to the confirmation dialog.
        submitButton.setOnClickListener(view -> {
            if (validateInputs()) {
                if(editModeSwitch.isOn()){
                    // The edit mode flag is stored before any branching, so later screens read "Y"
                    // or "N" even when the dialog path is taken.
                    PreferencesStore.putEncrypted("editmode", "Y");
                    if(!startDateText.getText().toString().equalsIgnoreCase(originalStartDate) ||
                            !endDateText.getText().toString().equalsIgnoreCase(originalEndDate)){
                        // Yes passes "Y" and, if the server accepts, opens the travel-mode screen.
                        // No passes "N" and, if the server accepts, opens the itinerary screen.
                        showConfirmDialog("Do you want to delete your previous Itinerary and Create New Itinerary?",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        submitTripValidation("Y");
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        submitTripValidation("N");
                                    }
                                });
                        // Stops the direct save. Without this return the itinerary screen would
                        // open while the dialog is still up.
                        return;
                    }
                }
                else{
                    PreferencesStore.putEncrypted("editmode", "N");
                }
                saveTripsAndOpenItinerary();
            }
        });

        // Must be created before fetchTravelHeader and before any submit, since both use
        // apiInterface.
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        // Offline, no fetch happens. The form then stays empty, the pickers and maps are never
        // built, and the fields keep their layout-default enabled state.
        if (NetworkUtils.isNetworkAvailable(TravelDetailsEdit.this)) {
            String userID = PreferencesStore.getEncrypted("s_userIdKey");
            fetchTravelHeader(userID);
        }
        findViewById(R.id.share_icon).setOnClickListener(v -> {
            try {
                // Creates a file in the app storage directory, turns it into a content URI through
                // FileProvider, and passes that URI to DateFormats.openFile. Any exception is
                // caught here.
                File file = DateFormats.createTempFile(FileHelper.getStorageDirectory(TravelDetailsEdit.this), "travel", TravelDetailsEdit.this);
                Uri photoURI = FileProvider.getUriForFile(TravelDetailsEdit.this, "com.torvirel.meconnect.provider", file);
                DateFormats.openFile(TravelDetailsEdit.this,photoURI);
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    /**
     * Sends the edited dates and times to the trip validation service and, on success, continues
     * along the path chosen by mode. "Y" opens travel-mode editing; any other value opens the
     * itinerary.
     */
    private void submitTripValidation(String mode) {

        Dialog progressDialog = null;
        // Date fields are read as day-month name-year text and sent as yyyyMMdd. Times lose their
        // colon, so "09:30" is sent as "0930".
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");

        String beginDateToSend = "";
        String endDateToSend ="";
        String beginTimeToSend="";
        String endTimeToSend = "";
        try {
            Date beginDate = sdf1.parse(startDateText.getText().toString());
            Date endDate = sdf1.parse(endDateText.getText().toString());
            beginDateToSend = sdf2.format(beginDate);
            endDateToSend = sdf2.format(endDate);
            beginTimeToSend = startTimeText.getText().toString().replace(":","");
            endTimeToSend = endTimeText.getText().toString().replace(":","");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The loading dialog is not cancelable and blocks the screen until the callback or the
        // catch below dismisses it.
        AppCompatDialog dialog = CustomData.showLoadingDialog(TravelDetailsEdit.this);
        progressDialog = dialog;
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            progressDialog.show();
            // The personnel and trip numbers come from headerPojo, not from the intent.
            apiInterface.validateTripEdit(headerPojo.getD().getPERNR(),beginDateToSend,endDateToSend,
                    beginTimeToSend,endTimeToSend,headerPojo.getD().getREINR())
                    .enqueue(new Callback<TripValidPojo>() {
                        @Override
                        public void onResponse(Call<TripValidPojo> call, Response<TripValidPojo> response) {
                            dialog.dismiss();
                            TripValidPojo statusPojo = response.body();
                            // A null body means an empty or unsuccessful HTTP response. Only the
                            // dialog dismissal above runs.
                            if (statusPojo != null) {
                                // A status of "s" in either case counts as success. Any other
                                // status shows the server remarks as a toast and keeps the user on
                                // this screen.
                                if (statusPojo.getD().getSTATUS().equalsIgnoreCase("s")) {
                                    if(mode.equalsIgnoreCase("Y")){
                                        saveAndOpenTravelMode();
                                    }
                                    else {
                                        saveTripsAndOpenItinerary();
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomData.showToast(TravelDetailsEdit.this,statusPojo.getD().getREMARKS());
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TripValidPojo> call, Throwable t) {
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomData.showToast(TravelDetailsEdit.this, "Something went wrong");
                                }
                            });
                        }
                    });
        } catch(Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            // Dismisses the loading dialog if building or enqueuing the call throws, so the screen
            // is not left blocked.
            dialog.dismiss();
        }

    }

    /**
     * Checks fields in a fixed order and stops at the first problem, showing one toast and
     * returning false. Required text is checked first, then the origin and destination clash, then
     * dates and times. A visible "other" card makes its typed text required and makes that text
     * stand in for the picked city in the clash check.
     */
    private boolean validateInputs() {

        if (purposeText.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Travel Purpose");
            return false;
        }
        else if (purposeOtherCard.getVisibility()==View.VISIBLE && otherPurposeInput.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Other Travel Purpose");
            return false;
        }
        else if (originCityText.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Origin City");
            return false;
        }
        else if (originOtherCard.getVisibility()==View.VISIBLE &&
                otherOriginCity.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Other Origin City");
            return false;
        }
        else if (destinationCityText.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Destination City");
            return false;
        }
        else if (destinationOtherCard.getVisibility()==View.VISIBLE &&
                otherDestinationCity.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Other Destination City");
            return false;
        }

        // Compares whichever value will actually be saved on each side, ignoring case. Typed text
        // is used when the "other" card is visible, and the picked city otherwise.
        if(originOtherCard.getVisibility()==View.VISIBLE){
            if(destinationOtherCard.getVisibility()==View.VISIBLE){
                if(otherOriginCity.getText().toString().equalsIgnoreCase(otherDestinationCity.getText().toString())){
                    CustomData.showToast(TravelDetailsEdit.this, "Origin and Destination City cannot be same");
                    return false;
                }
            }
            else{
                if (otherOriginCity.getText().toString().equalsIgnoreCase(destinationCityText.getText().toString())) {
                    CustomData.showToast(TravelDetailsEdit.this, "Origin and Destination City cannot be same");
                    return false;
                }
            }
        }
        else if(destinationOtherCard.getVisibility()==View.VISIBLE){
            if(originCityText.getText().toString().equalsIgnoreCase(otherDestinationCity.getText().toString())){
                CustomData.showToast(TravelDetailsEdit.this, "Origin and Destination City cannot be same");
                return false;
            }
        }
        else if(originCityText.getText().toString().equalsIgnoreCase(destinationCityText.getText().toString())){
            CustomData.showToast(TravelDetailsEdit.this, "Origin and Destination City cannot be same");
            return false;
        }

        // Dates and times are only checked for being non-empty. Their order is enforced by the
        // end-date picker's minimum, not here.
        if (startDateText.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Trip Start Date");
            return false;
        }
        else if (endDateText.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Trip End Date");
            return false;
        }
        else if (startTimeText.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Trip Start Time");
            return false;
        }
        else if (endTimeText.getText().toString().equalsIgnoreCase("")) {

            CustomData.showToast(TravelDetailsEdit.this, "Enter Trip End Time");
            return false;
        }

        return true;
    }

    /**
     * The first listener is bound to Yes and the second to No. Each listener is responsible for
     * dismissing the dialog.
     */
    public void showConfirmDialog(String message, DialogInterface.OnClickListener button1Listener, DialogInterface.OnClickListener button2Listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(TravelDetailsEdit.this);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", button1Listener);
        builder.setNegativeButton("No", button2Listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens a 24-hour time picker preset from the field's current "HH:mm" text and writes the
     * picked time back in the same form. The start and end fields must already hold at least five
     * characters, which populateFormFromHeader or an earlier pick provides. Any other tag falls
     * back to the current time.
     */
    public void showTimePicker(View tv, String time) {
        final View finalTv = tv;
        // get current time....
        Calendar currentTime = Calendar.getInstance();

        int hour;
        int min;

        if (time.equalsIgnoreCase("start")) {
            // Characters 0 to 1 are the hour and 3 to 4 are the minute, so "09:30" gives 9 and 30.
            hour = Integer.parseInt(startTimeText.getText().toString().substring(0,2));
            min = Integer.parseInt(startTimeText.getText().toString().substring(3,5));
        }
        else if(time.equalsIgnoreCase("end")){
            hour = Integer.parseInt(endTimeText.getText().toString().substring(0,2));
            min = Integer.parseInt(endTimeText.getText().toString().substring(3,5));
        }
        else{
            hour = currentTime.get(Calendar.HOUR_OF_DAY);
            min = currentTime.get(Calendar.MINUTE);
        }

        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Pads to two digits, so hour 7 and minute 5 are written as "07:05".
                String h = String.valueOf(hourOfDay).length() == 1 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String m = String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute);
                ((EditText) finalTv).setText(h + ":" + m);
            }
        }, hour, min, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Opens a date picker for the start or end field, tagged by dateString. The start date limits
     * the end date. Choosing a start date also sets the end date to the same day. An end date
     * cannot be chosen while the start field is empty. Exceptions while setting up or showing the
     * dialog are caught and nothing is shown.
     */
    public void showDatePicker(View inputDate, String dateString) {
        try {
            datePickerDialog = new DatePickerDialog(this,
                    4, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int pyear, int pmonthOfYear, int pdayOfMonth) {
                    // The text built below is unpadded year-month-day. Picking month index 2 and
                    // day 5 gives the month and day parts "3-5", which this format still parses.
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Without a start date there is no lower bound, so the pick is rejected with a
                    // toast and the field keeps its value.
                    if (dateString.equalsIgnoreCase("toDate") && startDateText.getText().toString().equalsIgnoreCase("")) {
                        CustomData.showToast(TravelDetailsEdit.this, "Select From Date");
                    } else {
                        Date date = null;
                        if (dateString.equalsIgnoreCase("toDate")) {
                            // DatePicker months are zero-based, so one is added before the text is
                            // parsed.
                            selectedToDate = pyear + "-" + (pmonthOfYear + 1) + "-" + pdayOfMonth;
                            try {
                                date = simpleDateFormat.parse(selectedToDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat curFormater = new SimpleDateFormat("dd-MMM-yyyy");
                            String currentDate = DateFormats.dateFormat.format(date);
                            ((TextView) inputDate).setText(currentDate);
                        } else if (dateString.equalsIgnoreCase("fromDate")) {
                            selectedFromDate = pyear + "-" + (pmonthOfYear + 1) + "-" + pdayOfMonth;
                            try {
                                date = simpleDateFormat.parse(selectedFromDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat curFormater = new SimpleDateFormat("dd-MMM-yyyy");
                            String currentDate = DateFormats.dateFormat.format(date);
                            // Choosing a new start date replaces the end date with the same day.
                            // This keeps the end on or after the start without any later check.
                            endDateText.setText("");
                            ((TextView) inputDate).setText(currentDate);

                            // The end date defaults to the newly chosen start date
                            endDateText.setText(currentDate);


                        }
                    }
                }
            }, year, month, dayOfMonth);
            // For the end date, the start date becomes the earliest selectable day. If parsing the
            // start text fails, the picker keeps no minimum.
            if (dateString.equalsIgnoreCase("toDate")) {

                try {
                    Date date_d = DateFormats.dateFormat.parse(startDateText.getText().toString());
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(date_d);
                    datePickerDialog.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
                    if (!TextUtils.isEmpty(endDateText.getText().toString())) {
                        Date date = DateFormats.dateFormat.parse(endDateText.getText().toString());
                        String dd = (String) DateFormat.format("dd", date);
                        String mm = (String) DateFormat.format("MM", date);
                        String yyyy = (String) DateFormat.format("yyyy", date);
                        // Moves the picker to the current end date. The month is turned back to
                        // zero-based, so "03" becomes index 2.
                        datePickerDialog.getDatePicker().init(Integer.valueOf(yyyy), Integer.valueOf(mm) - 1, Integer.valueOf(dd), null);
                    }

                } catch (Exception e) {

                }

            }
            try {
                // For the start date, the picker opens on the date already shown instead of on
                // today.
                if (dateString.equalsIgnoreCase("fromDate") && !TextUtils.isEmpty(startDateText.getText().toString())) {
                    Date date = DateFormats.dateFormat.parse(startDateText.getText().toString());
                    String dd = (String) DateFormat.format("dd", date);
                    String mm = (String) DateFormat.format("MM", date);
                    String yyyy = (String) DateFormat.format("yyyy", date);
                    datePickerDialog.getDatePicker().init(Integer.valueOf(yyyy), Integer.valueOf(mm) - 1, Integer.valueOf(dd), null);
                }
                datePickerDialog.show();
            } catch (Exception e) {

            }

        } catch (Exception e) {

        }

    }

    /**
     * Builds one shared list of city names for the origin and destination dialogs and records each
     * name's code in cityCodeMap. It then attaches the dialogs to the two text views. Both dialogs
     * offer the same choices, in the order returned by the server.
     */
    public void setupOriginDestinationPickers(TextView originText,TextView destinationText, List<EditTravelHeaderPojo.CityAirportItem> cityList){
        List<String> originTextArray = new ArrayList<>();
        for(EditTravelHeaderPojo.CityAirportItem city:cityList){
            originTextArray.add(city.getTEXT());
            cityCodeMap.put(city.getTEXT(), city.getCITYAIRPORT());
        }
        SelectionDialog fromDialog = new SelectionDialog(TravelDetailsEdit.this,
                originTextArray, cityCodeMap, "Select Origin City", "Close");
        fromDialog.setSearchable(true);
        fromDialog.setCancelable(false);
        fromDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position) {
                // Any item whose text contains "other" in any case reveals the free-text card. The
                // card's visibility later decides whether validation and saving use the typed
                // city.
                if(item.toLowerCase().contains("other"))
                    originOtherCard.setVisibility(View.VISIBLE);
                else
                    originOtherCard.setVisibility(View.GONE);
                originText.setText(item);
            }
        });
        SelectionDialog toDialog = new SelectionDialog(TravelDetailsEdit.this,
                originTextArray, cityCodeMap, "Select Destination City", "Close");
        toDialog.setSearchable(true);
        toDialog.setCancelable(false);
        toDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position) {
                if(item.toLowerCase().contains("other"))
                    destinationOtherCard.setVisibility(View.VISIBLE);
                else
                    destinationOtherCard.setVisibility(View.GONE);
                destinationText.setText(item);
            }
        });
        originText.setOnClickListener(v->fromDialog.show());
        destinationText.setOnClickListener(v->toDialog.show());
    }

    /**
     * Builds the searchable purpose dialog from the server's purpose texts. Like the city dialogs,
     * it shows the free-text card when the chosen item contains "other".
     */
    public void setupPurposePicker(TextView purposeText,List<EditTravelHeaderPojo.PurposeItem> purposeList){
        List<String> purposeTextArray = new ArrayList<>();
        for(EditTravelHeaderPojo.PurposeItem purpose:purposeList){
            purposeTextArray.add(purpose.getTEXT());
        }
        SelectionDialog purposeDialog = new SelectionDialog(TravelDetailsEdit.this,
                purposeTextArray, "Select Travel Purpose", "Close");
        purposeDialog.setSearchable(true);
        purposeDialog.setCancelable(false);
        purposeDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position) {
                if(item.toLowerCase().contains("other"))
                    purposeOtherCard.setVisibility(View.VISIBLE);
                else
                    purposeOtherCard.setVisibility(View.GONE);
                purposeText.setText(item);
            }
        });
        purposeText.setOnClickListener(v->purposeDialog.show());
    }

    /**
     * Stores the header values in encrypted preferences and builds the trip legs from the fetched
     * header details. It then pairs matching company-booked legs, stores the list and opens the
     * itinerary edit screen. Any exception, including one from the class or ticket maps not yet
     * being built, is caught and its message shown as a toast.
     */
    private void saveTripsAndOpenItinerary() {
        try {
            // The typed text is saved instead of the picked item whenever the "other" card is
            // visible. The same rule applies to the source and destination keys below.
            PreferencesStore.putEncrypted("travel_purpose", purposeOtherCard.getVisibility()==View.VISIBLE?
                    otherPurposeInput.getText().toString():purposeText.getText().toString());
            PreferencesStore.putEncrypted("tripstartdate", startDateText.getText().toString());
            PreferencesStore.putEncrypted("tripendtdate", endDateText.getText().toString());
            // The seconds part is appended, so "09:30" is stored as "09:30:00".
            PreferencesStore.putEncrypted("tripstarttime", startTimeText.getText().toString()+":00");
            PreferencesStore.putEncrypted("tripendtime", endTimeText.getText().toString()+":00");
            PreferencesStore.putEncrypted("tripsource", originOtherCard.getVisibility()==View.VISIBLE?
                    otherOriginCity.getText().toString():originCityText.getText().toString());
            PreferencesStore.putEncrypted("tripdestination", destinationOtherCard.getVisibility()==View.VISIBLE?
                    otherDestinationCity.getText().toString():destinationCityText.getText().toString());
            if(originOtherCard.getVisibility()==View.VISIBLE){
                PreferencesStore.putEncrypted("source_other", "Y");
            }
            else{
                PreferencesStore.putEncrypted("source_other", "N");
            }
            if(destinationOtherCard.getVisibility()==View.VISIBLE){
                PreferencesStore.putEncrypted("destination_other", "Y");
            }
            else{
                PreferencesStore.putEncrypted("destination_other", "N");
            }
            ArrayList<TravelDetailsPojo.TripDetails> tripDetailsList = new ArrayList<>();
            TravelDetailsPojo travelDetailsPojo = new TravelDetailsPojo();
            List<EditTravelHeaderPojo.Result> editTripItems = headerPojo.getD().getNAVTRAVELDET().getResults();
            // Each server detail becomes one leg that defaults to "Single Trip", with an id taken
            // from the current time in milliseconds.
            for (int i = 0; i < editTripItems.size(); i++) {
                TravelDetailsPojo.TripDetails parents = new TravelDetailsPojo().new TripDetails();
                double milliseconds = Calendar.getInstance().getTimeInMillis();
                parents.setSource(editTripItems.get(i).getLOCATIONBEG());
                parents.setDestination(editTripItems.get(i).getLOCATIONEND());
                // The purpose is read back from the value stored above, so every leg carries the
                // purpose currently on the form.
                parents.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                parents.setSourceCityCode(editTripItems.get(i).getORIGINCODE());
                parents.setDesCityCode(editTripItems.get(i).getDESTCODE());

                // Every character except digits and dots is removed, so a value shaped like
                // "/Date(N)/" becomes "N". That number is then read as epoch milliseconds.
                String beginDate = editTripItems.get(i).getDATEBEG().replaceAll("[^\\d.]", "");
                String endDate = editTripItems.get(i).getDATEEND().replaceAll("[^\\d.]", "");
                Date date1 = new Date(Long.valueOf(beginDate));
                Date date2 = new Date(Long.valueOf(endDate));
                parents.setSourceDate(DateFormats.dateFormat.format(date1));
                parents.setDesDate(DateFormats.dateFormat.format(date2));
                // Server times are six digits, hhmmss, so "093000" becomes "09:30:00".
                parents.setSourceTime(editTripItems.get(i).getTIMEBEG().substring(0, 2) + ":" +
                        editTripItems.get(i).getTIMEBEG().substring(2, 4) + ":" +
                        editTripItems.get(i).getTIMEBEG().substring(4, 6));
                parents.setDesTime(editTripItems.get(i).getTIMEEND().substring(0, 2) + ":" +
                        editTripItems.get(i).getTIMEEND().substring(2, 4) + ":" +
                        editTripItems.get(i).getTIMEEND().substring(4, 6));
                parents.setTripMode("Single Trip");

                parents.setId(milliseconds);
                parents.setTravelMode(editTripItems.get(i).getTRAVELMODECODE());
                parents.setTicketToBeCode(editTripItems.get(i).getTICKETMETHOD());
                // Class and ticket codes are turned into display text through the maps. An unknown
                // code gives null text while the code fields still hold the raw value.
                parents.setTravelClass(travelClassMap.get(editTripItems.get(i).getTRAVELCLASS()));
                parents.setTicketToBe(ticketMethodMap.get(editTripItems.get(i).getTICKETMETHOD()));
                parents.setCityClass("M");
                parents.setTravelClassCode(editTripItems.get(i).getTRAVELCLASS());
                parents.setEDIT_BUTTON_READ_ONLY(editTripItems.get(i).getEDIT_BUTTON_READ_ONLY());
                parents.setDEL_BUTTON_READ_ONLY(editTripItems.get(i).getDEL_BUTTON_READ_ONLY());

                tripDetailsList.add(parents);
            }
            Log.e("listbefore", tripDetailsList.toString());
            ArrayList<TravelDetailsPojo.TripDetails> allTripDetailsList = new ArrayList<>();
            allTripDetailsList.addAll(tripDetailsList);
            // Link company-booked outbound and return legs as a Going/Coming pair
            for (int i = 0; i < tripDetailsList.size(); i++) {
                double milliseconds = Calendar.getInstance().getTimeInMillis();
                if (tripDetailsList.get(i).getTicketToBe().equalsIgnoreCase("Company Booked")) {
                    for (int k = 0; k < allTripDetailsList.size(); k++) {
                        if (tripDetailsList.get(i).getSourceCityCode().equalsIgnoreCase(allTripDetailsList.get(k).getDesCityCode()) &&
                                tripDetailsList.get(i).getDesCityCode().equalsIgnoreCase(allTripDetailsList.get(k).getSourceCityCode())) {
                            if (allTripDetailsList.get(k).getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                if (tripDetailsList.get(k).getDesTime().equalsIgnoreCase("00:00:00")) {
                                    tripDetailsList.get(i).setTripMode("Going");
                                    tripDetailsList.get(i).setId(milliseconds);
                                    tripDetailsList.get(k).setId(milliseconds);
                                    tripDetailsList.get(k).setTripMode("Coming");
                                }
                            }
                        }
                    }
                }
            }
            Log.e("listafter", tripDetailsList.toString());
            travelDetailsPojo.setTripList(tripDetailsList);
            // Saved without HTML escaping under "trip_details" for the itinerary screen to read.
            PreferencesStore.putObjectUnescaped("trip_details", travelDetailsPojo);
            startActivity(new Intent(TravelDetailsEdit.this, ItiernaryDetailsEdit.class));
        } catch (Exception e) {
            CustomData.showToast(TravelDetailsEdit.this, e.getMessage());
        }
    }

    /**
     * Stores the same header values as saveTripsAndOpenItinerary, without building a trip list,
     * and opens the travel-mode edit screen. It is reached only after the server accepts the new
     * dates and the user chose to create a new itinerary.
     */
    private void saveAndOpenTravelMode() {
        PreferencesStore.putEncrypted("travel_purpose", purposeOtherCard.getVisibility()==View.VISIBLE?
                otherPurposeInput.getText().toString():purposeText.getText().toString());
        PreferencesStore.putEncrypted("tripstartdate", startDateText.getText().toString());
        PreferencesStore.putEncrypted("tripendtdate", endDateText.getText().toString());
        PreferencesStore.putEncrypted("tripstarttime", startTimeText.getText().toString()+":00");
        PreferencesStore.putEncrypted("tripendtime", endTimeText.getText().toString()+":00");
        PreferencesStore.putEncrypted("tripsource", originOtherCard.getVisibility()==View.VISIBLE?
                otherOriginCity.getText().toString():originCityText.getText().toString());
        PreferencesStore.putEncrypted("tripdestination", destinationOtherCard.getVisibility()==View.VISIBLE?
                otherDestinationCity.getText().toString():destinationCityText.getText().toString());
        if(originOtherCard.getVisibility()==View.VISIBLE){
            PreferencesStore.putEncrypted("source_other", "Y");
        }
        else{
            PreferencesStore.putEncrypted("source_other", "N");
        }
        if(destinationOtherCard.getVisibility()==View.VISIBLE){
            PreferencesStore.putEncrypted("destination_other", "Y");
        }
        else{
            PreferencesStore.putEncrypted("destination_other", "N");
        }
        startActivity(new Intent(TravelDetailsEdit.this, TravelModeEdit.class));
    }

    /**
     * Starts with "NY" mapped to "Any Class". The server's classes are then added, so a server
     * entry keyed "NY" would replace that text.
     */
    public void buildTravelClassMap(){
        travelClassMap=new HashMap<>();
        travelClassMap.put("NY","Any Class");
        for(EditTravelHeaderPojo.TravelClassItem tClass: headerPojo.getD().getNAVTRAVELCLASS().getResults()) {
            travelClassMap.put(tClass.getPKWKL(), tClass.getTEXT25());
        }
    }

    /**
     * Maps each ticket method key to its text. The save code compares that text with "Company
     * Booked" when pairing legs.
     */
    public void buildTicketMethodMap(){
        ticketMethodMap=new HashMap<>();
        for(EditTravelHeaderPojo.TicketMethodItem ticket:headerPojo.getD().getNAVTICKMETHOD().getResults()){
            ticketMethodMap.put(ticket.getKEY(), ticket.getTEXT());
        }
    }

    /**
     * Fetches the editable header for the user and trip, shows it, and prepares the pickers and
     * maps, all inside the response callback. Nothing after the enqueue can rely on this data
     * being present yet.
     */
    private void fetchTravelHeader(String userID) {
        try {
            Dialog progressDialog = CustomData.showLoadingDialog(TravelDetailsEdit.this);
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            apiInterface.getTravelHeaderEdit(userID,tripReinr,"").enqueue(new Callback<EditTravelHeaderPojo>() {
                @Override
                public void onResponse(Call<EditTravelHeaderPojo> call, Response<EditTravelHeaderPojo> response) {

                    try {
                        headerPojo = response.body();
                        // Shows the start location first. populateFormFromHeader then replaces it
                        // with SOURCECITY unless it fails before that line.
                        originCityText.setText(headerPojo.getD().getLOCSTART());
                        // Refreshes the cache that onMAMCreate reads on the next launch.
                        PreferencesStore.putObject("domestic",headerPojo);
                        // Fields start locked, so the user must turn on the edit switch before
                        // changing anything.
                        disableFields();
                        populateFormFromHeader();
                        setupPurposePicker(purposeText, headerPojo.getD().getNAVPURPOSE().getResults());
                        setupOriginDestinationPickers(originCityText, destinationCityText, headerPojo.getD().getNAVCITY().getResults());
                        // The maps are built last, so if an earlier step throws, they stay null
                        // and saving the itinerary will fail.
                        buildTravelClassMap();
                        buildTicketMethodMap();
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<EditTravelHeaderPojo> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
        catch(Exception e){

        }
    }

    /**
     * Copies the header into the form and snapshots the shown dates as the originals for change
     * detection. If any step throws, the remaining fields and originals stay unset. Null originals
     * make the submit check treat the dates as changed.
     */
    private void populateFormFromHeader(){
        try {
            tripNoText.setText("Trip No.: "+headerPojo.getD().getREINR());
            purposeText.setText(headerPojo.getD().getPURPOSE());
            originCityText.setText(headerPojo.getD().getSOURCECITY());
            destinationCityText.setText(headerPojo.getD().getDESTINATIONCITY());
            // Only the first four digits of the server time are shown, so "093000" appears as
            // "09:30".
            startTimeText.setText(headerPojo.getD().getSTARTTIME().substring(0, 2) + ":" +
                    headerPojo.getD().getSTARTTIME().substring(2, 4));
            endTimeText.setText(headerPojo.getD().getENDTIME().substring(0, 2) + ":" +
                    headerPojo.getD().getENDTIME().substring(2, 4));
            Date startDate = compactDateFormat.parse(headerPojo.getD().getSTARTDATE());
            Date endDate = compactDateFormat.parse(headerPojo.getD().getENDDATE());
            startDateText.setText(DateFormats.dateFormat.format(startDate));
            originalStartDate = DateFormats.dateFormat.format(startDate);
            originalEndDate = DateFormats.dateFormat.format(endDate);
            endDateText.setText(DateFormats.dateFormat.format(endDate));
        }
        catch(Exception e){

        }
    }

    /**
     * Locks the pickers and free-text inputs. The submit button and share icon stay active.
     */
    private void disableFields(){
        purposeText.setEnabled(false);
        originCityText.setEnabled(false);
        destinationCityText.setEnabled(false);
        startDateText.setEnabled(false);
        endDateText.setEnabled(false);
        startTimeText.setEnabled(false);
        endTimeText.setEnabled(false);
        otherPurposeInput.setEnabled(false);
        otherOriginCity.setEnabled(false);
        otherDestinationCity.setEnabled(false);
    }

    /**
     * Unlocks every field that disableFields locks, so the two methods must list the same views.
     */
    private void enableFields(){
        purposeText.setEnabled(true);
        originCityText.setEnabled(true);
        destinationCityText.setEnabled(true);
        startDateText.setEnabled(true);
        endDateText.setEnabled(true);
        startTimeText.setEnabled(true);
        endTimeText.setEnabled(true);
        otherPurposeInput.setEnabled(true);
        otherOriginCity.setEnabled(true);
        otherDestinationCity.setEnabled(true);
    }
}
