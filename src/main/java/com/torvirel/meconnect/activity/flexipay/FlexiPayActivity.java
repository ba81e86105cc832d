/*
 * Shows two tables of pay elements, flexi pay and its balance, loaded one after the other from an
 * OData service with the saved credentials. onMAMCreate sets up the views and calls loadFlexiPay,
 * which sends the first request. The reply to it goes through onFirstResponse, which parses it
 * into the static flexi lists. The UI thread then draws those rows and sends the balance request,
 * whose reply goes through onSecondResponse into the balance lists and rows. The balance request
 * is sent only after a first reply that contains entries. All view changes are posted with
 * runOnUiThread, so the parse methods do not depend on the calling thread.
 */
package com.torvirel.meconnect.activity.flexipay;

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
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.PreferencesStore;
import unnamed.XmlParser2;

public class FlexiPayActivity extends BaseActivity
        implements ResponseListener<String> {

    /**
     * These are parallel lists: index i in each of the four lists of a group describes the same
     * entry, and the populate methods read them by that shared index. Being static, they outlive
     * any one activity instance.
     */
    public static ArrayList<String> flexiSlNos, balanceSlNos,
            flexiPayTypes, balancePayTypes,
            flexiCurrentCtcs, balanceCurrentCtcs,
            flexiRevisedCtcs, balanceRevisedCtcs;
    public LinearLayout flexiPayContainer, balanceContainer;
    /**
     * Set in loadFlexiPay, which onMAMCreate calls before any reply can trigger the populate
     * methods.
     */
    public LayoutInflater layoutInflater;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_flexipay);
        initViews();
        loadFlexiPay();
    }

    public final void initViews() {
        // Both empty-state label containers start hidden, and the parse step decides whether to
        // show them.
        findViewById(R.id.flexipay_label_container).setVisibility(View.GONE);
        findViewById(R.id.flexipay_balance_container).setVisibility(View.GONE);
        flexiPayContainer = findViewById(R.id.flexipay_container);
        balanceContainer = findViewById(R.id.flexipay_balance_list);
        TextView headerTitle = findViewById(R.id.common_header_title);
        findViewById(R.id.common_header).setBackgroundResource(R.drawable.flexi_pay);

        headerTitle.setText(getString(R.string.flexi));
    }
    public final void loadFlexiPay() {
        layoutInflater = LayoutInflater.from(this);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            /* get Flexi Pay Elements and amounts*/
            String url = "https://erp-gateway.example/sap/opu/odata/sap/ZFLEXI_SRV/FLEXI_PAY?" +
                    "$skip=0&$top=100&$inlinecount=allpages";
            // Percent-encodes any spaces so the query string stays a valid URL.
            url = url.replaceAll(" ", "%20");
            requestData(url, "1");
        } else {
            CustomData.showToast(this, getString(R.string.NO_NETWORK_ERROR));
            // Without a network the screen closes at once instead of staying empty.
            finish();
        }
    }

    /**
     * The dataKey, "1" or "2", tags which of the two requests a task belongs to; both use the
     * stored user id and password.
     */
    public final void requestData(String url, String dataKey) {
        new SecureHttpTask(this, this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"),
                url, dataKey).execute(new String[]{url});
    }

    @Override
    public void onFirstResponse(String result) {
        if ((!result.equals("")) || (!result.equals(null)))
            parseFlexiPayResponse(result);
    }

    @Override
    public void onThirdResponse(String result) {

    }

    @Override
    public void onSecondResponse(String result) {
        if ((!result.equals("")) || (!result.equals(null)))
            parseBalanceResponse(result);
    }

    @Override
    public void onFourthResponse(String result) {

    }

    /**
     * Branches on markers in the raw text. For example, a feed with two "<entry" blocks gives two
     * m:properties nodes, and each flexi list ends up with size 2.
     */
    public final void parseFlexiPayResponse(String result) {
        XmlParser2 xmlParser2 = new XmlParser2();
        Document document = xmlParser2.parse(result);

        // The lists are recreated only when the reply has entries, so the error and empty branches
        // leave the previous contents in place.
        if (result.contains("<entry")) {
            flexiSlNos = new ArrayList<>();
            flexiPayTypes = new ArrayList<>();
            flexiCurrentCtcs = new ArrayList<>();
            flexiRevisedCtcs = new ArrayList<>();
            NodeList entries = document.getElementsByTagName("m:properties");
            // If no m:properties nodes are found, nothing is drawn and the balance request is not
            // sent.
            if (entries.getLength() > 0) {
                for (int i = 0; i < entries.getLength(); i++) {
                    Element currentEntry = (Element) entries.item(i);
                    flexiSlNos.add(xmlParser2.getTagValue(currentEntry, "d:SlNo"));
                    flexiPayTypes.add(xmlParser2.getTagValue(currentEntry, "d:PayType"));
                    flexiCurrentCtcs.add(xmlParser2.getTagValue(currentEntry, "d:CurrentCtc"));
                    flexiRevisedCtcs.add(xmlParser2.getTagValue(currentEntry, "d:RevisedCtc"));
                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flexiSlNos != null && flexiSlNos.size() > 0) {
                                //update Ui and find balance via another request
                                populateFlexiPay();
                                findViewById(R.id.flexipay_label_container).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.flexipay_label_container).setVisibility(View.VISIBLE);
                            }

                            // The balance request is chained here, after the flexi rows are drawn,
                            // so the two tables always load in that order.
                            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                String url = "https://erp-gateway.example/sap/opu/odata/sap/ZFLEXI_SRV/BAL_FLEXI_PAY?" +
                                        "$skip=0&$top=100&$inlinecount=allpages";
                                url = url.replaceAll(" ", "%20");
                                requestData(url, "2");
                            } else {
                                CustomData.showToast(FlexiPayActivity.this, getString(R.string.NO_NETWORK_ERROR));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (result.equals("")) {
            // An empty reply closes the screen; finish is posted to the UI thread like every other
            // view change here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (result.contains("<error")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A reply containing "<error" leaves the screen open with a
                    // service-unavailable toast.
                    CustomData.showToast(getApplicationContext(), getString(R.string.SERVICE_UNAVAILABLE));
                }
            });
        } else if (!result.contains("<entry")) {
            // A feed with no entries adds no rows and sends no balance request.
            if (result.contains("<feed")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
    }

    /**
     * Mirrors parseFlexiPayResponse, but fills the balance lists and the balance container and
     * sends no further request.
     */
    public final void parseBalanceResponse(String result) {
        XmlParser2 xmlParser2 = new XmlParser2();
        Document document = xmlParser2.parse(result);

        if (result.contains("<entry")) {
            balanceSlNos = new ArrayList<>();
            balancePayTypes = new ArrayList<>();
            balanceCurrentCtcs = new ArrayList<>();
            balanceRevisedCtcs = new ArrayList<>();
            NodeList entries = document.getElementsByTagName("m:properties");
            if (entries.getLength() > 0) {
                for (int i = 0; i < entries.getLength(); i++) {
                    Element currentEntry = (Element) entries.item(i);
                    balanceSlNos.add(xmlParser2.getTagValue(currentEntry, "d:SlNo"));
                    balancePayTypes.add(xmlParser2.getTagValue(currentEntry, "d:PayType"));
                    balanceCurrentCtcs.add(xmlParser2.getTagValue(currentEntry, "d:CurrentCtc"));
                    balanceRevisedCtcs.add(xmlParser2.getTagValue(currentEntry, "d:RevisedCtc"));
                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (balanceSlNos != null && balanceSlNos.size() > 0) {
                                populateBalanceRows();
                                findViewById(R.id.flexipay_balance_container).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.flexipay_balance_container).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (result.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (result.contains("<error")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.SERVICE_UNAVAILABLE));
                }
            });
        } else if (!result.contains("<entry")) {
            if (result.contains("<feed")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
    }
    /**
     * Draws one row per flexi entry and highlights the last one. With 3 entries, the row at index
     * 2 gets the header_bg background. Amounts pass through CustomData.formatAmount, and pay types
     * are trimmed.
     */
    public final void populateFlexiPay() {
        for (int i = 0; i < flexiSlNos.size(); i++) {
            View flexiRow = layoutInflater.inflate(R.layout.flexipay_list_item, null);
            LinearLayout listItemContainer = flexiRow.findViewById(R.id.listItemContainer);
            TextView flexiPayTypeView = flexiRow.findViewById(R.id.flexi_payTypeView);
            TextView flexiCurrentCtcView = flexiRow.findViewById(R.id.flexi_currentCtcView);
            TextView flexiRevisedView = flexiRow.findViewById(R.id.flexi_revisedView);

            flexiPayTypeView.setText(flexiPayTypes.get(i).trim());
            flexiCurrentCtcView.setText(CustomData.formatAmount(flexiCurrentCtcs.get(i)));
            flexiRevisedView.setText(CustomData.formatAmount(flexiRevisedCtcs.get(i)));

            if (i == (flexiSlNos.size() - 1)) {
                listItemContainer.setBackgroundResource(R.color.header_bg);
            }

            // Rows are appended without clearing the container, so each call adds a full set of
            // rows.
            flexiPayContainer.addView(flexiRow);
        }
    }
    /**
     * Same row layout and last-row highlight as populateFlexiPay, filled from the balance lists
     * into balanceContainer; it also appends without clearing.
     */
    public final void populateBalanceRows() {
        for (int i = 0; i < balanceSlNos.size(); i++) {
            View flexiRow = layoutInflater.inflate(R.layout.flexipay_list_item, null);
            LinearLayout listItemContainer = flexiRow.findViewById(R.id.listItemContainer);
            TextView flexiPayTypeView = flexiRow.findViewById(R.id.flexi_payTypeView);
            TextView flexiCurrentCtcView = flexiRow.findViewById(R.id.flexi_currentCtcView);
            TextView flexiRevisedView = flexiRow.findViewById(R.id.flexi_revisedView);

            flexiPayTypeView.setText(balancePayTypes.get(i).trim());
            flexiCurrentCtcView.setText(CustomData.formatAmount(balanceCurrentCtcs.get(i)));
            flexiRevisedView.setText(CustomData.formatAmount(balanceRevisedCtcs.get(i)));

            if (i == (balanceSlNos.size() - 1)) {
                listItemContainer.setBackgroundResource(R.color.header_bg);
            }

            balanceContainer.addView(flexiRow);
        }
    }
}
