/*
 * Shows the stored itinerary legs sorted by start date and time, lets the user add, edit or delete
 * legs, and sends all legs as one JSON request to the travel gateway. The trip list and the travel
 * header are read from PreferencesStore under "trip_details" and "domestic". Edits, deletions and
 * each initViews call write the list back under "trip_details", reassign the field from the store
 * and bind a new TravelListAdapter. Submitting runs submitSearch, whose FlightSearchTask posts the
 * request and hands a 201 body to handleSearchResult. That method matches returned flights to
 * flight legs and opens ViewFlights, opens FinalItineraryEdit, or stays here with a message. The
 * edit dialog calls the three picker setup methods before its submit button reads the code maps
 * they fill.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.FlightSearchPojo;
import com.torvirel.meconnect.travel.model.FlightSearchResult;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;
import com.torvirel.meconnect.travel.model.TravelHeaderPojo;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import unnamed.BackgroundTask;
import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.ItemSelectListener;
import unnamed.PreferencesStore;
import unnamed.SelectionDialog;
import unnamed.TravelListAdapter;

/**
 * Receives onEdit and onDelete from TravelListAdapter with a row position. That position equals
 * the index in the stored trip list, because each adapter is built from the same list that was
 * just sorted and stored.
 */
public class ItiernaryDetails extends MAMAppCompatActivity implements TravelListAdapter.TripActionListener {
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public Gson gson;
    public TravelListAdapter tripAdapter;
    public TravelDetailsPojo travelDetails;
    public TravelHeaderPojo travelHeader;
    public FlightSearchResult searchResult;
    /**
     * Holds the preferred flights from the latest search response. handleSearchResult and
     * openResultsScreen replace it and also store it under "prefered_flight".
     */
    public List<FlightSearchResult.Result> preferredFlights = new ArrayList<>();
    /**
     * True when at least one leg has travel mode "F", compared without case. It is recomputed on
     * create, on each submit click and after the add screen returns, because the list can change
     * between those points.
     */
    public boolean hasFlightTrip;
    public Calendar calendar;
    public TimePickerDialog timePickerDialog;
    /**
     * Maps each shown class label to its code. setupClassPicker replaces the map on each call, so
     * it holds only the classes offered for the leg being edited.
     */
    public HashMap<String, String> travelClassCodes = new HashMap<>();
    /**
     * Maps each shown ticket method to its key. setupTicketPicker replaces it on each call,
     * keeping only the methods offered for the current leg's mode.
     */
    public HashMap<String, String> ticketMethodCodes = new HashMap<>();
    /**
     * Maps each city name to its airport code. Unlike the other two maps it is never replaced, so
     * entries from earlier edit dialogs remain, and a later put for the same name overwrites the
     * code.
     */
    public HashMap<String, String> cityCodes = new HashMap<>();
    public Button submitButton;
    /**
     * Free-text city fields of the most recently opened edit dialog. The selection listeners show
     * or hide them, and the submit handler reads their visibility to decide between typed and
     * picked text.
     */
    public EditText otherOriginField;
    public EditText otherDestinationField;
    public DatePickerDialog travelDetailsDialog;
    /**
     * Initial day, 0-based month and year for the date dialog. showEditTripDialog takes them from
     * the stored trip start date.
     */
    public int pickerDay;
    public int pickerMonth;
    public int pickerYear;
    /**
     * Set to the leg's source date when the edit dialog opens. It is replaced by the picked date
     * as "yyyy-M-d" when the user picks a start date.
     */
    public String selectedFromDate;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // Intune MAM activities override onMAMCreate in place of onCreate; the super call must run
        // before any view work.
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.flight_details_activity);
        gson = new GsonBuilder().disableHtmlEscaping().create();
        submitButton = findViewById(R.id.btn_submit);
        // Both objects are read by key before initViews, which sorts the trip list and stores it
        // again.
        travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
        travelHeader = (TravelHeaderPojo) PreferencesStore.getObject("domestic", TravelHeaderPojo.class);
        TextView tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.back_button).setBackgroundResource(R.drawable.back_icon);
        tvTitle.setText("Itinerary List");
        hasFlightTrip = false;
        // The loop stops at the first "F" leg, since one is enough to set the flag.
        for (TravelDetailsPojo.TripDetails tripDetails : travelDetails.getTripList()) {
            if (tripDetails.getTravelMode().equalsIgnoreCase("F")) {
                hasFlightTrip = true;
                break;
            }
        }
        initViews();

        // Captures the current screen and saves it through DateFormats.saveToFile with "travel".
        // It turns the file into a content URI and passes that to the share helper. Any failure
        // shows a toast with the exception message.
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    File f = DateFormats.saveToFile(FileHelper.captureScreen(ItiernaryDetails.this), "travel", ItiernaryDetails.this);
                    // FileProvider resolves the file only when this authority matches a provider
                    // the app declares and the file lies under one of its configured paths.
                    // Otherwise getUriForFile throws and the toast appears.
                    Uri contentUri = FileProvider.getUriForFile(ItiernaryDetails.this, "com.torvirel.meconnect.provider", f);
                    DateFormats.shareFile(ItiernaryDetails.this, contentUri);
                } catch (Exception ex) {
                    CustomData.showToast(ItiernaryDetails.this, ex.getMessage());
                }
            }
        });
    }

    /**
     * Binds the list and both buttons. It runs again after the add screen returns, so the new list
     * is sorted, stored and rebound each time.
     */
    public final void initViews() {
        addButton = findViewById(R.id.add_event);
        recyclerView = findViewById(R.id.events_list);
        List<TravelDetailsPojo.TripDetails> tripDetailsList = travelDetails.getTripList();
        // Sorts in place with order -1, which puts earlier starts first. A leg at 08:00 and one at
        // 06:30 on the same day end up with 06:30 first.
        sortTrips(-1,tripDetailsList);
        // This local object shadows the field and gets only the sorted trip list before it is
        // stored. The field is then reassigned from the store, so later handlers read the stored
        // version while the adapter receives tripDetailsList.
        TravelDetailsPojo travelDetails = new TravelDetailsPojo();
        travelDetails.setTripList(tripDetailsList);
        PreferencesStore.putObject("trip_details", travelDetails);
        this.travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);

        tripAdapter = new TravelListAdapter(this, tripDetailsList, this);
        recyclerView.setAdapter(tripAdapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent addTrip = new Intent(ItiernaryDetails.this, AddItienaryDialog.class);
                    // Request code 200 is the one onMAMActivityResult reacts to.
                    startActivityForResult(addTrip, 200);
                } catch (Exception ex) {
                    CustomData.showToast(ItiernaryDetails.this, ex.getMessage());
                }
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The flag is recomputed from the current list just before the request is
                    // built, because deletions can remove the last flight leg after creation.
                    // submitSearch reports its own failures with a toast.
                    hasFlightTrip = false;
                    for (TravelDetailsPojo.TripDetails tripDetails : travelDetails.getTripList()) {
                        if (tripDetails.getTravelMode().equalsIgnoreCase("F")) {
                            hasFlightTrip = true;
                            break;
                        }
                    }
                    submitSearch();

                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Fills cityCodes and a name list, then wires two searchable single-choice dialogs, one for
     * origin and one for destination, to the two text views. For mode "F" only names with a
     * non-empty airport code are offered, though every name still gets a map entry. Other modes
     * offer all names, and both dialogs share the same list.
     */
    public void setupCityPickers(final TextView source, final TextView destination, List<TravelHeaderPojo.CityResult> results, String tripMode) {
        final ArrayList<String> cities = new ArrayList<>();
        for (TravelHeaderPojo.CityResult result : results) {
            if (tripMode.equalsIgnoreCase("F")) {
                cityCodes.put(result.getTEXT(), result.getCITYAIRPORT());
                if (!TextUtils.isEmpty(result.getCITYAIRPORT())) {
                    cities.add(result.getTEXT());
                }
            } else {
                cities.add(result.getTEXT());
                cityCodes.put(result.getTEXT(), result.getCITYAIRPORT());
            }
        }
        final SelectionDialog selectDialog = new SelectionDialog(ItiernaryDetails.this, cities,
                "Select Origin City", "Close");
        selectDialog.setSearchable(true);
        selectDialog.setMultiSelect(false);

        selectDialog.setOnItemSelectedListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(final String value, int pos) {
                // A chosen name containing "other" in any case, such as "Other City", reveals the
                // matching free-text field. Picking a regular name hides it again, so the submit
                // handler uses typed text only while that field is visible.
                if (value.toLowerCase().contains("other")) {
                    otherOriginField.setVisibility(View.VISIBLE);
                } else {
                    otherOriginField.setVisibility(View.GONE);
                }
                source.setText(value);
            }

        });
        final SelectionDialog destinationDialog = new SelectionDialog(ItiernaryDetails.this, cities,
                "Select Destination City", "Close");
        destinationDialog.setSearchable(true);
        destinationDialog.setMultiSelect(false);

        destinationDialog.setOnItemSelectedListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(final String value, int pos) {
                if (value.toLowerCase().contains("other")) {
                    otherDestinationField.setVisibility(View.VISIBLE);
                } else {
                    otherDestinationField.setVisibility(View.GONE);
                }
                destination.setText(value);
            }

        });
        source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDialog.showDialog();
            }
        });
        destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destinationDialog.showDialog();
            }
        });

    }

    /**
     * Filters ticket methods by the leg's travel mode. "O" keeps only texts containing "self", "A"
     * keeps only those containing "company", and any other mode keeps all. The map is rebuilt from
     * the kept entries only.
     */
    public void setupTicketPicker(final TextView textView, List<TravelHeaderPojo.TicketMethodResult> results, String tripMode) {
        final ArrayList<String> methods = new ArrayList<>();
        ticketMethodCodes = new HashMap<>();
        for (TravelHeaderPojo.TicketMethodResult result : results) {
            if (tripMode.equalsIgnoreCase("O")) {
                if (result.getTEXT().toLowerCase().contains("self")) {
                    methods.add(result.getTEXT());
                    ticketMethodCodes.put(result.getTEXT(), result.getKEY());
                }
            } else if (tripMode.equalsIgnoreCase("A")) {
                if (result.getTEXT().toLowerCase().contains("company")) {
                    methods.add(result.getTEXT());
                    ticketMethodCodes.put(result.getTEXT(), result.getKEY());
                }
            } else {
                methods.add(result.getTEXT());
                ticketMethodCodes.put(result.getTEXT(), result.getKEY());
            }

        }
        // With exactly one option the field is prefilled; mode "A" with "Self Booked" and "Company
        // Booked" shows "Company Booked". With none kept, the field keeps its earlier text and the
        // dialog lists nothing.
        if (methods.size() == 1) {
            textView.setText(methods.get(0));
        }
        final SelectionDialog selectDialog = new SelectionDialog(ItiernaryDetails.this, methods,
                "Select Ticket to be", "Close");
        selectDialog.setSearchable(true);
        selectDialog.setMultiSelect(false);

        selectDialog.setOnItemSelectedListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(final String value, int pos) {
                textView.setText(value);
            }

        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDialog.showDialog();
            }
        });

    }

    /**
     * Offers only the classes whose KZPMF equals the leg's mode, mapping each TEXT25 label to its
     * PKWKL code.
     */
    public void setupClassPicker(final TextView textView, List<TravelHeaderPojo.TravelClassResult> results, String tripMode) {
        final ArrayList<String> classes = new ArrayList<>();
        travelClassCodes = new HashMap<>();
        // Mode "C" is compared as "A", so such legs get the "A" class list.
        if (tripMode.equalsIgnoreCase("C")) {
            tripMode = "A";
        }
        for (TravelHeaderPojo.TravelClassResult result : results) {
            if (tripMode.equalsIgnoreCase(result.getKZPMF())) {
                classes.add(result.getTEXT25());
                travelClassCodes.put(result.getTEXT25(), result.getPKWKL());
            }
        }

        // When no class matches, a single "Any Class" entry with code "NY" is added, and the size
        // check below then prefills it.
        if (classes.size() == 0) {
            classes.add("Any Class");
            travelClassCodes.put("Any Class", "NY");
        }
        if (classes.size() == 1) {
            textView.setText(classes.get(0));
        }
        final SelectionDialog selectDialog = new SelectionDialog(ItiernaryDetails.this, classes,
                "Select Travel Class", "Close");
        selectDialog.setSearchable(true);
        selectDialog.setMultiSelect(false);

        selectDialog.setOnItemSelectedListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(final String value, int pos) {
                textView.setText(value);
            }

        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDialog.showDialog();
            }
        });

    }

    /**
     * Returns "" rather than null for a name without an entry. A typed "other" city that matches
     * no listed name therefore gets an empty code.
     */
    public String lookupCode(HashMap<String, String> codes, String text) {
        if (codes.containsKey(text)) {
            return codes.get(text);
        } else {
            return "";
        }
    }

    /**
     * Builds one FlightSearchPojo from the stored trip header values and one NAVTRAVELDET per leg,
     * serialises it and starts FlightSearchTask. An exception while building shows a toast with
     * its message, and no request is sent.
     */
    public final void submitSearch() {
        try {
            // Clears any earlier search's results under these keys before a new search starts.
            PreferencesStore.putObjectUnescaped("flight_search", null);
            PreferencesStore.putObjectUnescaped("reprice", null);
            String datebeg = "";
            String dateend = "";
            String timebeg = "";
            String timeend = "";
            String locationbeg = "";
            String locationend = "";
            FlightSearchPojo flightSearchPojo = new FlightSearchPojo();
            // Stored trip dates use dd-MMM-yyyy, and the request header wants yyyyMMdd. Each date
            // is parsed with the second format and written with the first.
            SimpleDateFormat searchDateFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat searchDateFormat2 = new SimpleDateFormat("dd-MMM-yyyy");
            // All six header values share one try, so the first failure leaves that value and
            // every later one as "". If the start date does not parse, the end date, times and
            // locations are also sent empty.
            try {
                datebeg = searchDateFormat.format(searchDateFormat2.parse(PreferencesStore.getEncrypted("tripstartdate")));
                dateend = searchDateFormat.format(searchDateFormat2.parse(PreferencesStore.getEncrypted("tripendtdate")));
                timebeg = PreferencesStore.getEncrypted("tripstarttime");
                timeend = PreferencesStore.getEncrypted("tripendtime");
                locationbeg = PreferencesStore.getEncrypted("tripsource");
                locationend = PreferencesStore.getEncrypted("tripdestination");
            } catch (Exception ex) {

            }
            String travelDate = "";
            String travPurpose = "";
            // Each leg yields one NAVTRAVELDET, in list order. Both dates are parsed before either
            // is formatted, so if either fails the leg is still sent, with both dates as just
            // "T00:00:00".
            for (TravelDetailsPojo.TripDetails tripDetails : travelDetails.getTripList()) {
                String formatStartDate = "", formatEndDate = "";
                try {
                    Date flightStartDate = searchDateFormat2.parse(tripDetails.getSourceDate());
                    Date flightEndDate = searchDateFormat2.parse(tripDetails.getDesDate());
                    formatStartDate = DateFormats.serverDateFormat.format(flightStartDate);
                    formatEndDate = DateFormats.serverDateFormat.format(flightEndDate);

                    // Sets the request REASON from the trip purpose. A "Going" leg overwrites it
                    // each time, while a "Single Trip" leg sets it only while travelDate is still
                    // empty. So the last "Going" leg wins; with none, the first "Single Trip" leg
                    // whose dates parse supplies it. Mode names are compared without case.
                    String mode = tripDetails.getTripMode();
                    if (mode.equalsIgnoreCase("Going")) {
                        Date tripDate = searchDateFormat2.parse(tripDetails.getSourceDate());
                        Date tripEndDate = searchDateFormat2.parse(tripDetails.getDesDate());
                        travelDate = searchDateFormat.format(tripDate);
                        searchDateFormat.format(tripEndDate);
                        tripDetails.getSourceTime();
                        tripDetails.getDesTime();
                        travPurpose = tripDetails.getTravelPurpose();
                        tripDetails.getSource();
                        tripDetails.getDestination();
                    } else if (tripDetails.getTripMode().equalsIgnoreCase("Single Trip")) {
                        if (TextUtils.isEmpty(travelDate)) {
                            Date tripDate = searchDateFormat2.parse(tripDetails.getSourceDate());
                            Date tripEndDate = searchDateFormat2.parse(tripDetails.getDesDate());
                            travelDate = searchDateFormat.format(tripDate);
                            searchDateFormat.format(tripEndDate);
                            tripDetails.getSourceTime();
                            tripDetails.getDesTime();
                            travPurpose = tripDetails.getTravelPurpose();
                            tripDetails.getSource();
                            tripDetails.getDestination();
                        }
                    }
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                FlightSearchPojo pojo = new FlightSearchPojo();
                FlightSearchPojo.NAVTRAVELDET navtraveldet = pojo.new NAVTRAVELDET();
                // Both countries are fixed as "IN" for every leg.
                navtraveldet.setCOUNTRYBEG("IN");
                navtraveldet.setCOUNTRYEND("IN");
                // Server-format dates get a midnight time suffix, whatever the leg's own times
                // are.
                navtraveldet.setDATEBEG(formatStartDate + "T00:00:00");
                navtraveldet.setDATEEND(formatEndDate + "T00:00:00");
                // The codes were set from the city picker map when the leg was edited, or "" for
                // names without an entry.
                navtraveldet.setDESTCODE(tripDetails.getDesCityCode());
                navtraveldet.setITENARY("");
                navtraveldet.setLOCATIONBEG(tripDetails.getSource());
                navtraveldet.setLOCATIONEND(tripDetails.getDestination());
                navtraveldet.setMRC12WAYFLAG("");
                navtraveldet.setORIGINCODE(tripDetails.getSourceCityCode());
                navtraveldet.setPERNR(travelHeader.getD().getPERNR());
                navtraveldet.setPREFERREDFLIGHT("");
                navtraveldet.setTICKETMETHOD(tripDetails.getTicketToBeCode());
                navtraveldet.setTICKMETHTXT(tripDetails.getTicketToBe());
                // Colons are stripped, so "09:30:00" is sent as "093000".
                navtraveldet.setTIMEBEG(tripDetails.getSourceTime().replace(":", ""));
                navtraveldet.setTIMEEND(tripDetails.getDesTime().replace(":", ""));
                navtraveldet.setTRAVELCLASS(tripDetails.getTravelClassCode());
                navtraveldet.setTRAVELCLASSTEXT(tripDetails.getTravelClass());
                navtraveldet.setTRAVELMODE(tripDetails.getTravelMode());
                // The leg's mode value is sent as both the mode text and the mode code.
                navtraveldet.setTRAVELMODECODE(tripDetails.getTravelMode());
                // The list is created when the first leg is added; with no legs, this method does
                // not set NAVTRAVELDET.
                if (flightSearchPojo.getNAVTRAVELDET() == null) {
                    ArrayList<FlightSearchPojo.NAVTRAVELDET> travelDets = new ArrayList<>();
                    travelDets.add(navtraveldet);
                    flightSearchPojo.setNAVTRAVELDET(travelDets);
                } else {
                    flightSearchPojo.getNAVTRAVELDET().add(navtraveldet);
                }
            }
            flightSearchPojo.setACTION("");
            flightSearchPojo.setADDADV(travelHeader.getD().getADDADV());
            flightSearchPojo.setDATEBEG(datebeg);
            flightSearchPojo.setDATEEND(dateend);
            flightSearchPojo.setFLAG("");
            // The location fields use the stored trip source and destination read above, and are
            // empty if that read failed early.
            flightSearchPojo.setLOCATIONEND(locationend);
            flightSearchPojo.setLOCSTART(locationbeg);
            flightSearchPojo.setMOBILE(travelHeader.getD().getMOBILE());
            flightSearchPojo.setLOCSTARTS(locationbeg);
            flightSearchPojo.setOLOCATIONEND("");
            flightSearchPojo.setOLOCSTART("");
            flightSearchPojo.setOTHERREASON("");
            // These values come from the travel header loaded on create or after the add screen
            // returns.
            flightSearchPojo.setPAYMODE(travelHeader.getD().getPAYMODE());
            flightSearchPojo.setPERNR(travelHeader.getD().getPERNR());
            flightSearchPojo.setPERSA(travelHeader.getD().getPERSA());
            flightSearchPojo.setPERSK(travelHeader.getD().getPERSK());
            flightSearchPojo.setREASON(travPurpose);
            flightSearchPojo.setREINR(travelHeader.getD().getREINR());
            flightSearchPojo.setSEARCHMANDT(travelHeader.getD().getSEARCHMANDT());
            flightSearchPojo.setSEARCHVISIBLE(travelHeader.getD().getSEARCHVISIBLE());
            flightSearchPojo.setTIMEBEG(timebeg);
            flightSearchPojo.setTIMEEND(timeend);
            flightSearchPojo.setTRAVADV(travelHeader.getD().getTRAVADV());
            gson = new GsonBuilder().disableHtmlEscaping().create();
            String requestJson = gson.toJson(flightSearchPojo);
            FlightSearchTask flightSearchTask = new FlightSearchTask(ItiernaryDetails.this,
                    PreferencesStore.getEncrypted("s_userIdKey"),
                    PreferencesStore.getEncrypted("s_passwordKey"),
                    requestJson);
            flightSearchTask.execute();
        } catch (Exception ex) {
            CustomData.showToast(ItiernaryDetails.this, ex.getMessage());
        }
    }

    /**
     * Adapter callback for a row's edit action; the position is the row index in the current list.
     */
    @Override
    public void onEdit(int position, TravelDetailsPojo.TripDetails tripDetails) {
        showEditTripDialog(position, tripDetails);
    }

    /**
     * Posts requestBody to the gateway with JSON headers, records the HTTP status and returns the
     * response body, or null when no response arrived. onPostExecute decides from the status what
     * to show.
     */
    public class FlightSearchTask extends BackgroundTask<String, String, String> {
        public String requestBody = "";
        /**
         * Set from the response's status line in doInBackground.
         */
        public int statusCode;
        public Dialog progressDialog;

        /**
         * The loading dialog is created here and made non-cancelable by back press and by outside
         * taps, so the user waits for the result. onPostExecute dismisses it.
         */
        public FlightSearchTask(Context ctx, String userId, String password, String requestBody) {
            this.requestBody = requestBody;

            progressDialog = CustomData.showLoadingDialog(ctx);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            String data = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
            String base64 = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost("https://mobile-gateway.example/sf/travel_request/ES_GET?sap-client=100");
            HttpResponse response = null;
            String responseString = null;
            // The authorization header, made of the stored prefix plus the access token, is added
            // only when the stored auth type equals the token auth type.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.authTypeKey)) && PreferencesStore.getEncrypted(DateFormats.authTypeKey).equals(DateFormats.tokenAuthType)) {
                post.addHeader("authorization", DateFormats.authHeaderPrefix + PreferencesStore.getEncrypted(DateFormats.accessTokenKey));
            }
            // The body is sent as JSON and a JSON reply is requested.
            post.setHeader("X-Requested-With", "X");
            post.setHeader("Content-type", "application/json");
            post.setHeader("Accept", "application/json");

            StringEntity stringEntity = null;
            try {
                // The body is encoded as UTF-8, so non-ASCII city names keep their characters. If
                // building the entity fails, the post goes out without a body.
                stringEntity = new StringEntity(requestBody, "UTF-8");
                post.setEntity(stringEntity);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Network errors are only printed; response stays null, and the method returns null.
            try {
                response = httpClient.execute(post);
            } catch (ClientProtocolException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (response != null) {
                try {
                    // The whole body is read into a string. A read failure leaves responseString
                    // null, while the status is still recorded below.
                    responseString = EntityUtils.toString(response.getEntity());

                } catch (org.apache.http.ParseException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (response != null) {
                statusCode = response.getStatusLine().getStatusCode();
                // Only the header names are logged, not their values.
                for (Header h : response.getAllHeaders()) {
                    Log.e("flightsearch", h.getName());
                }
            }
            return responseString;
        }

        @Override
        public void onPostExecute(String result) {
            // Dismissed before any branch, so it does not stay up after a result, an error or an
            // exception.
            progressDialog.dismiss();
            try {
                // Only HTTP 201 counts as success; 200 and every other code take the error path,
                // which reads error.message.value. With no response, statusCode stays 0 and result
                // is null. The JSON parse then throws, and a general message is shown after the
                // progress dialog closes.
                if (statusCode == 201) {
                    // A 201 body is handed to handleSearchResult, which reports its own failures,
                    // and nothing else here runs.
                    handleSearchResult(result);
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            try {
                // Non-201 replies are read as an "error" object holding "message.value". That
                // value becomes the alert text, and OK only closes the alert. A body of any other
                // shape, or null, falls back to the general message below.
                JSONObject errorObj = new JSONObject(result).getJSONObject("error").getJSONObject("message");
                showAlert(errorObj.getString("value"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            } catch (Exception ex) {
                showAlert("Unable to search flights. Please try again.", null);
            }
        }
    }


    /**
     * This routes the user after a search. With a trip of mode "F", SEARCHMANDT or SEARCHVISIBLE
     * equal to "X" and both flight lists non-empty, flights are matched to trips and ViewFlights
     * opens. Otherwise a trip whose stored end date has passed goes to FinalItineraryEdit. A pending
     * trip with an "F", "Company Booked" leg shows a toast and stays here. Any other trip goes to
     * FinalItineraryEdit.
     */
    public void openResultsScreen(FlightSearchResult searchResult) {
        Intent itiernaryIntent = null;
        if (hasFlightTrip
                && (searchResult.getD().getSEARCHMANDT().equalsIgnoreCase("X")
                || searchResult.getD().getSEARCHVISIBLE().equalsIgnoreCase("X"))) {
            // Both flight lists come from the response here, and preferredFlights is replaced even
            // when the lists turn out to be empty.
            List<FlightSearchResult.Result> totalFlights = searchResult.getD().getNAVGETSEARCH().getResults();
            preferredFlights = searchResult.getD().getNAVPREFERREDFLIGHT().getResults();
            if (totalFlights.size() > 0 && preferredFlights.size() > 0) {
                PreferencesStore.putObjectUnescaped("prefered_flight", preferredFlights);
                SimpleDateFormat inputDate = new SimpleDateFormat("yyyyMMdd");
                // position counts every leg, flight or not. It therefore stays equal to the index
                // of tripDetails in the list, and the set calls reach the same leg.
                int position = 0;
                for (TravelDetailsPojo.TripDetails tripDetails : travelDetails.getTripList()) {
                    if (tripDetails.getTravelMode().equalsIgnoreCase("F")) {
                        for (FlightSearchResult.Result preferredFlight : preferredFlights) {
                            try {
                                Date flightDate = inputDate.parse(preferredFlight.getdEPTDATE());
                                // A flight matches a leg when the origin and destination codes
                                // match and its yyyyMMdd departure date, in display form, equals
                                // the leg's source date. The leg must also be "Company Booked",
                                // and all comparisons ignore case. Each match replaces preflist
                                // with a one-item list, so the last matching preferred flight
                                // wins, and a date that fails to parse skips that flight.
                                if (tripDetails.getSourceCityCode().equalsIgnoreCase(preferredFlight.getoRIGINCODE())
                                        && tripDetails.getDesCityCode().equalsIgnoreCase(preferredFlight.getdESTCODE())
                                        && tripDetails.getSourceDate().equalsIgnoreCase(DateFormats.displayDateFormat.format(flightDate))
                                        && tripDetails.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                    List<FlightSearchResult.Result> preList = new ArrayList<>();
                                    preList.add(preferredFlight);
                                    travelDetails.getTripList().get(position).setPreflist(preList);
                                }
                            } catch (Exception ex) {

                            }
                        }
                        // Each flight leg's total list is reset first. A flight leg that is not
                        // "Company Booked" ends with an empty list, while its preflist is left as
                        // it was.
                        travelDetails.getTripList().get(position).setTotalFlights(new ArrayList<FlightSearchResult.Result>());
                        for (FlightSearchResult.Result flight : totalFlights) {
                            if (tripDetails.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                try {
                                    Date flightDate = inputDate.parse(flight.getdEPTDATE());
                                    if (tripDetails.getSourceCityCode().equalsIgnoreCase(flight.getoRIGINCODE())
                                            && tripDetails.getDesCityCode().equalsIgnoreCase(flight.getdESTCODE())
                                            && tripDetails.getSourceDate().equalsIgnoreCase(DateFormats.displayDateFormat.format(flightDate))) {
                                        travelDetails.getTripList().get(position).getTotalFlights().add(flight);
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }
                    }
                    position++;
                }
                // Stored so the flight screen can read the matched lists from "trip_details".
                PreferencesStore.putObjectUnescaped("trip_details", travelDetails);
                itiernaryIntent = new Intent(ItiernaryDetails.this, ViewFlights.class);
            } else {
                try {
                    // Reached when either list is empty. If the stored end date has passed, the
                    // final edit screen opens; otherwise a "Company Booked" flight leg has nothing
                    // to pick, so a toast is shown and the user stays here.
                    if (DateFormats.displayDateFormat.parse(PreferencesStore.getEncrypted("tripendtdate")).before(Calendar.getInstance().getTime())) {
                        itiernaryIntent = new Intent(ItiernaryDetails.this, FinalItineraryEdit.class);
                    } else {
                        String flightdata = "";
                        for (TravelDetailsPojo.TripDetails tripDetails : travelDetails.getTripList()) {
                            if (tripDetails.getTravelMode().equalsIgnoreCase("F")
                                    && tripDetails.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                flightdata = "Y";
                            }
                        }
                        if (flightdata.equalsIgnoreCase("Y")) {
                            CustomData.showToast(ItiernaryDetails.this, "No Flights for available date ");
                            return;
                        } else {
                            itiernaryIntent = new Intent(ItiernaryDetails.this, FinalItineraryEdit.class);
                        }

                    }
                    startActivity(itiernaryIntent);
                    return;
                } catch (Exception ex) {
                    // If the end date fails to parse, the method returns without opening any
                    // screen.
                    return;
                }

            }
        } else {
            itiernaryIntent = new Intent(ItiernaryDetails.this, FinalItineraryEdit.class);
        }
        startActivity(itiernaryIntent);
    }

    /**
     * Parses the 201 body into searchResult and stores it under "flight_search". An empty
     * VALIDATIONCHK routes the same way openResultsScreen does, "X" asks for confirmation first,
     * and any other value only shows VALIDATIONMSG. Any exception, such as a missing nested
     * object, becomes a toast with its message.
     */
    public final void handleSearchResult(String success) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
            Gson gson = gsonBuilder.create();
            searchResult = gson.fromJson(success, FlightSearchResult.class);
            if (searchResult != null) {
                PreferencesStore.putObjectUnescaped("flight_search", searchResult);
                if (TextUtils.isEmpty(searchResult.getD().getVALIDATIONCHK())) {

                    Intent itiernaryIntent = null;
                    // This branch repeats openResultsScreen's routing, so a change to one needs
                    // the same change in the other.
                    if (hasFlightTrip
                            && (searchResult.getD().getSEARCHMANDT().equalsIgnoreCase("X")
                            || searchResult.getD().getSEARCHVISIBLE().equalsIgnoreCase("X"))) {
                        List<FlightSearchResult.Result> totalFlights = searchResult.getD().getNAVGETSEARCH().getResults();
                        preferredFlights = searchResult.getD().getNAVPREFERREDFLIGHT().getResults();
                        SimpleDateFormat inputDate = new SimpleDateFormat("yyyyMMdd");
                        if (totalFlights.size() > 0 && preferredFlights.size() > 0) {
                            PreferencesStore.putObjectUnescaped("prefered_flight", preferredFlights);
                            int position = 0;
                            for (TravelDetailsPojo.TripDetails tripDetails : travelDetails.getTripList()) {
                                if (tripDetails.getTravelMode().equalsIgnoreCase("F")) {
                                    for (FlightSearchResult.Result preferredFlight : preferredFlights) {
                                        try {
                                            Date flightDate = inputDate.parse(preferredFlight.getdEPTDATE());
                                            if (tripDetails.getSourceCityCode().equalsIgnoreCase(preferredFlight.getoRIGINCODE())
                                                    && tripDetails.getDesCityCode().equalsIgnoreCase(preferredFlight.getdESTCODE())
                                                    && tripDetails.getSourceDate().equalsIgnoreCase(DateFormats.displayDateFormat.format(flightDate))
                                                    && tripDetails.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                                List<FlightSearchResult.Result> preList = new ArrayList<>();
                                                preList.add(preferredFlight);
                                                travelDetails.getTripList().get(position).setPreflist(preList);
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }
                                    travelDetails.getTripList().get(position).setTotalFlights(new ArrayList<FlightSearchResult.Result>());
                                    for (FlightSearchResult.Result flight : totalFlights) {
                                        try {
                                            Date flightDate = inputDate.parse(flight.getdEPTDATE());
                                            // Here the "Company Booked" test is part of the
                                            // combined condition rather than wrapped around the
                                            // try, with the same outcome.
                                            if (tripDetails.getSourceCityCode().equalsIgnoreCase(flight.getoRIGINCODE())
                                                    && tripDetails.getDesCityCode().equalsIgnoreCase(flight.getdESTCODE())
                                                    && tripDetails.getSourceDate().equalsIgnoreCase(DateFormats.displayDateFormat.format(flightDate))
                                                    && tripDetails.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                                travelDetails.getTripList().get(position).getTotalFlights().add(flight);
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }
                                }
                                position++;
                            }
                            PreferencesStore.putObjectUnescaped("trip_details", travelDetails);
                            itiernaryIntent = new Intent(ItiernaryDetails.this, ViewFlights.class);
                        } else {
                            // If the end date fails to parse here, the exception reaches the outer
                            // catch and shows a toast, whereas openResultsScreen returns silently.
                            if (DateFormats.displayDateFormat.parse(PreferencesStore.getEncrypted("tripendtdate")).before(Calendar.getInstance().getTime())) {
                                itiernaryIntent = new Intent(ItiernaryDetails.this, FinalItineraryEdit.class);
                            } else {
                                String flightdata = "";
                                for (TravelDetailsPojo.TripDetails tripDetails : travelDetails.getTripList()) {
                                    if (tripDetails.getTravelMode().equalsIgnoreCase("F")
                                            && tripDetails.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                        flightdata = "Y";
                                    }
                                }
                                if (flightdata.equalsIgnoreCase("Y")) {
                                    CustomData.showToast(ItiernaryDetails.this, "No Flights for available date ");
                                    return;
                                } else {
                                    itiernaryIntent = new Intent(ItiernaryDetails.this, FinalItineraryEdit.class);
                                }

                            }
                        }
                    } else {
                        itiernaryIntent = new Intent(ItiernaryDetails.this, FinalItineraryEdit.class);
                    }
                    startActivity(itiernaryIntent);
                } else {
                    // On OK the confirmation calls openResultsScreen with this same result; Cancel
                    // only closes it, and nothing opens.
                    if (searchResult.getD().getVALIDATIONCHK().equalsIgnoreCase("X")) {
                        showConfirm(searchResult.getD().getVALIDATIONMSG(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                openResultsScreen(searchResult);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        });
                    } else {
                        showAlert(searchResult.getD().getVALIDATIONMSG(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    }

                }
            }
        } catch (Exception ex) {
            CustomData.showToast(ItiernaryDetails.this, ex.getMessage());
        }
    }

    /**
     * Builds a date dialog seeded with pickerYear, pickerMonth and pickerDay. For "fromDate" it is
     * reset to the field's current date and limited to the stored trip start and end dates, and
     * the picked date is written back in display format. Any exception, such as a field date that
     * does not parse, ends the method before show, so no dialog appears.
     */
    public void showDatePicker(final View view, final String fieldName) {
        try {
            final EditText edittext = ((EditText) view);
            travelDetailsDialog = new DatePickerDialog(this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {

                            SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd");

                            if (fieldName.equalsIgnoreCase("fromDate")) {
                                // monthOfYear is 0-based, so one is added: month index 3 with day
                                // 3 is written as "-4-3". The yyyy-MM-dd parser reads these
                                // single-digit parts back as month 4 and day 3.
                                selectedFromDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                Date date = null;
                                try {
                                    date = inputDate.parse(selectedFromDate);
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                                SimpleDateFormat formatDate = new SimpleDateFormat("dd-MMM-yyyy");
                                String formatDateStr = DateFormats.displayDateFormat.format(date);
                                ((TextView) view).setText(formatDateStr);
                            }

                        }
                    }, pickerYear, pickerMonth, pickerDay);

            if (fieldName.equalsIgnoreCase("toDate")) {

            }
            if (fieldName.equalsIgnoreCase("fromDate")) {
                Date startDate = DateFormats.displayDateFormat.parse(edittext.getText().toString());
                String formatDay = (String) DateFormat.format("dd", startDate);
                String formatMonth = (String) DateFormat.format("MM", startDate);
                String formatYear = (String) DateFormat.format("yyyy", startDate);
                // DatePicker months are 0-based, hence the minus one on the "MM" value.
                travelDetailsDialog.getDatePicker().init(Integer.valueOf(formatYear),
                        Integer.valueOf(formatMonth) - 1,
                        Integer.valueOf(formatDay),
                        null);

                // The selectable range is limited to the trip's start and end dates
                startDate = DateFormats.displayDateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));
                calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                // The minimum and maximum are the trip start and end dates at midnight as parsed,
                // so the picker cannot leave the trip's range.
                travelDetailsDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                Date endDate = DateFormats.displayDateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                travelDetailsDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            }
            travelDetailsDialog.show();
        } catch (Exception ex) {

        }
    }

    /**
     * Opens a non-cancelable dialog to edit one leg's date, time, class, ticket method, origin and
     * destination. On submit it checks the cities and builds a new TripDetails from the fields and
     * the stored leg at position. It then writes that leg into the stored list, sorts, stores and
     * rebinds the adapter. Exceptions while building the dialog are swallowed, so the dialog just
     * does not open.
     */
    public final void showEditTripDialog(final int position, final TravelDetailsPojo.TripDetails tripDetails) {

        try {
            LayoutInflater mInflater = LayoutInflater.from(this);
            View alertDialogLayout = mInflater.inflate(R.layout.edit_trip_layout, null);
            MAMTextView titleView = new MAMTextView(this);
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            titleView.setText("");
            titleView.setBackgroundColor(Color.parseColor("#e11938"));
            titleView.setPadding(10, 10, 10, 10);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(20);

            final EditText sourceDate = alertDialogLayout.findViewById(R.id.itinerary_source_date);
            final EditText sourceTime = alertDialogLayout.findViewById(R.id.itinerary_trip_stime);
            final TextView travelClass = alertDialogLayout.findViewById(R.id.itinerary_travel_class);
            final TextView ticketToBy = alertDialogLayout.findViewById(R.id.itinerary_ticketby);
            final EditText source = alertDialogLayout.findViewById(R.id.add_itienary_source);
            final EditText destination = alertDialogLayout.findViewById(R.id.add_itienary_destination);
            final TextView editSubmit = alertDialogLayout.findViewById(R.id.edit_submit);
            final TextView editCancel = alertDialogLayout.findViewById(R.id.edit_cancel);
            // Kept in fields because the city selection listeners and the submit handler both read
            // them. They must be assigned before the dialog is shown.
            this.otherOriginField = (EditText) alertDialogLayout.findViewById(R.id.add_itienary_other_origin);
            this.otherDestinationField = (EditText) alertDialogLayout.findViewById(R.id.add_itienary_other_destination);
            // Seeds the date dialog from the stored trip start date; if that does not parse, the
            // calendar keeps the current date.
            calendar = Calendar.getInstance();

            try {
                Date currentDate = DateFormats.displayDateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));
                calendar.setTime(currentDate);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            pickerYear = calendar.get(Calendar.YEAR);
            pickerMonth = calendar.get(Calendar.MONTH);
            pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

            sourceDate.setText(tripDetails.getSourceDate());
            this.selectedFromDate = tripDetails.getSourceDate();
            // Stored times carry seconds, and the first five characters keep HH:mm. "09:30:00"
            // becomes "09:30", the form showTimePicker reads.
            sourceTime.setText(tripDetails.getSourceTime().substring(0, 5));
            travelClass.setText(tripDetails.getTravelClass());
            ticketToBy.setText(tripDetails.getTicketToBe());
            source.setText(tripDetails.getSource());
            destination.setText(tripDetails.getDestination());
            // These run before the submit handler can fire, so cityCodes, ticketMethodCodes and
            // travelClassCodes hold this leg's entries when it looks up codes. The leg's travel
            // mode chooses the filter in each.
            setupCityPickers(source, destination, travelHeader.getD().getNAVCITY().getResults(), tripDetails.getTravelMode());
            setupTicketPicker(ticketToBy, travelHeader.getD().getNAVTICKMETHOD().getResults(), tripDetails.getTravelMode());
            setupClassPicker(travelClass, travelHeader.getD().getNAVTRAVELCLASS().getResults(), tripDetails.getTravelMode());

            sourceDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(sourceDate, "fromDate");
                }
            });

            sourceTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTimePicker(sourceTime, "start");
                }
            });

            editSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A visible free-text field must be filled, and the first empty one stops the
                    // submit with a toast.
                    if (otherOriginField.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(otherOriginField.getText().toString())) {
                            CustomData.showToast(ItiernaryDetails.this, "Select Other Origin");
                            return;
                        }


                    }
                    if (otherDestinationField.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(otherDestinationField.getText().toString())) {
                            CustomData.showToast(ItiernaryDetails.this, "Select Other Destination");
                            return;
                        }

                    }
                    // Origin and destination are compared without case, using the typed text where
                    // its field is visible and the picker text otherwise. "Pune" against "pune" is
                    // rejected.
                    if (otherOriginField.getVisibility() == View.VISIBLE) {
                        if (otherDestinationField.getVisibility() == View.VISIBLE) {
                            if (otherOriginField.getText().toString().equalsIgnoreCase(otherDestinationField.getText().toString())) {
                                CustomData.showToast(ItiernaryDetails.this, "Origin and Destination City cannot be same");
                                return;
                            }
                        } else {
                            if (otherOriginField.getText().toString().equalsIgnoreCase(destination.getText().toString())) {
                                CustomData.showToast(ItiernaryDetails.this, "Origin and Destination City cannot be same");
                                return;
                            }
                        }
                    } else {
                        if (otherDestinationField.getVisibility() == View.VISIBLE) {
                            if (source.getText().toString().equalsIgnoreCase(otherDestinationField.getText().toString())) {
                                CustomData.showToast(ItiernaryDetails.this, "Origin and Destination City cannot be same");
                                return;
                            }
                        } else {
                            if (source.getText().toString().equalsIgnoreCase(destination.getText().toString())) {
                                CustomData.showToast(ItiernaryDetails.this, "Origin and Destination City cannot be same");
                                return;
                            }
                        }
                    }
                    // The list is read fresh from the store. position indexes it because the
                    // adapter was built from that same stored, sorted list.
                    ArrayList<TravelDetailsPojo.TripDetails> tripList = (ArrayList<TravelDetailsPojo.TripDetails>) ((TravelDetailsPojo)
                            PreferencesStore.getObject("trip_details", TravelDetailsPojo.class)).getTripList();
                    TravelDetailsPojo finalTripDetailsPojo = new TravelDetailsPojo();
                    TravelDetailsPojo.TripDetails tripDetailsObj = finalTripDetailsPojo.new TripDetails();
                    if (otherOriginField.getVisibility() == View.VISIBLE) {
                        tripDetailsObj.setSource(otherOriginField.getText().toString());
                        tripDetailsObj.setSourceCityCode(lookupCode(cityCodes, otherOriginField.getText().toString()));
                    } else {
                        tripDetailsObj.setSource(source.getText().toString());
                        tripDetailsObj.setSourceCityCode(lookupCode(cityCodes, source.getText().toString()));

                    }
                    if (otherDestinationField.getVisibility() == View.VISIBLE) {
                        tripDetailsObj.setDestination(otherDestinationField.getText().toString());
                        tripDetailsObj.setDesCityCode(lookupCode(cityCodes, otherDestinationField.getText().toString()));

                    } else {
                        tripDetailsObj.setDestination(destination.getText().toString());
                        tripDetailsObj.setDesCityCode(lookupCode(cityCodes, destination.getText().toString()));

                    }


                    // The purpose comes from the stored "travel_purpose" value, not from the leg
                    // being edited.
                    tripDetailsObj.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    tripDetailsObj.setSourceDate(sourceDate.getText().toString());
                    // The end date stays as stored when it equals "00:00:00" or the start date was
                    // not changed; otherwise it is set to the new start date. Moving a leg's start
                    // to a later day therefore also moves its end to that day.
                    tripDetailsObj.setDesDate(tripList.get(position).getDesDate().equalsIgnoreCase("00:00:00")
                            || (sourceDate.getText().toString().equalsIgnoreCase(tripList.get(position).getSourceDate()))
                            ? tripList.get(position).getDesDate() : sourceDate.getText().toString());
                    tripDetailsObj.setDesTime(tripList.get(position).getDesTime());
                    // The picker gives HH:mm, so ":00" restores the HH:mm:ss form; "14:05" becomes
                    // "14:05:00".
                    tripDetailsObj.setSourceTime(sourceTime.getText().toString() + ":00");
                    tripDetailsObj.setTravelClass(travelClass.getText().toString());
                    tripDetailsObj.setTicketToBe(ticketToBy.getText().toString());
                    tripDetailsObj.setTripMode(tripList.get(position).getTripMode());
                    tripDetailsObj.setId(tripList.get(position).getId());
                    tripDetailsObj.setTravelMode(tripList.get(position).getTravelMode());
                    // These map lookups give null for a shown text with no entry, unlike
                    // lookupCode, which gives "".
                    tripDetailsObj.setTicketToBeCode(ticketMethodCodes.get(ticketToBy.getText().toString()));
                    tripDetailsObj.setCityClass("M");
                    tripDetailsObj.setTravelClassCode(travelClassCodes.get(travelClass.getText().toString()));
                    tripDetailsObj.setPreflist(tripList.get(position).getPreflist());
                    tripDetailsObj.setTotalFlights(tripList.get(position).getTotalFlights());
                    gson = new GsonBuilder().disableHtmlEscaping().create();
                    // Both objects go through the same Gson. Equal JSON, compared without case,
                    // means nothing changed, and the new object replaces the old one, keeping its
                    // flight lists.
                    String curTripDetails = gson.toJson(tripDetailsObj);
                    String orgTripDetails = gson.toJson(tripList.get(position));
                    if (curTripDetails.equalsIgnoreCase(orgTripDetails)) {
                        tripList.set(position, tripDetailsObj);
                    } else {
                        // Source and destination are checked against the picker text only, not the
                        // typed "other" text.
                        if (!source.getText().toString().equalsIgnoreCase(tripList.get(position).getSource())) {
                            tripDetailsObj.setTripMode("Single Trip");
                        }
                        if (!destination.getText().toString().equalsIgnoreCase(tripList.get(position).getDestination())) {
                            tripDetailsObj.setTripMode("Single Trip");
                        }
                        // A changed leg's preferred and total flight lists are cleared, since
                        // earlier matches were made for its old values.
                        tripDetailsObj.setPreflist(new ArrayList<FlightSearchResult.Result>());
                        tripDetailsObj.setTotalFlights(new ArrayList<FlightSearchResult.Result>());
                        tripList.set(position, tripDetailsObj);
                        // Every leg sharing the edited leg's id, including the edited one, is set
                        // to "Single Trip" by this loop, whatever the checks above decided.
                        int i = 0;
                        for (TravelDetailsPojo.TripDetails tripDetail : tripList) {
                            if (tripDetail.getId() == tripDetailsObj.getId()) {

                                tripDetail.setTripMode("Single Trip");
                                tripList.set(i, tripDetail);
                            }
                            i++;
                        }
                    }
                    // Sorted again because a new date or time can move the leg. The list is then
                    // stored, reloaded and bound to a new adapter, so the shown order matches the
                    // positions later callbacks use.
                    sortTrips(-1,tripList);
                    finalTripDetailsPojo.setTripList(tripList);
                    PreferencesStore.putObject("trip_details", finalTripDetailsPojo);
                    travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);

                    tripAdapter = new TravelListAdapter(ItiernaryDetails.this, travelDetails.getTripList(), ItiernaryDetails.this);
                    recyclerView.setAdapter(tripAdapter);
                    alertDialog.dismiss();
                }
            });

            editCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setView(alertDialogLayout);
            // The window background is transparent, so only the inflated layout's own look shows.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps do not close it; only the submit and cancel handlers
            // dismiss it.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception ex) {


        }
    }

    /**
     * A null listener still closes the dialog on OK, since AlertDialog buttons dismiss it by
     * default.
     */
    public void showAlert(String alert, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ItiernaryDetails.this);
        alertDialogBuilder.setMessage(alert);
        alertDialogBuilder.setPositiveButton("OK", onClickListener);

        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

    /**
     * Two-button prompt; callers pass the OK action and the Cancel action separately, and either
     * may just dismiss.
     */
    public void showConfirm(String alert, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCancelListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ItiernaryDetails.this);
        alertDialogBuilder.setMessage(alert);
        alertDialogBuilder.setPositiveButton("Ok", onClickListener);
        alertDialogBuilder.setNegativeButton("Cancel", onCancelListener);

        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

    /**
     * Seeds a 24-hour time dialog with the current time, or, for "start" and "end", with the field
     * text read as HH:mm ("07:45" gives 7 and 45). The picked time is written back zero-padded, so
     * 7 and 5 become "07:05". A field text not in that form makes substring or parseInt throw
     * before the dialog is built.
     */
    public void showTimePicker(final View view, final String hint) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        if (hint.equalsIgnoreCase("start") || hint.equalsIgnoreCase("end")) {
            hour = Integer.parseInt(((EditText) view).getText().toString().substring(0, 2));
            minute = Integer.parseInt(((EditText) view).getText().toString().substring(3, 5));
        }

        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                EditText editText = ((EditText) view);
                String selMinute = String.valueOf(minute);
                String selHour = String.valueOf(hourOfDay);
                if (selHour.length() == 1) {
                    selHour = "0" + selHour;
                }
                if (selMinute.length() == 1) {
                    selMinute = "0" + selMinute;
                }
                editText.setText(selHour + ":" + selMinute);

            }
        }, hour, minute, true); // 24-hour view
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Sorts the given list in place. Collections.sort is stable, so trips that compare equal keep
     * their relative order.
     */
    public void sortTrips(int order, List<TravelDetailsPojo.TripDetails> tripDetailsList) {
        Collections.sort(tripDetailsList, new TripTimeComparator(order));
    }

    // Compares trips by source date and time; returns the given order value when the first trip starts earlier
    public class TripTimeComparator implements Comparator<TravelDetailsPojo.TripDetails> {
        /**
         * With -1 the earliest trip comes first; a positive value reverses the order.
         */
        public int order = -1;

        public TripTimeComparator(int order) {
            this.order = order;
        }

        @Override
        public int compare(TravelDetailsPojo.TripDetails trip1, TravelDetailsPojo.TripDetails trip2) {
            // This stays 0 when both trips start at the same time. It also stays 0 when
            // either date or time fails to parse.
            int result = 0;
            try {
                Date oDate, dDate;
                // Dates are in display format, and times are HH:mm or HH:mm:ss. Colons are removed
                // and the first four digits give hours and minutes, so "14:05:00" becomes
                // "140500", read as 14 and 5.
                oDate = DateFormats.displayDateFormat.parse(trip1.getSourceDate().toString());
                dDate = DateFormats.displayDateFormat.parse(trip2.getSourceDate().toString());
                Calendar oCalendar = Calendar.getInstance();
                oCalendar.setTime(oDate);

                int oHours = Integer.parseInt(trip1.getSourceTime().replace(":", "").substring(0, 2));
                int oMin = Integer.parseInt(trip1.getSourceTime().replace(":", "").substring(2, 4));
                oCalendar.set(Calendar.HOUR_OF_DAY, oHours);
                oCalendar.set(Calendar.MINUTE, oMin);
                Date oTime = oCalendar.getTime();
                oCalendar = Calendar.getInstance();
                oCalendar.setTime(dDate);
                oHours = Integer.parseInt(trip2.getSourceTime().replace(":", "").substring(0, 2));
                oMin = Integer.parseInt(trip2.getSourceTime().replace(":", "").substring(2, 4));
                oCalendar.set(Calendar.HOUR_OF_DAY, oHours);
                oCalendar.set(Calendar.MINUTE, oMin);
                Date dTime = oCalendar.getTime();

                // With order -1, a trip at 06:30 compared with one at 08:00 on the same day
                // returns -1, so it sorts first.
                if (oTime.before(dTime)) {
                    result = order;
                } else if (dTime.before(oTime)) {
                    result = -order;
                }
            } catch (Exception ex) {

            }
            return result;
        }
    }

    @Override
    public void onBackPressed() {

        // With a null list the press is ignored, and with an empty list the activity finishes at
        // once. Otherwise a Yes/No prompt decides, and Yes finishes the activity.
        if (travelDetails.getTripList() != null) {
            if (travelDetails.getTripList().size() > 0) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ItiernaryDetails.this);
                alertDialog.setMessage("Do you want clear Itinerary Details?");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialog.show();
            }
            else
            {
                finish();
            }
        }

    }

    /**
     * Request 200 comes from the add button. The result code is not checked, so the list and
     * header are reloaded whenever that screen returns. The flag is recomputed before initViews
     * sorts, stores and rebinds.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
                travelHeader = (TravelHeaderPojo) PreferencesStore.getObject("domestic", TravelHeaderPojo.class);
                hasFlightTrip = false;
                for (TravelDetailsPojo.TripDetails tripDetails : travelDetails.getTripList()) {
                    if (tripDetails.getTravelMode().equalsIgnoreCase("F")) {
                        hasFlightTrip = true;
                        break;
                    }
                }
                initViews();
                break;
        }
    }

    /**
     * Asks first. On OK every leg sharing the deleted leg's id becomes "Single Trip", and then the
     * row at position is removed, so the other leg of such a pair stays as a single trip. The list
     * is then stored, reloaded and rebound.
     */
    @Override
    public void onDelete(final int position,final TravelDetailsPojo.TripDetails trip) {

        showConfirm("Do you want to delete Itiernary?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            int index = 0;
            for (TravelDetailsPojo.TripDetails tripDetail : travelDetails.getTripList()) {
                if (trip.getId() == tripDetail.getId()) {
                    tripDetail.setTripMode("Single Trip");
                    travelDetails.getTripList().set(index, tripDetail);
                }
                index++;
            }
            // position is the adapter row, which matches this list's order because both come from
            // the same stored list.
            travelDetails.getTripList().remove(position);

                PreferencesStore.putObject("trip_details", travelDetails);
                travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);

                tripAdapter = new TravelListAdapter(ItiernaryDetails.this, travelDetails.getTripList(), ItiernaryDetails.this);
                recyclerView.setAdapter(tripAdapter);
                dialogInterface.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }
}
