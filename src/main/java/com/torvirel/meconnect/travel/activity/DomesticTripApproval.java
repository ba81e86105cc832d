/*
 * Shows one domestic travel request so a manager can approve or reject it, then posts the decision
 * to the server. On create, initViews reads a stored TripDetailPojo and fills the header fields,
 * the itinerary list and the cost-assignment rows. It also records in selectedIndexes the manager
 * options that carry APPRFLAG "1". Tapping an itinerary opens ManagerFlightSelection; its result
 * swaps one entry of selectedIndexes and rebuilds the list. Confirming Approve or Reject leads to
 * sendDecision, which copies tripDetail into an ApproveRejectTripPojo and posts it as JSON in
 * SubmitApprovalTask; parseSubmitResponse then opens repricing or shows the server's message.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.torvirel.meconnect.travel.model.ApproveRejectTripPojo;
import com.torvirel.meconnect.travel.model.ApproveTripResult;
import com.torvirel.meconnect.travel.model.TripDetailPojo;
import com.microsoft.intune.mam.client.widget.MAMEditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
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
import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.PreferencesStore;
import unnamed.TripDetailAdapter;

/**
 * Also serves as the adapter's click listener, so itinerary taps arrive in onTripSelected. The
 * fields hold views found in initViews plus state shared by the binding, selection and submit
 * steps.
 */
public class DomesticTripApproval extends MAMAppCompatActivity implements TripDetailAdapter.TripClickListener {

    public TextView requestNoText;
    public TextView costText;
    public TextView employeeText;
    public TextView advanceText;
    public TextView statusText;
    public TextView reasonText;
    public CardView toggleCard;
    public TextView toggleText;
    public LinearLayout approvalLayout;
    public TextView commentsText;
    public RecyclerView recyclerView;
    /**
     * The whole request as read in initViews; bindTripDetails, the selection handlers and
     * sendDecision all read from it, so it has to be set before bindTripDetails runs.
     */
    public TripDetailPojo tripDetail;
    public TripDetailAdapter adapter;
    public LinearLayout costAssignmentLayout;
    /**
     * Indexes into the NAVMANAGEROPTIONS results of the options currently chosen, in insertion
     * order. Seeded in bindTripDetails from APPRFLAG "1", changed in onMAMActivityResult, and read
     * by sendDecision to build NAVSELECTM.
     */
    public ArrayList<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Index of the option behind the last tapped row, set by onTripSelected; onMAMActivityResult
     * uses it to find the entry of selectedIndexes to replace. It stays 0 until a row is tapped.
     */
    public int selectedPosition = 0;
    public CardView approveCard;
    public CardView rejectCard;

    /**
     * Looks up the views, loads tripDetail, then binds data and listeners. It must run after
     * setContentView, and tripDetail must be loaded before bindTripDetails, which dereferences it
     * throughout.
     */
    public final void initViews() {
        TextView title = findViewById(R.id.txt_title);
        findViewById(R.id.hori_layout).setBackgroundResource(R.drawable.rounded_corner_cyan);
        title.setText("Travel Request Approval");
        requestNoText = findViewById(R.id.request_no);
        costText = findViewById(R.id.text_cost);
        employeeText = findViewById(R.id.processor_name);
        advanceText = findViewById(R.id.advance_text);
        statusText = findViewById(R.id.status_text);
        reasonText = findViewById(R.id.reason_text);
        costAssignmentLayout = findViewById(R.id.cost_assignment_layout);
        toggleCard = findViewById(R.id.card_toggle);
        toggleText = findViewById(R.id.txt_change_date);
        approvalLayout = findViewById(R.id.ly_approval);
        commentsText = findViewById(R.id.text_user_comments);
        recyclerView = findViewById(R.id.list_flight);
        approveCard = findViewById(R.id.card_approve);
        rejectCard = findViewById(R.id.card_reject);
        tripDetail = (TripDetailPojo) PreferencesStore.getObject("tripdetailpojo", TripDetailPojo.class);
        // Each tap flips the approval section: a visible section is hidden and the arrow set to
        // up, otherwise it is shown with the arrow down, so the icon always follows the state.
        toggleCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalLayout.getVisibility() == View.VISIBLE) {
                    approvalLayout.setVisibility(View.GONE);
                    toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                } else {
                    approvalLayout.setVisibility(View.VISIBLE);
                    toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
            }
        });
        bindTripDetails();
        bindActionButtons();
        findViewById(R.id.ly_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Creates a file in the storage directory and opens it through a content URI.
                    // The authority string has to match a FileProvider declared for the app, and
                    // FileProvider throws if the file lies outside its configured paths.
                    File folder = FileHelper.getStorageDir(DomesticTripApproval.this);
                    File tempFile = DateFormats.createFile(folder, "travel", DomesticTripApproval.this);

                    Uri fileUri = FileProvider.getUriForFile(DomesticTripApproval.this, "com.torvirel.meconnect.provider", tempFile);

                    DateFormats.openFile(DomesticTripApproval.this,fileUri);

                } catch (Exception exc) {
                    showMessageDialog("Unable to open the support document.", null);
                }
            }
        });
    }

    /**
     * Copies header fields into the views and builds the itinerary list. Manager options whose
     * APPRFLAG equals "1" are the pre-approved ones: their positions go into selectedIndexes and
     * the options themselves go to the adapter. Example: flags "0","1","0","1" give
     * selectedIndexes [1, 3], two options for the adapter and a visible flight-status line.
     */
    public final void bindTripDetails() {
        String statusHtml;
        requestNoText.setText(tripDetail.getD().getREINR());
        // The R.string.rs text is prefixed to the raw cost and advance strings; no number
        // formatting is applied.
        costText.setText(getString(R.string.rs) + tripDetail.getD().getTCKCOST());
        employeeText.setText(tripDetail.getD().getEMPNAME() + " - " + tripDetail.getD().getEMPNO());
        advanceText.setText(getString(R.string.rs) + tripDetail.getD().getTOTALADVAMT());
        // The label is black and the status value amber; Html.fromHtml turns the font tags into
        // styled text for the TextView.
        statusHtml = "<font color=#000000>Flight Status: </font> <font color=#F9AA00>" + tripDetail.getD().getFLTTCKSTATUS() + "</font>";
        statusText.setText(Html.fromHtml(statusHtml));
        reasonText.setText(tripDetail.getD().getREASONTRVL());
        commentsText.setText(tripDetail.getD().getEMPCOMMENTS());
        ArrayList<TripDetailPojo.Result> approvedOptions = new ArrayList<>();
        boolean hasApproved = false;
        if (tripDetail.getD().getNAVMANAGEROPTIONS().getResults().size() > 0) {
            int i = 0;
            for (TripDetailPojo.Result option : tripDetail.getD().getNAVMANAGEROPTIONS().getResults()) {
                if (option.getAPPRFLAG().equalsIgnoreCase("1")) {
                    hasApproved = true;
                    // i counts every option, not only approved ones, so each stored index points
                    // into the full NAVMANAGEROPTIONS list that sendDecision and
                    // onMAMActivityResult later index into.
                    selectedIndexes.add(new Integer(i));
                    approvedOptions.add(option);
                }
                i++;
            }
        }
        // The flight-status line appears only when at least one option was pre-approved.
        if (hasApproved) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
        }
        // Passing this activity as the listener routes row taps to onTripSelected.
        adapter = new TripDetailAdapter(this, tripDetail.getD().getNAVMTREQITN().getResults(), approvedOptions, tripDetail, this);
        recyclerView.setAdapter(adapter);
        fillCostAssignments(tripDetail.getD().getNAVCOSTASSIGNMENT().getResults().size());
    }

    /**
     * Inflates one cost row per NAVCOSTASSIGNMENT entry, with size being that list's length, and
     * appends each row to costAssignmentLayout. TextUtils.isEmpty is true for null as well as "",
     * and either case is shown as a single space. Percent values have every ".00" removed, so
     * "50.00" shows as "50" while "12.50" stays unchanged.
     */
    public final void fillCostAssignments(int size) {
        for (int i = 0; i < size; i++) {
            View view = getLayoutInflater().inflate(R.layout.cost_assignment_layout, null);
            costAssignmentLayout.addView(view);
            if (TextUtils.isEmpty(tripDetail.getD().getNAVCOSTASSIGNMENT().getResults().get(i).getKOSTL())) {
                ((EditText) view.findViewById(R.id.cost_centre)).setText(" ");
            } else {
                ((EditText) view.findViewById(R.id.cost_centre)).setText(tripDetail.getD().getNAVCOSTASSIGNMENT().getResults().get(i).getKOSTL());
            }
            if (TextUtils.isEmpty(tripDetail.getD().getNAVCOSTASSIGNMENT().getResults().get(i).getAUFNR())) {
                ((EditText) view.findViewById(R.id.order)).setText(" ");
            } else {
                ((EditText) view.findViewById(R.id.order)).setText(tripDetail.getD().getNAVCOSTASSIGNMENT().getResults().get(i).getAUFNR());
            }
            if (TextUtils.isEmpty(tripDetail.getD().getNAVCOSTASSIGNMENT().getResults().get(i).getPOSNR())) {
                ((EditText) view.findViewById(R.id.wbs_element)).setText(" ");
            } else {
                ((EditText) view.findViewById(R.id.wbs_element)).setText(tripDetail.getD().getNAVCOSTASSIGNMENT().getResults().get(i).getPOSNR());
            }
            if (TextUtils.isEmpty(tripDetail.getD().getNAVCOSTASSIGNMENT().getResults().get(i).getPERCENT())) {
                ((EditText) view.findViewById(R.id.percentage)).setText(" ");
            } else {
                ((EditText) view.findViewById(R.id.percentage)).setText(tripDetail.getD().getNAVCOSTASSIGNMENT().getResults().get(i).getPERCENT().replace(".00", ""));
            }
        }
    }
    /**
     * Approve and Reject open the same comment dialog. The one-letter code "A" or "R" travels
     * through the dialog listeners into sendDecision as the ACTION value.
     */
    public final void bindActionButtons() {
        approveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog("A");
            }
        });
        rejectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog("R");
            }
        });
    }
    /**
     * Builds the confirmation dialog with a comment box. Any status other than "A" gets the reject
     * wording, and the message names the request number and destination. Both buttons get null
     * listeners here, and the real handlers are attached in ApproveDialogListener.onShow. The
     * buttons only exist after show, and the default handlers would dismiss the dialog on every
     * click, leaving no way to keep it open while a reject comment is missing.
     */
    public void showCommentDialog(String status) {
        EditText commentInput = new MAMEditText(this);
        commentInput.setHintTextColor(getResources().getColor(R.color.steel));
        commentInput.setHint("Comments");
        String message;
        if (status.equalsIgnoreCase("A")) {
            message = "Do you want to Approve the Request No " + tripDetail.getD().getREINR() + " to " + tripDetail.getD().getDESTINATION() + " ?";
        } else {
            message = "Do you want to Reject the Request No " + tripDetail.getD().getREINR() + " to " + tripDetail.getD().getDESTINATION() + " ?";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(" ");
        builder.setMessage(message);
        builder = builder.setView(commentInput);
        builder.setPositiveButton("Confirm", null);
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new ApproveDialogListener(this, alertDialog, status, commentInput));
        alertDialog.show();
    }

    /**
     * Static entry point used by SubmitClickListener after the dialog is confirmed; it forwards
     * the status code and comment to the given activity.
     */
    public static void submitDecision(DomesticTripApproval host, String actionCode, String comments) {
        host.sendDecision(actionCode, comments);
    }

    /**
     * Static entry point used by SubmitApprovalTask on an HTTP 201 reply; it forwards the raw body
     * to parseSubmitResponse.
     */
    public static void handleSubmitResult(DomesticTripApproval host, String payload) {
        host.parseSubmitResponse(payload);
    }

    /**
     * Builds the request body by copying tripDetail field by field into an ApproveRejectTripPojo.
     * Header values come first, then the cost, manager option, itinerary, NAVSELECTE, NAVSELECTM,
     * trip data and search collections, each in list order. ACTION, MANAGERCOMMENTS,
     * CONFIRMATION_FLG and NAVSELECTM are the parts not taken straight from the loaded data.
     */
    public final void sendDecision(String actionCode, String comments) {
        ApproveRejectTripPojo requestPojo = new ApproveRejectTripPojo();
        requestPojo.setACTION(actionCode);
        requestPojo.setADVANCEAMT(tripDetail.getD().getADVANCEAMT());
        requestPojo.setEMPNAME(tripDetail.getD().getEMPNAME());
        requestPojo.setEMPNO(tripDetail.getD().getEMPNO());
        requestPojo.setEMPCOMMENTS(tripDetail.getD().getEMPCOMMENTS());
        requestPojo.setFLTTCKSTATUS(tripDetail.getD().getFLTTCKSTATUS());
        requestPojo.setLOWESTFAREFLG(tripDetail.getD().getLOWESTFAREFLG());
        requestPojo.setREASONTRVL(tripDetail.getD().getREASONTRVL());
        requestPojo.setREINR(tripDetail.getD().getREINR());
        requestPojo.setTCKCOST(tripDetail.getD().getTCKCOST());
        requestPojo.setTOTALADVAMT(tripDetail.getD().getTOTALADVAMT());
        requestPojo.setUNAME(tripDetail.getD().getUNAME());
        // The dialog text, which may be empty when approving, is sent as the manager comment;
        // EMPCOMMENTS above keeps the employee's text.
        requestPojo.setMANAGERCOMMENTS(comments);
        requestPojo.setCONFIRMATION_FLG("");

        // Cost rows are sent in the order fillCostAssignments shows them, with PERCENT unchanged,
        // so "50.00" is sent as "50.00" even though it displays as "50".
        for (TripDetailPojo.Result__ costItem : tripDetail.getD().getNAVCOSTASSIGNMENT().getResults()) {
            // The item types are non-static inner classes of ApproveRejectTripPojo, so each item
            // is created through requestPojo.new.
            ApproveRejectTripPojo.NAVCOSTASSIGNMENT item = requestPojo.new NAVCOSTASSIGNMENT();
            item.setAUFNR(costItem.getAUFNR());
            item.setEMPNO(costItem.getEMPNO());
            item.setREINR(costItem.getREINR());
            item.setKOSTL(costItem.getKOSTL());
            item.setPOSNR(costItem.getPOSNR());
            item.setPERCENT(costItem.getPERCENT());
            requestPojo.getnAVCOSTASSIGNMENT().add(item);
        }

        // Every manager option is sent with its loaded APPRFLAG, whatever the user picked on this
        // screen; the user's choice is carried only by NAVSELECTM below.
        for (TripDetailPojo.Result option : tripDetail.getD().getNAVMANAGEROPTIONS().getResults()) {
            ApproveRejectTripPojo.NAVMANAGEROPTIONS item = requestPojo.new NAVMANAGEROPTIONS();
            item.setPERNR(option.getPERNR());
            item.setREINR(option.getREINR());
            item.setAPPRFLAG(option.getAPPRFLAG());
            item.setOPTIONF(option.getOPTIONF());
            item.setOPTIONID(option.getOPTIONID());
            item.setFLTNO(option.getFLTNO());
            item.setSOURCECITYCODE(option.getSOURCECITYCODE());
            item.setDESTNCITYCODE(option.getDESTNCITYCODE());
            item.setDEPARTTIME(option.getDEPARTTIME());
            item.setDEPARTDATE(option.getDEPARTDATE());
            item.setRETURNFLTNO(option.getRETURNFLTNO());
            item.setRETURNDATE(option.getRETURNDATE());
            item.setRETURNTIME(option.getRETURNTIME());
            item.setSOURCECITY(option.getSOURCECITY());
            item.setDESTNCITY(option.getDESTNCITY());
            item.setFLTNAME(option.getFLTNAME());
            item.setARRTIME(option.getARRTIME());
            item.setARRDATE(option.getARRDATE());
            item.setAIRFARE(option.getAIRFARE());
            item.setFLIGHTKEY(option.getFLIGHTKEY());
            item.setAIRFARECORP(option.getAIRFARECORP());
            item.setITENARYNO(option.getITENARYNO());
            item.setVIAFLIGHT(option.getVIAFLIGHT());
            item.setONEROUNDTRIP(option.getONEROUNDTRIP());
            item.setVIAFLTRETURN(option.getVIAFLTRETURN());
            item.setRETURNARRDATE(option.getRETURNARRDATE());
            item.setRETURNARRTIME(option.getRETURNARRTIME());
            item.setCORPFLIGHTKEY(option.getCORPFLIGHTKEY());
            item.setCURRENCYKEY(option.getCURRENCYKEY());
            item.setFLIGHTCODE(option.getFLIGHTCODE());
            item.setSENTFARE(option.getSENTFARE());
            item.setRADIOOPTION(option.getRADIOOPTION());
            item.setSELECTED(option.getSELECTED());
            item.setADDITIONALDETAILS(option.getADDITIONALDETAILS());
            item.setREFUNDNONREFUND(option.getREFUNDNONREFUND());
            item.setCORPRETAIL(option.getCORPRETAIL());
            item.setISFREEMEAL(option.getISFREEMEAL());
            item.setSTOPOVERCOUNT(option.getSTOPOVERCOUNT());
            requestPojo.getnAVMANAGEROPTIONS().add(item);
        }

        for (TripDetailPojo.Result___ itineraryItem : tripDetail.getD().getNAVMTREQITN().getResults()) {
            ApproveRejectTripPojo.NAVMTREQITN item = requestPojo.new NAVMTREQITN();
            item.setPERNR(itineraryItem.getPERNR());
            item.setREINR(itineraryItem.getREINR());
            item.setITENERARY(itineraryItem.getITENERARY());
            item.setSEQNR(itineraryItem.getSEQNR());
            item.setDATEBEG(itineraryItem.getDATEBEG());
            item.setTIMEBEG(itineraryItem.getTIMEBEG());
            item.setDATEEND(itineraryItem.getDATEEND());
            item.setTIMEEND(itineraryItem.getTIMEEND());
            item.setSYSTEMDATE(itineraryItem.getSYSTEMDATE());
            item.setSYSTEMTIME(itineraryItem.getSYSTEMTIME());
            item.setAPPRFLAG(itineraryItem.getAPPRFLAG());
            item.setRETURNDATE(itineraryItem.getRETURNDATE());
            item.setRETURNTIME(itineraryItem.getRETURNTIME());
            item.setLOCATINBEG(itineraryItem.getLOCATINBEG());
            item.setLOCBEGCODE(itineraryItem.getLOCBEGCODE());
            item.setLOCATIONEND(itineraryItem.getLOCATIONEND());
            item.setLOCENDCODE(itineraryItem.getLOCENDCODE());
            item.setTRMODE(itineraryItem.getTRMODE());
            item.setCLASS(itineraryItem.getCLASS());
            item.setFLIGHTNO(itineraryItem.getFLIGHTNO());
            item.setMETHOD(itineraryItem.getMETHOD());
            item.setJRNYTYPE(itineraryItem.getJRNYTYPE());
            item.setRETURNARRDATE(itineraryItem.getRETURNARRDATE());
            item.setRETURNARRTIME(itineraryItem.getRETURNARRTIME());
            item.setSBTFLAG(itineraryItem.getSBTFLAG());
            item.setLOWESTFLIGHT(itineraryItem.getLOWESTFLIGHT());
            item.setTRIPRETONEWAY(itineraryItem.getTRIPRETONEWAY());
            item.setINDEX(itineraryItem.getINDEX());
            item.setHIDESHOWFLAG(itineraryItem.getHIDESHOWFLAG());
            requestPojo.getnAVMTREQITN().add(item);
        }

        for (TripDetailPojo.Result____ select : tripDetail.getD().getNAVSELECTE().getResults()) {
            ApproveRejectTripPojo.NAVSELECTE item = requestPojo.new NAVSELECTE();
            item.setPERNR(select.getPERNR());
            item.setREINR(select.getREINR());
            item.setSEQNR(select.getSEQNR());
            item.setAPPRFLAG(select.getAPPRFLAG());
            item.setOPTIONF(select.getOPTIONF());
            item.setOPTIONID(select.getOPTIONID());
            item.setFLTNO(select.getFLTNO());
            item.setSOURCECITYCODE(select.getSOURCECITYCODE());
            item.setDESTNCITYCODE(select.getDESTNCITYCODE());
            item.setDEPARTTIME(select.getDEPARTTIME());
            item.setDEPARTDATE(select.getDEPARTDATE());
            item.setRETURNFLTNO(select.getRETURNFLTNO());
            item.setRETURNDATE(select.getRETURNDATE());
            item.setRETURNTIME(select.getRETURNTIME());
            item.setSOURCECITY(select.getSOURCECITY());
            item.setDESTNCITY(select.getDESTNCITY());
            item.setFLTNAME(select.getFLTNAME());
            item.setARRTIME(select.getARRTIME());
            item.setARRDATE(select.getARRDATE());
            item.setCURRENCYKEY(select.getCURRENCYKEY());
            item.setAIRFARE(select.getAIRFARE());
            item.setFLIGHTKEY(select.getFLIGHTKEY());
            item.setAIRFARECORP(select.getAIRFARECORP());
            item.setITENARYNO(select.getITENARYNO());
            item.setVIAFLIGHT(select.getVIAFLIGHT());
            item.setONEROUNDTRIP(select.getONEROUNDTRIP());
            item.setVIAFLTRETURN(select.getVIAFLTRETURN());
            item.setRETURNARRDATE(select.getRETURNARRDATE());
            item.setRETURNARRTIME(select.getRETURNARRTIME());
            item.setFLIGHTCODE(select.getFLIGHTCODE());
            item.setERDAT(select.getERDAT());
            item.setERTIME(select.getERTIME());
            item.setREFUNDNONREFUND(select.getREFUNDNONREFUND());
            item.setCORPRETAIL(select.getCORPRETAIL());
            item.setFLAGSBT(select.getFLAGSBT());
            item.setBOOKINGCLASS(select.getBOOKINGCLASS());
            item.setFARETYPE(select.getFARETYPE());
            item.setISSUPPORTFREQUENTFLIER(select.getISSUPPORTFREQUENTFLIER());
            item.setDURATIONMINS(select.getDURATIONMINS());
            item.setISPRIVATEFARE(select.getISPRIVATEFARE());
            item.setISFREEMEAL(select.getISFREEMEAL());
            requestPojo.getnAVSELECTE().add(item);
        }

        // NAVSELECTM is built from selectedIndexes rather than from APPRFLAG, so it reflects any
        // flight swapped in onMAMActivityResult. Example: indexes [1, 2] send options 1 and 2 in
        // that order. Each index was taken from this same list, so get stays in range.
        ArrayList<TripDetailPojo.Result> selectedList = new ArrayList<>();
        for (Integer idx : selectedIndexes) {
            selectedList.add(tripDetail.getD().getNAVMANAGEROPTIONS().getResults().get(idx));
        }
        for (TripDetailPojo.Result opt : selectedList) {
            ApproveRejectTripPojo.NAVSELECTM item = requestPojo.new NAVSELECTM();
            item.setPERNR(opt.getPERNR());
            item.setREINR(opt.getREINR());
            // Unlike the NAVSELECTE copy above, SEQNR, ERDAT, ERTIME, BOOKINGCLASS, FARETYPE,
            // FLAGSBT and the other blank fields below are sent as empty strings rather than
            // copied.
            item.setSEQNR("");
            item.setAPPRFLAG(opt.getAPPRFLAG());
            item.setOPTIONF(opt.getOPTIONF());
            item.setOPTIONID(opt.getOPTIONID());
            item.setFLTNO(opt.getFLTNO());
            item.setSOURCECITYCODE(opt.getSOURCECITYCODE());
            item.setDESTNCITYCODE(opt.getDESTNCITYCODE());
            item.setDEPARTTIME(opt.getDEPARTTIME());
            item.setDEPARTDATE(opt.getDEPARTDATE());
            item.setRETURNFLTNO(opt.getRETURNFLTNO());
            item.setRETURNDATE(opt.getRETURNDATE());
            item.setRETURNTIME(opt.getRETURNTIME());
            item.setSOURCECITY(opt.getSOURCECITY());
            item.setDESTNCITY(opt.getDESTNCITY());
            item.setFLTNAME(opt.getFLTNAME());
            item.setARRTIME(opt.getARRTIME());
            item.setARRDATE(opt.getARRDATE());
            item.setCURRENCYKEY(opt.getCURRENCYKEY());
            item.setAIRFARE(opt.getAIRFARE());
            item.setFLIGHTKEY(opt.getFLIGHTKEY());
            item.setAIRFARECORP(opt.getAIRFARECORP());
            item.setITENARYNO(opt.getITENARYNO());
            item.setVIAFLIGHT(opt.getVIAFLIGHT());
            item.setONEROUNDTRIP(opt.getONEROUNDTRIP());
            item.setVIAFLTRETURN(opt.getVIAFLTRETURN());
            item.setRETURNARRDATE(opt.getRETURNARRDATE());
            item.setRETURNARRTIME(opt.getRETURNARRTIME());
            item.setFLIGHTCODE(opt.getFLIGHTCODE());
            item.setERDAT("");
            item.setERTIME("");
            item.setREFUNDNONREFUND(opt.getREFUNDNONREFUND());
            item.setCORPRETAIL(opt.getCORPRETAIL());
            item.setBOOKINGCLASS("");
            item.setFARETYPE("");
            item.setFLAGSBT("");
            item.setISSUPPORTFREQUENTFLIER("");
            item.setDURATIONMINS("");
            item.setISPRIVATEFARE("");
            item.setISFREEMEAL(opt.getISFREEMEAL());
            requestPojo.getnAVSELECTM().add(item);
        }

        for (TripDetailPojo.Result_____ travelItem : tripDetail.getD().getNAVTRIPDATA().getResults()) {
            ApproveRejectTripPojo.NAVTRIPDATA item = requestPojo.new NAVTRIPDATA();
            item.setREINR(travelItem.getREINR());
            item.setEMPNO(travelItem.getEMPNO());
            item.setEMPNAME(travelItem.getEMPNAME());
            item.setSTARTDATE(travelItem.getSTARTDATE());
            item.setENDDATE(travelItem.getENDDATE());
            item.setDESTINATION(travelItem.getDESTINATION());
            item.setREASON(travelItem.getREASON());
            item.setMOREI(travelItem.getMOREI());
            requestPojo.getnAVTRIPDATA().add(item);
        }

        for (TripDetailPojo.Result______ flightOption : tripDetail.getD().getNAVGETSEARCH().getResults()) {
            ApproveRejectTripPojo.NAV_GETSEARCH item = requestPojo.new NAV_GETSEARCH();
            item.setPERNR(flightOption.getPERNR());
            item.setPRIARITYFLIGHT(flightOption.getPRIARITYFLIGHT());
            item.setFLIGHTNAME(flightOption.getFLIGHTNAME());
            item.setFLIGHTNUMBER(flightOption.getFLIGHTNUMBER());
            item.setSOURCECITY(flightOption.getSOURCECITY());
            item.setDESTNCITY(flightOption.getDESTNCITY());
            item.setVIAFLIGHT(flightOption.getVIAFLIGHT());
            item.setDEPTDATE(flightOption.getDEPTDATE());
            item.setDEPTIME(flightOption.getDEPTIME());
            item.setARRDATE(flightOption.getARRDATE());
            item.setARRTIME(flightOption.getARRTIME());
            item.setAIRFARE(flightOption.getAIRFARE());
            item.setFLIGHTKEY(flightOption.getFLIGHTKEY());
            item.setITENARY(flightOption.getITENARY());
            item.setORIGINCODE(flightOption.getORIGINCODE());
            item.setDESTCODE(flightOption.getDESTCODE());
            item.setONEWAYORROUNDTRIP(flightOption.getONEWAYORROUNDTRIP());
            item.setFARETYPE(flightOption.getFARETYPE());
            item.setFLIGHTKEY2(flightOption.getFLIGHTKEY2());
            item.setAIRFARE2(flightOption.getAIRFARE2());
            item.setFARETYPECHECK(flightOption.getFARETYPECHECK());
            item.setAIRLINELOGO(flightOption.getAIRLINELOGO());
            item.setDEPARTHEAD(flightOption.getDEPARTHEAD());
            item.setARRIVALHEAD(flightOption.getARRIVALHEAD());
            item.setNORMALFAREHEAD(flightOption.getNORMALFAREHEAD());
            item.setCORPFAREHEAD(flightOption.getCORPFAREHEAD());
            item.setOPTIONHEAD(flightOption.getOPTIONHEAD());
            item.setREFUNDNONREFUND(flightOption.getREFUNDNONREFUND());
            item.setCORPREFUNDNONREFUND(flightOption.getCORPREFUNDNONREFUND());
            item.setDURATION(flightOption.getDURATION());
            item.setDURATIONHEAD(flightOption.getDURATIONHEAD());
            item.setFLIGHTTYPE(flightOption.getFLIGHTTYPE());
            item.setFLIGHTCODE(flightOption.getFLIGHTCODE());
            item.setOPTIONID(flightOption.getOPTIONID());
            item.setISFREEMEAL(flightOption.getISFREEMEAL());
            item.setISSUPPORTFRIQUENTFLIER(flightOption.getISSUPPORTFRIQUENTFLIER());
            item.setDEPARTURETERMINAL(flightOption.getDEPARTURETERMINAL());
            item.setARRIVALTERMINAL(flightOption.getARRIVALTERMINAL());
            item.setFAREBASIS(flightOption.getFAREBASIS());
            item.setBOOKINGCLASS(flightOption.getBOOKINGCLASS());
            item.setDISPLAYGROUP(flightOption.getDISPLAYGROUP());
            item.setSEARCHFORMDATA(flightOption.getSEARCHFORMDATA());
            item.setISPRIVATEFARE(flightOption.getISPRIVATEFARE());
            item.setSEARCHSEGMENTID(flightOption.getSEARCHSEGMENTID());
            item.setBAGGAGEREQUEST(flightOption.getBAGGAGEREQUEST());
            item.setSTOPOVERCOUNT(flightOption.getSTOPOVERCOUNT());
            item.setORIGINAIRPORTNAME(flightOption.getORIGINAIRPORTNAME());
            item.setDESTAIRPORTNAME(flightOption.getDESTAIRPORTNAME());
            item.setVIACITYNAME(flightOption.getVIACITYNAME());
            item.setVIACITYCODE(flightOption.getVIACITYCODE());
            item.setVIAAIRPORTNAME(flightOption.getVIAAIRPORTNAME());
            requestPojo.getnAVGETSEARCH().add(item);
        }

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(requestPojo);
        // The server reply is handled in the task's onPostExecute, not here.
        new SubmitApprovalTask(this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), json).execute();
    }
    /**
     * Posts the JSON body and routes the reply: a 201 goes to parseSubmitResponse, and any other
     * status, or no response at all, goes to an error dialog. statusCode is written in
     * doInBackground and read in onPostExecute, and it stays 0 when no response arrives, which
     * counts as failure.
     */
    public class SubmitApprovalTask extends BackgroundTask<String, String, String> {
        public String requestBody = "";
        public Dialog progressDialog;
        public int statusCode;

        /**
         * Builds the loading dialog up front and blocks back-press and outside-touch cancel, so
         * the dialog stays until onPostExecute dismisses it.
         */
        public SubmitApprovalTask(Context ctx, String user, String pass, String body) {
            super();
            requestBody = body;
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
            String creds = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
            byte[] data = null;
            data = creds.getBytes();
            // The encoded credentials are computed but not sent
            Base64.encodeToString(data, Base64.NO_WRAP);
            String url = "https://api.example/sf/travel_approval/ES_FINAL";
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            // The isEmpty check runs first, so equals is never called on a null mode. The
            // authorization header is added only when the stored mode equals
            // DateFormats.LOGIN_MODE_TOKEN.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.LOGIN_MODE_KEY)) && PreferencesStore.getEncrypted(DateFormats.LOGIN_MODE_KEY).equals(DateFormats.LOGIN_MODE_TOKEN)) {
                post.addHeader("authorization", DateFormats.AUTH_PREFIX + PreferencesStore.getEncrypted(DateFormats.AUTH_TOKEN_KEY));
            }
            post.setHeader("X-Requested-With", "X");
            post.setHeader("Content-type", "application/json");
            post.setHeader("Accept", "application/json");
            // If building the entity fails, the exception is only printed and the post is sent
            // with no body.
            try {
                post.setEntity(new StringEntity(requestBody, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String responseText = null;
            HttpResponse response = null;
            // Network and protocol errors are only printed; response then stays null, which leaves
            // responseText null and statusCode 0.
            try {
                response = client.execute(post);
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                responseText = response != null ? EntityUtils.toString(response.getEntity()) : null;
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (response != null) statusCode = response.getStatusLine().getStatusCode();
            if (response != null) {
                Header[] headers = response.getAllHeaders();
                for (Header h : headers) {
                    Log.e("flightsearch", h.getName() + h.getValue());
                }
            }
            // The connection manager is shut down only after EntityUtils.toString has read the
            // body, because the body is streamed from the open connection.
            client.getConnectionManager().shutdown();
            return responseText;
        }

        @Override
        public void onPostExecute(String json) {
            progressDialog.dismiss();
            try {
                // Only 201 counts as success, so even a 200 reply takes the error branch.
                if (statusCode == 201) {
                    handleSubmitResult(DomesticTripApproval.this, json);
                } else {
                    try {
                        JSONObject obj = new JSONObject(json);
                        // Expected error shape: {"error":{"message":{"value":"..."}}}. If the body
                        // is null or shaped differently, the exception is caught and a generic
                        // message is shown.
                        JSONObject err = obj.getJSONObject("error").getJSONObject("message");
                        showMessageDialog(err.getString("value"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } catch (Exception e) {
                        showMessageDialog("Unable to submit the request. Please try again.", null);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Parses the 201 body into ApproveTripResult. A REPRICEFLAG of "X", in any case, stores the
     * result under "repriceapproval" and starts RepriceTripApproval with request code 200.
     * Otherwise the server MESSAGE is shown in a dialog.
     */
    public final void parseSubmitResponse(String json) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        ApproveTripResult result = gson.fromJson(json, ApproveTripResult.class);
        if (result.getD().getREPRICEFLAG().equalsIgnoreCase("X")) {
            PreferencesStore.putObject("repriceapproval", result);
            Intent intent = new Intent(DomesticTripApproval.this, RepriceTripApproval.class);
            startActivityForResult(intent, 200);
        } else {
            // isSuccess picks the OK handler. "S" returns to DomesticTravelApprovalList and closes
            // this screen; any other type only closes the dialog, so the user stays on the
            // request.
            final boolean isSuccess = result.getD().getMESSAGETYPE().equalsIgnoreCase("S");
            showMessageDialog(result.getD().getMESSAGE(), isSuccess ? new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    DomesticTripApproval.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(DomesticTripApproval.this, DomesticTravelApprovalList.class);
                            // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running list activity
                            // forward instead of starting a second copy, and finish removes this
                            // screen from the stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            } : new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Shows a message with a single OK button that back press and outside touches cannot dismiss.
     * A null listener still closes the dialog on OK, because AlertDialog buttons dismiss by
     * default.
     */
    public void showMessageDialog(String message, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", clickListener);
        builder.setCancelable(false);
        AlertDialog alertDialog2 = builder.create();
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.show();
    }
    @Override
    public void onTripSelected(int position, TripDetailPojo.Result option) {
        int selIndex = 0;
        int i = 0;
        for (TripDetailPojo.Result candidate : tripDetail.getD().getNAVMANAGEROPTIONS().getResults()) {
            if (option == null) {
                break;
            }
            if (candidate.getFLTNO().equalsIgnoreCase(option.getFLTNO())) {
                selIndex = i;
                break;
            }
            i++;
        }
        selectedPosition = selIndex;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        ArrayList<TripDetailPojo.Result> options = new ArrayList<>();
        for (TripDetailPojo.Result candidate : tripDetail.getD().getNAVMANAGEROPTIONS().getResults()) {
            if (option.getSOURCECITYCODE().equalsIgnoreCase(candidate.getSOURCECITYCODE()) &&
                    option.getDESTNCITYCODE().equalsIgnoreCase(candidate.getDESTNCITYCODE())) {
                options.add(candidate);
            }
        }
        String selected = gson.toJson(option);
        String list = gson.toJson(options);
        Intent intent = new Intent(DomesticTripApproval.this, ManagerFlightSelection.class);
        // position is the adapter row and is passed through unchanged; selectedPosition, by
        // contrast, indexes the option list.
        intent.putExtra("position", position);
        intent.putExtra("list", list);
        intent.putExtra("data", selected);
        startActivityForResult(intent, 100);
    }
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            String flightNo = PreferencesStore.getEncrypted("flight_change");
            int selIndex = 0;
            int i = 0;
            for (TripDetailPojo.Result candidate : tripDetail.getD().getNAVMANAGEROPTIONS().getResults()) {
                if (flightNo == null) {
                    break;
                }
                if (candidate.getFLTNO().equalsIgnoreCase(flightNo)) {
                    selIndex = i;
                    break;
                }
                i++;
            }
            // Only a tapped option that is currently selected is swapped, and the new index is
            // appended, so the order can change. Passing an Integer calls remove(Object), which
            // removes the value rather than the entry at that position. Example: [1, 3] with
            // selectedPosition 3 and a new flight at index 2 gives [1, 2].
            if (selectedIndexes.contains(new Integer(selectedPosition))) {
                selectedIndexes.remove(new Integer(selectedPosition));
                selectedIndexes.add(new Integer(selIndex));
            }
            List<TripDetailPojo.Result> selectedOptions = new ArrayList<>();
            for (Integer idx : selectedIndexes) {
                selectedOptions.add(tripDetail.getD().getNAVMANAGEROPTIONS().getResults().get(idx.intValue()));
            }
            // A new adapter replaces the old one, so the list shows the options in selectedIndexes
            // order.
            adapter = new TripDetailAdapter(this, tripDetail.getD().getNAVMTREQITN().getResults(), selectedOptions, tripDetail, this);
            recyclerView.setAdapter(adapter);
        } else if (resultCode == 500) {
            Intent intent = new Intent(DomesticTripApproval.this, DomesticTravelApprovalList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_approval);
        initViews();
    }
}
