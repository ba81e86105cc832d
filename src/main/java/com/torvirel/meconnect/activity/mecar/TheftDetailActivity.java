/*
 * Shows the stored details of one theft claim in read-only fields. onMAMCreate binds the views,
 * then loadClaimDetails reads the claim reference and transaction id from the intent extras. It
 * builds an OData entity URL from them and starts a SecureHttpTask, with this activity as its
 * listener. The XML reply arrives in onFirstResponse and goes to parseTheftResponse. That method
 * fills the fields on the UI thread, or shows a toast when the reply is empty, an error, or a feed
 * with no entry.
 */
package com.torvirel.meconnect.activity.mecar;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.DateFormats;
import unnamed.SecureHttpTask;
import unnamed.NetworkUtils;
import unnamed.XmlParser2;
import unnamed.ResponseListener;

public class TheftDetailActivity extends BaseActivity implements ResponseListener<String> {

    private String claimReference = null;
    private TextView titleView;
    private TextView claimReferenceView, firRegView;
    private EditText dateField;
    private EditText timeField;
    private EditText placeField;
    private EditText descriptionField;
    /**
     * transactionId and theftTime start as empty strings, so without extras the URL is still built
     * with TranId=''.
     */
    private String sanitizedClaimReference, transactionId = "", theftTime = "", firReg;
    private XmlParser2 xmlParser;
    private Element claimElement;
    private String[] dateParts;


    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_theft_detail);
        bindViews();
        loadClaimDetails();
    }

    private void loadClaimDetails() {
        Bundle extras = getIntent().getExtras();
        Log.e("ClaimInformation:", String.valueOf(extras));
        if (extras != null) {
            claimReference = extras.getString("claimReference");
            transactionId = extras.getString("TRANS_ID");
            claimReferenceView.setText(claimReference);
            // Slashes cannot sit inside the key segment, so "A/12/3" is sent as "A_12_3".
            sanitizedClaimReference = claimReference.replace("/", "_");
        }

        boolean available = NetworkUtils.isNetworkAvailable(getApplicationContext());
        if (available) {

            // Builds an OData key predicate, for example
            // Theft_ClaimSet(TranId='T1',ClaimId='A_12_3').
            String url = "https://odata.example/sap/opu/odata/sap/ZCTC_INSURANCE_SRV/Theft_ClaimSet" + "(" + "TranId=" + "'" + transactionId + "'" + "," + "ClaimId=" + "'" + sanitizedClaimReference + "'" + ")";
            // Only spaces are escaped; any other character reaches the request unchanged.
            String urlWithoutSpaces = url.replaceAll(" ", "%20");
            String mode = "1";
            requestClaimData(urlWithoutSpaces, mode);


        } else {
            CustomData.showToast(this, getString(R.string.network_error));
            // finish() does not return from this method, so the key listeners below are still
            // cleared.
            this.finish();
        }
        // A null KeyListener stops the keyboard from editing these EditTexts while their text can
        // still be set.
        dateField.setKeyListener(null);
        placeField.setKeyListener(null);
        descriptionField.setKeyListener(null);
    }

    private void bindViews() {
        titleView = findViewById(R.id.title_tv);
        titleView.setText(getString(R.string.theft) + " Detail");
        dateField = findViewById(R.id.edit_claim_date);
        placeField = findViewById(R.id.edit_claim_place);
        descriptionField = findViewById(R.id.edit_claim_Description);

        claimReferenceView = findViewById(R.id.info_claim_number);
        firRegView=findViewById(R.id.firReg);
        timeField=findViewById(R.id.edit_claim_time);
    }

    // Claims get service call
    @TargetApi(Build.VERSION_CODES.N)
    private void requestClaimData(String urlWithoutSpaces, String requestType) {
        // The URL is passed both to the constructor and to execute(). The reply comes back through
        // one of the four ResponseListener callbacks, and only onFirstResponse does anything.
        new SecureHttpTask(this, this, DateFormats.primaryFormat, DateFormats.secondaryFormat, urlWithoutSpaces, requestType).execute(new String[]{urlWithoutSpaces});
    }

    @Override
    public void onSecondResponse(String s) {

    }

    @Override
    public void onThirdResponse(String s) {

    }

    @Override
    public void onFourthResponse(String s) {

    }

    @Override
    public void onFirstResponse(String s) {
        Log.e("Rslt1 from TheDet",s);
        if (s.equals("") && (s.equals(null))) {
            CustomData.showToast(this, getString(R.string.no_data_error));
        }else{
            // parseTheftResponse tells the reply types apart by checking the raw string, so every
            // non-entry case is handled there.
            parseTheftResponse(s);
        }

    }

    private void parseTheftResponse(String rslt) {
        xmlParser = new XmlParser2();
        Document document = xmlParser.parse(rslt);

        // The test is a substring match on the raw text, not a DOM query.
        if (rslt.contains("<entry")) {
            NodeList nodeList = document.getElementsByTagName("m:properties");
            if (nodeList.getLength() > 0) {
                // Each pass overwrites claimElement, so when several m:properties elements are
                // present, the last one is displayed.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node claimNode = nodeList.item(i);
                    claimElement = (Element) claimNode;

                }

                try {
                    // Field updates are posted to the main thread, whichever thread delivered the
                    // reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A value of the form dateTtime is split at "T", and only the date
                            // part before it is shown.
                            dateParts = xmlParser.getValue(claimElement, "d:TheftDate").split("T");
                            dateField.setText(dateParts[0]);
                            placeField.setText(xmlParser.getValue(claimElement, "d:TheftPlace"));
                            descriptionField.setText(xmlParser.getValue(claimElement, "d:TheftDescp"));
                            theftTime = xmlParser.getValue(claimElement, "d:TheftTime");

                            // Durations such as "PT10H30M00S" become "10H30" via substring(2, 7),
                            // then "10:30" once H is replaced. Values without "PT" are shown as
                            // they come.
                            if (theftTime.contains("PT")) {
                                String Exday = theftTime.substring(2, 7);
                                if (Exday.contains("H")) {
                                    Exday.replace("H", ":");
                                }
                                timeField.setText(Exday.replace("H", ":"));
                            } else {
                                timeField.setText(xmlParser.getValue(claimElement, "d:TheftTime"));
                            }

                            // Only the exact value "N" gives "No"; anything else, including an
                            // empty value, shows "Yes".
                            if (xmlParser.getValue(claimElement, "d:FirReg").equals("N")) {

                                firReg = "No";
                            } else {
                                firReg = "Yes";

                            }
                            firRegView.setText(firReg);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (rslt.equals("")) {

            // An empty reply means nothing to show, so the screen closes after the toast.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.no_data_error));
                    TheftDetailActivity.this.finish();
                }
            });

        } else if (rslt.contains("<error")) {


            // An OData error body shows a toast, but the activity stays open with empty fields.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.room_tenant_error));
                }
            });


        } else if (!rslt.contains("<entry") && (rslt.contains("<feed"))) {


            // A feed without any entry means the claim was not found; a toast is shown and the
            // screen stays open.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(TheftDetailActivity.this, getString(R.string.no_data_error));
                }
            });

        }
    }
}
