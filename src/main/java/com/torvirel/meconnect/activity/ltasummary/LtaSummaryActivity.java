/*
 * Fetches a summary table from a remote OData service and shows one row for each returned entry.
 * On creation, initViews binds the views and hides the spinner and the empty label. If the device
 * is online, doCall then starts a SecureHttpTask with the stored encrypted credentials and action
 * "1"; if offline, it shows a toast and closes the screen. The result reaches onFirstResponse,
 * which passes the XML to parseResponse. That method fills five parallel lists in document order
 * and then, on the UI thread, addElements inflates one row per index, with the first row in bold.
 */
package com.torvirel.meconnect.activity.ltasummary;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

public class LtaSummaryActivity extends BaseActivity implements ResponseListener<String> {
    /**
     * Container for the inflated rows; addElements only appends to it and never removes any views.
     */
    private LinearLayout linearBroadcastlist;
    private TextView emptyText;
    /**
     * Parallel lists: index i in this list and in col1List to col4List describes the same
     * m:properties entry. They are filled together and must keep the same length, because
     * bindContent reads all five at one position.
     */
    private ArrayList<String> fieldTypeList;
    private ArrayList<String> col1List;
    private ArrayList<String> col2List;
    private ArrayList<String> col3List;
    private ArrayList<String> col4List;
    private TextView txtTitle;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_ltasummary);

        // initViews must run first, because the response path writes into linearBroadcastlist,
        // which initViews looks up.
        initViews();
        doCall();

    }


    private void doCall() {
        if (NetworkUtils.isOnline(getApplicationContext())) {
            String url = "https://erp.example/sap/opu/odata/sap/ZLTA_CLAIM_SRV/LTA_TAB_SET".replaceAll(" ", "%20");
            // The stored credentials go with the request; of the listener callbacks, only
            // onFirstResponse acts on a result.
            doPostRequest(url, "1");
        } else {
            CustomData.showToast(this, getString(R.string.offline));
            // Offline, the screen closes straight away, so nothing is left waiting for a response.
            this.finish();
        }
    }


    private void initViews() {
        linearBroadcastlist = findViewById(R.id.linearBroadcastlist);
        // The spinner is hidden from the start, so nothing shows progress while the request runs.
        findViewById(R.id.progressbar).setVisibility(View.GONE);
        emptyText = findViewById(R.id.txtEmpty);
        emptyText.setVisibility(View.GONE);
        txtTitle = findViewById(R.id.txtTitle);
        findViewById(R.id.imgIcon).setBackgroundResource(
                R.drawable.lta_icon);
        txtTitle.setText(getString(R.string.lta_caption));
    }

    private void doPostRequest(final String url, String action) {
        SecureHttpTask mTask = new SecureHttpTask(this, this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"), url, action);
        mTask.execute(url);
    }


    @Override
    public void onSecondResponse(String response) {

    }

    @Override
    public void onFirstResponse(String response) {
        if (response.equals("") && response.equals(null)) {
            finish();
        } else {
            // An empty response also reaches parseResponse, which finishes the activity for it on
            // the UI thread.
            parseResponse(response);
        }
    }

    @Override
    public void onThirdResponse(String response) {
    }

    @Override
    public void onFourthResponse(String response) {

    }

    /**
     * A body containing "<entry" is parsed into rows. Otherwise, an empty body closes the screen,
     * a body with "<error" shows the unauthorized toast, and a body with "<feed" but no entries
     * closes the screen; any other text is ignored. All UI work is posted through runOnUiThread.
     */
    private void parseResponse(String response) {
        XmlParser2 xmlParser = new XmlParser2();
        Document document = xmlParser.parse(response);
        if (response.contains("<entry")) {
            // Fresh lists are made on each parse, so rows from an earlier response are not mixed
            // into the lists.
            fieldTypeList = new ArrayList<String>();
            col1List = new ArrayList<String>();
            col2List = new ArrayList<String>();
            col3List = new ArrayList<String>();
            col4List = new ArrayList<String>();
            // Each m:properties element holds one row's d: fields, and the tag names are matched
            // with their prefixes as literal text.
            NodeList nodelist = document.getElementsByTagName("m:properties");
            // If entries exist but no m:properties element is found, nothing is drawn and the
            // empty label stays hidden.
            if (nodelist.getLength() > 0) {
                for (int i = 0; i < nodelist.getLength(); i++) {
                    Element entity = (Element) nodelist.item(i);
                    String type = xmlParser.getTagText(entity, "d:FieldType");
                    String col1 = xmlParser.getTagText(entity, "d:Col1");
                    String col2 = xmlParser.getTagText(entity, "d:Col2");
                    String col3 = xmlParser.getTagText(entity, "d:Col3");
                    String col4 = xmlParser.getTagText(entity, "d:Col4");

                    // All five lists get one value per entry, which keeps their indexes aligned
                    // for bindContent.
                    fieldTypeList.add(type);
                    col1List.add(col1);
                    col2List.add(col2);
                    col3List.add(col3);
                    col4List.add(col4);
                }
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {

                            // The size check decides between drawing the rows and showing the
                            // empty label.
                            if (getFieldTypeArrayList() != null
                                    && getFieldTypeArrayList().size() > 0) {
                                findViewById(R.id.progressbar).setVisibility(View.GONE);
                                findViewById(R.id.txtEmpty).setVisibility(View.GONE);

                                refreshViews();
                            } else {
                                findViewById(R.id.progressbar).setVisibility(View.GONE);
                                findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (response.equals("")) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else {
                // A body with an error element counts as a failed login and gets the unauthorized
                // message; the screen stays open.
                if (response.contains("<error")) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            CustomData.showToast(getApplicationContext(), getString(R.string.unauthorized));
                        }
                    });
                } else if (response.contains("<entry")) {

                } else if (response.contains("<feed")) {
                    // A feed with no entry elements closes the screen.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }

        }
    }

    private ArrayList getFieldTypeArrayList() {
        return this.fieldTypeList;
    }

    private void refreshViews() {
        addElements();
    }

    /**
     * Runs on the UI thread through refreshViews, because it adds views. Each row is inflated with
     * a null parent, so the layout_ attributes on the row's root are not applied when the row is
     * added to the container.
     */
    private void addElements() {

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < fieldTypeList.size(); i++) {
            final View view = inflater.inflate(
                    R.layout.row_ltasummary, null);
            TextView txtTitleTravel = view
                    .findViewById(R.id.txtTitleTravel);
            TextView txtCol1 = view
                    .findViewById(R.id.txtCol1);
            TextView txtCol2 = view
                    .findViewById(R.id.txtCol2);
            TextView txtCol3 = view
                    .findViewById(R.id.txtCol3);
            TextView txtCol4 = view
                    .findViewById(R.id.txtCol4);

            bindContent(txtTitleTravel, txtCol1, txtCol2, txtCol3, txtCol4,
                    i);
            linearBroadcastlist.addView(view);
        }
    }


    /**
     * Position 0 is treated as the header row and made bold. Rows whose trimmed field type equals
     * "Calendar Year" or "Description", ignoring case, show their columns as raw text; every other
     * row formats each column with CustomData.formatAmount. For example, "calendar year " keeps
     * its column text as it is, while " Claimed " shows the label "Claimed" with formatted
     * amounts.
     */
    private void bindContent(TextView txtTitleTravel, TextView txtCol1,
                             TextView txtCol2, TextView txtCol3, TextView txtCol4, int position) {
        if (position == 0) {
            txtTitleTravel.setTypeface(null, Typeface.BOLD);
            txtCol1.setTypeface(null, Typeface.BOLD);
            txtCol2.setTypeface(null, Typeface.BOLD);
            txtCol3.setTypeface(null, Typeface.BOLD);
            txtCol4.setTypeface(null, Typeface.BOLD);
        }
        if (fieldTypeList.get(position).trim()
                .equalsIgnoreCase("Calendar Year")
                || fieldTypeList.get(position).trim()
                .equalsIgnoreCase("Description")) {
            // In this branch the label is shown untrimmed, unlike the amount branch below.
            txtTitleTravel.setText(fieldTypeList.get(position));
            txtCol1.setText(col1List.get(position));
            txtCol2.setText(col2List.get(position));
            txtCol3.setText(col3List.get(position));
            txtCol4.setText(col4List.get(position));
        } else {
            txtTitleTravel.setText(fieldTypeList.get(position).trim());
            txtCol1.setText((CustomData.formatAmount(col1List.get(position))));
            txtCol2.setText((CustomData.formatAmount(col2List.get(position))));
            txtCol3.setText((CustomData.formatAmount(col3List.get(position))));
            txtCol4.setText((CustomData.formatAmount(col4List.get(position))));
        }
    }

}
