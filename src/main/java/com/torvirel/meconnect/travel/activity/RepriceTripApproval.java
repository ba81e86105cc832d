/*
 * Shows a repriced trip read from PreferencesStore under "repriceapproval", lists its flight
 * segments and lets the user confirm it or leave. Confirm sets CONFIRMATIONFLG to "X", serializes
 * the trip's D object and posts it through ApprovalPostTask, which runs the HTTP call in the
 * background behind a loading dialog that cannot be cancelled. A 201 reply is parsed as
 * ApproveTripResult and its message shown; when the message type is success, closing the dialog
 * finishes the activity with result code 500. Any other status shows the server's error text, or a
 * general message when that text cannot be read.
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
import android.view.View;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.ApproveTripResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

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
import unnamed.SegmentAdapter;

/**
 * Shows the repriced trip details and submits the booking confirmation.
 */
public class RepriceTripApproval extends MAMAppCompatActivity {

    public TextView tripNoText, costText, employeeText, commentsText, advanceText, statusText,
            reasonText, messageText, totalText;
    public RecyclerView segmentRecycler;
    public SegmentAdapter segmentAdapter;
    /**
     * Loaded once in initViews; populateDetails reads it and submitApproval changes and sends its
     * D object.
     */
    public ApproveTripResult approveResult;
    public CardView approveCard, cancelCard;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.reprice_approval);
        initViews();
    }

    public final void initViews() {
        TextView headerTitleText = findViewById(R.id.heading_tv);
        View navBar = findViewById(R.id.toolbar);

        navBar.setBackgroundResource(R.drawable.settings_upper_background);
        headerTitleText.setText("Booking Confirmation");

        tripNoText = findViewById(R.id.tripNumberText);
        costText = findViewById(R.id.tripCostText);
        employeeText = findViewById(R.id.employeeText);
        commentsText = findViewById(R.id.commentsText);
        advanceText = findViewById(R.id.advanceText);
        statusText = findViewById(R.id.statusText);
        reasonText = findViewById(R.id.reasonText);
        messageText = findViewById(R.id.message);
        segmentRecycler = findViewById(R.id.rvDetails);
        totalText = findViewById(R.id.totalText);

        // Must be loaded before populateDetails runs, because every field shown there is read from
        // this object.
        approveResult = (ApproveTripResult) PreferencesStore.getObject("repriceapproval", ApproveTripResult.class);

        approveCard = findViewById(R.id.approveCard);
        cancelCard = findViewById(R.id.rejectCard);

        // Runs after all views are found and approveResult is loaded, since it writes to those
        // views.
        populateDetails();
        setButtonListeners();

        // Shares a file exactly as the flight selection screen does, with its own failure toast.
        findViewById(R.id.ivShareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    File file = DateFormats.createFile(FileHelper.getStorageDirectory(RepriceTripApproval.this), "travel", RepriceTripApproval.this);
                    Uri uri = FileProvider.getUriForFile(RepriceTripApproval.this, "com.torvirel.meconnect.provider", file);
                    DateFormats.shareFile(RepriceTripApproval.this, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomData.showToast(RepriceTripApproval.this, "Unable to share file");
                }
            }
        });
    }

    public final void setButtonListeners() {

        approveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApproval();
            }
        });

        cancelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel finishes without calling setResult, so the caller receives the default
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    public final void populateDetails() {

        tripNoText.setText("Trip No.: " + approveResult.getD().getREINR());

        costText.setText(getString(R.string.Rupee) + approveResult.getD().getTCKCOST());
        employeeText.setText(approveResult.getD().getEMPNAME() + " - " + approveResult.getD().getEMPNO());
        // The advance amount is shown as received, without removing ".00".
        advanceText.setText("Travel Advance: " + getString(R.string.Rupee) + approveResult.getD().getTOTALADVAMT());

        // The status is built as HTML so that the label and the value can have different font
        // colors.
        String text = "<font color=#000000>Status: </font> <font color=#F9AA00>" + approveResult.getD().getFLTTCKSTATUS() + "</font>";
        statusText.setText(Html.fromHtml(text));

        commentsText.setText("Employee Comments: " + approveResult.getD().getEMPCOMMENTS());
        reasonText.setText(approveResult.getD().getREASONTRVL());
        messageText.setText(approveResult.getD().getMESSAGE());

        ArrayList<ApproveTripResult.RepriceResult> segments = new ArrayList<>();

        // Entries without airports carry the total price
        String totalPrice = "";
        // An entry that has both airports is a segment; any other entry supplies the total price,
        // and if there are several the last one wins. For example, two segments plus one entry
        // without airports priced "9800.00" give two rows, "Total Amount: " with the rupee sign
        // and "9800", and the cost text with the rupee sign and "9800.00". If no entry lacks
        // airports, totalPrice stays empty and only the rupee sign is shown.
        for (ApproveTripResult.RepriceResult it : approveResult.getD().getNAVREPRICE().getResults()){
            if (!TextUtils.isEmpty(it.getDEPARTUREAIRPORT()) && !TextUtils.isEmpty(it.getARRIVALAIRPORT())) {
                segments.add(it);
            }else totalPrice = it.getTOTALPRICE();
        }

        totalText.setText("Total Amount: " + getString(R.string.Rupee) + totalPrice.replace(".00", ""));
        // Replaces the TCKCOST text set above with the reprice total, keeping the ".00".
        costText.setText(getString(R.string.Rupee) + totalPrice);

        segmentAdapter = new SegmentAdapter(this, segments);
        segmentRecycler.setAdapter(segmentAdapter);
    }

    public final void showResult(String result) {
        // A reply whose message type is "S" in any case counts as success and gets an OK handler
        // that ends the screen; any other type gets a handler that only closes the dialog.
        ApproveTripResult resp = new GsonBuilder().disableHtmlEscaping().create().fromJson(result, ApproveTripResult.class);
        boolean ok = resp.getD().getMESSAGETYPE().equalsIgnoreCase("S");

        showDialog(resp.getD().getMESSAGE(), ok ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The finish step is posted to the UI thread; the Intent carries
                // DomesticTripApproval only as result data with code 500 and is not started.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intents = new Intent(RepriceTripApproval.this, DomesticTripApproval.class);
                        setResult(500, intents);
                        finish();
                    }
                });
            }
        } : new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    public void submitApproval() {
        // The flag is set on the shared approveResult before serializing, so it is part of the
        // JSON and stays set if the request later fails.
        approveResult.getD().setCONFIRMATIONFLG("X");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(approveResult.getD());
        // The serialized trip is the fourth argument and becomes the request body.
        new ApprovalPostTask(this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), json).execute();
    }

    /**
     * Static entry point that onPostExecute uses to hand the 201 reply body to showResult.
     */
    public static void processResponse(RepriceTripApproval activity, String data) {
        activity.showResult(data);
    }

    /**
     * The dialog cannot be closed by back or by an outside tap, only by OK; with a null listener
     * OK still dismisses it.
     */
    public void showDialog(String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(RepriceTripApproval.this);
        builder1.setMessage(message);
        builder1.setPositiveButton("OK", onClickListener);
        builder1.setCancelable(false);
        Dialog alert11 = builder1.create();
        alert11.setCanceledOnTouchOutside(false);
        alert11.show();
    }

    /**
     * Runs the confirmation POST: the dialog opens in onPreExecute, the request runs in
     * doInBackground, and onPostExecute closes the dialog and picks the reply branch from
     * statusCode.
     */
    public class ApprovalPostTask extends BackgroundTask<String, String, String> {
        public Dialog progressDialog;
        /**
         * Stays 0 unless a response arrives; it is written in doInBackground and read in
         * onPostExecute.
         */
        public int statusCode;
        public String requestBody = "";


        public ApprovalPostTask(Context context, String userName, String password, String string) {
            requestBody = string;
            // The loading dialog is created in the constructor and shown only in onPreExecute.
            progressDialog = CustomData.showLoadingDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @SuppressWarnings({"deprecation", "ConstantConditions"})
        @Override
        public String doInBackground(String... params) {
            String userPassword = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
            Base64.encodeToString(userPassword.getBytes(), Base64.NO_WRAP);

            HttpClient httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost("https://api.example/sf/travel_approval/ES_FINAL");

            // The bearer header is added only when the stored auth type equals AUTH_TYPE_VALUE;
            // otherwise the request has no authorization header.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY)) && PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_VALUE)){
                httpPost.addHeader("authorization", DateFormats.AUTH_BEARER + PreferencesStore.getEncrypted(DateFormats.ACCESS_TOKEN_KEY));
            }
            httpPost.setHeader("X-Requested-With", "X");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Accept", "application/json");

            try {
                // The body is sent encoded as UTF-8.
                StringEntity stringEntity = new StringEntity(requestBody, "UTF-8");
                httpPost.setEntity(stringEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            HttpResponse httpResponse = null;
            try {

                httpResponse = httpClient.execute(httpPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If the request failed, response stays null and statusCode stays 0. The error branch
            // then cannot parse the body and shows a general message.
            String response = null;
            if (httpResponse != null) {
                try {
                    // The entity is read into a string before shutdown below closes the
                    // connections.
                    response = EntityUtils.toString(httpResponse.getEntity());
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (httpResponse != null) {
                statusCode = httpResponse.getStatusLine().getStatusCode();

            }
            // Shutdown runs after the body has been read and on every path, including when execute
            // failed.
            httpClient.getConnectionManager().shutdown();
            return response;
        }

        @Override
        public void onPostExecute(String string) {

            progressDialog.dismiss();

            try {
                // Only 201 counts as success; a 200 reply goes to the error branch and is parsed
                // for an error message.
                if (statusCode == 201) {
                    processResponse(RepriceTripApproval.this, string);
                } else {
                    try {
                        // Expects an error body shaped as error, then message, then value; any
                        // other shape or a null body shows the general message.
                        JSONObject jsonObject = new JSONObject(string).getJSONObject("error").getJSONObject("message");
                        showDialog(jsonObject.getString("value"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    } catch (Exception e) {
                        showDialog("Unable to submit the request. Please try again.", null);
                    }
                }
            } catch (Exception e) {
                // An exception from processResponse, for example while parsing a 201 body, is only
                // printed, so no dialog appears.
                e.printStackTrace();
            }
        }
    }

}
