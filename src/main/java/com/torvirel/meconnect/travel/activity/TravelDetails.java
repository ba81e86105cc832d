/*
 * Collects the details of a domestic trip (purpose, origin, destination, start and end dates and
 * times) and hands them to the next travel screen. On create it restores a cached header object
 * from preferences, binds the views and, when a network is available, fetches a fresh header from
 * the server, caches it and uses its purpose and city lists to build the selection dialogs. The
 * save button runs the local checks in validateInput, then validateTripWithServer; only a server
 * status of "s" leads to saveTrip, which writes the trip into encrypted preferences and opens
 * TravelMode. The travelHeader, cityCodes and view fields are shared state between these steps.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;
import com.torvirel.meconnect.travel.model.TravelHeaderPojo;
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

import unnamed.ApiClient;
import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.ItemSelectListener;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.SelectionDialog;

/**
 * All views and dialogs are public fields assigned in initViews, so every other method assumes
 * initViews has already run.
 */
public class TravelDetails extends MAMAppCompatActivity {


    /**
     * Retrofit service built in initViews before the first header request; both server calls go
     * through it.
     */
    public APIInterface apiService;


    /**
     * The date views hold text formatted by DateFormats.dateFormat and the time views hold
     * "HH:mm", which showTimePicker parses by character position.
     */
    public TextView purposeText,originText,destinationText,endDateText,startDateText,startTimeText,endTimeText;
    /**
     * A card is visible only after a picked item whose text contains "other" in any case;
     * visibility decides whether the typed input or the picked text counts as the value.
     */
    public CardView originOtherCard,destinationOtherCard,purposeOtherCard;

    public EditText otherPurposeInput, otherOriginInput,otherDestinationInput;

    /**
     * Replaced by a new dialog each time the matching show method runs.
     */
    public TimePickerDialog timePickerDialog;
    public DatePickerDialog datePickerDialog;

    /**
     * Set from the current date in initViews and used as the date picker's starting position when
     * no date has been chosen.
     */
    public int pickerYear, pickerMonth, pickerDay;
    public Calendar calendar;
    /**
     * Maps a city's display text to its airport code; filled by setupCityPickers and read by
     * saveTrip, and a repeated display text keeps the last code put.
     */
    public HashMap<String,String> cityCodes= new HashMap<>();

    /**
     * Both start as today's date in DateFormats.dateFormat; the date picker then replaces them
     * with unpadded "year-month-day" strings.
     */
    public String fromDate, toDate;

    /**
     * Cached header; its PERNR is sent with the trip check, so it must be non-null before the save
     * button reaches the server.
     */
    public TravelHeaderPojo travelHeader;
    /**
     * HTML escaping is off, so characters such as < > & in trip text stay literal in the JSON.
     */
    public Gson gson;



    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.travel_new_activity_travel_details);
        gson = new GsonBuilder().disableHtmlEscaping().create();
        // Gives the screen a header offline; loadTravelHeader overwrites it when the server
        // answers.
        travelHeader = (TravelHeaderPojo) PreferencesStore.getObject("domestic", TravelHeaderPojo.class);
        initViews();


    }

    /**
     * Shows a loading dialog the user cannot dismiss, requests the header for the given personnel
     * id, and on success caches it and builds the purpose and city pickers.
     */
    public final void loadTravelHeader(String pernr){

        try
        {
            AppCompatDialog dialog = CustomData.showLoadingDialog(this);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Retrofit on Android delivers enqueue callbacks on the main thread, so the callback
            // updates views directly.
            Call<TravelHeaderPojo> call = apiService.getTravelHeader(pernr);

            call.enqueue(new Callback<TravelHeaderPojo>() {
                @Override
                public void onResponse(Call<TravelHeaderPojo> call, Response<TravelHeaderPojo> response) {

                    // A null body or missing nested field throws here and is only printed; the
                    // dialog is still dismissed, but the pickers are then left unwired.
                    try
                    {
                        travelHeader = response.body();
                        // The origin defaults to the header's LOCSTART value before any city is
                        // picked.
                        originText.setText(travelHeader.getD().getLOCSTART());
                        // Caching lets the next onMAMCreate start with this header even without a
                        // network.
                        PreferencesStore.putObject("domestic", travelHeader);
                        setupPurposePicker(purposeText,travelHeader.getD().getNAVPURPOSE().getResults());
                        setupCityPickers(originText,destinationText,travelHeader.getD().getNAVCITY().getResults());
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    dialog.dismiss();


                }

                @Override
                public void onFailure(Call<TravelHeaderPojo> call, Throwable t) {
                    // On failure the dialog closes with no message and the pickers stay unwired.
                    dialog.dismiss();
                }
            });
        }catch (Exception ignored){

        }

    }


    /**
     * Converts the shown values into the server's forms and asks the server whether the trip is
     * allowed. Dates go from "dd-MMM-yyyy" to "yyyyMMdd", and times lose their colon, so "07:00"
     * becomes "0700". A status of "s" in any case continues to saveTrip; any other status shows
     * the server's REMARKS.
     */
    public final void validateTripWithServer(){

        String fromDate="",toDate="",startTimeFormatted = "",endTimeFormatted = "";
        // Both formats use the default locale, so parsing the month abbreviation depends on the
        // device language.
        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat uiFormat = new SimpleDateFormat("dd-MMM-yyyy");

        try
        {
            Date startDate = uiFormat.parse(startDateText.getText().toString());
            Date endDate = uiFormat.parse(endDateText.getText().toString());
            fromDate = apiFormat.format(startDate);
            toDate = apiFormat.format(endDate);
            startTimeFormatted = startTimeText.getText().toString().replace(":","");
            endTimeFormatted = endTimeText.getText().toString().replace(":","");


        } catch (ParseException e) {
            e.printStackTrace();
        }



        AppCompatDialog dialog = CustomData.showLoadingDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        try
        {
            dialog.show();
            // A null travelHeader throws here; the catch below logs it and closes the dialog.
            Call<TripValidPojo> call = apiService.validateTrip(travelHeader.getD().getPERNR(),fromDate,toDate,startTimeFormatted,endTimeFormatted);
            call.enqueue(new Callback<TripValidPojo>() {
                @Override
                public void onResponse(Call<TripValidPojo> call, Response<TripValidPojo> response) {
                    dialog.dismiss();

                    TripValidPojo tripValid = response.body();
                    // A null body only closes the dialog, with no message.
                    if(tripValid != null) {
                       if (tripValid.getD().getSTATUS().equalsIgnoreCase("s")) {
                            saveTrip();
                        } else {
                            // The toast is posted to run on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomData.showToast(TravelDetails.this, tripValid.getD().getREMARKS());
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
                            CustomData.showToast(TravelDetails.this,"Something went wrong");
                        }
                    });

                }
            });
        }catch (Exception e){
            System.out.println(e.getMessage());
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. First
     * come the purpose, origin and destination with their "other" inputs when visible. Next the
     * two cities are compared, case-insensitively, using the typed name when an "other" card is
     * visible and the picked text otherwise. Last come the dates and times. The start and end are
     * never compared in time.
     */
    public final boolean validateInput() {
        if (purposeText.getText().toString().equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Travel Purpose");
            return false;
        } else if (purposeOtherCard.getVisibility() == View.VISIBLE && otherPurposeInput.getText()
                .toString()
                .equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Other Travel Purpose");
            return false;
        } else if (originText.getText().toString().equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Origin City");
            return false;
        } else if (originOtherCard.getVisibility() == View.VISIBLE && otherOriginInput.getText()
                .toString()
                .equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Other Origin City");
            return false;
        } else if (destinationText.getText().toString().equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Destination City");
            return false;
        } else if (destinationOtherCard.getVisibility() == View.VISIBLE && otherDestinationInput.getText()
                .toString()
                .equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Other Destination City");
            return false;
        }else if(originOtherCard.getVisibility() == View.VISIBLE){
            if(destinationOtherCard.getVisibility() == View.VISIBLE){
                if(otherOriginInput.getText()
                        .toString()
                        .equalsIgnoreCase(otherDestinationInput.getText()
                                .toString())) {
                    CustomData.showToast(this, "Origin and Destination City cannot be same");
                    return false;
                }
            }else{
                // Example: a typed origin "Pune" against a picked destination "pune" matches and
                // is rejected.
                if(otherOriginInput.getText()
                        .toString()
                        .equalsIgnoreCase(destinationText.getText()
                                .toString())) {
                    CustomData.showToast(this, "Origin and Destination City cannot be same");
                    return false;
                }
            }
        }else if(destinationOtherCard.getVisibility() == View.VISIBLE){
            if(originText.getText()
                    .toString()
                    .equalsIgnoreCase(otherDestinationInput.getText()
                            .toString())) {
                CustomData.showToast(this, "Origin and Destination City cannot be same");
                return false;
            }
        }else if(originText.getText()
                .toString()
                .equalsIgnoreCase(destinationText.getText()
                        .toString())) {
            CustomData.showToast(this, "Origin and Destination City cannot be same");
            return false;

        }
        // A separate chain, reached only when the city checks passed. The times are prefilled in
        // initViews, so they fail only if cleared.
        if (startDateText.getText().toString().equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Trip Start Date");
            return false;

        } else if (endDateText.getText().toString().equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Trip End Date");
            return false;

        } else if (startTimeText.getText().toString().equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Trip Start Time");
            return false;

        } else if (endTimeText.getText().toString().equalsIgnoreCase("")) {
            CustomData.showToast(this,"Enter Trip End Time");
            return false;

        }

        return true;

    }

    /**
     * Returns "" for text not in the map, such as a typed "other" city or any city before the
     * header has loaded.
     */
    public String getCityCode(HashMap<String,String> map,String text){
        if(map.containsKey(text))
            return map.get(text);
        return "";
    }

    /**
     * Binds the views, sets the default times, wires the click handlers, creates the API service
     * and, when online, starts the header request.
     */
    public final void initViews() {

        TextView headerText = findViewById(R.id.page_name_heading);
        View itineraryBtn = findViewById(R.id.btn_maps);
        itineraryBtn.setBackgroundResource(R.drawable.icon_drawable);
        headerText.setText("Domestic Travel");

        purposeText = findViewById(R.id.purposeSelect);
        originText = findViewById(R.id.sourceSelect);
        destinationText = findViewById(R.id.destinationSelect);
        endDateText = findViewById(R.id.endDate);
        startDateText = findViewById(R.id.startDate);
        startTimeText = findViewById(R.id.startTime);
        endTimeText = findViewById(R.id.endTime);


        originOtherCard = findViewById(R.id.otherOriginCard);
        destinationOtherCard = findViewById(R.id.otherDestinationCard);
        purposeOtherCard = findViewById(R.id.otherPurposeCard);
        otherPurposeInput = findViewById(R.id.otherPurpose);
        otherOriginInput = findViewById(R.id.otherOrigin);
        otherDestinationInput = findViewById(R.id.otherDestination);


        // The picker's start position is today, taken once here.
        calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        Date date = Calendar.getInstance().getTime();
        fromDate = DateFormats.dateFormat.format(date);
        toDate = DateFormats.dateFormat.format(date);

        String hourText;
        String minuteText;
        if (String.valueOf(hour).length() == 1){
            hourText  = "0"+ hour;
        }else{
            hourText = String.valueOf(hour);
        }
        if (String.valueOf(minute).length() == 1) {
            minuteText = "0"+ minute;
        } else{
            minuteText = String.valueOf(minute);
        }

        // Fixed defaults in the "HH:mm" shape that showTimePicker parses, independent of the
        // current time.
        startTimeText.setText("07:00");
        endTimeText.setText("19:00");


        final Button saveButton = findViewById(R.id.btn_sv_dt);

        startDateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker(startDateText, "fromDate");
            }
        });

        endDateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker(endDateText, "toDate");
            }
        });
        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(startTimeText, "start");
            }
        });

        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(endTimeText, "end");

            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Local checks run first, so the server is asked only about complete input; server
                // approval then triggers saveTrip.
                if (validateInput()) {

                    validateTripWithServer();

                }
            }
        });


        // Must be assigned before loadTravelHeader below, which uses it immediately.
        apiService = ApiClient.getClient().create(APIInterface.class);

        // Offline, the header is not requested, so clicking purpose, origin or destination opens
        // nothing until a later load.
        if(NetworkUtils.isNetworkAvailable(this))
            loadTravelHeader(PreferencesStore.getEncrypted("s_userIdKey"));

        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {

                    // Creates a "travel" file in the app's storage directory through
                    // DateFormats.createFile and shares it as a content Uri.
                    File pdfDir = DateFormats.createFile(FileHelper.getStorageDir(TravelDetails.this), "travel",TravelDetails.this);

                    // The authority string must match the FileProvider declared in the app
                    // manifest, or getUriForFile throws. Any exception here shows a toast and
                    // nothing is shared.
                    Uri uri = FileProvider.getUriForFile(TravelDetails.this,
                            "com.torvirel.meconnect.provider", pdfDir);


                    // The content Uri, rather than a file path, is what gets handed to
                    // DateFormats.shareFile.
                    DateFormats.shareFile(TravelDetails.this,uri);
                }catch (Exception e){
                    e.printStackTrace();
                    CustomData.showToast(TravelDetails.this, "Unable to share file");
                }
            }
        });


    }

    /**
     * Builds one display list from the header's cities, filling cityCodes along the way, and makes
     * two searchable single-choice dialogs over it, one for the origin and one for the
     * destination. Picking an item whose text contains "other" anywhere, in any case, shows that
     * side's "other" card. A second call replaces the click handlers, and cityCodes keeps entries
     * from earlier calls.
     */
    public void setupCityPickers(TextView originText,TextView destinationText,List<TravelHeaderPojo.CityResult> cities){
        ArrayList<String> citiesList = new ArrayList<>();
        for(TravelHeaderPojo.CityResult result______ : cities)
        {
            citiesList.add(result______.getTEXT());
            cityCodes.put(result______.getTEXT(),result______.getCITYAIRPORT());
        }
        // The code map is passed along with the labels, and both dialogs share the same list and
        // map.
        SelectionDialog dialog = new SelectionDialog(this, citiesList, cityCodes,"Select Origin City","Close");
        dialog.setSearchable(true);
        dialog.setMultiSelect(false);

        dialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item,int index) {
                if(item.toLowerCase().contains("other")){
                    originOtherCard.setVisibility(View.VISIBLE);
                }else{
                    originOtherCard.setVisibility(View.GONE);
                }
                // The card visibility is set together with the text, so validateInput and saveTrip
                // see a matching pair.
                originText.setText(item);
            }
        });

        SelectionDialog destinationDialog = new SelectionDialog(this, citiesList, cityCodes,"Select Destination City","Close");
        destinationDialog.setSearchable(true);
        destinationDialog.setMultiSelect(false);

        destinationDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item,int index) {
                if(item.toLowerCase().contains("other")){
                    destinationOtherCard.setVisibility(View.VISIBLE);
                }else{
                    destinationOtherCard.setVisibility(View.GONE);
                }
                destinationText.setText(item);
            }
        });

        originText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });

        destinationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destinationDialog.show();
            }
        });

    }

    /**
     * Same pattern as the city pickers, but with purposes only and no code map.
     */
    public void setupPurposePicker(TextView purposeText, List<TravelHeaderPojo.PurposeResult> purposes){
        ArrayList<String> purposesList = new ArrayList<>();
        for(TravelHeaderPojo.PurposeResult result : purposes)
        {
            purposesList.add(result.getTEXT());
        }
        SelectionDialog dialog = new SelectionDialog(this, purposesList, "Select Travel Purpose","Close");
        dialog.setSearchable(true);
        dialog.setMultiSelect(false);

        dialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item,int index) {
                if(item.toLowerCase().contains("other")){
                    purposeOtherCard.setVisibility(View.VISIBLE);
                }else{
                    purposeOtherCard.setVisibility(View.GONE);
                }
                purposeText.setText(item);
            }
        });

        purposeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });

    }

    /**
     * Stores the trip in encrypted preferences under fixed keys, then opens TravelMode; this
     * screen stays on the back stack. Each stored place or purpose is the typed "other" text when
     * its card is visible, otherwise the picked text. The times get seconds added, so "07:00" is
     * stored as "07:00:00". Any exception shows its message as a toast and nothing further
     * happens.
     */
    public final void saveTrip() {
        try {
            PreferencesStore.putEncrypted("travel_purpose", purposeOtherCard.getVisibility() == View.VISIBLE ? otherPurposeInput.getText() .toString():purposeText.getText()
                    .toString());
            PreferencesStore.putEncrypted("tripstartdate", startDateText.getText().toString());
            PreferencesStore.putEncrypted("tripendtdate", endDateText.getText().toString());
            PreferencesStore.putEncrypted("tripstarttime", startTimeText.getText().toString()+":00");
            PreferencesStore.putEncrypted("tripendtime", endTimeText.getText().toString()+":00");
            // A new trip is built in edit mode, so the itinerary screens let it be changed and
            // submitted.
            PreferencesStore.putEncrypted("editmode", "Y");
            // "Y" or "N" tells later screens whether the stored source was typed by the user.
            PreferencesStore.putEncrypted("source_other", originOtherCard.getVisibility() == View.VISIBLE ? "Y" : "N");
            // Both inner branches pick the same way as the outer test, so the result is the typed
            // origin when its card is visible and the picked text otherwise.
            PreferencesStore.putEncrypted("tripsource", originOtherCard.getVisibility() == View.VISIBLE ? originOtherCard.getVisibility() == View.VISIBLE ? otherOriginInput.getText() .toString():originText.getText()
                    .toString() : originText.getText()
                    .toString());
            PreferencesStore.putEncrypted("destination_other", destinationOtherCard.getVisibility() == View.VISIBLE ? "Y" : "N");
            PreferencesStore.putEncrypted("tripdestination", destinationOtherCard.getVisibility() == View.VISIBLE ? destinationOtherCard.getVisibility() == View.VISIBLE? otherDestinationInput.getText() .toString(): destinationText.getText()
                    .toString() : destinationText.getText()
                    .toString());

            Calendar startDate = Calendar.getInstance();



            long startDateStamp = startDate.getTimeInMillis();

            // This object holds the picked labels rather than the typed "other" names, plus codes
            // from cityCodes, which are "" for unknown labels.
            TravelDetailsPojo tripDetails = new TravelDetailsPojo();
            // TripDetails is an inner class, so an outer TravelDetailsPojo instance is needed to
            // create it.
            TravelDetailsPojo.TripDetails tripDetail = new TravelDetailsPojo().new TripDetails();
            tripDetail.setSource(originText.getText()
                                         .toString());
            tripDetail.setDestination(destinationText.getText()
                                              .toString());
            tripDetail.setTravelPurpose(purposeText.getText()
                                                .toString());
            tripDetail.setSourceCityCode(getCityCode(cityCodes,originText.getText()
                    .toString()));
            tripDetail.setDesCityCode(getCityCode(cityCodes,destinationText.getText()
                    .toString()));
            tripDetail.setSourceDate(startDateText.getText().toString());
            tripDetail.setSourceTime(startTimeText.getText().toString()+":00");
            tripDetail.setDesTime(endTimeText.getText().toString()+":00");
            tripDetail.setDesDate(endDateText.getText().toString());
            ArrayList<TravelDetailsPojo.TripDetails> list = new ArrayList<>();
            list.add(tripDetail);

            tripDetails.setTripList(list);


            String json = gson.toJson(tripDetails);

            Intent intent = new Intent(TravelDetails.this, TravelMode.class);
            startActivity(intent);
        } catch (Exception e) {
            CustomData.showToast(this,e.getMessage());
        }
    }


    @SuppressWarnings("deprecation")
    public void showDatePicker(final View view, final String dateType) {

        try {


            datePickerDialog = new DatePickerDialog(TravelDetails.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker picker, int year,
                                              int monthOfYear, int dayOfMonth) {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date formatted = null;
                            String date = "";

                            // An end date picked while the start is empty only shows a toast, and
                            // nothing changes.
                            if ((dateType.equalsIgnoreCase("toDate"))
                                    && startDateText.getText().toString().equalsIgnoreCase("")) {
                                CustomData.showToast(TravelDetails.this,
                                        "Select From Date");

                            } else {

                                if (dateType.equalsIgnoreCase("toDate")) {

                                    // The picker's month is zero-based, so 1 is added; picker
                                    // month 0, day 5 gives "-1-5", which the "yyyy-MM-dd" parse
                                    // still accepts because numeric fields may have fewer digits.
                                    toDate = year
                                            + "-"
                                            + (monthOfYear + 1)
                                            + "-"
                                            + dayOfMonth;
                                    try {
                                        formatted = sdf.parse(toDate);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                    date = DateFormats.dateFormat.format(formatted);

                                    ((TextView) view).setText(date);

                                } else if (dateType.equalsIgnoreCase("fromDate")) {

                                    String fdate = year
                                            + "-"
                                            + (monthOfYear + 1)
                                            + "-"
                                            + dayOfMonth;
                                    fromDate = fdate;

                                    try {
                                        formatted = sdf.parse(fromDate);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                    date = DateFormats.dateFormat.format(formatted);

                                    // Resetting the end to the new start keeps the end from
                                    // staying before a newly chosen start.
                                    endDateText.setText("");
                                    ((TextView) view).setText(date);
                                    ((TextView) endDateText).setText(date);

                                }

                            }

                        }
                    }, pickerYear, pickerMonth, pickerDay);
        } catch (Exception e) {
            return;
        }
        try {
            // An empty or unparsable start date throws here and is swallowed; the dialog is still
            // shown below, and picking then hits the "Select From Date" toast.
            if (dateType.equalsIgnoreCase("toDate")) {
                Date date = DateFormats.dateFormat.parse(startDateText.getText().toString());
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                long t = c.getTimeInMillis();
                // The minimum stops the picker from offering end dates before the start date.
                datePickerDialog.getDatePicker().setMinDate(t);
                if (!TextUtils.isEmpty(endDateText.getText().toString())) {
                    date = DateFormats.dateFormat.parse(endDateText.getText().toString());
                    // The month is read as text and reduced by 1 for the zero-based picker, so
                    // "03" becomes 2; init with a null listener only moves the picker, and the OK
                    // listener from the constructor still applies.
                    String day = (String) DateFormat.format("dd", date);
                    String monthNumber = (String) DateFormat.format("MM", date);
                    String year1 = (String) DateFormat.format("yyyy", date);
                    datePickerDialog.getDatePicker().init(Integer.valueOf(year1),
                            Integer.valueOf(monthNumber) - 1,
                            Integer.valueOf(day), null);
                }
            }
        } catch (Exception e) {

        }

        try {
            if (dateType.equalsIgnoreCase("fromDate") && !TextUtils.isEmpty(startDateText.getText().toString())) {

                Date date = DateFormats.dateFormat.parse(startDateText.getText().toString());

                String day = (String) DateFormat.format("dd", date);
                String monthNumber = (String) DateFormat.format("MM", date);
                String year1 = (String) DateFormat.format("yyyy", date);
                datePickerDialog.getDatePicker().init(Integer.valueOf(year1), Integer.valueOf(monthNumber) - 1, Integer.valueOf(day), null);

            }
            // If showing fails, the exception is swallowed and no dialog appears.
            datePickerDialog.show();

        } catch (Exception e) {

        }

    }

    /**
     * Opens a 24-hour time dialog starting at the field's current value and writes the chosen time
     * back as zero-padded "HH:mm". The field text is read by position: characters 0–1 are the hour
     * and 3–4 the minute, so "19:00" gives 19 and 0. Text shorter than five characters, or with
     * non-digits there, throws before any dialog is built.
     */
    public void showTimePicker(final View view, final String time) {
        Calendar c = Calendar.getInstance();
        int mHour,mMinute;
        // the fields hold "HH:mm"
        if(time.equalsIgnoreCase("start")){
            mHour = Integer.parseInt(startTimeText.getText().toString().substring(0,2));
            mMinute = Integer.parseInt(startTimeText.getText().toString().substring(3,5));
        }else if(time.equalsIgnoreCase("end")){
            mHour = Integer.parseInt(endTimeText.getText().toString().substring(0,2));
            mMinute = Integer.parseInt(endTimeText.getText().toString().substring(3,5));
        }else{
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);
        }


        // The final true selects 24-hour mode, matching the "HH:mm" text the fields hold.
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker picker, int hourOfDay,
                                  int minute) {

                String hourText;
                String minuteText;
                // Single digits get a leading zero, so hour 7 and minute 5 become "07:05", keeping
                // the fixed positions that the next call parses.
                if (String.valueOf(hourOfDay).length() == 1)
                    hourText = "0" + hourOfDay;
                else
                    hourText = String.valueOf(hourOfDay);

                if (String.valueOf(minute).length() == 1)
                    minuteText = "0" + minute;
                else
                    minuteText = String.valueOf(minute);

                    ((EditText) view).setText(hourText + ":" + minuteText);


            }
        }, mHour, mMinute, true);


        // Shown regardless of which field opened the dialog.
        timePickerDialog.setTitle("Select Time");

        timePickerDialog.show();
    }


}
