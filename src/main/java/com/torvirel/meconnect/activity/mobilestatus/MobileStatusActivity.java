/*
 * Shows one mobile-asset record for the signed-in user. onMAMCreate binds the views, then loadData
 * either closes the screen when there is no network or starts a SecureHttpTask with the stored
 * credentials. The task reports back through onFirstResponse, which hands the XML text to
 * parseResponse. parseResponse fills the seven string fields from the m:properties elements and
 * posts showDetails to the UI thread, which writes them into the TextViews. The string fields
 * start as empty strings and are only overwritten by parseResponse.
 */
package com.torvirel.meconnect.activity.mobilestatus;

import android.os.Bundle;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

public class MobileStatusActivity extends BaseActivity implements ResponseListener<String> {
    /**
     * Raw values as parsed from the response; each has a matching TextView that showDetails fills.
     */
    public String amount = "";
    public TextView amountView;
    public String handsetNo = "";
    public TextView handsetNoView;
    public String indentor = "";
    public TextView indentorView;
    public String invoiceDate = "";
    public TextView invoiceDateView;
    public String invoiceNo = "";
    public TextView invoiceNoView;
    public String modelNo = "";
    public TextView modelNoView;
    public String nextDue = "";
    public TextView nextDueView;
    public TextView titleView;

    @Override
    public void onMAMCreate(Bundle bundle) {
        super.onMAMCreate(bundle);
        setContentView(R.layout.mobilestatus_act);
        initViews();
        loadData();
    }

    /**
     * Must run on the UI thread after parseResponse has set the fields. Each value is trimmed and
     * passed through valueOrDash, so a blank value displays as "-".
     */
    public final void showDetails() {
        this.indentorView.setText(valueOrDash(this.indentor.trim()));
        this.handsetNoView.setText(valueOrDash(this.handsetNo.trim()));
        this.modelNoView.setText(valueOrDash(this.modelNo.trim()));
        this.invoiceNoView.setText(valueOrDash(this.invoiceNo.trim()));
        // Only the date part (first 10 characters) of the timestamp is shown
        try {
            // subSequence throws if the trimmed value is shorter than 10 characters. That
            // exception, or any from reverseDate, falls back to a dash, so a 7-character value
            // shows "-".
            this.invoiceDateView.setText(valueOrDash(CustomData.reverseDate(this.invoiceDate.trim().subSequence(0, 10).toString().trim())));
        } catch (Exception e) {
            this.invoiceDateView.setText("-");
        }
        this.amountView.setText(valueOrDash(this.amount.trim()));
        try {
            // Same 10-character cut and dash fallback as the invoice date above.
            this.nextDueView.setText(valueOrDash(CustomData.reverseDate(this.nextDue.trim().subSequence(0, 10).toString().trim())));
        } catch (Exception e) {
            this.nextDueView.setText("-");
        }
    }

    /**
     * Returns "-" for null or empty input, otherwise the trimmed value. A whitespace-only string
     * such as "  " is not empty, so it comes back as ""; showDetails trims before calling, so
     * there it becomes "-".
     */
    public String valueOrDash(String value) {
        return (value == null || value.isEmpty()) ? "-" : value.trim();
    }

    /**
     * Called once from onMAMCreate. Without a network the activity shows a toast and closes itself
     * rather than waiting. "1" is the request id passed to SecureHttpTask.
     */
    public final void loadData() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            requestData("https://erp-gateway.example/sap/opu/odata/sap/ZMOBILE_ASSETS_SRV/ES_MOB_TAB", "1");
        } else {
            CustomData.showToast(this, getString(R.string.NO_INTERNET_CONNECTION));
            finish();
        }
    }

    /**
     * Must run after setContentView, because every findViewById here reads the mobilestatus_act
     * layout, and showDetails relies on these view fields being set.
     */
    public final void initViews() {
        DateFormats.setupTitle(this, getString(R.string.mobilestatus));
        this.indentorView = (TextView) findViewById(R.id.mobstat_indentor);
        this.handsetNoView = (TextView) findViewById(R.id.mobstat_mob_handset_no);
        this.modelNoView = (TextView) findViewById(R.id.mobstat_model_no);
        this.invoiceNoView = (TextView) findViewById(R.id.mobstat_invoice_no);
        this.invoiceDateView = (TextView) findViewById(R.id.mobstat_invoice_date);
        this.amountView = (TextView) findViewById(R.id.mobstat_amount);
        this.nextDueView = (TextView) findViewById(R.id.mobstat_nxt_due);
        this.titleView = (TextView) findViewById(R.id.txtTitles);
        findViewById(R.id.img_back).setBackgroundResource(R.drawable.ic_blue_back);
        this.titleView.setText(getString(R.string.mobilestatus));
    }

    /**
     * The user id and password are read from PreferencesStore at request time. They are handed to
     * SecureHttpTask with this activity as both context and listener, and the url is passed to
     * both the constructor and execute.
     */
    public void requestData(String url, String requestId) {
        new SecureHttpTask(this, this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), url, requestId).execute(new String[]{url});
    }

    @Override
    public void onFirstResponse(String response) {
        if (!response.equals("") || !response.equals(null)) {
            parseResponse(response);
        }
    }

    @Override
    public void onSecondResponse(String message) {
    }

    @Override
    public void onThirdResponse(String message) {
    }

    @Override
    public void onFourthResponse(String message) {
    }

    /**
     * Branches on the raw text: a body with "<entry" is read field by field, an empty body closes
     * the screen, one with "<error" shows a generic toast, and a feed with no entries changes
     * nothing. The DOM is built before these checks, so parsing runs in every case.
     */
    public final void parseResponse(String response) {
        XmlParser2 parser = new XmlParser2();
        Document document = parser.parse(response);
        if (response.contains("<entry")) {
            NodeList elementsByTagName = document.getElementsByTagName("m:properties");
            if (elementsByTagName.getLength() > 0) {
                // Each m:properties element overwrites the same fields, so when several entries
                // arrive only the last one is displayed.
                for (int i = 0; i < elementsByTagName.getLength(); i++) {
                    Element element = (Element) elementsByTagName.item(i);
                    this.indentor = parser.getValue(element, "d:Indentor");
                    this.handsetNo = parser.getValue(element, "d:MobHandsetNo");
                    this.modelNo = parser.getValue(element, "d:ModelNo");
                    this.invoiceNo = parser.getValue(element, "d:InvoiceNo");
                    this.invoiceDate = parser.getValue(element, "d:InvoiceDate");
                    this.amount = parser.getValue(element, "d:Amount");
                    this.nextDue = parser.getValue(element, "d:NextDue");
                }
                try {
                    // View updates are posted with runOnUiThread so they run on the UI thread,
                    // whichever thread delivered the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MobileStatusActivity.this.showDetails();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (response.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MobileStatusActivity.this.finish();
                }
            });
        } else if (response.contains("<error")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(MobileStatusActivity.this, MobileStatusActivity.this.getString(R.string.oops_something_went_wrong));
                }
            });
        } else if (!response.contains("<entry") && response.contains("<feed")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
}
