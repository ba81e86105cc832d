/*
 * Shows the preferred flights saved on each flight trip and lets the user either pick one to look
 * for alternatives or send every preferred flight for repricing. onMAMCreate loads three objects
 * from PreferencesStore ("trip_details", "domestic", "flight_search") before initViews, which
 * reads tripDetails and flightSearchResult with no null checks, so all three must already be
 * stored when this screen opens. The select button hands data to FlightSearch through stored keys
 * and comes back through onMAMActivityResult with request code 100, which reloads "trip_details"
 * and rebuilds the list. The reprice button builds a payload in sendRepriceRequest and posts it
 * with RepriceTask; a 201 reply is parsed by parseRepriceResponse and, if it has results, opens
 * FinalItineraryEdit.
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
import com.torvirel.meconnect.travel.model.EditRepricePayloadModel;
import com.torvirel.meconnect.travel.model.EditTravelHeaderPojo;
import com.torvirel.meconnect.travel.model.FlightRepriceResult;
import com.torvirel.meconnect.travel.model.FlightSearchResult;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;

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
import unnamed.BackgroundTask;
import androidx.core.content.ContextCompat;
import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.FlightSelectionAdapter;
import unnamed.PreferencesStore;

/**
 * Implements the adapter's selection listener: onFlightSelected writes selectedKeys and
 * selectedResult, and the select button's click handler reads them.
 */
public class ViewFlightsEdit extends MAMAppCompatActivity implements FlightSelectionAdapter.OnFlightSelectedListener {
    public RecyclerView recyclerView;
    public Button repriceButton,selectButton;
    /**
     * Loaded in onMAMCreate and reloaded from the store on return from FlightSearch; initViews
     * changes its trips' tripMode values and onMAMDestroy sets their preflists to null, all on
     * this in-memory object.
     */
    public TravelDetailsPojo tripDetails;
    public EditTravelHeaderPojo travelHeader;
    public FlightSelectionAdapter flightAdapter;
    public Gson gson;
    public List<FlightSearchResult.Result> flightList;
    /**
     * After onFlightSelected this is the same list object the adapter passed in, so the clear() in
     * onMAMActivityResult empties that list as well.
     */
    public ArrayList<String> selectedKeys = new ArrayList<>();
    public FlightSearchResult flightSearchResult;
    public FlightSearchResult.Result selectedResult;
    public TextView emptyMessageView;
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_f);
        gson = new GsonBuilder().disableHtmlEscaping().create();
        tripDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details",TravelDetailsPojo.class);
        travelHeader = (EditTravelHeaderPojo) PreferencesStore.getObject("domestic", EditTravelHeaderPojo.class);
        flightSearchResult = (FlightSearchResult) PreferencesStore.getObject("flight_search", FlightSearchResult.class);
        TextView basicTxt = findViewById(R.id.tittle);
        View back = findViewById(R.id.history_btn);
        back.setBackgroundResource(R.drawable.ic_icons8_home_page);
        basicTxt.setText("Flight Selection");
        initViews();
        // Despite the view id, this click captures the current screen, saves it to a file under
        // "travel" and shares it through a content URI; any exception along the way shows a toast
        // instead.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File file = DateFormats.saveToFile(FileHelper.captureScreen(ViewFlightsEdit.this), "travel", ViewFlightsEdit.this);
                    // The authority string has to match a FileProvider declared by the app, and
                    // the saved file has to lie in one of its configured paths, or getUriForFile
                    // throws and the catch below runs.
                    Uri dataUri = FileProvider.getUriForFile(ViewFlightsEdit.this, "com.torvirel.meconnect.provider", file);
                    DateFormats.shareFile(ViewFlightsEdit.this, dataUri);
                }catch (Exception ex){
                    ex.printStackTrace();
                    CustomData.showToast(ViewFlightsEdit.this, "Unable to share file");
                }
            }
        });
    }

    public final void initViews(){
        recyclerView = findViewById(R.id.recyclerViewFlights);
        repriceButton = findViewById(R.id.sub_btn);
        selectButton = findViewById(R.id.select_btn);
        // Stays disabled until the adapter reports a selection through onFlightSelected.
        selectButton.setEnabled(false);
        emptyMessageView = findViewById(R.id.emptyView);
        flightList = new ArrayList<>();
        List<FlightSearchResult.Result> preferredFlights = new ArrayList<>();
        boolean hasPriorityFlight = false;
        // Only trips whose travel mode is "F", ignoring case, are read, and their preflist entries
        // are kept in trip order; for example, trips [F with 2 flights, another mode, F with a
        // null list] give 2 rows.
        for(TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()){
            if(trip.getTravelMode().equalsIgnoreCase("F")){
                if(trip.getPreflist() != null){
                    for(FlightSearchResult.Result result : trip.getPreflist()){
                        // The flag turns true for any flight whose pRIARITYFLIGHT differs from "X"
                        // ignoring case, so the toLowerCase call does not change the outcome; a
                        // null pRIARITYFLIGHT would throw out of onMAMCreate.
                        if(!(result.getpRIARITYFLIGHT().toLowerCase().equalsIgnoreCase("X"))){
                            hasPriorityFlight = true;
                        }
                        preferredFlights.add(result);
                        flightList.add(result);
                    }
                }
            }
        }
        // The empty message is shown whenever no flight has the flag, even if the list itself has
        // rows that are all marked "X".
        if(hasPriorityFlight){
            emptyMessageView.setVisibility(View.GONE);
        }else{
            emptyMessageView.setVisibility(View.VISIBLE);
        }
        // Labels each company-booked flight trip from the NAVJ12WAY results. For a round result
        // with SOURCECODE A and DESTINATIONCODE B, a trip A→B becomes "Going" and a trip B→A
        // becomes "Coming"; a one-way result marks a trip A→B as "Single Trip".
        // onMAMActivityResult does not repeat this labelling after it reloads tripDetails.
        for(FlightSearchResult.Result_ result : flightSearchResult.getD().getNAVJ12WAY().getResults())
        {
            // Reset for each result, because it has to track the trip's position in the full trip
            // list during the inner loop.
            int index = 0;
            // The label is lowercased, so "Round Trip" matches; a label that contains both "round"
            // and "one" takes this branch only.
            if(result.getTWOWAYFLIGHTSEARCHLA().toLowerCase().contains("round")){
                for(TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()){
                    if(trip.getTravelMode().equalsIgnoreCase("F") && trip.getTicketToBe().equalsIgnoreCase("Company Booked")){
                        if(trip.getSourceCityCode().equalsIgnoreCase(result.getSOURCECODE()) && trip.getDesCityCode().equalsIgnoreCase(result.getDESTINATIONCODE())){
                            // index counts every trip, not only flights, so get(index) is the same
                            // object as trip.
                            tripDetails.getTripList().get(index).setTripMode("Going");
                        }
                        if(trip.getSourceCityCode().equalsIgnoreCase(result.getDESTINATIONCODE()) && trip.getDesCityCode().equalsIgnoreCase(result.getSOURCECODE())){
                            tripDetails.getTripList().get(index).setTripMode("Coming");
                        }
                    }
                    index++;
                }
            }else if(result.getTWOWAYFLIGHTSEARCHLA().toLowerCase().contains("one")){
                for(TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()){
                    if(trip.getTravelMode().equalsIgnoreCase("F") && trip.getTicketToBe().equalsIgnoreCase("Company Booked")){
                        if(trip.getSourceCityCode().equalsIgnoreCase(result.getSOURCECODE()) && trip.getDesCityCode().equalsIgnoreCase(result.getDESTINATIONCODE())){
                            trip.setTripMode("Single Trip");
                        }
                    }
                }
            }
        }
        // The adapter shows only the preferred flights gathered above, and the activity is passed
        // as the listener that receives selections.
        flightAdapter = new FlightSelectionAdapter(this,preferredFlights,this);
        recyclerView.setAdapter(flightAdapter);
        repriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRepriceRequest();
            }
        });

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the company-booked flight trip that matches the selection, collects search
                // results for the same route and date, and stores both for FlightSearch.
                if(selectedKeys.size() != 0 || selectedResult == null){
                    int index=0;
                    int position = 0;
                    List<FlightSearchResult.Result> alternatives = new ArrayList<>();
                    TravelDetailsPojo.TripDetails trip = null;
                    // dEPTDATE is parsed as yyyyMMdd and then re-formatted with
                    // DateFormats.sourceDateFormat, so it can be compared with the trip's source
                    // date string in that format.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    for(TravelDetailsPojo.TripDetails trip1 : tripDetails.getTripList()){
                        if(trip1.getTravelMode().equalsIgnoreCase("F")){
                            // If a date fails to parse or a field is null, the exception is
                            // swallowed and the trip is skipped; if several trips match, the last
                            // one wins because trip and position are overwritten.
                            try{
                                Date date = sdf.parse(selectedResult.getdEPTDATE());
                                if(trip1.getSourceCityCode().equalsIgnoreCase(selectedResult.getoRIGINCODE()) && trip1.getDesCityCode().equalsIgnoreCase(selectedResult.getdESTCODE()) && trip1.getSourceDate().equalsIgnoreCase(DateFormats.sourceDateFormat.format(date)) && trip1.getTicketToBe().equalsIgnoreCase("Company Booked")){
                                    trip = trip1;
                                    position = index;
                                }
                            }catch (Exception e){

                            }

                        }
                        // Counts every trip, not only flights, so position indexes the full trip
                        // list; if nothing matches it stays 0.
                        index++;
                    }
                    // Alternatives are NAVGETSEARCH results whose origin code, destination code
                    // and departure date string equal those of the selection, ignoring case;
                    // results with null fields are skipped by the empty catch.
                    for(FlightSearchResult.Result res : flightSearchResult.getD().getNAVGETSEARCH().getResults()){
                        try {
                            if(selectedResult.getoRIGINCODE().equalsIgnoreCase(res.getoRIGINCODE()) && selectedResult.getdESTCODE().equalsIgnoreCase(res.getdESTCODE()) && selectedResult.getdEPTDATE().equalsIgnoreCase(res.getdEPTDATE())){
                                alternatives.add(res);
                            }
                        }catch (Exception e){

                        }
                    }
                    gson = new GsonBuilder().disableHtmlEscaping().create();
                    String selectedJsonArray = gson.toJson(alternatives);
                    // If no trip matched, trip is null and Gson writes the text "null" under
                    // "flightdata".
                    String preltJson = gson.toJson(trip);
                    Intent intent = new Intent(ViewFlightsEdit.this, FlightSearch.class);
                    // These three keys are the hand-off to FlightSearch, and they are written
                    // before the activity is started.
                    PreferencesStore.putEncrypted("flightlist", selectedJsonArray);
                    PreferencesStore.putEncrypted("flightposition", String.valueOf(position));
                    PreferencesStore.putEncrypted("flightdata", preltJson);
                    // Request code 100 is the one onMAMActivityResult checks to rebuild the list.
                    startActivityForResult(intent,100);
                }
            }
        });

    }

    /**
     * Builds one NAVREPFLT row for each preferred flight of each flight trip, in trip order and
     * then list order, copying the result's fields one to one; with no preferred flights the
     * payload is still sent with an empty row list.
     */
    public final void sendRepriceRequest(){
        EditRepricePayloadModel payloadModel = new EditRepricePayloadModel();
        for(TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()){
            if(trip.getTravelMode().equalsIgnoreCase("F")){
                if(trip.getPreflist() != null){
                    for(FlightSearchResult.Result result : trip.getPreflist()){
                        // NAVREPFLT is an inner class, so it needs an enclosing instance; a new
                        // throwaway model is used for that, while rows are added to payloadModel.
                        EditRepricePayloadModel.NAVREPFLT tR = new EditRepricePayloadModel().new NAVREPFLT();
                        tR.setaIRLINELOGO(result.getaIRLINELOGO());
                        tR.setaIRFARE(result.getaIRFARE());
                        tR.setaIRFARE2(result.getaIRFARE2());
                        tR.setaRRIVALTERMINAL(result.getaRRIVALTERMINAL());
                        tR.setaRRIVALHEAD(result.getaRRIVALHEAD());
                        tR.setaRRDATE(result.getaRRDATE());
                        tR.setaRRTIME(result.getaRRTIME());
                        tR.setbAGGAGEREQUEST(result.getbAGGAGEREQUEST());
                        tR.setbOOKINGCLASS(result.getbOOKINGCLASS());
                        tR.setcORPFAREHEAD(result.getcORPFAREHEAD());
                        tR.setcORPREFUNDNONREFUND(result.getcORPREFUNDNONREFUND());
                        tR.setdEPARTURETERMINAL(result.getdEPARTURETERMINAL());
                        tR.setdEPARTHEAD(result.getdEPARTHEAD());
                        tR.setdEPTDATE(result.getdEPTDATE());
                        tR.setdEPTIME(result.getdEPTIME());
                        tR.setdESTNCITY(result.getdESTNCITY());
                        tR.setdESTCODE(result.getdESTCODE());
                        tR.setdISPLAYGROUP(result.getdISPLAYGROUP());
                        tR.setdURATION(result.getdURATION());
                        tR.setdURATIONHEAD(result.getdURATIONHEAD());
                        tR.setfAREBASIS(result.getfAREBASIS());
                        tR.setfARETYPECHECK(result.getfARETYPECHECK());
                        tR.setfARETYPE(result.getfARETYPE());
                        tR.setfLIGHTCODE(result.getfLIGHTCODE());
                        tR.setfLIGHTKEY(result.getfLIGHTKEY());
                        tR.setfLIGHTKEY2(result.getfLIGHTKEY2());
                        tR.setfLIGHTNAME(result.getfLIGHTNAME());
                        tR.setfLIGHTNUMBER(result.getfLIGHTNUMBER());
                        tR.setfLIGHTTYPE(result.getfLIGHTTYPE());
                        tR.setiSFREEMEAL(result.getiSFREEMEAL());
                        tR.setiSPRIVATEFARE(result.getiSPRIVATEFARE());
                        tR.setiSSUPPORTFRIQUENTFLIER(result.getiSSUPPORTFRIQUENTFLIER());
                        tR.setiTENARY(result.getiTENARY());
                        tR.setnORMALFAREHEAD(result.getnORMALFAREHEAD());
                        tR.setoNEWAYORROUNDTRIP(result.getoNEWAYORROUNDTRIP());
                        tR.setoPTIONHEAD(result.getoPTIONHEAD());
                        tR.setoPTIONID(result.getoPTIONID());
                        tR.setoRIGINCODE(result.getoRIGINCODE());
                        // Every row takes PERNR from the edit header rather than from the flight
                        // result.
                        tR.setpERNR(travelHeader.getD().getPERNR());
                        tR.setpRIARITYFLIGHT(result.getpRIARITYFLIGHT());
                        tR.setrEFUNDNONREFUND(result.getrEFUNDNONREFUND());
                        tR.setsEARCHFORMDATA(result.getsEARCHFORMDATA());
                        tR.setsEARCHSEGMENTID(result.getsEARCHSEGMENTID());
                        tR.setsOURCECITY(result.getsOURCECITY());
                        tR.setsTOPOVERCOUNT(result.getsTOPOVERCOUNT());
                        tR.setvIAFLIGHT(result.getvIAFLIGHT());
                        tR.setvIACITYNAME(result.getvIACITYNAME());
                        tR.setvIAAIRPORTNAME(result.getvIAAIRPORTNAME());
                        tR.setoRIGINAIRPORTNAME(result.getoRIGINAIRPORTNAME());
                        tR.setvIACITYCODE(result.getvIACITYCODE());
                        tR.setdESTAIRPORTNAME(result.getdESTAIRPORTNAME());
                        payloadModel.getNAVREPFLT().add(tR);
                    }
                }
            }
        }
        // ACTION is "E" when the stored "editmode" equals "Y" ignoring case, and "D" otherwise.
        payloadModel.setACTION(PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y")?"E":"D");
        payloadModel.setPERNR(travelHeader.getD().getPERNR());
        payloadModel.setTRIPID(travelHeader.getD().getREINR());
        String requestString = gson.toJson(payloadModel);
        // The task reads the stored credentials again inside doInBackground when it builds the
        // authorization header.
        new RepriceTask(this, PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"),requestString).execute();

    }


    /**
     * Runs only after a 201 reply. On a non-empty NAVREPRICE result list it stores the parsed
     * object under "reprice" and opens FinalItineraryEdit; a null or empty list, or any parse or
     * navigation exception, shows the server error toast.
     */
    public final void parseRepriceResponse(final String jsonResponse){
        gson = new GsonBuilder().disableHtmlEscaping().create();

        try {
            // The Java literals are two backslashes and one, so each doubled backslash in the body
            // collapses to one; for example, \\" becomes \" before Gson parses it.
            String trim=jsonResponse.replace("\\\\","\\");
            FlightRepriceResult repriceResult = gson.fromJson(trim, FlightRepriceResult.class);
            List<FlightRepriceResult.Result_> repriceList = repriceResult.getD().getNAVREPRICE().getResults();


            if (repriceList != null) {
                if (repriceList.size() > 0) {
                    PreferencesStore.putObjectUnescaped("reprice", repriceResult);
                    startActivity(new Intent(this, FinalItineraryEdit.class));
                } else {
                    CustomData.showToast(this, getString(R.string.server_error));
                }
            } else {
                CustomData.showToast(this, getString(R.string.server_error));
            }



        } catch (Exception ex) {
            CustomData.showToast(this, getString(R.string.server_error));
        }
    }

    /**
     * Shows a plain dialog with a single OK button that runs the listener the caller passes in.
     */
    public void showMessage(String message, DialogInterface.OnClickListener oClick) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(message);
        dialog.setPositiveButton("OK", oClick);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Keeps the adapter's keys list and chosen result for the select handler, then enables the
     * select button with the accent color.
     */
    @Override
    public void onFlightSelected(ArrayList<String> keys, FlightSearchResult.Result result) {
        selectedKeys = keys;
        selectedResult = result;
        selectButton.setVisibility(View.VISIBLE);
        selectButton.setBackgroundColor(ContextCompat.getColor(this,R.color.colorAccent));
        selectButton.setEnabled(true);
    }
    /**
     * Sets the preflist to null on every flight trip of this activity's tripDetails before the
     * superclass teardown; this code writes nothing to the store.
     */
    @Override
    public void onMAMDestroy() {
        for(TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()){
            if(trip.getTravelMode().equalsIgnoreCase("F")){
                if(trip.getPreflist() != null){
                    trip.setPreflist(null);
                }
            }
        }
        super.onMAMDestroy();
    }

    /**
     * Shows a non-cancelable progress dialog, posts the payload JSON, and in onPostExecute either
     * forwards a 201 body to parseRepriceResponse or shows the server's error text.
     */
    public class RepriceTask extends BackgroundTask<String, String, String> {
        public String requestBody = "";
        /**
         * Stays 0 when no response arrives, so onPostExecute then takes the non-201 path.
         */
        public int statusCode;


        public Dialog progressDialog;

        public RepriceTask(Context context, String userId, String pwd,String requestBody) {
            this.requestBody = requestBody;
            // The dialog is built in the constructor from the passed context; turning off cancel
            // and outside touches keeps it on screen until onPostExecute dismisses it.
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
        public String doInBackground(String... stringUri) {
            // NO_WRAP keeps the Base64 text free of line breaks, which would otherwise corrupt the
            // header value; getBytes uses the platform default charset.
            String base = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
            String auth = Base64.encodeToString(base.getBytes(), Base64.NO_WRAP);
            HttpClient client = new DefaultHttpClient();
            HttpPost request = new HttpPost("https://travel.example/sf/travel_request/ES_REPRICE?sap-client=100");

            // The bearer-style header is added when the stored auth type equals the token type;
            // otherwise the user's Basic credentials are sent.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY))
                    && PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_TOKEN))
            {
                request.addHeader("authorization", DateFormats.TOKEN_PREFIX + PreferencesStore.getEncrypted(DateFormats.TOKEN_KEY));
            }
            else
            {
                request.addHeader("authorization", "Basic " + auth);
            }

            // Sent as JSON and asking for a JSON reply, matching the gson payload and the JSON
            // parsing of both success and error bodies.
            request.setHeader("X-Requested-With", "X");
            request.setHeader("Content-type", "application/json");
            request.setHeader("Accept", "application/json");

            try {
                // If building the entity fails, the error is only printed and the POST goes out
                // with no body.
                StringEntity entity = new StringEntity(requestBody,"UTF-8");
                request.setEntity(entity);
            }catch (Exception e){
                e.printStackTrace();
            }


            HttpResponse response = null;
            try {
                // A protocol or I/O failure leaves response null, so both responseBody and
                // statusCode keep their defaults.
                response = client.execute(request);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String responseBody = null; // extract response text in to responseBody
            if (response != null) {
                try {
                    // The whole body is read into a string; a read failure leaves it null while
                    // the status code below is still recorded.
                    responseBody = EntityUtils.toString(response.getEntity());
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (response != null) {
                statusCode = response.getStatusLine().getStatusCode();
            }

            return responseBody;
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog is dismissed first, so it closes on every outcome.
            progressDialog.dismiss();
            try {
                // Only 201 counts as success; a 200 reply, for example, goes down the error path
                // and is parsed for an error message.
                if (statusCode == 201) {
                    onRepriceResponse(result);
                } else {
                    try {
                        // The expected error shape is {"error":{"message":{"value":...}}}. A null
                        // or differently shaped body throws and a generic server error message
                        // is shown.
                        JSONObject mainObject = new JSONObject(result);
                        JSONObject error = mainObject.getJSONObject("error");
                        JSONObject responseMessage = error.getJSONObject("message");

                        // The server's message text is shown in a dialog whose OK button just
                        // closes it.
                        String errorMessage = responseMessage.getString("value");

                        showMessage(errorMessage, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }catch (Exception e){
                        CustomData.showToast(ViewFlightsEdit.this, getString(R.string.server_error));

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs on the main thread from onPostExecute and passes the body on unchanged.
     */
    private void onRepriceResponse(String response){
        parseRepriceResponse(response);
    }

    /**
     * Runs for request code 100 whatever the resultCode, so coming back from FlightSearch without
     * a choice also reloads "trip_details", rebuilds the flight rows and the empty-message state,
     * and resets the select button to grey and disabled.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        if(requestCode == 100){
            tripDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details",TravelDetailsPojo.class);
            flightList = new ArrayList<>();
            List<FlightSearchResult.Result> preferredFlights = new ArrayList<>();
            boolean hasPriorityFlight = false;
            for(TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()){
                if(trip.getTravelMode().equalsIgnoreCase("F")){
                    if(trip.getPreflist() != null){
                        for(FlightSearchResult.Result result : trip.getPreflist()){
                            if(!(result.getpRIARITYFLIGHT().toLowerCase().equalsIgnoreCase("X"))){
                                hasPriorityFlight = true;
                            }
                            preferredFlights.add(result);
                            flightList.add(result);
                        }
                    }
                }
            }
            if(hasPriorityFlight){
                emptyMessageView.setVisibility(View.GONE);
            }else{
                emptyMessageView.setVisibility(View.VISIBLE);
            }
            // Cleared so that a stale selection cannot reach the select handler after the adapter
            // is replaced.
            selectedKeys.clear();
            flightAdapter = new FlightSelectionAdapter(this,preferredFlights,this);
            recyclerView.setAdapter(flightAdapter);
            selectButton.setVisibility(View.VISIBLE);
            selectButton.setBackgroundColor(ContextCompat.getColor(this,R.color.lightGrey));
            selectButton.setEnabled(false);
        }
    }

}
