/*
 * Lists the preferred flights saved on the stored trip details and lets the user pick one or
 * reprice them all. onMAMCreate loads the trip details, travel header and flight search from
 * PreferencesStore, and initFlightList builds the list and wires the buttons. Picking a flight
 * through the adapter callback enables Continue, which saves the matching search results and trip
 * and opens FlightSearch for result code 100; onMAMActivityResult then reloads the trip details
 * and rebuilds the list. Reprice turns every preferred flight into a JSON payload, which
 * RepriceTask posts off the main thread; a 201 reply goes to parseRepriceResult, which stores it
 * and opens FinalItineraryEdit.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.FlightRepriceResult;
import com.torvirel.meconnect.travel.model.FlightSearchResult;
import com.torvirel.meconnect.travel.model.RepricePayloadModel;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;
import com.torvirel.meconnect.travel.model.TravelHeaderPojo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import unnamed.DateFormats;
import unnamed.BackgroundTask;
import unnamed.FileHelper;
import unnamed.FlightSelectionAdapter;
import unnamed.PreferencesStore;
import androidx.core.content.ContextCompat;

/**
 * Acts as the adapter's selection listener, so the adapter reports picked flights back through
 * onFlightSelected.
 */
public class ViewFlights extends MAMAppCompatActivity implements FlightSelectionAdapter.OnFlightSelectedListener {

    public RecyclerView flightList;
    public FlightSelectionAdapter adapter;
    /**
     * Holds every preferred flight found on flight-mode trips; it is rebuilt in initFlightList and
     * again when FlightSearch returns.
     */
    public List<FlightSearchResult.Result> flightResults;
    /**
     * Set only by onFlightSelected and never cleared, so after returning from FlightSearch it
     * still holds the previous pick.
     */
    public FlightSearchResult.Result selectedFlight;
    public FlightSearchResult flightSearch;
    /**
     * Replaced wholesale by the list the adapter passes to onFlightSelected, and emptied when the
     * list is rebuilt after FlightSearch returns.
     */
    public ArrayList<String> selectedKeys = new ArrayList<>();
    public Button repriceButton;
    public TravelHeaderPojo travelHeader;
    public TravelDetailsPojo travelDetails;
    /**
     * Reassigned in several methods, always built with HTML escaping disabled so characters such
     * as < and = stay literal in the JSON.
     */
    public Gson gson;
    public Button continueButton;
    public TextView noFlightsText;

    /**
     * Runs when the reprice button is clicked, after initFlightList has loaded travelDetails and
     * travelHeader.
     */
    public final void buildRepricePayload() {
        // Build the reprice payload from the preferred flights
        RepricePayloadModel payloadModel = new RepricePayloadModel();

        // Only trips whose travel mode is "F" are read. Every flight in their preferred list
        // becomes one NAVREPFLT entry, so two preferred flights on each of two flight trips give
        // four entries.
        for (TravelDetailsPojo.TripDetails trip : travelDetails.getTripList()) {
            if (trip.getTravelMode().equalsIgnoreCase("F")) {
                List<FlightSearchResult.Result> flightList = trip.getPreflist();
                if (flightList != null)
                    for (FlightSearchResult.Result flightSearchResult : flightList) {
                        // NAVREPFLT is an inner class and needs an enclosing instance, so a
                        // throwaway RepricePayloadModel is created for each entry; the entry is
                        // still added to payloadModel below.
                        RepricePayloadModel.NAVREPFLT navrepflt = new RepricePayloadModel().new NAVREPFLT();
                        navrepflt.setaIRLINELOGO(flightSearchResult.getaIRLINELOGO());
                        navrepflt.setaIRFARE(flightSearchResult.getaIRFARE());
                        navrepflt.setaIRFARE2(flightSearchResult.getaIRFARE2());
                        navrepflt.setaRRIVALTERMINAL(flightSearchResult.getaRRIVALTERMINAL());
                        navrepflt.setaRRIVALHEAD(flightSearchResult.getaRRIVALHEAD());
                        navrepflt.setaRRDATE(flightSearchResult.getaRRDATE());
                        navrepflt.setaRRTIME(flightSearchResult.getaRRTIME());
                        navrepflt.setbAGGAGEREQUEST(flightSearchResult.getbAGGAGEREQUEST());
                        navrepflt.setbOOKINGCLASS(flightSearchResult.getbOOKINGCLASS());
                        navrepflt.setcORPFAREHEAD(flightSearchResult.getcORPFAREHEAD());
                        navrepflt.setcORPREFUNDNONREFUND(flightSearchResult.getcORPREFUNDNONREFUND());
                        navrepflt.setdEPARTURETERMINAL(flightSearchResult.getdEPARTURETERMINAL());
                        navrepflt.setdEPARTHEAD(flightSearchResult.getdEPARTHEAD());
                        navrepflt.setdEPTDATE(flightSearchResult.getdEPTDATE());
                        navrepflt.setdEPTIME(flightSearchResult.getdEPTIME());
                        navrepflt.setdESTNCITY(flightSearchResult.getdESTNCITY());
                        navrepflt.setdESTCODE(flightSearchResult.getdESTCODE());
                        navrepflt.setdISPLAYGROUP(flightSearchResult.getdISPLAYGROUP());
                        navrepflt.setdURATION(flightSearchResult.getdURATION());
                        navrepflt.setdURATIONHEAD(flightSearchResult.getdURATIONHEAD());
                        navrepflt.setfAREBASIS(flightSearchResult.getfAREBASIS());
                        navrepflt.setfARETYPECHECK(flightSearchResult.getfARETYPECHECK());
                        navrepflt.setfARETYPE(flightSearchResult.getfARETYPE());
                        navrepflt.setfLIGHTCODE(flightSearchResult.getfLIGHTCODE());
                        navrepflt.setfLIGHTKEY(flightSearchResult.getfLIGHTKEY());
                        navrepflt.setfLIGHTKEY2(flightSearchResult.getfLIGHTKEY2());
                        navrepflt.setfLIGHTNAME(flightSearchResult.getfLIGHTNAME());
                        navrepflt.setfLIGHTNUMBER(flightSearchResult.getfLIGHTNUMBER());
                        navrepflt.setfLIGHTTYPE(flightSearchResult.getfLIGHTTYPE());
                        navrepflt.setiSFREEMEAL(flightSearchResult.getiSFREEMEAL());
                        navrepflt.setiSPRIVATEFARE(flightSearchResult.getiSPRIVATEFARE());
                        navrepflt.setiSSUPPORTFRIQUENTFLIER(flightSearchResult.getiSSUPPORTFRIQUENTFLIER());
                        navrepflt.setiTENARY(flightSearchResult.getiTENARY());
                        navrepflt.setnORMALFAREHEAD(flightSearchResult.getnORMALFAREHEAD());
                        navrepflt.setoNEWAYORROUNDTRIP(flightSearchResult.getoNEWAYORROUNDTRIP());
                        navrepflt.setoPTIONHEAD(flightSearchResult.getoPTIONHEAD());
                        navrepflt.setoPTIONID(flightSearchResult.getoPTIONID());
                        navrepflt.setoRIGINCODE(flightSearchResult.getoRIGINCODE());
                        // PERNR is the one field taken from the travel header instead of the
                        // flight, so every entry carries the same value.
                        navrepflt.setpERNR(travelHeader.getD().getPERNR());
                        navrepflt.setpRIARITYFLIGHT(flightSearchResult.getpRIARITYFLIGHT());
                        navrepflt.setrEFUNDNONREFUND(flightSearchResult.getrEFUNDNONREFUND());
                        navrepflt.setsEARCHFORMDATA(flightSearchResult.getsEARCHFORMDATA());
                        navrepflt.setsEARCHSEGMENTID(flightSearchResult.getsEARCHSEGMENTID());
                        navrepflt.setsOURCECITY(flightSearchResult.getsOURCECITY());
                        navrepflt.setsTOPOVERCOUNT(flightSearchResult.getsTOPOVERCOUNT());
                        navrepflt.setvIAFLIGHT(flightSearchResult.getvIAFLIGHT());
                        navrepflt.setvIACITYNAME(flightSearchResult.getvIACITYNAME());
                        navrepflt.setvIAAIRPORTNAME(flightSearchResult.getvIAAIRPORTNAME());
                        navrepflt.setoRIGINAIRPORTNAME(flightSearchResult.getoRIGINAIRPORTNAME());
                        navrepflt.setvIACITYCODE(flightSearchResult.getvIACITYCODE());
                        navrepflt.setdESTAIRPORTNAME(flightSearchResult.getdESTAIRPORTNAME());
                        payloadModel.getNAVREPFLT().add(navrepflt);
                    }
            }
        }

        // Convert the payload to JSON
        String payload = gson.toJson(payloadModel);

        // The task is given the stored credentials, but doInBackground reads them again from
        // PreferencesStore when building the authorization header.
        RepriceTask repriceTask = new RepriceTask(this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), payload);
        repriceTask.execute();
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.travel_view_flights);
        // Gson is created before initFlightList, which relies on it indirectly through the
        // continue button's handler.
        gson = new GsonBuilder().disableHtmlEscaping().create();
        // These three loads must precede initFlightList, which dereferences travelDetails and
        // flightSearch without null checks.
        travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
        travelHeader = (TravelHeaderPojo) PreferencesStore.getObject("domestic", TravelHeaderPojo.class);
        flightSearch = (FlightSearchResult) PreferencesStore.getObject("flight_search", FlightSearchResult.class);
        TextView headerTitle = findViewById(R.id.textHeaderTitle);
        findViewById(R.id.select_section).setBackgroundResource(R.drawable.header_back_grey);
        String title = "Flight Selection";
        headerTitle.setText(title);
        initFlightList();
        findViewById(R.id.imageHeaderFileShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Sharing creates a file under the app's storage directory and exposes it
                    // through the FileProvider authority as a content URI. Any failure while doing
                    // so is caught and shown as a toast.
                    File imagePath = DateFormats.createFile(FileHelper.getStorageDir(ViewFlights.this), "travel", ViewFlights.this);
                    Uri contentUri = FileProvider.getUriForFile(ViewFlights.this, "com.torvirel.meconnect.provider", imagePath);
                    DateFormats.shareFile(ViewFlights.this, contentUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomData.showToast(ViewFlights.this, "Unable to share file");
                }
            }
        });
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used when the continue button starts FlightSearch.
        if (requestCode == 100) {
            // The trip details are reloaded because FlightSearch may have changed the stored copy,
            // for example its preferred lists.
            travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
            flightResults = new ArrayList<>();
            List<FlightSearchResult.Result> preferredFlights = new ArrayList<>();
            boolean show_message = false;

            for (TravelDetailsPojo.TripDetails trip : travelDetails.getTripList()) {
                if (trip.getTravelMode().equalsIgnoreCase("F")) {
                    List<FlightSearchResult.Result> flightList = trip.getPreflist();
                    if (flightList != null)
                        for (FlightSearchResult.Result res : flightList) {
                            // The no-flights text is hidden as soon as one preferred flight has a
                            // priority flag other than "X", compared without case; if every flag
                            // is "X", or there are no flights at all, the text stays visible.
                            if (!res.getpRIARITYFLIGHT().toLowerCase().equalsIgnoreCase("X"))
                                show_message = true;
                            preferredFlights.add(res);
                            flightResults.add(res);
                        }
                }
            }

            if (show_message)
                noFlightsText.setVisibility(View.GONE);
            else
                noFlightsText.setVisibility(View.VISIBLE);
            // Any old selection is dropped, and Continue stays visible but grey and disabled until
            // the new adapter reports a pick.
            selectedKeys.clear();
            adapter = new FlightSelectionAdapter(ViewFlights.this, preferredFlights, this);
            flightList.setAdapter(adapter);
            continueButton.setVisibility(View.VISIBLE);
            continueButton.setBackgroundColor(ContextCompat.getColor(ViewFlights.this, R.color.grey));
            continueButton.setEnabled(false);
        }
    }

    /**
     * Called once from onMAMCreate. It binds the views, builds the preferred-flight list, tags
     * each trip with its direction, saves the trip details and wires the reprice and continue
     * buttons.
     */
    public final void initFlightList() {
        flightList = findViewById(R.id.flight_list);
        repriceButton = findViewById(R.id.next_button);
        continueButton = findViewById(R.id.continue_button);
        continueButton.setEnabled(false);
        noFlightsText = findViewById(R.id.text_no_flights);
        flightResults = new ArrayList<>();
        List<FlightSearchResult.Result> preferredFlights = new ArrayList<>();
        boolean show_message = false;
        // Same collection pass as in onMAMActivityResult: flights from flight-mode trips with a
        // preferred list are shown, and trips with no list add nothing.
        for (TravelDetailsPojo.TripDetails trip : travelDetails.getTripList()) {
            if (trip.getTravelMode().equalsIgnoreCase("F")) {
                List<FlightSearchResult.Result> flightList = trip.getPreflist();
                if (flightList != null)
                    for (FlightSearchResult.Result res : flightList) {
                        if (!res.getpRIARITYFLIGHT().toLowerCase().equalsIgnoreCase("X"))
                            show_message = true;
                        preferredFlights.add(res);
                        flightResults.add(res);
                    }
            }

        }
        if (show_message)
            noFlightsText.setVisibility(View.GONE);
        else
            noFlightsText.setVisibility(View.VISIBLE);

        String name;
        // Each entry of the two-way search is matched against the company-booked flight trips. A
        // label containing "round" marks direction, and a label containing "one" marks a single
        // trip; "round" is tested first.
        for (FlightSearchResult.Result_ result : flightSearch.getD().getNAVJ12WAY().getResults()) {
            name = result.getTWOWAYFLIGHTSEARCHLA().toLowerCase();
            if (name.contains("round")) {
                // j tracks the position of obj in the trip list so the same element can be updated
                // through get(j).
                int j = 0;
                for (TravelDetailsPojo.TripDetails obj : travelDetails.getTripList()) {
                    if (obj.getTravelMode().equalsIgnoreCase("F") && obj.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                        // A trip whose source and destination match the result is outbound. For a
                        // result with source AAA and destination BBB, a trip AAA to BBB gets
                        // "Going", and a trip BBB to AAA matches the reversed test below and gets
                        // "Coming".
                        if (obj.getSourceCityCode().equalsIgnoreCase(result.getSOURCECODE()) && obj.getDesCityCode().equalsIgnoreCase(result.getDESTINATIONCODE())) {
                            travelDetails.getTripList().get(j).setTripMode("Going");

                        }
                        if (obj.getSourceCityCode().equalsIgnoreCase(result.getDESTINATIONCODE()) &&
                                obj.getDesCityCode().equalsIgnoreCase(result.getSOURCECODE())) {
                            travelDetails.getTripList().get(j).setTripMode("Coming");
                        }
                    }
                    j++;
                }
            } else if (name.contains("one")) {
                for (TravelDetailsPojo.TripDetails obj : travelDetails.getTripList()) {
                    if (obj.getTravelMode().equalsIgnoreCase("F") && obj.getTicketToBe().equalsIgnoreCase("Company Booked"))
                        if (obj.getSourceCityCode().equalsIgnoreCase(result.getSOURCECODE()) && obj.getDesCityCode().equalsIgnoreCase(result.getDESTINATIONCODE())) {
                            // Writes "Single Trip" onto each company-booked flight trip that
                            // matches the one-way result.
                            obj.setTripMode("Single Trip");
                        }
                }
            }
        }

        // The updated trip modes are saved so later screens that read "trip_details" see them.
        PreferencesStore.putObject("trip_details", travelDetails);
        adapter = new FlightSelectionAdapter(this, preferredFlights, this);
        flightList.setAdapter(adapter);

        repriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildRepricePayload();
            }
        });


        // Continue finds the trip for the selected flight, collects every search result for the
        // same route and day, and hands both to FlightSearch.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedKeys.size() == 0 && selectedFlight != null)
                    return;

                // position ends up as the index, in the full trip list, of the last company-booked
                // flight trip that matches. If no trip matches, it stays 0 and tripDetails stays
                // null, which serializes as JSON null.
                int position = 0, i = 0;
                TravelDetailsPojo.TripDetails tripDetails = null;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                for (TravelDetailsPojo.TripDetails obj : travelDetails.getTripList()) {
                    if (obj.getTravelMode().equalsIgnoreCase("F")) {
                        try {
                            // The departure date is expected as eight digits, year then month then
                            // day. It is reformatted with DateFormats.dateFormat to compare with the
                            // trip's source date. A parse failure skips only that trip.
                            Date date = formatter.parse(selectedFlight.getdEPTDATE());
                            // A trip matches only if its source code, destination code and
                            // formatted source date equal the selected flight's, and its ticket is
                            // company-booked.
                            if (obj.getSourceCityCode().equalsIgnoreCase(selectedFlight.getoRIGINCODE()) &&
                                    obj.getDesCityCode().equalsIgnoreCase(selectedFlight.getdESTCODE()) &&
                                    obj.getSourceDate().equalsIgnoreCase(DateFormats.dateFormat.format(date)) &&
                                    obj.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                tripDetails = obj;
                                position = i;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    i++;
                }
                List<FlightSearchResult.Result> flightResults = new ArrayList<>();
                // Alternatives are the search results with the same origin, destination and
                // departure-date string as the selected flight. A result with a null field throws
                // inside the try and is skipped.
                for (FlightSearchResult.Result result : flightSearch.getD().getNAVGETSEARCH().getResults()) {
                    try {
                        if (selectedFlight.getoRIGINCODE().equalsIgnoreCase(result.getoRIGINCODE()) && selectedFlight.getdESTCODE().equalsIgnoreCase(result.getdESTCODE())
                                && selectedFlight.getdEPTDATE().equalsIgnoreCase(result.getdEPTDATE())) {
                            flightResults.add(result);
                        }
                    } catch (Exception ignored) {
                    }
                }
                try {
                    gson = new GsonBuilder().disableHtmlEscaping().create();
                    String country_data = gson.toJson(flightResults);
                    String trip_data = gson.toJson(tripDetails);
                    Intent intent = new Intent(ViewFlights.this, FlightSearch.class);
                    // FlightSearch is given its data through encrypted preferences under
                    // "flightlist", "flightposition" and "flightdata", not as intent extras. The
                    // position is stored as text.
                    PreferencesStore.putEncrypted("flightlist", country_data);
                    PreferencesStore.putEncrypted("flightposition", String.valueOf(position));
                    PreferencesStore.putEncrypted("flightdata", trip_data);
                    // Code 100 routes the return to onMAMActivityResult, which rebuilds the list.
                    startActivityForResult(intent, 100);
                } catch (Exception ed) {
                    ed.getMessage();
                }
            }
        });
        // This replaces the in-memory object with the stored copy just written, so later reads use
        // the saved trip modes.
        travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
        Log.e("abc", "");
    }

    /**
     * Called from RepriceTask.onPostExecute only when the status is 201.
     */
    public final void parseRepriceResult(String response) {
        gson = new GsonBuilder().disableHtmlEscaping().create();
        try {
            // Doubled backslashes in the response are collapsed to single ones before parsing, so
            // the text a\\b becomes a\b.
            String result = response.replace("\\\\", "\\");
            FlightRepriceResult flightRepriceResult = gson.fromJson(result, FlightRepriceResult.class);
            List<FlightRepriceResult.Result_> list = flightRepriceResult.getD().getNAVREPRICE().getResults();
            // A null or empty reprice result is reported as an error. Otherwise the result is
            // stored under "reprice" before FinalItineraryEdit starts.
            if (list == null || list.size() <= 0) {
                CustomData.showToast(ViewFlights.this, getString(R.string.str_error_flight_search_api));
            } else {
                // The stored copy is written without escaping, so FinalItineraryEdit can read the
                // reprice result from "reprice".
                PreferencesStore.putObjectUnescaped("reprice", flightRepriceResult);
                Intent intent = new Intent(this, FinalItineraryEdit.class);
                startActivity(intent);
            }
        } catch (Exception ee) {
            CustomData.showToast(ViewFlights.this, getString(R.string.str_error_flight_search_api));
        }

    }

    /**
     * Called by the adapter when a flight is chosen. It keeps the keys list and flight it passes,
     * and turns Continue dark red and enabled.
     */
    @Override
    public void onFlightSelected(ArrayList<String> s, FlightSearchResult.Result result) {
        selectedKeys = s;
        selectedFlight = result;
        continueButton.setVisibility(View.VISIBLE);
        continueButton.setBackgroundColor(ContextCompat.getColor(this, R.color.darkRed));
        continueButton.setEnabled(true);
    }

    /**
     * Posts the reprice payload and routes the reply. The loading dialog blocks the screen from
     * onPreExecute until onPostExecute.
     */
    public class RepriceTask extends BackgroundTask<String, String, String> {
        public Dialog progressDialog;
        /**
         * Left at 0 when no response arrives, which sends onPostExecute to the error branch.
         */
        public int statusCode;
        public String requestBody = "";

        public RepriceTask(Context context, String userName, String password, String payload) {
            requestBody = payload;
            // The dialog cannot be cancelled by back or by an outside touch, so the user waits for
            // the request to finish.
            progressDialog = CustomData.showLoadingDialog(context);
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
            // The Basic credential is "user:password" encoded as Base64. NO_WRAP keeps line breaks
            // out of the header value.
            String auth = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
            String auth_enc = null;
            auth_enc = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            HttpClient client = new DefaultHttpClient();
            String reprice_url = "https://mobile.example/sf/travel_request/ES_REPRICE?sap-client=100";
            HttpPost post = new HttpPost(reprice_url);
            // A bearer authorization header is added when a stored token type exists and equals
            // DateFormats.tokenAuthType; otherwise the user's Basic credentials are sent.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.authTypeKey)) && PreferencesStore.getEncrypted(DateFormats.authTypeKey).equals(DateFormats.tokenAuthType))
                post.addHeader("authorization", (DateFormats.authHeaderPrefix + PreferencesStore.getEncrypted(DateFormats.accessTokenKey)));
            else
                post.addHeader("authorization", "Basic " + auth_enc);
            // The body is declared and requested as JSON. StringEntity below encodes the payload
            // as UTF-8.
            post.setHeader("X-Requested-With", "X");
            post.setHeader("Content-type", "application/json");
            post.setHeader("Accept", "application/json");

            try {
                // If the entity cannot be set, the error is printed and the request is still sent
                // without it.
                post.setEntity(new StringEntity(requestBody, "UTF-8"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String res = null;
            HttpResponse response = null;
            try {
                // Network and protocol failures are printed and leave response null, so res stays
                // null and statusCode stays unset.
                response = client.execute(post);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The body is read in full as a string; a read failure leaves res null while the
            // status is still taken below.
            try {
                if (response != null)
                    res = EntityUtils.toString(response.getEntity());
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null)
                statusCode = response.getStatusLine().getStatusCode();

            return res;
        }

        /**
         * Runs on the main thread after doInBackground. The dialog is dismissed first so every
         * path below leaves the screen usable.
         */
        @Override
        public void onPostExecute(String response) {
            progressDialog.dismiss();

            try {
                // Only 201 counts as success. Any other code, including 0 when no response
                // arrived, falls through to error handling.
                switch (statusCode) {
                    case 201:
                        // After a 201 the method returns whether or not parsing succeeds, because
                        // parseRepriceResult reports its own errors.
                        parseRepriceResult(response);
                        return;
                    default:

                        break;
                }
            } catch (Exception E) {
                E.printStackTrace();
                return;
            }
            try {
                // Expects a body shaped like {"error":{"message":{"value":...}}}. Any other shape,
                // or a null body, shows the generic error toast instead.
                JSONObject obj = new JSONObject(response);
                JSONObject obj_error = obj.getJSONObject("error");
                JSONObject error_message = obj_error.getJSONObject("message");
                // The server's error text is shown in a dialog whose OK button only closes it.
                showMessageDialog(error_message.getString("value"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                });
            } catch (Exception ignored) {
                CustomData.showToast(ViewFlights.this, getString(R.string.str_error_flight_search_api));
            }
        }
    }

    /**
     * Shows msg in a modal alert whose only button is OK, with the caller's listener handling the
     * click.
     */
    public void showMessageDialog(String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = msg;
        builder.setMessage(message);
        builder.setPositiveButton("OK", listener);
        builder.create().show();
    }

    /**
     * Before the activity is destroyed, the preferred list of every flight-mode trip is set to
     * null.
     */
    @Override
    public void onMAMDestroy() {
        // Clear the preferred flight lists held in the trip details
        for (TravelDetailsPojo.TripDetails obj : travelDetails.getTripList()) {
            if (obj.getTravelMode().equalsIgnoreCase("F")) {
                List<FlightSearchResult.Result> flightList = obj.getPreflist();
                // Only the in-memory trip details change here; nothing is written back to
                // PreferencesStore in this method.
                if (flightList != null) {
                    obj.setPreflist(null);
                }
            }
        }
        super.onMAMDestroy();
    }
}
