/*
 * Lists the claim vouchers of one claim type for a fiscal year. The list comes from an OData
 * VoucherSet query, and rows that share an expense number are merged into one item. onMAMCreate
 * calls initViews, which reads the intent extras and derives the fiscal year, and then loadClaims,
 * which builds the filtered URL and hands it to fetchData. The response reaches onFirstResponse,
 * which passes it to parseResponse; that method builds detailList and sets the adapter on the UI
 * thread. The arrow buttons move the shown year by one and query again, so yearValue, claimYear,
 * year and fiscalYearLabel must all be updated before each URL is built.
 */
package com.torvirel.meconnect.activity.claims;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.claims.ClaimStatusListDetailPojo;

import java.util.ArrayList;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.ClaimStatusPendingAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

/**
 * ClaimStatusApprNotProcdActivity for Approved but not Processed
 *
 */
public class ClaimStatusApprNotProcdActivity extends BaseActivity implements View.OnClickListener, ResponseListener<String> {

    public TextView previousYearButton = null, nextYearButton = null, yearText = null, fiscalYearText = null, noInternetView = null;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public TextView titleText;
    public ArrayList<ClaimStatusListDetailPojo> detailList;
    public ClaimStatusPendingAdapter adapter;
    /**
     * claimYear is the calendar year shown in yearText, year is the derived fiscal year used in
     * the query filter, and fiscalYearLabel is the "F-" text passed to the adapter.
     */
    public String fiscalYearLabel = "", year = "", claimYear = "", claimMonth = "", claimType = "", claimTypeText = "";
    public Calendar calendar;
    /**
     * yearValue holds the shown year as an int, and the arrow handlers keep it in step with
     * claimYear.
     */
    public int yearValue;
    public int currentYear;


    /**
     * On Create onCreate() of ClaimStatusApprNotProcdActivity
     *
     * @param savedInstanceState
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_status_appr_not_procd);

        // initViews must run before loadClaims because it sets claimType and year, which the URL
        // is built from.
        initViews();
        loadClaims();
    }


    /**
     * loadClaims() is to call one of the API for getting Data
     */
    public final void loadClaims() {

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {


            // Filters by fiscal year, claim type and an empty month. claimType already starts with
            // "0" from initViews, so "%2" plus that "0" forms "%20" and the filter reads
            // "ClaimType eq " followed by the passed type.
            String url = "https://odata-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet?$filter=Year%20eq%20%27" + year + "%27%20and%20ClaimType%20eq%2" + claimType + "%20and" +
                    "%20Month%20eq%20%27%27";
            // Percent-encodes any spaces that the year or claim type strings may bring into the
            // URL.
            url = url.replaceAll(" ", "%20");

            fetchData(url, "1");
            Log.e("URL", "https://odata-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet?$filter=Year%20eq%20%27" + year + "%27%20and%20ClaimType%20eq%2" + claimType + "%20and" +
                    "%20Month%20eq%20%27%27");
        } else {
            CustomData.showToast(this, getString(R.string.msg_nomenu));
            noInternetView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * initViews() method is to initialize the Views present in the layout.
     */
    public final void initViews() {

        previousYearButton = findViewById(R.id.btn_up);
        nextYearButton = findViewById(R.id.btn_down);
        yearText = findViewById(R.id.tv_label1);
        fiscalYearText = findViewById(R.id.tv_label2);
        noInternetView = findViewById(R.id.tv_noInternet);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        titleText = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerview);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        nextYearButton.setVisibility(View.GONE);
        nextYearButton.setOnClickListener(this);
        previousYearButton.setOnClickListener(this);

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);

        // With no extras, claimYear and claimMonth stay empty strings.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            claimType = bundle.getString("claimType", "");
            // The "0" prefix is part of the URL encoding built in loadClaims and the year loaders,
            // not of the type value.
            claimType = "0" + claimType;
            claimTypeText = bundle.getString("claimTypeText", "");
            claimYear = bundle.getString("claimYear", "");
            claimMonth = bundle.getString("claimMonth", "");
            // claimYear must be a numeric string here, or parseInt throws.
            yearValue = Integer.parseInt(claimYear);
            titleText.setText(claimTypeText);
        }

        // Opening on a past year offers only the next-year arrow. Opening on the current year
        // offers only the previous-year arrow.
        if(!claimYear.equalsIgnoreCase(String.valueOf(currentYear))){
            nextYearButton.setVisibility(View.VISIBLE);
            previousYearButton.setVisibility(View.GONE);
        }
        else{
            nextYearButton.setVisibility(View.GONE);
            previousYearButton.setVisibility(View.VISIBLE);
        }

        yearText.setText(claimYear);
        // Months after 3 belong to the following fiscal year: claimYear 2023 with claimMonth 5
        // gives "F-2024" and year "2024", while month 2 gives "F-2023" and year "2023".
        if (Integer.parseInt(claimMonth) > 3) {
            fiscalYearText.setText("F-" + String.valueOf(Integer.parseInt(claimYear) + 1));
            year = String.valueOf(Integer.parseInt(claimYear) + 1);
        } else {
            fiscalYearText.setText("F-" + String.valueOf(Integer.parseInt(claimYear)));
            year = String.valueOf(Integer.parseInt(claimYear));
        }
        // Reads the label back from the view so the adapter shows the same text as the header.
        fiscalYearLabel = fiscalYearText.getText().toString();



    }

    /**
     * loadNextYear() is to load next Year Data.
     */

    public final void loadNextYear() {
        // Load next year data
        int nextYearValue = yearValue + 1;
        // yearText is updated first because the arrow visibility check below compares its text
        // with the current year.
        yearText.setText(String.valueOf(nextYearValue));
        yearValue = nextYearValue;

        claimYear = String.valueOf(yearValue);

        // Repeats the fiscal year rule from initViews with the month kept from the intent, so only
        // the year part changes.
        if (Integer.parseInt(claimMonth) > 3) {
            fiscalYearText.setText("F-" + String.valueOf(Integer.parseInt(claimYear) + 1));
            year = String.valueOf(Integer.parseInt(claimYear) + 1);
        } else {
            fiscalYearText.setText("F-" + String.valueOf(Integer.parseInt(claimYear)));
            year = String.valueOf(Integer.parseInt(claimYear));
        }


        fiscalYearLabel = fiscalYearText.getText().toString();

        Calendar c = Calendar.getInstance();
        String currentYear = String.valueOf(c.get(Calendar.YEAR));

        // Once the current calendar year is reached, the next arrow is hidden so the user cannot
        // move past it.
        if (yearText.getText().toString().equals(currentYear)) {
            nextYearButton.setVisibility(View.GONE);
            previousYearButton.setVisibility(View.VISIBLE);
        } else {
            nextYearButton.setVisibility(View.VISIBLE);
            previousYearButton.setVisibility(View.GONE);
        }

        // On success, the no-internet notice is hidden in case an earlier attempt had shown it.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noInternetView.setVisibility(View.GONE);


            String url = "https://odata-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet?$filter=Year%20eq%20%27" + year + "%27%20and%20ClaimType%20eq%2" + claimType + "%20and" +
                    "%20Month%20eq%20%27%27";
            url = url.replaceAll(" ", "%20");

            fetchData(url, "1");
        } else {
            CustomData.showToast(this, getString(R.string.msg_nomenu));
            noInternetView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * calls the API
     *
     * @param url
     * @param serviceType
     */
    public final void fetchData(String url, String serviceType) {
        // Credentials are read from encrypted preferences on each call and handed to the task with
        // this activity as both context and response listener.
        String userId = PreferencesStore.getEncrypted("s_userIdKey");
        String password = PreferencesStore.getEncrypted("s_passwordKey");
        SecureHttpTask task = new SecureHttpTask(this, this, userId, password, url, serviceType);
        // The task runs asynchronously, so results come back later through the ResponseListener
        // callbacks, not as a return value.
        task.execute(new String[]{url});
    }

    @Override
    public void onSecondResponse(String response) {
    }

    @Override
    public void onFirstResponse(String response) {
        // A null or empty response closes the screen; finish is posted to the UI thread.
        if (response == null || response.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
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
     * parse the Response and parse and do display the List of items
     *
     * @param xml
     */
    public final void parseResponse(String xml) {
        // The DOM is parsed before the "<entry" check, but it is used only when entries are
        // present.
        XmlParser2 parser = new XmlParser2();
        final Document doc = parser.getDocument(xml);
        if (xml.contains("<entry")) {
            int posDetail = 0;
            detailList = new ArrayList<ClaimStatusListDetailPojo>();
            // Each m:properties element holds the fields of one voucher row.
            NodeList nodeDetail = doc.getElementsByTagName("m:properties");
            if (nodeDetail.getLength() > 0) {
                for (int kk = 0; kk < nodeDetail.getLength(); kk++) {
                    final Element entryDetail = (Element) nodeDetail.item(kk);

                    ClaimStatusListDetailPojo pojo = new ClaimStatusListDetailPojo();
                    String Expensenumber = parser.getTagValue(entryDetail, "d:Expensenumber");
                    String Natureofexpenses = parser.getTagValue(entryDetail, "d:Natureofexpenses");
                    String Claimedamount = parser.getTagValue(entryDetail, "d:Claimedamount");
                    String Approvedamount = parser.getTagValue(entryDetail, "d:Approvedamount");
                    String ClaimType = parser.getTagValue(entryDetail, "d:ClaimType");
                    String Processedon = parser.getTagValue(entryDetail, "d:Processedon");
                    String Year = parser.getTagValue(entryDetail, "d:Year");
                    String Month = parser.getTagValue(entryDetail, "d:Month");
                    String Claimdate = parser.getTagValue(entryDetail, "d:Claimdate");

                    // The first row is always added at index 0. Each later row first looks for an
                    // existing item with the same expense number, compared case-insensitively.
                    if (kk != 0) {
                        // Entries with the same expense number are merged into one item
                        boolean exists = false;
                        for (int j = 0; j < detailList.size(); j++) {
                            if (detailList.get(j).getExpensenumber().equalsIgnoreCase(Expensenumber)) {
                                exists = true;

                                String oldTotal = detailList.get(j).getStrTotalAmount();
                                String oldClaimed = detailList.get(j).getClaimedamount();
                                // Merging sums the claimed amounts as doubles: an old total of
                                // "100.00" plus a new "50.00" stores "150.0". Both strings must
                                // parse as numbers.
                                pojo.setStrTotalAmount(String.valueOf(Double.parseDouble(oldTotal) + Double.parseDouble(Claimedamount)));

                                // Claimed amounts are joined with "|", so two merged rows give
                                // "100.00|50.00". The other fields take the newest row's values.
                                pojo.setClaimedamount(oldClaimed + "|" + Claimedamount);
                                pojo.setExpensenumber(Expensenumber);
                                pojo.setNatureofexpenses(Natureofexpenses);
                                pojo.setApprovedamount(Approvedamount);
                                pojo.setClaimType(ClaimType);
                                pojo.setProcessedon(Processedon);
                                pojo.setYear(Year);
                                pojo.setMonth(Month);
                                pojo.setClaimdate(Claimdate);

                                // The merged item replaces the old one at the same index, which
                                // keeps the list order.
                                detailList.set(j, pojo);

                                break;
                            }
                        }
                        if (!exists) {
                            // posDetail is pre-incremented so that it equals the current list
                            // size, and each new expense number is appended in response order.
                            posDetail++;
                            pojo.setExpensenumber(Expensenumber);
                            pojo.setNatureofexpenses(Natureofexpenses);
                            pojo.setStrTotalAmount(Claimedamount);
                            pojo.setClaimedamount(Claimedamount);
                            pojo.setApprovedamount(Approvedamount);
                            pojo.setClaimType(ClaimType);
                            pojo.setProcessedon(Processedon);
                            pojo.setYear(Year);
                            pojo.setMonth(Month);
                            pojo.setClaimdate(Claimdate);
                            detailList.add(posDetail, pojo);
                        }
                    } else {
                        pojo.setExpensenumber(Expensenumber);
                        pojo.setNatureofexpenses(Natureofexpenses);
                        pojo.setStrTotalAmount(Claimedamount);
                        pojo.setClaimedamount(Claimedamount);
                        pojo.setApprovedamount(Approvedamount);
                        pojo.setClaimType(ClaimType);
                        pojo.setProcessedon(Processedon);
                        pojo.setYear(Year);
                        pojo.setMonth(Month);
                        pojo.setClaimdate(Claimdate);
                        detailList.add(posDetail, pojo);
                    }
                }
                try {
                    // The adapter is created on the UI thread. When no rows were built, the list
                    // is left unchanged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (detailList.size() > 0) {
                                adapter = new ClaimStatusPendingAdapter(ClaimStatusApprNotProcdActivity.this, detailList, fiscalYearLabel);
                                recyclerView.setAdapter(adapter);
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (xml.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else if (xml.contains("<error")) {
                // An OData error payload shows a generic error toast and then closes the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(getApplicationContext(), getString(R.string.msg_error_with_message));
                        finish();
                    }
                });
            } else if (!xml.contains("<entry") && xml.contains("<feed")) {
                // A feed that holds no entries, meaning no matching vouchers, closes the screen as
                // well.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }

    }

    /**
     * on previous bar click loading Previous Year Data.
     */

    public final void loadPreviousYear() {


        // Moving back always makes a forward move possible, so the next arrow is re-enabled and,
        // below, made visible.
        nextYearButton.setClickable(true);
        int previousYearValue = yearValue - 1;
        yearText.setText(String.valueOf(previousYearValue));
        yearValue = previousYearValue;

        claimYear = String.valueOf(yearValue);

        // Derives the fiscal year of the new calendar year with the same month rule as initViews.
        if (Integer.parseInt(claimMonth) > 3) {
            fiscalYearText.setText("F-" + String.valueOf(Integer.parseInt(claimYear) + 1));
            year = String.valueOf(Integer.parseInt(claimYear) + 1);
        } else {
            fiscalYearText.setText("F-" + String.valueOf(Integer.parseInt(claimYear)));
            year = String.valueOf(Integer.parseInt(claimYear));
        }

        fiscalYearLabel = fiscalYearText.getText().toString();

        nextYearButton.setVisibility(View.VISIBLE);
        Calendar c = Calendar.getInstance();
        // The previous arrow is hidden once the shown year reaches one year before the current
        // calendar year. Navigation therefore spans that year and the current one: in 2024, for
        // example, the user can go back to 2023 but not to 2022.
        String currentYear = String.valueOf(c.get(Calendar.YEAR) - 1);
        if (yearText.getText().toString().equals(currentYear)) {
            previousYearButton.setVisibility(View.GONE);
        } else {
            previousYearButton.setVisibility(View.VISIBLE);
        }

        // Builds the same filter URL as loadClaims, now with the recomputed fiscal year.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noInternetView.setVisibility(View.GONE);

            String url = "https://odata-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet?$filter=Year%20eq%20%27" + year + "%27%20and%20ClaimType%20eq%2" + claimType + "%20and" +
                    "%20Month%20eq%20%27%27";
            url = url.replaceAll(" ", "%20");

            fetchData(url, "1");
        } else {
            CustomData.showToast(this, getString(R.string.msg_nomenu));
            noInternetView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * On button click on Arrow buttons
     * @param view
     */
    @Override
    public void onClick(View view) {

        // btn_up is the previous-year arrow and btn_down the next-year arrow, matching the fields
        // bound in initViews.
        switch (view.getId()) {
            case R.id.btn_up:
                loadPreviousYear();
                break;
            case R.id.btn_down:
                loadNextYear();
                break;

            // Any other clicked view shows the same toast as the offline path.
            default:
                CustomData.showToast(this, getString(R.string.msg_nomenu));
                break;
        }

    }
}
