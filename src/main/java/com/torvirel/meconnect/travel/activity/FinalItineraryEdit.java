/*
 * Shows a trip's final itinerary for review or editing and sends it to the server as a single JSON
 * request. initViews reads the trip, header, reprice and flight-search objects from
 * PreferencesStore. It then fills the accordion panels and the cost-centre rows and wires up the
 * buttons. On submit, collectCostCentres reads the rows back, and buildAndSendPayload copies
 * flight, segment, travel and cost data into one Submitpayload. SubmitTask posts that payload off
 * the main thread, and handleSubmitResponse shows the server's message, returning to DomesticTab
 * on success. The "editmode" preference decides editability, the confirmation step and the ACTION
 * code.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.CostCentreModel;
import com.torvirel.meconnect.travel.model.DometicSubmitResponse;
import com.torvirel.meconnect.travel.model.EditTravelHeaderPojo;
import com.torvirel.meconnect.travel.model.FlightRepriceResult;
import com.torvirel.meconnect.travel.model.FlightSearchResult;
import com.torvirel.meconnect.travel.model.Submitpayload;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

import unnamed.BackgroundTask;
import unnamed.SelectionDialog;
import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.FlightRepriceAdapter;
import unnamed.FlightSearchAdapter;
import unnamed.ItemSelectListener;
import unnamed.PreferencesStore;
import unnamed.ThemedAlertDialogBuilder;

/**
 * Fields are public and are assigned in initViews. The click listeners and SubmitTask read them
 * later, and those listeners are also registered only in initViews, so initViews must run before
 * any user action can reach them.
 */
public class FinalItineraryEdit extends MAMAppCompatActivity {

    // ── UI
    public LinearLayout costCentreContainer;
    public TextView headerPaymentLabel;
    public TextView flightsLabel;
    public TextView costLabel;
    public TextView travellersLabel;
    public TextView approversLabel;
    public TextView commentsLabel;
    public TextView approverLabel;
    public TextView approverNoteLabel;
    public TextView ticketStatusLabel;
    public TextView ticketActionLabel;
    public TextView validationLabel;
    public TextView addCostLabel;
    public CardView flightCard;
    public CardView hotelCard;
    /**
     * Shown and hidden by approverCard's listener; each of the other card listeners hides it when
     * it opens its own panel.
     */
    public CardView approverPanel;
    public CardView commentsCard;
    public CardView bookingCard;
    public CardView hotelHeaderCard;
    public CardView approverCard;
    /**
     * Toggled by bookingCard's listener, which uses headerPaymentLabel as its arrow; every other
     * card hides it when opening.
     */
    public LinearLayout detailsPanel;
    /**
     * Gets either a FlightRepriceAdapter or a FlightSearchAdapter in initViews, depending on
     * whether a reprice result exists; flightCard toggles its visibility.
     */
    public RecyclerView flightList;

    public EditText travellerFirstNameInput;
    public EditText employeeIdInput;
    public EditText cartBookingIdInput;
    public EditText dobInput;
    public EditText totalAmountInput;
    public EditText paymentModeInput;
    public EditText travelAdvanceInput;
    public EditText additionalAdvanceInput;
    /**
     * Serves as the comments card's panel: commentsCard toggles its visibility, its text becomes
     * COMMENT in the payload, and in edit mode it must be non-empty when VALIDATIONCHK is "X".
     */
    public EditText commentsInput;

    // ── DATA
    public TravelDetailsPojo tripDetails;
    /**
     * Supplies PERNR to every payload entry, plus the traveller and header fields, the existing
     * cost-assignment rows and the KOSTL list used by every picker.
     */
    public EditTravelHeaderPojo travelHeader;
    /**
     * May be null. When present it drives the flight list, the booking fields, the advances and
     * the NAVFINBOOK, NAVFINREPRICE and NAVFINSEGMENT entries; when absent, flightSearchResult is
     * used for these instead.
     */
    public FlightRepriceResult repriceResult;
    /**
     * Read without a null test for NAVTRAVELDET in buildAndSendPayload and for VALIDATIONCHK in
     * the submit listener, so those paths need it to have been stored.
     */
    public FlightSearchResult flightSearchResult;
    /**
     * Rebuilt by collectCostCentres from the rows on screen and iterated by buildAndSendPayload.
     * It is null until collectCostCentres first runs, which is why both submit paths call that
     * method before sending.
     */
    public List<CostCentreModel> costCentres;

    // ── ADAPTERS
    public FlightRepriceAdapter flightRepriceAdapter;
    public FlightSearchAdapter flightSearchAdapter;

    /**
     * KOSTL-to-KTEXT map shared by every picker that setupCostCentrePicker builds. Each call adds
     * to it and a repeated KOSTL overwrites its text, so every picker sees all entries added so
     * far.
     */
    public HashMap<String, String> costCentreTexts = new HashMap<>();
    /**
     * Set in initViews when any trip has travel mode "F", ignoring case; buildAndSendPayload runs
     * the same test on its own local flag.
     */
    public boolean hasFlightTrip;

    // -----------------------------------------------------------------------
    // Submit
    // -----------------------------------------------------------------------

    public final void buildAndSendPayload() {

        // The single request object. Each nested entry below is created on a throwaway
        // Submitpayload, because the entry types are inner classes that need an enclosing
        // instance, but every entry is added to this object's lists.
        Submitpayload submitpayload = new Submitpayload();

        // -- Flight segments (coming, going, one-way, employee preferred) --
        boolean flightTripFound = false;

        // Trips are walked in list order, so entries of each kind are appended in that order
        // across trips.
        for (TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()) {
            // Non-flight trips add nothing in this loop. getTravelMode, and getTripMode for flight
            // trips, must be non-null, since equalsIgnoreCase is called on them.
            if (!trip.getTravelMode().equalsIgnoreCase("F")) continue;
            flightTripFound = true;

            // Trip modes are compared case-insensitively against fixed strings. A mode that
            // matches none of "coming", "going" or "Single Trip" still contributes its preferred
            // flights below, but no priced flights.
            if (trip.getTripMode().equalsIgnoreCase("coming")) {
                // Adds one NAVFINCOMING per entry in getTotalFlights, copying fields one to one,
                // except PERNR, which always comes from travelHeader rather than the flight.
                for (FlightSearchResult.Result priceResult : trip.getTotalFlights()) {
                    Submitpayload.NAVFINCOMING incoming = new Submitpayload().new NAVFINCOMING();
                    incoming.setAIRLINELOGO(priceResult.getaIRLINELOGO());
                    incoming.setAIRFARE(priceResult.getaIRFARE());
                    incoming.setAIRFARE2(priceResult.getaIRFARE2());
                    incoming.setARRIVALTERMINAL(priceResult.getaRRIVALTERMINAL());
                    incoming.setARRIVALHEAD(priceResult.getaRRIVALHEAD());
                    incoming.setARRDATE(priceResult.getaRRDATE());
                    incoming.setARRTIME(priceResult.getaRRTIME());
                    incoming.setBAGGAGEREQUEST(priceResult.getbAGGAGEREQUEST());
                    incoming.setBOOKINGCLASS(priceResult.getbOOKINGCLASS());
                    incoming.setCORPFAREHEAD(priceResult.getcORPFAREHEAD());
                    incoming.setCORPREFUNDNONREFUND(priceResult.getcORPREFUNDNONREFUND());
                    incoming.setDEPARTURETERMINAL(priceResult.getdEPARTURETERMINAL());
                    incoming.setDEPARTHEAD(priceResult.getdEPARTHEAD());
                    incoming.setDEPTDATE(priceResult.getdEPTDATE());
                    incoming.setDEPTIME(priceResult.getdEPTIME());
                    incoming.setDESTNCITY(priceResult.getdESTNCITY());
                    incoming.setDESTCODE(priceResult.getdESTCODE());
                    incoming.setDISPLAYGROUP(priceResult.getdISPLAYGROUP());
                    incoming.setDURATION(priceResult.getdURATION());
                    incoming.setDURATIONHEAD(priceResult.getdURATIONHEAD());
                    incoming.setFAREBASIS(priceResult.getfAREBASIS());
                    incoming.setFARETYPECHECK(priceResult.getfARETYPECHECK());
                    incoming.setFARETYPE(priceResult.getfARETYPE());
                    incoming.setFLIGHTCODE(priceResult.getfLIGHTCODE());
                    incoming.setFLIGHTKEY(priceResult.getfLIGHTKEY());
                    incoming.setFLIGHTKEY2(priceResult.getfLIGHTKEY2());
                    incoming.setFLIGHTNAME(priceResult.getfLIGHTNAME());
                    incoming.setFLIGHTNUMBER(priceResult.getfLIGHTNUMBER());
                    incoming.setFLIGHTTYPE(priceResult.getfLIGHTTYPE());
                    incoming.setISFREEMEAL(priceResult.getiSFREEMEAL());
                    incoming.setISPRIVATEFARE(priceResult.getiSPRIVATEFARE());
                    incoming.setISSUPPORTFRIQUENTFLIER(priceResult.getiSSUPPORTFRIQUENTFLIER());
                    incoming.setITENARY(priceResult.getiTENARY());
                    incoming.setNORMALFAREHEAD(priceResult.getnORMALFAREHEAD());
                    incoming.setONEWAYORROUNDTRIP(priceResult.getoNEWAYORROUNDTRIP());
                    incoming.setOPTIONHEAD(priceResult.getoPTIONHEAD());
                    incoming.setOPTIONID(priceResult.getoPTIONID());
                    incoming.setORIGINCODE(priceResult.getoRIGINCODE());
                    incoming.setPERNR(travelHeader.getD().getPERNR());
                    incoming.setPRIARITYFLIGHT(priceResult.getpRIARITYFLIGHT());
                    incoming.setREFUNDNONREFUND(priceResult.getrEFUNDNONREFUND());
                    incoming.setSEARCHFORMDATA(priceResult.getsEARCHFORMDATA());
                    incoming.setSEARCHSEGMENTID(priceResult.getsEARCHSEGMENTID());
                    incoming.setSOURCECITY(priceResult.getsOURCECITY());
                    incoming.setSTOPOVERCOUNT(priceResult.getsTOPOVERCOUNT());
                    incoming.setVIAFLIGHT(priceResult.getvIAFLIGHT());
                    incoming.setORIGINAIRPORTNAME(priceResult.getoRIGINAIRPORTNAME());
                    incoming.setDESTAIRPORTNAME(priceResult.getdESTAIRPORTNAME());
                    incoming.setVIACITYNAME(priceResult.getvIACITYNAME());
                    incoming.setVIACITYCODE(priceResult.getvIACITYCODE());
                    incoming.setVIAAIRPORTNAME(priceResult.getvIAAIRPORTNAME());
                    // Appending means a second "coming" trip adds its flights after the first
                    // trip's flights instead of replacing them.
                    submitpayload.getNAVFINCOMING().add(incoming);
                }
            }

            if (trip.getTripMode().equalsIgnoreCase("going")) {
                // Same field-for-field copy as the "coming" block, written into NAVFINGOING.
                for (FlightSearchResult.Result priceResult : trip.getTotalFlights()) {
                    Submitpayload.NAVFINGOING going = new Submitpayload().new NAVFINGOING();
                    going.setAIRLINELOGO(priceResult.getaIRLINELOGO());
                    going.setAIRFARE(priceResult.getaIRFARE());
                    going.setAIRFARE2(priceResult.getaIRFARE2());
                    going.setARRIVALTERMINAL(priceResult.getaRRIVALTERMINAL());
                    going.setARRIVALHEAD(priceResult.getaRRIVALHEAD());
                    going.setARRDATE(priceResult.getaRRDATE());
                    going.setARRTIME(priceResult.getaRRTIME());
                    going.setBAGGAGEREQUEST(priceResult.getbAGGAGEREQUEST());
                    going.setBOOKINGCLASS(priceResult.getbOOKINGCLASS());
                    going.setCORPFAREHEAD(priceResult.getcORPFAREHEAD());
                    going.setCORPREFUNDNONREFUND(priceResult.getcORPREFUNDNONREFUND());
                    going.setDEPARTURETERMINAL(priceResult.getdEPARTURETERMINAL());
                    going.setDEPARTHEAD(priceResult.getdEPARTHEAD());
                    going.setDEPTDATE(priceResult.getdEPTDATE());
                    going.setDEPTIME(priceResult.getdEPTIME());
                    going.setDESTNCITY(priceResult.getdESTNCITY());
                    going.setDESTCODE(priceResult.getdESTCODE());
                    going.setDISPLAYGROUP(priceResult.getdISPLAYGROUP());
                    going.setDURATION(priceResult.getdURATION());
                    going.setDURATIONHEAD(priceResult.getdURATIONHEAD());
                    going.setFAREBASIS(priceResult.getfAREBASIS());
                    going.setFARETYPECHECK(priceResult.getfARETYPECHECK());
                    going.setFARETYPE(priceResult.getfARETYPE());
                    going.setFLIGHTCODE(priceResult.getfLIGHTCODE());
                    going.setFLIGHTKEY(priceResult.getfLIGHTKEY());
                    going.setFLIGHTKEY2(priceResult.getfLIGHTKEY2());
                    going.setFLIGHTNAME(priceResult.getfLIGHTNAME());
                    going.setFLIGHTNUMBER(priceResult.getfLIGHTNUMBER());
                    going.setFLIGHTTYPE(priceResult.getfLIGHTTYPE());
                    going.setISFREEMEAL(priceResult.getiSFREEMEAL());
                    going.setISPRIVATEFARE(priceResult.getiSPRIVATEFARE());
                    going.setISSUPPORTFRIQUENTFLIER(priceResult.getiSSUPPORTFRIQUENTFLIER());
                    going.setITENARY(priceResult.getiTENARY());
                    going.setNORMALFAREHEAD(priceResult.getnORMALFAREHEAD());
                    going.setONEWAYORROUNDTRIP(priceResult.getoNEWAYORROUNDTRIP());
                    going.setOPTIONHEAD(priceResult.getoPTIONHEAD());
                    going.setOPTIONID(priceResult.getoPTIONID());
                    going.setORIGINCODE(priceResult.getoRIGINCODE());
                    going.setPERNR(travelHeader.getD().getPERNR());
                    going.setPRIARITYFLIGHT(priceResult.getpRIARITYFLIGHT());
                    going.setREFUNDNONREFUND(priceResult.getrEFUNDNONREFUND());
                    going.setSEARCHFORMDATA(priceResult.getsEARCHFORMDATA());
                    going.setSEARCHSEGMENTID(priceResult.getsEARCHSEGMENTID());
                    going.setSOURCECITY(priceResult.getsOURCECITY());
                    going.setSTOPOVERCOUNT(priceResult.getsTOPOVERCOUNT());
                    going.setVIAFLIGHT(priceResult.getvIAFLIGHT());
                    going.setORIGINAIRPORTNAME(priceResult.getoRIGINAIRPORTNAME());
                    going.setDESTAIRPORTNAME(priceResult.getdESTAIRPORTNAME());
                    going.setVIACITYNAME(priceResult.getvIACITYNAME());
                    going.setVIACITYCODE(priceResult.getvIACITYCODE());
                    going.setVIAAIRPORTNAME(priceResult.getvIAAIRPORTNAME());
                    submitpayload.getNAVFINGOING().add(going);
                }
            }

            // Runs for every flight trip, whatever its mode. This copy leaves out BAGGAGEREQUEST,
            // ISPRIVATEFARE, SEARCHFORMDATA, SEARCHSEGMENTID and STOPOVERCOUNT, and it sets the
            // option through setOPTION_ID rather than setOPTIONID.
            for (FlightSearchResult.Result travelDetail : trip.getPreflist()) {
                Submitpayload.NAVFINEMPFLIGHT empFlight = new Submitpayload().new NAVFINEMPFLIGHT();
                empFlight.setAIRLINELOGO(travelDetail.getaIRLINELOGO());
                empFlight.setAIRFARE(travelDetail.getaIRFARE());
                empFlight.setAIRFARE2(travelDetail.getaIRFARE2());
                empFlight.setARRIVALTERMINAL(travelDetail.getaRRIVALTERMINAL());
                empFlight.setARRIVALHEAD(travelDetail.getaRRIVALHEAD());
                empFlight.setARRDATE(travelDetail.getaRRDATE());
                empFlight.setARRTIME(travelDetail.getaRRTIME());
                empFlight.setBOOKINGCLASS(travelDetail.getbOOKINGCLASS());
                empFlight.setCORPFAREHEAD(travelDetail.getcORPFAREHEAD());
                empFlight.setCORPREFUNDNONREFUND(travelDetail.getcORPREFUNDNONREFUND());
                empFlight.setDEPARTURETERMINAL(travelDetail.getdEPARTURETERMINAL());
                empFlight.setDEPARTHEAD(travelDetail.getdEPARTHEAD());
                empFlight.setDEPTDATE(travelDetail.getdEPTDATE());
                empFlight.setDEPTIME(travelDetail.getdEPTIME());
                empFlight.setDESTNCITY(travelDetail.getdESTNCITY());
                empFlight.setDESTCODE(travelDetail.getdESTCODE());
                empFlight.setDISPLAYGROUP(travelDetail.getdISPLAYGROUP());
                empFlight.setDURATION(travelDetail.getdURATION());
                empFlight.setDURATIONHEAD(travelDetail.getdURATIONHEAD());
                empFlight.setFAREBASIS(travelDetail.getfAREBASIS());
                empFlight.setFARETYPECHECK(travelDetail.getfARETYPECHECK());
                empFlight.setFARETYPE(travelDetail.getfARETYPE());
                empFlight.setFLIGHTCODE(travelDetail.getfLIGHTCODE());
                empFlight.setFLIGHTKEY(travelDetail.getfLIGHTKEY());
                empFlight.setFLIGHTKEY2(travelDetail.getfLIGHTKEY2());
                empFlight.setFLIGHTNAME(travelDetail.getfLIGHTNAME());
                empFlight.setFLIGHTNUMBER(travelDetail.getfLIGHTNUMBER());
                empFlight.setFLIGHTTYPE(travelDetail.getfLIGHTTYPE());
                empFlight.setISFREEMEAL(travelDetail.getiSFREEMEAL());
                empFlight.setISSUPPORTFRIQUENTFLIER(travelDetail.getiSSUPPORTFRIQUENTFLIER());
                empFlight.setITENARY(travelDetail.getiTENARY());
                empFlight.setNORMALFAREHEAD(travelDetail.getnORMALFAREHEAD());
                empFlight.setONEWAYORROUNDTRIP(travelDetail.getoNEWAYORROUNDTRIP());
                empFlight.setOPTIONHEAD(travelDetail.getoPTIONHEAD());
                empFlight.setOPTION_ID(travelDetail.getoPTIONID());
                empFlight.setORIGINCODE(travelDetail.getoRIGINCODE());
                empFlight.setPERNR(travelHeader.getD().getPERNR());
                empFlight.setPRIARITYFLIGHT(travelDetail.getpRIARITYFLIGHT());
                empFlight.setREFUNDNONREFUND(travelDetail.getrEFUNDNONREFUND());
                empFlight.setORIGINAIRPORTNAME(travelDetail.getoRIGINAIRPORTNAME());
                empFlight.setDESTAIRPORTNAME(travelDetail.getdESTAIRPORTNAME());
                empFlight.setVIACITYNAME(travelDetail.getvIACITYNAME());
                empFlight.setVIACITYCODE(travelDetail.getvIACITYCODE());
                empFlight.setVIAAIRPORTNAME(travelDetail.getvIAAIRPORTNAME());
                empFlight.setSOURCECITY(travelDetail.getsOURCECITY());
                empFlight.setVIAFLIGHT(travelDetail.getvIAFLIGHT());
                submitpayload.getNAVFINEMPFLIGHTS().add(empFlight);
            }

            // "Single Trip" flights go into NAVFINONEWAY with the same fields as the coming and
            // going blocks. The three mode strings differ, so a trip's priced flights land in
            // exactly one of the three lists, or in none.
            if (trip.getTripMode().equalsIgnoreCase("Single Trip")) {
                for (FlightSearchResult.Result priceResult : trip.getTotalFlights()) {
                    Submitpayload.NAVFINONEWAY oneWay = new Submitpayload().new NAVFINONEWAY();
                    oneWay.setAIRLINELOGO(priceResult.getaIRLINELOGO());
                    oneWay.setAIRFARE(priceResult.getaIRFARE());
                    oneWay.setAIRFARE2(priceResult.getaIRFARE2());
                    oneWay.setARRIVALTERMINAL(priceResult.getaRRIVALTERMINAL());
                    oneWay.setARRIVALHEAD(priceResult.getaRRIVALHEAD());
                    oneWay.setARRDATE(priceResult.getaRRDATE());
                    oneWay.setARRTIME(priceResult.getaRRTIME());
                    oneWay.setBAGGAGEREQUEST(priceResult.getbAGGAGEREQUEST());
                    oneWay.setBOOKINGCLASS(priceResult.getbOOKINGCLASS());
                    oneWay.setCORPFAREHEAD(priceResult.getcORPFAREHEAD());
                    oneWay.setCORPREFUNDNONREFUND(priceResult.getcORPREFUNDNONREFUND());
                    oneWay.setDEPARTURETERMINAL(priceResult.getdEPARTURETERMINAL());
                    oneWay.setDEPARTHEAD(priceResult.getdEPARTHEAD());
                    oneWay.setDEPTDATE(priceResult.getdEPTDATE());
                    oneWay.setDEPTIME(priceResult.getdEPTIME());
                    oneWay.setDESTNCITY(priceResult.getdESTNCITY());
                    oneWay.setDESTCODE(priceResult.getdESTCODE());
                    oneWay.setDISPLAYGROUP(priceResult.getdISPLAYGROUP());
                    oneWay.setDURATION(priceResult.getdURATION());
                    oneWay.setDURATIONHEAD(priceResult.getdURATIONHEAD());
                    oneWay.setFAREBASIS(priceResult.getfAREBASIS());
                    oneWay.setFARETYPECHECK(priceResult.getfARETYPECHECK());
                    oneWay.setFARETYPE(priceResult.getfARETYPE());
                    oneWay.setFLIGHTCODE(priceResult.getfLIGHTCODE());
                    oneWay.setFLIGHTKEY(priceResult.getfLIGHTKEY());
                    oneWay.setFLIGHTKEY2(priceResult.getfLIGHTKEY2());
                    oneWay.setFLIGHTNAME(priceResult.getfLIGHTNAME());
                    oneWay.setFLIGHTNUMBER(priceResult.getfLIGHTNUMBER());
                    oneWay.setFLIGHTTYPE(priceResult.getfLIGHTTYPE());
                    oneWay.setISFREEMEAL(priceResult.getiSFREEMEAL());
                    oneWay.setISPRIVATEFARE(priceResult.getiSPRIVATEFARE());
                    oneWay.setISSUPPORTFRIQUENTFLIER(priceResult.getiSSUPPORTFRIQUENTFLIER());
                    oneWay.setITENARY(priceResult.getiTENARY());
                    oneWay.setNORMALFAREHEAD(priceResult.getnORMALFAREHEAD());
                    oneWay.setONEWAYORROUNDTRIP(priceResult.getoNEWAYORROUNDTRIP());
                    oneWay.setOPTIONHEAD(priceResult.getoPTIONHEAD());
                    oneWay.setOPTIONID(priceResult.getoPTIONID());
                    oneWay.setORIGINCODE(priceResult.getoRIGINCODE());
                    oneWay.setPERNR(travelHeader.getD().getPERNR());
                    oneWay.setPRIARITYFLIGHT(priceResult.getpRIARITYFLIGHT());
                    oneWay.setREFUNDNONREFUND(priceResult.getrEFUNDNONREFUND());
                    oneWay.setSEARCHFORMDATA(priceResult.getsEARCHFORMDATA());
                    oneWay.setSEARCHSEGMENTID(priceResult.getsEARCHSEGMENTID());
                    oneWay.setSOURCECITY(priceResult.getsOURCECITY());
                    oneWay.setSTOPOVERCOUNT(priceResult.getsTOPOVERCOUNT());
                    oneWay.setVIAFLIGHT(priceResult.getvIAFLIGHT());
                    oneWay.setORIGINAIRPORTNAME(priceResult.getoRIGINAIRPORTNAME());
                    oneWay.setDESTAIRPORTNAME(priceResult.getdESTAIRPORTNAME());
                    oneWay.setVIACITYNAME(priceResult.getvIACITYNAME());
                    oneWay.setVIACITYCODE(priceResult.getvIACITYCODE());
                    oneWay.setVIAAIRPORTNAME(priceResult.getvIAAIRPORTNAME());
                    submitpayload.getNAVFINONEWAY().add(oneWay);
                }
            }
        }

        // -- Reprice & search data --
        if (flightTripFound) {
            // With a reprice result, the segments come from it. Without one, they come from
            // flightSearchResult's NAVREPRICE, and only when its FLT_NONFLT_FLG is "X". If neither
            // holds, no NAVFINSEGMENT entries are sent for a flight request.
            if (repriceResult != null) {
                // Exactly one NAVFINBOOK and one NAVFINREPRICE are built per request, however many
                // flight trips there are.
                Submitpayload.NAVFINBOOK book = new Submitpayload().new NAVFINBOOK();
                Submitpayload.NAVFINREPRICE reprice = new Submitpayload().new NAVFINREPRICE();

                book.setSEARCHFORMDATA(repriceResult.getD().getSEARCHFORMDATA());
                book.setCARTDATA(repriceResult.getD().getCARTDATA());
                book.setCARTBOOKINGID(repriceResult.getD().getCARTBOOKINGID());
                // Traveller identity comes from travelHeader, while cart, search and payment data
                // come from the reprice result.
                book.setFNAME(travelHeader.getD().getNAME());
                book.setLNAME(travelHeader.getD().getLNAME());
                book.setMOBILE(travelHeader.getD().getMOBILE());
                book.setEMAIL(travelHeader.getD().getEMAIL());
                // PAYMENTMODE is taken from the reprice result's ENABLEDPAYMENTMEDIUM, not from
                // the paymentModeInput field shown on screen.
                book.setPAYMENTMODE(repriceResult.getD().getENABLEDPAYMENTMEDIUM());
                book.setTITLE(travelHeader.getD().getTITLE());
                submitpayload.getNAVFINBOOK().add(book);

                reprice.setCARTBOOKINGID(repriceResult.getD().getCARTBOOKINGID());
                reprice.setCARTDATA(repriceResult.getD().getCARTDATA());
                reprice.setCARTDATA2(repriceResult.getD().getCARTDATA2());
                reprice.setCARTSUMMARY(repriceResult.getD().getCARTSUMMARY());
                reprice.setENABLEDPAYMENTMEDIUM(repriceResult.getD().getENABLEDPAYMENTMEDIUM());
                reprice.setFAREJUMPAMOUNT(repriceResult.getD().getFAREJUMPAMOUNT());
                reprice.setISNONREFUNDABLEFARE(repriceResult.getD().getISNONREFUNDABLEFARE());
                reprice.setOPTIONID(repriceResult.getD().getOPTIONID());
                reprice.setPERNR(travelHeader.getD().getPERNR());
                reprice.setSEARCHFORMDATA(repriceResult.getD().getSEARCHFORMDATA());
                reprice.setTERMSURL(repriceResult.getD().getTERMSURL());
                reprice.setTRIPID(repriceResult.getD().getTRIPID());
                submitpayload.getNAVFINREPRICE().add(reprice);

                // Adds one NAVFINSEGMENT per repriced result. This includes results with an empty
                // ORGSOURCE or ORGDESTINATION, which initViews leaves out of the on-screen list.
                for (FlightRepriceResult.Result_ result : repriceResult.getD().getNAVREPRICE().getResults()) {
                    Submitpayload.NAVFINSEGMENT segment = new Submitpayload().new NAVFINSEGMENT();
                    segment.setADDITIONALTAX(result.getADDITIONALTAX());
                    segment.setARRAIRPORT(result.getARRAIRPORT());
                    segment.setARRIVALAIRPORT(result.getARRIVALAIRPORT());
                    segment.setARRIVALDATE(result.getARRIVALDATE());
                    segment.setARRIVALTERMINAL(result.getARRIVALTERMINAL());
                    segment.setARRIVALTIME(result.getARRIVALTIME());
                    segment.setBAGGAGEREQUEST(result.getBAGGAGEREQUEST());
                    segment.setBASEPRICE(result.getBASEPRICE());
                    segment.setBOOKINGCLASS(result.getBOOKINGCLASS());
                    segment.setCABINCLASS(result.getCABINCLASS());
                    segment.setCABINCLASSSTRING(result.getCABINCLASSSTRING());
                    segment.setCARRIERCODE(result.getCARRIERCODE());
                    segment.setDEPARTUREAIRPORT(result.getDEPARTUREAIRPORT());
                    segment.setDEPARTUREDATE(result.getDEPARTUREDATE());
                    segment.setDEPARTURETIME(result.getDEPARTURETIME());
                    segment.setDEPARTURETERMINAL(result.getDEPARTURETERMINAL());
                    segment.setDEPTAIRPORT(result.getDEPTAIRPORT());
                    segment.setDISCOUNT(result.getDISCOUNT());
                    segment.setFARETYPE(result.getFARETYPE());
                    segment.setFLIGHTNUMBER(result.getFLIGHTNUMBER());
                    segment.setISSUPPORTFREQUENTFLIER(result.getISSUPPORTFREQUENTFLIER());
                    segment.setITENARY(result.getITENARY());
                    segment.setJOURNEYTIME(result.getJOURNEYTIME());
                    segment.setLEGINDEX(result.getLEGINDEX());
                    segment.setMANAGEMENTFEE(result.getMANAGEMENTFEE());
                    segment.setOPERATINGAIRLINE(result.getOPERATINGAIRLINE());
                    segment.setOPTION_ID(result.getOPTIONID());
                    segment.setORG_DESTINATION(result.getORGDESTINATION());
                    segment.setORG_SOURCE(result.getORGSOURCE());
                    segment.setPERNR(travelHeader.getD().getPERNR());
                    segment.setSEARCHSEGMENTID(result.getSEARCHSEGMENTID());
                    segment.setSEATAVAILABLECOUNT(result.getSEATAVAILABLECOUNT());
                    segment.setSERVICETAX(result.getSERVICETAX());
                    segment.setTDS(result.getTDS());
                    segment.setTICKETTYPE(result.getTICKETTYPE());
                    segment.setTOTALCOMMISSION(result.getTOTALCOMMISSION());
                    segment.setTOTALCUSTOMTAX(result.getTOTALCUSTOMTAX());
                    segment.setTOTALPRICE(result.getTOTALPRICE());
                    segment.setTOTALPRICEINWORDS(result.getTOTALPRICEINWORDS());
                    segment.setTRIPID(result.getTRIPID());
                    segment.setCORP_REFUND_NONREFUND(result.getCORP_REFUND_NONREFUND());
                    segment.setREFUND_NONREFUND(result.getREFUND_NONREFUND());
                    segment.setSTATUS_TEXT(result.getSTATUS_TEXT());
                    segment.setSTATUS_TYPE(result.getSTATUS_TYPE());
                    submitpayload.getNAVFINSEGMENT().add(segment);
                }
            } else if (flightSearchResult.getD().getFLT_NONFLT_FLG().equalsIgnoreCase("X")) {
                // Same segment mapping, built from flightSearchResult's NAVREPRICE results.
                // FLT_NONFLT_FLG must be non-null here, because equalsIgnoreCase is called on it.
                for (FlightSearchResult.RepriceResult repriceItem : flightSearchResult.getD().getNAVREPRICE().getResults()) {
                    Submitpayload.NAVFINSEGMENT segment = new Submitpayload().new NAVFINSEGMENT();
                    segment.setADDITIONALTAX(repriceItem.getADDITIONALTAX());
                    segment.setARRAIRPORT(repriceItem.getARRAIRPORT());
                    segment.setARRIVALAIRPORT(repriceItem.getARRIVALAIRPORT());
                    segment.setARRIVALDATE(repriceItem.getARRIVALDATE());
                    segment.setARRIVALTERMINAL(repriceItem.getARRIVALTERMINAL());
                    segment.setARRIVALTIME(repriceItem.getARRIVALTIME());
                    segment.setBAGGAGEREQUEST(repriceItem.getBAGGAGEREQUEST());
                    segment.setBASEPRICE(repriceItem.getBASEPRICE());
                    segment.setBOOKINGCLASS(repriceItem.getBOOKINGCLASS());
                    segment.setCABINCLASS(repriceItem.getCABINCLASS());
                    segment.setCABINCLASSSTRING(repriceItem.getCABINCLASSSTRING());
                    segment.setCARRIERCODE(repriceItem.getCARRIERCODE());
                    segment.setDEPARTUREAIRPORT(repriceItem.getDEPARTUREAIRPORT());
                    segment.setDEPARTUREDATE(repriceItem.getDEPARTUREDATE());
                    segment.setDEPARTURETIME(repriceItem.getDEPARTURETIME());
                    segment.setDEPARTURETERMINAL(repriceItem.getDEPARTURETERMINAL());
                    segment.setDEPTAIRPORT(repriceItem.getDEPTAIRPORT());
                    segment.setDISCOUNT(repriceItem.getDISCOUNT());
                    segment.setFARETYPE(repriceItem.getFARETYPE());
                    segment.setFLIGHTNUMBER(repriceItem.getFLIGHTNUMBER());
                    segment.setISSUPPORTFREQUENTFLIER(repriceItem.getISSUPPORTFREQUENTFLIER());
                    segment.setITENARY(repriceItem.getITENARY());
                    segment.setJOURNEYTIME(repriceItem.getJOURNEYTIME());
                    segment.setLEGINDEX(repriceItem.getLEGINDEX());
                    segment.setMANAGEMENTFEE(repriceItem.getMANAGEMENTFEE());
                    segment.setOPERATINGAIRLINE(repriceItem.getOPERATINGAIRLINE());
                    segment.setOPTION_ID(repriceItem.getOPTIONID());
                    segment.setORG_DESTINATION(repriceItem.getORGDESTINATION());
                    segment.setORG_SOURCE(repriceItem.getORGSOURCE());
                    segment.setPERNR(travelHeader.getD().getPERNR());
                    segment.setSEARCHSEGMENTID(repriceItem.getSEARCHSEGMENTID());
                    segment.setSEATAVAILABLECOUNT(repriceItem.getSEATAVAILABLECOUNT());
                    segment.setSERVICETAX(repriceItem.getSERVICETAX());
                    segment.setTDS(repriceItem.getTDS());
                    segment.setTICKETTYPE(repriceItem.getTICKETTYPE());
                    segment.setTOTALCOMMISSION(repriceItem.getTOTALCOMMISSION());
                    segment.setTOTALCUSTOMTAX(repriceItem.getTOTALCUSTOMTAX());
                    segment.setTOTALPRICE(repriceItem.getTOTALPRICE());
                    segment.setTOTALPRICEINWORDS(repriceItem.getTOTALPRICEINWORDS());
                    segment.setTRIPID(repriceItem.getTRIPID());
                    segment.setCORP_REFUND_NONREFUND(repriceItem.getCORP_REFUND_NONREFUND());
                    segment.setREFUND_NONREFUND(repriceItem.getREFUND_NONREFUND());
                    segment.setSTATUS_TEXT(repriceItem.getSTATUS_TEXT());
                    segment.setSTATUS_TYPE(repriceItem.getSTATUS_TYPE());
                    submitpayload.getNAVFINSEGMENT().add(segment);
                }
            }
            // -- J12WAY entries (applies to both branches) --
            for (FlightSearchResult.Result_ result : flightSearchResult.getD().getNAVJ12WAY().getResults()) {
                // J12WAY results from the flight search are forwarded unchanged apart from PERNR;
                // requests without a flight trip never reach this loop and send none.
                Submitpayload.NAVFINJ12WAY j12w = new Submitpayload().new NAVFINJ12WAY();
                j12w.setDESTINATION(result.getDESTINATION());
                j12w.setDESTINATIONCODE(result.getDESTINATIONCODE());
                j12w.setPERNR(travelHeader.getD().getPERNR());
                j12w.setITENARYRETURNWAY(result.getITENARYRETURNWAY());
                j12w.setREINR(result.getREINR());
                j12w.setRETURNDATE(result.getRETURNDATE());
                j12w.setRETURNJRNFLAG(result.getRETURNJRNFLAG());
                j12w.setRETURNTIME(result.getRETURNTIME());
                j12w.setSOURCE(result.getSOURCE());
                j12w.setSOURCECODE(result.getSOURCECODE());
                j12w.setSTARTDATE(result.getSTARTDATE());
                j12w.setSTARTTIME(result.getSTARTTIME());
                j12w.setTRAVELCLASS(result.getTRAVELCLASS());
                j12w.setTRAVELCLASSRET(result.getTRAVELCLASSRET());
                j12w.setTWOWAYFLIGHTSEARCHLA(result.getTWOWAYFLIGHTSEARCHLA());
                submitpayload.getNAVFINJ12WAY().add(j12w);
            }
        } else {
            // Without a flight trip, only the segment list can gain entries, and only when
            // FLT_NONFLT_FLG is "X"; nothing is added to NAVFINBOOK, NAVFINREPRICE or
            // NAVFINJ12WAY.
            if (flightSearchResult.getD().getFLT_NONFLT_FLG().equalsIgnoreCase("X")) {
                for (FlightSearchResult.RepriceResult repriceItem : flightSearchResult.getD().getNAVREPRICE().getResults()) {
                    Submitpayload.NAVFINSEGMENT segment = new Submitpayload().new NAVFINSEGMENT();
                    segment.setADDITIONALTAX(repriceItem.getADDITIONALTAX());
                    segment.setARRAIRPORT(repriceItem.getARRAIRPORT());
                    segment.setARRIVALAIRPORT(repriceItem.getARRIVALAIRPORT());
                    segment.setARRIVALDATE(repriceItem.getARRIVALDATE());
                    segment.setARRIVALTERMINAL(repriceItem.getARRIVALTERMINAL());
                    segment.setARRIVALTIME(repriceItem.getARRIVALTIME());
                    segment.setBAGGAGEREQUEST(repriceItem.getBAGGAGEREQUEST());
                    segment.setBASEPRICE(repriceItem.getBASEPRICE());
                    segment.setBOOKINGCLASS(repriceItem.getBOOKINGCLASS());
                    segment.setCABINCLASS(repriceItem.getCABINCLASS());
                    segment.setCABINCLASSSTRING(repriceItem.getCABINCLASSSTRING());
                    segment.setCARRIERCODE(repriceItem.getCARRIERCODE());
                    segment.setDEPARTUREAIRPORT(repriceItem.getDEPARTUREAIRPORT());
                    segment.setDEPARTUREDATE(repriceItem.getDEPARTUREDATE());
                    segment.setDEPARTURETIME(repriceItem.getDEPARTURETIME());
                    segment.setDEPARTURETERMINAL(repriceItem.getDEPARTURETERMINAL());
                    segment.setDEPTAIRPORT(repriceItem.getDEPTAIRPORT());
                    segment.setDISCOUNT(repriceItem.getDISCOUNT());
                    segment.setFARETYPE(repriceItem.getFARETYPE());
                    segment.setFLIGHTNUMBER(repriceItem.getFLIGHTNUMBER());
                    segment.setISSUPPORTFREQUENTFLIER(repriceItem.getISSUPPORTFREQUENTFLIER());
                    segment.setITENARY(repriceItem.getITENARY());
                    segment.setJOURNEYTIME(repriceItem.getJOURNEYTIME());
                    segment.setLEGINDEX(repriceItem.getLEGINDEX());
                    segment.setMANAGEMENTFEE(repriceItem.getMANAGEMENTFEE());
                    segment.setOPERATINGAIRLINE(repriceItem.getOPERATINGAIRLINE());
                    segment.setOPTION_ID(repriceItem.getOPTIONID());
                    segment.setORG_DESTINATION(repriceItem.getORGDESTINATION());
                    segment.setORG_SOURCE(repriceItem.getORGSOURCE());
                    segment.setPERNR(travelHeader.getD().getPERNR());
                    segment.setSEARCHSEGMENTID(repriceItem.getSEARCHSEGMENTID());
                    segment.setSEATAVAILABLECOUNT(repriceItem.getSEATAVAILABLECOUNT());
                    segment.setSERVICETAX(repriceItem.getSERVICETAX());
                    segment.setTDS(repriceItem.getTDS());
                    segment.setTICKETTYPE(repriceItem.getTICKETTYPE());
                    segment.setTOTALCOMMISSION(repriceItem.getTOTALCOMMISSION());
                    segment.setTOTALCUSTOMTAX(repriceItem.getTOTALCUSTOMTAX());
                    segment.setTOTALPRICE(repriceItem.getTOTALPRICE());
                    segment.setTOTALPRICEINWORDS(repriceItem.getTOTALPRICEINWORDS());
                    segment.setTRIPID(repriceItem.getTRIPID());
                    segment.setCORP_REFUND_NONREFUND(repriceItem.getCORP_REFUND_NONREFUND());
                    segment.setREFUND_NONREFUND(repriceItem.getREFUND_NONREFUND());
                    segment.setSTATUS_TEXT(repriceItem.getSTATUS_TEXT());
                    segment.setSTATUS_TYPE(repriceItem.getSTATUS_TYPE());
                    submitpayload.getNAVFINSEGMENT().add(segment);
                }
            }
        }

        // -- Travel details --
        for (FlightSearchResult.Result__ travelDet : flightSearchResult.getD().getNAVTRAVELDET().getResults()) {
            // Travel-detail entries are added for every request, flight or not, one per
            // NAVTRAVELDET result, with PERNR again taken from travelHeader.
            Submitpayload.NAVFINTOIT segment = new Submitpayload().new NAVFINTOIT();
            segment.setCITYCLASS(travelDet.getCITYCLASS());
            segment.setCOUNTRYBEG(travelDet.getCOUNTRYBEG());
            segment.setCOUNTRYEND(travelDet.getCOUNTRYEND());
            segment.setDATEBEG(travelDet.getDATEBEG());
            segment.setDATEEND(travelDet.getDATEEND());
            segment.setDESTCODE(travelDet.getDESTCODE());
            segment.setITENARY(travelDet.getITENARY());
            segment.setLOCATIONBEG(travelDet.getLOCATIONBEG());
            segment.setLOCATIONEND(travelDet.getLOCATIONEND());
            segment.setMRC12WAYFLAG(travelDet.getMRC12WAYFLAG());
            segment.setORIGINCODE(travelDet.getORIGINCODE());
            segment.setPERNR(travelHeader.getD().getPERNR());
            segment.setPREFERREDFLIGHT(travelDet.getPREFERREDFLIGHT());
            segment.setTICKETMETHOD(travelDet.getTICKETMETHOD());
            segment.setTICKMETHTXT(travelDet.getTICKMETHTXT());
            segment.setTIMEBEG(travelDet.getTIMEBEG());
            segment.setTIMEEND(travelDet.getTIMEEND());
            segment.setTRAVELCLASS(travelDet.getTRAVELCLASS());
            segment.setTRAVELCLASSTEXT(travelDet.getTRAVELCLASSTEXT());
            segment.setTRAVELMODE(travelDet.getTRAVELMODE());
            segment.setTRAVELMODECODE(travelDet.getTRAVELMODECODE());
            submitpayload.getNAVFINTOIT().add(segment);
        }

        // -- Cost assignment --
        for (CostCentreModel costCentre : costCentres) {
            // Adds one NAVFINCOST per row gathered by collectCostCentres, in screen order. POSNR2W
            // is always blank and PERCENT is sent as displayed, so a row that addCostCentreRows
            // filled with " " sends that space.
            Submitpayload.NAVFINCOST cost = new Submitpayload().new NAVFINCOST();
            cost.setKOSTL(costCentre.getKOSTL());
            cost.setAUFNR(costCentre.getAUFNR());
            cost.setPOSNR(costCentre.getPOSNR());
            cost.setPERCENT(costCentre.getPERCENT());
            cost.setPOSNR2W("");
            submitpayload.getNAVFINCOST().add(cost);
        }

        // -- Trip-level header fields --
        submitpayload.setACTION(PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y") ? "E" : "D");
        // ACTION, set just above, is "E" when the editmode preference is "Y" in any case, and "D"
        // otherwise. ADDADV falls back to "0" when the field is empty; otherwise it is sent as
        // typed, with no numeric check.
        if (TextUtils.isEmpty(additionalAdvanceInput.getText().toString())) {
            submitpayload.setADDADV("0");
        } else {
            submitpayload.setADDADV(additionalAdvanceInput.getText().toString());
        }
        // Personal fields are copied straight from travelHeader, while CREATDATE, MNAME and NAME
        // are sent as empty strings.
        submitpayload.setAGE(travelHeader.getD().getAGE());
        submitpayload.setATTACHMANDT(travelHeader.getD().getATTACHMANDT());
        submitpayload.setATTACHVISIBLE(travelHeader.getD().getATTACHVISIBLE());
        submitpayload.setCOMMENT(commentsInput.getText().toString());
        submitpayload.setCREATDATE("");
        submitpayload.setDOB(travelHeader.getD().getDOB());
        submitpayload.setEMAIL(travelHeader.getD().getEMAIL());
        submitpayload.setFNAME(travelHeader.getD().getNAME());
        submitpayload.setISSFUSERID(travelHeader.getD().getISSFUSERID());
        submitpayload.setLNAME(travelHeader.getD().getLNAME());
        submitpayload.setMNAME("");
        submitpayload.setMOBILE(travelHeader.getD().getMOBILE());
        submitpayload.setNAME("");

        // Stored trip dates in dd-MMM-yyyy form are re-emitted as yyyyMMdd, so an 11-character
        // value with a three-letter month becomes 8 digits. Both formatters use the default
        // locale, so the stored month names must match that locale.
        SimpleDateFormat parser = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String tripStartDateFormat = "";
        String tripEndDateFormat = "";
        try {
            // If the start date fails to parse, both dates are sent as empty strings. If only the
            // end date fails, DATEBEG is filled and DATEEND stays empty. initViews reads the same
            // "tripendtdate" key.
            Date tsd = parser.parse(PreferencesStore.getEncrypted("tripstartdate"));
            tripStartDateFormat = formatter.format(tsd);
            Date ted = parser.parse(PreferencesStore.getEncrypted("tripendtdate"));
            tripEndDateFormat = formatter.format(ted);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        submitpayload.setDATEBEG(tripStartDateFormat);
        submitpayload.setDATEEND(tripEndDateFormat);
        submitpayload.setLOCATIONEND(PreferencesStore.getEncrypted("tripdestination"));
        submitpayload.setLOCSTART(PreferencesStore.getEncrypted("tripsource"));
        submitpayload.setMODE(" ");
        // Times have their colons removed, so "09:30" is sent as "0930".
        submitpayload.setTIMEBEG(PreferencesStore.getEncrypted("tripstarttime").replace(":", ""));
        submitpayload.setTIMEEND(PreferencesStore.getEncrypted("tripendtime").replace(":", ""));
        // NOVALIDATIONS is always "X" and MODE is always a single space, whatever the edit mode.
        submitpayload.setNOVALIDATIONS("X");
        submitpayload.setOLOCATIONEND("");
        submitpayload.setOLOCSTART("");
        submitpayload.setOTHERREASON("");
        submitpayload.setPAYMODE(travelHeader.getD().getPAYMODE());
        submitpayload.setPERNR(travelHeader.getD().getPERNR());
        submitpayload.setPERSA(travelHeader.getD().getPERSA());
        submitpayload.setPERSK(travelHeader.getD().getPERSK());
        // REASON is the travel purpose of the first trip only, so getTripList must be non-empty or
        // get(0) throws.
        submitpayload.setREASON(tripDetails.getTripList().get(0).getTravelPurpose());
        submitpayload.setREINR(travelHeader.getD().getREINR());
        submitpayload.setSEARCHMANDT(travelHeader.getD().getSEARCHMANDT());
        submitpayload.setSEARCHMODE(travelHeader.getD().getSEARCHMODE());
        submitpayload.setSEARCHVISIBLE(travelHeader.getD().getSEARCHVISIBLE());
        submitpayload.setSEX(travelHeader.getD().getSEX());
        submitpayload.setTITLE(travelHeader.getD().getTITLE());
        // TRAVADV follows the same rule as ADDADV: an empty field becomes "0", and anything else
        // is sent as typed.
        if (TextUtils.isEmpty(travelAdvanceInput.getText().toString())) {
            submitpayload.setTRAVADV("0");
        } else {
            submitpayload.setTRAVADV(travelAdvanceInput.getText().toString());
        }
        submitpayload.setTRIPDEL(travelHeader.getD().getTRIPDEL());
        submitpayload.setTRIPEDIT("");
        submitpayload.setWAERS(travelHeader.getD().getWAERS());
        submitpayload.setWBSMAND(travelHeader.getD().getWBSMAND());

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String obj = gson.toJson(submitpayload);

        // The task shows a loading dialog and posts the payload off the main thread. Its outcome
        // comes back through handleSubmitResponse, so code after execute cannot rely on the server
        // reply.
        SubmitTask submitTask = new SubmitTask(this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), obj);
        submitTask.execute();

        Log.e("payload", obj);
    }

    /**
     * The result dialog cannot be cancelled by back or by an outside touch. On OK, only severity
     * "success" (in any case) leaves this screen; any other severity just closes the dialog and
     * keeps the entered data.
     */
    public void showResultDialog(Context context, String title, String message, final String severity){
        AlertDialog.Builder builder1 = new ThemedAlertDialogBuilder(context);
        builder1.setCancelable(false);
        builder1.setMessage(message)
                .setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                if (severity.equalsIgnoreCase("success")) {
                                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing DomesticTab
                                    // from the back stack and drops the activities above it, and
                                    // finish() also removes this screen.
                                    Intent intent = new Intent(FinalItineraryEdit.this,DomesticTab.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    FinalItineraryEdit.this.startActivity(intent);
                                    finish();
                                }
                            }
                        });
        builder1.show();
    }

    /**
     * Inflates one display row per existing cost assignment, copying KOSTL, AUFNR, POSNR and
     * PERCENT from NAVCOSTASSIGN at the same index. nRows must not exceed that list's size or
     * get(i) throws; initViews passes exactly that size.
     */
    public final void addCostCentreRows(int nRows) {

        // modeYes is true when editmode is not "Y", and in that case all four fields of every row
        // are disabled below.
        boolean modeYes = !PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y");

        for (int i = 0; i < nRows; i++) {
            // The row is inflated with a null parent, so the root's layout attributes are not
            // applied against the container. validateCostCentres and collectCostCentres expect
            // each row root to be a LinearLayout whose first child is a CardView.
            View rowView = getLayoutInflater().inflate(R.layout.activity_display_cost_center, null);
            costCentreContainer.addView(rowView);

            EditText line = rowView.findViewById(R.id.edit_flight_cost_cont);
            // Each row gets its own picker over the full NAVKOSTL list; choosing an item
            // overwrites this row's cost-centre text.
            setupCostCentrePicker(line, travelHeader.getD().getNAVKOSTL().getResults());

            // Empty values are shown as a single space. TextUtils.isEmpty treats " " as non-empty,
            // so such a row passes validateCostCentres and sends the space.
            if (TextUtils.isEmpty(travelHeader.getD().getNAVCOSTASSIGN().getResults().get(i).getKOSTL())) {
                ((EditText) rowView.findViewById(R.id.edit_flight_cost_cont)).setText(" ");
            } else {
                ((EditText) rowView.findViewById(R.id.edit_flight_cost_cont)).setText(travelHeader.getD().getNAVCOSTASSIGN().getResults().get(i).getKOSTL());
            }

            if (TextUtils.isEmpty(travelHeader.getD().getNAVCOSTASSIGN().getResults().get(i).getAUFNR())) {
                ((EditText) rowView.findViewById(R.id.edit_oder)).setText(" ");
            } else {
                ((EditText) rowView.findViewById(R.id.edit_oder)).setText(travelHeader.getD().getNAVCOSTASSIGN().getResults().get(i).getAUFNR());
            }

            if (TextUtils.isEmpty(travelHeader.getD().getNAVCOSTASSIGN().getResults().get(i).getPOSNR())) {
                ((EditText) rowView.findViewById(R.id.edit_item)).setText(" ");
            } else {
                ((EditText) rowView.findViewById(R.id.edit_item)).setText(travelHeader.getD().getNAVCOSTASSIGN().getResults().get(i).getPOSNR());
            }

            // A percent of "50.00" is shown as "50". Only the literal ".00" is removed, so "12.50"
            // stays unchanged.
            if (TextUtils.isEmpty(travelHeader.getD().getNAVCOSTASSIGN().getResults().get(i).getPERCENT())) {
                ((EditText) rowView.findViewById(R.id.edit_per)).setText(" ");
            } else {
                ((EditText) rowView.findViewById(R.id.edit_per)).setText(travelHeader.getD().getNAVCOSTASSIGN().getResults().get(i).getPERCENT().replace(".00", ""));
            }

            if (modeYes) {
                ((EditText) rowView.findViewById(R.id.edit_oder)).setEnabled(false);
                ((EditText) rowView.findViewById(R.id.edit_item)).setEnabled(false);
                ((EditText) rowView.findViewById(R.id.edit_per)).setEnabled(false);

                ((EditText) rowView.findViewById(R.id.edit_flight_cost_cont)).setEnabled(false);
            }
        }
    }

    /**
     * Adds a blank editable row from a different layout, with a delete icon. The add-cost label
     * calls this only in edit mode.
     */
    public final void addCostRow() {
        final View rowView = getLayoutInflater().inflate(R.layout.activity_add_cost_center, null);
        costCentreContainer.addView(rowView);

        EditText line = rowView.findViewById(R.id.edit_flight_cost_cont);
        setupCostCentrePicker(line, travelHeader.getD().getNAVKOSTL().getResults());

        ImageView deleteItemIcon = rowView.findViewById(R.id.deleteIcon);
        deleteItemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the captured rowView works even after other rows have been added or
                // deleted, because it does not depend on an index. The removed row's values are
                // then absent from the next collectCostCentres pass.
                costCentreContainer.removeView(rowView);
            }
        });
    }

    /**
     * Must run after setContentView. The whole body sits in a single try, so any exception, such
     * as a stored object that is missing or a trip end date that cannot be parsed, stops setup at
     * that point and leaves later fields and listeners unset.
     */
    public final void initViews() {
        try {
            TextView header = findViewById(R.id.text2);
            findViewById(R.id.back).setBackgroundResource(R.drawable.dometic_trip_details_header_drawable);
            header.setText("Booking Details");

            // The four objects are read back from PreferencesStore under fixed keys. repriceResult
            // can be null, and several branches below test for that.
            tripDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
            travelHeader = (EditTravelHeaderPojo) PreferencesStore.getObject("domestic", EditTravelHeaderPojo.class);
            repriceResult = (FlightRepriceResult) PreferencesStore.getObject("reprice", FlightRepriceResult.class);
            flightSearchResult = (FlightSearchResult) PreferencesStore.getObject("flight_search", FlightSearchResult.class);

            Button submitButton = findViewById(R.id.navigationReview);
            flightCard = findViewById(R.id.flightCard);
            // hotelHeaderCard is bound to the view id addCostRow and toggles hotelCard. The
            // control that adds cost rows is addCostLabel, bound to submit_button.
            hotelHeaderCard = findViewById(R.id.addCostRow);
            approverCard = findViewById(R.id.approverCard);
            hotelCard = findViewById(R.id.hotelCard);
            approverPanel = findViewById(R.id.handle_submit_response2);

            flightsLabel = findViewById(R.id.flightsLabel);
            travellersLabel = findViewById(R.id.travellersLabel);
            approversLabel = findViewById(R.id.approversLabel);
            // travelAdvanceInput is the view with id handle_submit_response, and its text becomes
            // TRAVADV in the payload.
            travelAdvanceInput = findViewById(R.id.handle_submit_response);
            additionalAdvanceInput = findViewById(R.id.additional_advance_input);
            paymentModeInput = findViewById(R.id.payment_options_input);
            costCentreContainer = findViewById(R.id.costCentreLayout);
            addCostLabel = findViewById(R.id.submit_button);

            bookingCard = findViewById(R.id.bookingCard);
            detailsPanel = findViewById(R.id.bookingDetailsLayout);
            headerPaymentLabel = findViewById(R.id.headerPaymentLabel);
            employeeIdInput = findViewById(R.id.employee_id_input);
            travellerFirstNameInput = findViewById(R.id.first_name_input);
            cartBookingIdInput = findViewById(R.id.cart_booking_id_input);
            dobInput = findViewById(R.id.date_of_birth_input);
            totalAmountInput = findViewById(R.id.total_amount_input);
            costLabel = findViewById(R.id.costLabel);
            flightList = findViewById(R.id.flight_list);

            commentsCard = findViewById(R.id.comments);
            commentsInput = findViewById(R.id.comments_input);
            commentsLabel = findViewById(R.id.comments_header);
            // Reset before the trip scan below, so a repeated call starts from false.
            hasFlightTrip = false;

            approverLabel = findViewById(R.id.status);
            validationLabel = findViewById(R.id.validation);
            approverNoteLabel = findViewById(R.id.approver);
            ticketStatusLabel = findViewById(R.id.tktStatusDynamic);
            ticketActionLabel = findViewById(R.id.ticketActionLabel);

            // Accordion toggle: when the list is open, a click only collapses it. When the list is
            // closed, a click opens it and collapses the other panels, pointing this card's arrow
            // down and the others left. The booking, hotel, approver and comments card listeners
            // follow the same pattern.
            flightCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (flightList.getVisibility() == View.VISIBLE) {
                        flightList.setVisibility(View.GONE);
                        flightsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                    } else {
                        flightList.setVisibility(View.VISIBLE);
                        hotelCard.setVisibility(View.GONE);
                        approverPanel.setVisibility(View.GONE);
                        detailsPanel.setVisibility(View.GONE);
                        commentsInput.setVisibility(View.GONE);
                        headerPaymentLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        flightsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_down_24, 0);
                        costLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        approversLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        travellersLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        commentsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                    }
                }
            });

            try {
                // Shows validationLabel when VALIDATIONCHK is "X"; the same flag makes comments
                // mandatory in the submit listener.
                if (flightSearchResult.getD().getVALIDATIONCHK().equalsIgnoreCase("X")) {
                    validationLabel.setVisibility(View.VISIBLE);
                } else {
                    validationLabel.setVisibility(View.GONE);
                }

                String status = "";
                // Joins approver names with "-->": names A, B and C give "A-->B-->C", and a single
                // name gets no arrow. An empty list leaves "Approver(s):" followed by two spaces.
                for (int i = 0; i < flightSearchResult.getD().getNAVAPPROVERS().getResults().size(); i++) {
                    if (i != flightSearchResult.getD().getNAVAPPROVERS().getResults().size() - 1) {
                        status += flightSearchResult.getD().getNAVAPPROVERS().getResults().get(i).getNAME() + "-->";
                    } else {
                        status += flightSearchResult.getD().getNAVAPPROVERS().getResults().get(i).getNAME();
                    }
                }
                approverLabel.setText("Approver(s): " + " " + status);
            } catch (Exception e) {
                // approver details are optional
            }

            if (repriceResult != null) {
                // The approver labels are hidden only when AUTO_APPR_FLAG is non-empty and equals
                // "X"; otherwise they keep the visibility set above.
                if (!TextUtils.isEmpty(repriceResult.getD().getAUTO_APPR_FLAG())) {
                    if (repriceResult.getD().getAUTO_APPR_FLAG().equalsIgnoreCase("X")) {
                        approverLabel.setVisibility(View.GONE);
                        approverNoteLabel.setVisibility(View.GONE);
                    }
                }
            }

            // Any trip with travel mode "F" marks this as a flight request, and the scan stops at
            // the first such trip.
            for (TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()) {
                if (trip.getTravelMode().equalsIgnoreCase("F")) {
                    hasFlightTrip = true;
                    break;
                }
            }

            // There are three outcomes. A flight request with a reprice result shows the booking
            // card and the reprice list. Otherwise, when FLT_NONFLT_FLG is "X", only the flight
            // list from the search result is shown. Otherwise the booking and flight views are
            // hidden; non-flight requests use the last two cases.
            if (hasFlightTrip) {
                if (repriceResult != null) {
                    // validationLabel is reused for the reprice INFO_TEXT, which replaces its text
                    // but keeps the visibility chosen from VALIDATIONCHK.
                    validationLabel.setText(repriceResult.getD().getINFO_TEXT());
                    bookingCard.setVisibility(View.VISIBLE);
                    flightCard.setVisibility(View.VISIBLE);

                    // performClick runs the flightCard listener registered above, so it must stay
                    // after setOnClickListener. The list opens only if it is not already visible.
                    flightCard.performClick();

                    ArrayList<FlightRepriceResult.Result_> results = new ArrayList<>();
                    ArrayList<FlightRepriceResult.Result_> resultsBack = new ArrayList<>();
                    // Only results with non-empty ORGSOURCE and ORGDESTINATION are shown in the
                    // list, while the payload still sends every result.
                    for (FlightRepriceResult.Result_ result : repriceResult.getD().getNAVREPRICE().getResults()) {
                        if (!TextUtils.isEmpty(result.getORGSOURCE()) && !TextUtils.isEmpty(result.getORGDESTINATION())) {
                            results.add(result);
                        } else {
                            result.getTOTALPRICE();
                        }
                        resultsBack.add(result);
                    }

                    flightRepriceAdapter = new FlightRepriceAdapter(this, results);
                    flightList.setAdapter(flightRepriceAdapter);

                    travellerFirstNameInput.setText(travelHeader.getD().getFNAME() + " " + travelHeader.getD().getLNAME());
                    employeeIdInput.setText(travelHeader.getD().getPERNR());
                    cartBookingIdInput.setText(repriceResult.getD().getCARTBOOKINGID());
                    // DOB must be at least eight characters in yyyyMMdd order. It is shown as
                    // dd.MM.yyyy by slicing characters 6-8, 4-6 and 0-4, and a shorter value
                    // throws and ends initViews.
                    dobInput.setText(travelHeader.getD().getDOB().substring(6, 8) + "." + travelHeader.getD().getDOB().substring(4, 6) + "." + travelHeader.getD().getDOB().substring(0, 4));
                    // Total amount and employee comments are copied only when non-empty; a blank
                    // server value leaves the field's existing content.
                    if (!TextUtils.isEmpty(repriceResult.getD().getTOTAL_AMOUNT())) {
                        totalAmountInput.setText(repriceResult.getD().getTOTAL_AMOUNT());
                    }
                    if (!TextUtils.isEmpty(repriceResult.getD().getEMP_COMMENTS())) {
                        commentsInput.setText(repriceResult.getD().getEMP_COMMENTS());
                    }
                } else {
                    if (flightSearchResult.getD().getFLT_NONFLT_FLG().equalsIgnoreCase("X")) {
                        flightCard.setVisibility(View.VISIBLE);
                        flightCard.performClick();
                        ArrayList<FlightSearchResult.RepriceResult> results = new ArrayList<>();
                        ArrayList<FlightSearchResult.RepriceResult> resultsBack = new ArrayList<>();
                        // Same filter as the reprice branch, applied to flightSearchResult's
                        // NAVREPRICE results and feeding a FlightSearchAdapter instead.
                        for (FlightSearchResult.RepriceResult result : flightSearchResult.getD().getNAVREPRICE().getResults()) {
                            if (!TextUtils.isEmpty(result.getORGSOURCE()) && !TextUtils.isEmpty(result.getORGDESTINATION())) {
                                results.add(result);
                            } else {
                                result.getTOTALPRICE();
                            }
                            resultsBack.add(result);
                        }
                        flightSearchAdapter = new FlightSearchAdapter(this, results);
                        flightList.setAdapter(flightSearchAdapter);
                    } else {
                        // With no reprice result and no "X" flag, the flight and booking views are
                        // hidden entirely.
                        bookingCard.setVisibility(View.GONE);
                        detailsPanel.setVisibility(View.GONE);
                        flightCard.setVisibility(View.GONE);
                        flightList.setVisibility(View.GONE);
                    }
                }
            } else {
                // A non-flight request can still list segments when the search result's
                // FLT_NONFLT_FLG is "X".
                if (flightSearchResult.getD().getFLT_NONFLT_FLG().equalsIgnoreCase("X")) {
                    flightCard.setVisibility(View.VISIBLE);
                    flightCard.performClick();
                    ArrayList<FlightSearchResult.RepriceResult> results = new ArrayList<>();
                    ArrayList<FlightSearchResult.RepriceResult> resultsBack = new ArrayList<>();
                    for (FlightSearchResult.RepriceResult result : flightSearchResult.getD().getNAVREPRICE().getResults()) {
                        if (!TextUtils.isEmpty(result.getORGSOURCE()) && !TextUtils.isEmpty(result.getORGDESTINATION())) {
                            results.add(result);
                        } else {
                            result.getTOTALPRICE();
                        }
                        resultsBack.add(result);
                    }
                    flightSearchAdapter = new FlightSearchAdapter(this, results);
                    flightList.setAdapter(flightSearchAdapter);
                } else {
                    bookingCard.setVisibility(View.GONE);
                    detailsPanel.setVisibility(View.GONE);
                    flightCard.setVisibility(View.GONE);
                    flightList.setVisibility(View.GONE);
                }
            }

            addCostLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows can be added only in edit mode; display mode shows a toast instead.
                    if (PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y"))
                        addCostRow();
                    else
                        CustomData.showToast(FinalItineraryEdit.this, "Your are in Display Mode");
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode, a comment is required when VALIDATIONCHK is "X". The check
                    // runs before the confirmation dialog, so an incomplete request is rejected
                    // before the user is asked to confirm.
                    if (PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y")) {
                        if (flightSearchResult.getD().getVALIDATIONCHK().equalsIgnoreCase("X") && TextUtils.isEmpty(commentsInput.getText().toString())) {
                            CustomData.showToast(FinalItineraryEdit.this, "Please Enter Comments");
                            return;
                        }
                    }

                    if (PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y")) {
                        // Edit mode asks for confirmation first. On Yes, the rows are validated
                        // and collected before buildAndSendPayload, which needs costCentres
                        // filled.
                        showConfirmDialog("Please confirm to proceed with travel request submission", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // A validation failure returns before collecting, so costCentres
                                // keeps whatever value it had and nothing is sent.
                                if (validateCostCentres()) {
                                    collectCostCentres();
                                } else {
                                    CustomData.showToast(FinalItineraryEdit.this, "Please Enter Cost Assignment Details");
                                    return;
                                }
                                buildAndSendPayload();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Display mode skips the dialog and validation but still collects the
                        // rows, because buildAndSendPayload iterates costCentres and would throw
                        // on null.
                        collectCostCentres();
                        buildAndSendPayload();
                    }
                }
            });

            // Toggles detailsPanel, using headerPaymentLabel as its arrow, and collapses the other
            // panels when opening.
            bookingCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (detailsPanel.getVisibility() == View.VISIBLE) {
                        detailsPanel.setVisibility(View.GONE);
                        headerPaymentLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                    } else {
                        flightList.setVisibility(View.GONE);
                        hotelCard.setVisibility(View.GONE);
                        approverPanel.setVisibility(View.GONE);
                        detailsPanel.setVisibility(View.VISIBLE);
                        commentsInput.setVisibility(View.GONE);
                        headerPaymentLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_down_24, 0);
                        flightsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        costLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        approversLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        travellersLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        commentsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                    }
                }
            });

            // Toggles hotelCard and uses travellersLabel as its arrow.
            hotelHeaderCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hotelCard.getVisibility() == View.VISIBLE) {
                        hotelCard.setVisibility(View.GONE);
                        travellersLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                    } else {
                        flightList.setVisibility(View.GONE);
                        hotelCard.setVisibility(View.VISIBLE);
                        approverPanel.setVisibility(View.GONE);
                        detailsPanel.setVisibility(View.GONE);
                        commentsInput.setVisibility(View.GONE);
                        headerPaymentLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        flightsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        costLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        approversLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        travellersLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_down_24, 0);
                        commentsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                    }
                }
            });

            // Toggles approverPanel and uses approversLabel as its arrow.
            approverCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (approverPanel.getVisibility() == View.VISIBLE) {
                        approverPanel.setVisibility(View.GONE);
                        approversLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                    } else {
                        flightList.setVisibility(View.GONE);
                        hotelCard.setVisibility(View.GONE);
                        approverPanel.setVisibility(View.VISIBLE);
                        detailsPanel.setVisibility(View.GONE);
                        commentsInput.setVisibility(View.GONE);
                        headerPaymentLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        flightsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        costLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        approversLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_down_24, 0);
                        travellersLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        commentsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                    }
                }
            });

            // Toggles the comments input itself as the panel and uses commentsLabel as its arrow.
            commentsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentsInput.getVisibility() == View.VISIBLE) {
                        commentsInput.setVisibility(View.GONE);
                        commentsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                    } else {
                        flightList.setVisibility(View.GONE);
                        hotelCard.setVisibility(View.GONE);
                        approverPanel.setVisibility(View.GONE);
                        detailsPanel.setVisibility(View.GONE);
                        commentsInput.setVisibility(View.VISIBLE);
                        headerPaymentLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        flightsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        costLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        approversLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        travellersLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_left_24, 0);
                        commentsLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_down_24, 0);
                    }
                }
            });

            // Advances come from the reprice result when it is present and from the search result
            // otherwise, with ".00" removed, so "1500.00" is shown as "1500".
            if (repriceResult != null) {
                travelAdvanceInput.setText(repriceResult.getD().getTRVL_ADVANCE().replace(".00", ""));
                additionalAdvanceInput.setText(repriceResult.getD().getADDN_ADVANCE().replace(".00", ""));
            } else {
                travelAdvanceInput.setText(flightSearchResult.getD().getTRAVADV().replace(".00", ""));
                additionalAdvanceInput.setText(flightSearchResult.getD().getADDADV().replace(".00", ""));
            }
            paymentModeInput.setText(travelHeader.getD().getPAYMODE());

            // Clearing first stops rows from doubling if initViews runs again.
            costCentreContainer.removeAllViews();
            // Adds one display row per existing cost assignment, filled by addCostCentreRows.
            addCostCentreRows(travelHeader.getD().getNAVCOSTASSIGN().getResults().size());

            // Edit mode enables the advance and comment inputs. If no flight trip is "Company
            // Booked", the button reads "Submit" and both ticket labels are hidden; otherwise the
            // layout's own button text and labels stay.
            if (PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y")) {
                additionalAdvanceInput.setEnabled(true);
                commentsInput.setEnabled(true);
                boolean companyBooked = false;
                for (TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()) {
                    if (trip.getTravelMode().equalsIgnoreCase("F")) {
                        if (trip.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                            companyBooked = true;
                            break;
                        }
                    }
                }
                if (!companyBooked) {
                    submitButton.setText("Submit");
                    ticketActionLabel.setVisibility(View.GONE);
                    ticketStatusLabel.setVisibility(View.GONE);
                }
            } else {
                // Display mode applies the same company-booked rule to the ticket labels, locks
                // the comments and additional advance, and labels the button "Next"; clicking it
                // still sends the payload.
                boolean companyBooked = false;
                for (TravelDetailsPojo.TripDetails trip : tripDetails.getTripList()) {
                    if (trip.getTravelMode().equalsIgnoreCase("F")) {
                        if (trip.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                            companyBooked = true;
                            break;
                        }
                    }
                }
                if (!companyBooked) {
                    ticketActionLabel.setVisibility(View.GONE);
                    ticketStatusLabel.setVisibility(View.GONE);
                }
                commentsInput.setEnabled(false);
                additionalAdvanceInput.setEnabled(false);
                submitButton.setText("Next");
            }

            // Once the trip's end date is before now, the approver note, ticket and validation
            // labels are hidden whatever was decided above. A parse failure here falls into the
            // outer catch, after all listeners have already been set.
            if (DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate")).before(Calendar.getInstance().getTime())) {
                approverNoteLabel.setVisibility(View.GONE);
                ticketActionLabel.setVisibility(View.GONE);
                ticketStatusLabel.setVisibility(View.GONE);
                validationLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds a searchable single-select SelectionDialog that lists every KOSTL, with texts from
     * the shared costCentreTexts map, and opens it when the given field is clicked.
     */
    public final void setupCostCentrePicker(final TextView line, List<EditTravelHeaderPojo.CostCenterItem> costCentres) {
        ArrayList<String> listItems = new ArrayList<>();
        for (EditTravelHeaderPojo.CostCenterItem costCentre : costCentres) {
            listItems.add(costCentre.getKOSTL());
            costCentreTexts.put(costCentre.getKOSTL(), costCentre.getKTEXT());
        }
        // A new dialog is built for each field, but all of them share costCentreTexts, so labels
        // added by later calls also appear in earlier pickers.
        final SelectionDialog picker = new SelectionDialog(FinalItineraryEdit.this, listItems, costCentreTexts, "Select Cost Center", "Close");
        picker.setSearchable(true);
        picker.setMultiSelect(false);
        picker.setOnItemSelectedListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String object, int ticked) {
                // All whitespace is removed from the chosen item, so " 1000 " is written as
                // "1000".
                line.setText(object.replaceAll("\\s+", ""));
            }
        });

        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picker.show();
            }
        });
    }

    /**
     * Creation entry point for this activity. The layout must be set before initViews, which looks
     * views up by id. The print button creates a file named from "travel" in the output directory
     * and opens it through a FileProvider URI, and any failure there is caught.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_final_itinerary);

        initViews();

        findViewById(R.id.print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File dir = FileHelper.getOutputDir(FinalItineraryEdit.this);

                    File f = DateFormats.createFile(dir, "travel", FinalItineraryEdit.this);

                    // The authority string must match a provider declared for the app, or
                    // getUriForFile throws IllegalArgumentException, which the surrounding catch
                    // absorbs.
                    Uri uriForFile = FileProvider.getUriForFile(FinalItineraryEdit.this, "com.torvirel.meconnect.provider", f);

                    DateFormats.openFile(FinalItineraryEdit.this, uriForFile);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Two-button confirmation whose Yes and No behaviour comes from the caller's listeners; in
     * this file, each of those listeners dismisses the dialog itself.
     */
    public void showConfirmDialog(String msg, final DialogInterface.OnClickListener onPositiveListener, final DialogInterface.OnClickListener onNegativeListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(FinalItineraryEdit.this);
        builder.setMessage(msg);
        builder.setPositiveButton("Yes", onPositiveListener);
        builder.setNegativeButton("No", onNegativeListener);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns false at the first row whose cost-centre or percent text is empty; the order and
     * item fields are not checked. Every child of the container must be a LinearLayout, rows whose
     * first child is not a CardView are skipped, and an empty container returns true.
     */
    public final boolean validateCostCentres() {
        int childCount = costCentreContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout = (LinearLayout) costCentreContainer.getChildAt(i);
            View child = linearLayout.getChildAt(0);
            if (child instanceof CardView) {
                EditText costCentreText = child.findViewById(R.id.edit_flight_cost_cont);
                EditText orderText = child.findViewById(R.id.edit_oder);
                EditText itemText = child.findViewById(R.id.edit_item);
                EditText percentText = child.findViewById(R.id.edit_per);
                if (TextUtils.isEmpty(costCentreText.getText().toString())) {
                    return false;
                } else if (TextUtils.isEmpty(percentText.getText().toString())) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void collectCostCentres() {
        // A fresh list is made on every call, so rows deleted since the last call are not carried
        // over.
        costCentres = new ArrayList<>();
        int childCount = costCentreContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout = (LinearLayout) costCentreContainer.getChildAt(i);
            View child = linearLayout.getChildAt(0);
            CostCentreModel model = new CostCentreModel();
            // Only rows whose first child is a CardView produce a model. Text is taken as
            // displayed, including the " " placeholders from addCostCentreRows.
            if (child instanceof CardView) {
                EditText costCentreText = child.findViewById(R.id.edit_flight_cost_cont);
                EditText orderText = child.findViewById(R.id.edit_oder);
                EditText itemText = child.findViewById(R.id.edit_item);
                EditText percentText = child.findViewById(R.id.edit_per);
                model.setKOSTL(costCentreText.getText().toString());
                model.setAUFNR(orderText.getText().toString());
                model.setPOSNR(itemText.getText().toString());
                model.setPERCENT(percentText.getText().toString());
                model.setPOSNR2W("");

                costCentres.add(model);
            }
        }
    }

    /**
     * Parses the "sap-message" header text returned by SubmitTask as JSON. An empty string shows
     * nothing, so a 201 response without that header ends silently. Severity "success" in any case
     * leads to the dialog that closes this screen, and anything else shows the message as an
     * error.
     */
    public final void handleSubmitResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            Gson gson = new Gson();
            DometicSubmitResponse dometicSubmitResponse = gson.fromJson(response, DometicSubmitResponse.class);
            if (dometicSubmitResponse.getSeverity().equalsIgnoreCase("success")) {
                String title;
                if (PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y"))
                    title = "Trip Modified";
                else
                    title = "";
                showResultDialog(FinalItineraryEdit.this, title, dometicSubmitResponse.getMessage(), "success");
            } else {
                showResultDialog(FinalItineraryEdit.this, "Error Message", dometicSubmitResponse.getMessage(), "error");
            }
        }
    }

    /**
     * Posts the JSON payload in the background and hands the "sap-message" header value back to
     * the UI thread. statusCode is written in doInBackground and read in onPostExecute; it stays 0
     * when no response arrives, which counts as failure.
     */
    public class SubmitTask extends BackgroundTask<String, String, String> {
        public int statusCode;
        public String requestBody = "";
        public Context context;
        public Dialog progressDialog;

        /**
         * The loading dialog is created here and made non-cancelable so it cannot be dismissed
         * while the request runs; onPreExecute shows it and onPostExecute dismisses it.
         */
        public SubmitTask(Context context, String userName, String password, String payload) {
            this.requestBody = payload;
            this.context = context;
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
        public String doInBackground(String... arg0) {

            String userid = PreferencesStore.getEncrypted("s_userIdKey");
            String password = PreferencesStore.getEncrypted("s_passwordKey");

            Base64.encodeToString((userid + ":" + password).getBytes(), Base64.NO_WRAP);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://mobile.travel.example/sf/travel_request/ES_FINAL?sap-client=100");

            // An authorization header is added only when the stored auth mode equals the token
            // mode. Its value is the configured prefix followed by the stored token, and otherwise
            // this code sets no authorization header.
            if(!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.authModeKey)) && PreferencesStore.getEncrypted(DateFormats.authModeKey).equals(DateFormats.tokenAuthMode)){
                httppost.addHeader("authorization",DateFormats.authHeaderPrefix + PreferencesStore.getEncrypted(DateFormats.authTokenKey));
            }

            httppost.setHeader("X-Requested-With", "X");

            httppost.setHeader("Content-type", "application/json");
            httppost.setHeader("Accept", "application/json");

            try {
                // The body is encoded as UTF-8 so that non-ASCII names and comments are sent
                // intact.
                StringEntity entity = new StringEntity(requestBody, "UTF-8");
                httppost.setEntity(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            HttpResponse r_response = null;
            try {
                // Network failures are caught and logged, which leaves r_response null, statusCode
                // at 0 and the returned string empty.
                r_response = httpclient.execute(httppost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (r_response != null) {
                try {
                    EntityUtils.toString(r_response.getEntity());
                } catch (org.apache.http.ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String sapMessageRes = "";
            if (r_response != null) {

                statusCode = r_response
                        .getStatusLine().getStatusCode();

                // Headers are read only on status 201, and if several "sap-message" headers are
                // present the last one wins. Any other status returns an empty string.
                if (statusCode == 201) {
                    Header[] headers = r_response.getAllHeaders();
                    for (Header header : headers) {
                        if (header.getName().equals("sap-message")) {
                            sapMessageRes = header.getValue();
                        }
                    }
                }
            }
            return sapMessageRes;
        }

        @Override
        public void onPostExecute(String result) {
            // The loading dialog is dismissed first so the result dialog or toast is not shown
            // behind it. Any status other than 201 shows a generic error toast.
            progressDialog.dismiss();

            try {
                if (statusCode == 201) {
                    handleSubmitResponse(result);
                } else {
                    CustomData.showToast(context, getString(R.string.Something_went_wrong));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
