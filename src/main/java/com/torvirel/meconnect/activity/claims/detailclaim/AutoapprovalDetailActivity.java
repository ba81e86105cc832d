/*
 * Lists the individual auto-approved reimbursements for one claim type and financial year, with
 * the same year stepping as the summary screen. bindViews reads the title, claim type, year and
 * month from the intent, derives filterYear and keeps the financial-year label in
 * financialYearText. fetchDetails then requests Auto_apprSet filtered by that year and claim type.
 * SecureHttpTask returns the body to onFirstResponse, and parseResponse groups the rows by
 * reimbursement number into details. details is shown through ExpenseDetailAdapter together with
 * the label, and the year buttons refresh filterYear and the label and request the list again.
 */
package com.torvirel.meconnect.activity.claims.detailclaim;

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
import com.torvirel.meconnect.pojo.claims.ExpenseTypeDetailPojo;

import java.util.ArrayList;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.ExpenseDetailAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

public class AutoapprovalDetailActivity extends BaseActivity implements View.OnClickListener, ResponseListener<String> {

    private Calendar calendar;
    private TextView prevButton = null, nextButton = null, yearView = null, financialYearView = null, noNetworkView = null, titleView;
    /**
     * financialYearText mirrors the label in financialYearView. bindViews, nextYear and
     * previousYear each refresh it, so the adapter gets the label current when the parsed list is
     * shown.
     */
    private String userId = "", password = "", filterYear = "", expenseYear = "", expenseMonth = "", claimType = "",
            reimbursementType = "", financialYearText = "";
    private RecyclerView recyclerView;
    private int currentYear, selectedYear;
    /**
     * Holds one entry per distinct reimbursement number, in the order each number first appears in
     * the response.
     */
    private ArrayList<ExpenseTypeDetailPojo> details;
    private ExpenseDetailAdapter adapter;
    private Toolbar toolbar;
    /**
     * Hold the last row's claim and credit dates split on T. Only element 0 of each is used.
     */
    private String[] claimDates, creditDates;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_status);
        // bindViews has to run before fetchDetails because it sets filterYear, claimType and the
        // credentials used in the request.
        bindViews();
        fetchDetails();
    }

    private void fetchDetails() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // claimType comes from the summary row that was tapped and goes into the filter as it
            // is. Spaces are then replaced with %20.
            String urlDetail = "https://sap-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Auto_apprSet" +
                    "?$filter=Year eq '" + filterYear + "'and Claimtype eq '" + claimType + "'";
            fetchFromUrl(urlDetail.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(AutoapprovalDetailActivity.this, getString(R.string.no_network));
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {

        prevButton = findViewById(R.id.prev_btn);
        nextButton = findViewById(R.id.next_btn);
        yearView = findViewById(R.id.year);
        financialYearView = findViewById(R.id.financial_year);
        noNetworkView = findViewById(R.id.no_internet);

        toolbar = findViewById(R.id.page_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        titleView = findViewById(R.id.main_title);

        recyclerView = findViewById(R.id.auto_approvals_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        nextButton.setVisibility(View.GONE);

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        // The credentials come from the encrypted preferences and are passed to every
        // SecureHttpTask started here.
        userId = PreferencesStore.getEncrypted("s_userIdKey");
        password = PreferencesStore.getEncrypted("s_passwordKey");

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            reimbursementType = extras.getString("reimbursementType", "");
            claimType = extras.getString("claimType", "");
            expenseYear = extras.getString("expenseYear", "");
            expenseMonth = extras.getString("expenseMonth", "");
            // Expects expenseYear to be integer text. If the intent has no extras, selectedYear
            // stays 0, and parsing the empty expenseMonth below throws NumberFormatException.
            selectedYear = Integer.parseInt(expenseYear);
            titleView.setText(reimbursementType);
        }

        // On the current year only the previous button is shown. On any other year only the next
        // button is shown.
        if (!expenseYear.equalsIgnoreCase(String.valueOf(currentYear))) {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.VISIBLE);
        }

        yearView.setText(String.valueOf(selectedYear));
        // Months after March fall into the following financial year
        if (Integer.parseInt(expenseMonth) > 3) {
            financialYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear) + 1));
            filterYear = String.valueOf(Integer.parseInt(expenseYear) + 1);
        } else {
            financialYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear)));
            filterYear = String.valueOf(Integer.parseInt(expenseYear));
        }
        // Captured after the label is set so the adapter can show the same financial year as the
        // header.
        financialYearText = financialYearView.getText().toString();
    }

    /**
     * Moves one year forward. It recomputes filterYear and the label, keeps financialYearText in
     * step, sets the buttons against today's year and reloads.
     */
    private void nextYear() {
        selectedYear += 1;
        yearView.setText(String.valueOf(selectedYear));
        expenseYear = String.valueOf(selectedYear);
        if (Integer.parseInt(expenseMonth) > 3) {
            financialYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear) + 1));
            filterYear = String.valueOf(Integer.parseInt(expenseYear) + 1);
        } else {
            financialYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear)));
            filterYear = String.valueOf(Integer.parseInt(expenseYear));
        }
        financialYearText = financialYearView.getText().toString();
        // Reads the clock again instead of using currentYear, so the check follows the date at the
        // moment of the tap.
        final String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        if (yearView.getText().toString().equals(thisYear)) {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.GONE);
        }

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            String urlDetail = "https://sap-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Auto_apprSet" +
                    "?$filter=Year eq '" + filterYear + "'and Claimtype eq '" + claimType + "'";
            fetchFromUrl(urlDetail.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(AutoapprovalDetailActivity.this, getString(R.string.no_network));
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    private void fetchFromUrl(String url, String reqCode) {

        SecureHttpTask secureHttpTask = new SecureHttpTask(AutoapprovalDetailActivity.this, AutoapprovalDetailActivity.this, userId, password, url, reqCode);
        secureHttpTask.execute(url);
    }

    @Override
    public void onSecondResponse(String reqCode) {

    }

    @Override
    public void onThirdResponse(String reqCode) {

    }

    @Override
    public void onFourthResponse(String reqCode) {
    }

    @Override
    public void onFirstResponse(String result) {
        Log.e("Rslt1 from ClaimStsP", String.valueOf(result));
        // A null or empty body shows a no-data toast and closes the screen. Both steps are posted
        // to the UI thread.
        if (result == null || result.equals("")) {
            runOnUiThread(() -> {
                CustomData.showToast(AutoapprovalDetailActivity.this, getString(R.string.no_data));
                finish();
            });
        } else {
            parseResponse(result);
        }

    }

    /**
     * Checks substrings of the raw text in this order: <entry, empty, <error, <feed. Any other
     * non-empty text shows the no-data toast and closes the screen. A body that holds both <feed
     * and <entry takes the first branch.
     */
    private void parseResponse(String result) {
        XmlParser2 parser = new XmlParser2();
        final Document doc = parser.parse(result);
        if (result.contains("<entry")) {
            details = new ArrayList<>();
            final NodeList mProperties = doc.getElementsByTagName("m:properties");
            // The arrays sized here are replaced by the split results inside the loop.
            claimDates = new String[mProperties.getLength()];
            creditDates = new String[mProperties.getLength()];
            if (mProperties.getLength() > 0) {
                // Position at which the next distinct reimbursement number is inserted
                int insertIndex = 0;

                // Example: rows A 100, B 50 and A 25 give details [A, B]. A's total becomes 125.0
                // and its amount text becomes 100|25, while B keeps 50.
                for (int i = 0; i < mProperties.getLength(); i++) {
                    Element statusElem = (Element) mProperties.item(i);
                    final ExpenseTypeDetailPojo typeDetailPojo = new ExpenseTypeDetailPojo();

                    final String reinr = parser.getTagValue(statusElem, "d:Reinr");
                    final String amount = parser.getTagValue(statusElem, "d:Amount");
                    final String claimText = parser.getTagValue(statusElem, "d:Claimtext");
                    // Only the part before T is kept, so a value like DTHH:MM:SS yields D. A value
                    // with no T is kept whole.
                    claimDates = parser.getTagValue(statusElem, "d:ClaimDate").split("T");
                    creditDates = parser.getTagValue(statusElem, "d:CreditDate").split("T");
                    // The first row goes to index 0, so it skips the duplicate search.
                    if (i != 0) {
                        // Rows with an already listed reimbursement number are merged into that entry
                        boolean isNewClaim = true;
                        // Matching ignores case. A fresh pojo replaces the existing entry,
                        // carrying the summed total, the amounts joined with |, and the text and
                        // dates of the current row.
                        for (int l = 0; l < details.size(); l++) {
                            if (details.get(l).getReimbursementNumber().equalsIgnoreCase(reinr)) {
                                String sTotalAmount = details.get(l).getStrTotalAmount();
                                String rAmount = details.get(l).getReimbursementAmount();
                                // Both amounts are parsed as double, so the total is written in
                                // double form such as 125.0. Non-numeric text throws
                                // NumberFormatException.
                                sTotalAmount = String.valueOf(Double.parseDouble(sTotalAmount) + Double.parseDouble(amount));
                                rAmount = rAmount + "|" + amount;
                                typeDetailPojo.setStrTotalAmount(sTotalAmount);
                                typeDetailPojo.setReimbursementAmount(rAmount);
                                typeDetailPojo.setReimbursementNumber(reinr);
                                typeDetailPojo.setReimbursementType(claimText);
                                typeDetailPojo.setClaimDate(claimDates[0]);
                                typeDetailPojo.setCreditDate(creditDates[0]);
                                details.set(l, typeDetailPojo);
                                isNewClaim = false;
                                break;
                            }
                        }

                        // A merged row must not reach the add below, or the claim would be listed
                        // twice.
                        if (!isNewClaim) {
                            continue;
                        }

                        // Advancing insertIndex before the add keeps it equal to the new entry's
                        // index. That index is the end of the list, because merges never change
                        // the list's size.
                        insertIndex++;
                        typeDetailPojo.setReimbursementAmount(amount);
                        typeDetailPojo.setStrTotalAmount(amount);
                        typeDetailPojo.setReimbursementNumber(reinr);
                        typeDetailPojo.setReimbursementType(claimText);
                        typeDetailPojo.setClaimDate(claimDates[0]);
                        typeDetailPojo.setCreditDate(creditDates[0]);

                    } else {
                        typeDetailPojo.setReimbursementAmount(amount);
                        typeDetailPojo.setStrTotalAmount(amount);
                        typeDetailPojo.setReimbursementNumber(reinr);
                        typeDetailPojo.setReimbursementType(claimText);
                        typeDetailPojo.setClaimDate(claimDates[0]);
                        typeDetailPojo.setCreditDate(creditDates[0]);
                    }

                    details.add(insertIndex, typeDetailPojo);
                }
                try {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads details when the Runnable runs. An empty list shows no-data
                            // and closes the screen.
                            if (details.size() > 0) {
                                adapter = new ExpenseDetailAdapter(AutoapprovalDetailActivity.this, details, financialYearText);
                                recyclerView.setAdapter(adapter);
                            } else {
                                CustomData.showToast(AutoapprovalDetailActivity.this, getString(R.string.no_data));
                                finish();
                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } else if (result.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(AutoapprovalDetailActivity.this, getString(R.string.no_data));
                    finish();
                }
            });


        } else if (result.contains("<error")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.server_error));
                }
            });
        } else if (result.contains("<entry")) {

        } else if (result.contains("<feed")) {
            // A feed with no entries shows no-data but keeps the screen open with an empty list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(AutoapprovalDetailActivity.this, getString(R.string.no_data));
                    recyclerView.setAdapter(null);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(AutoapprovalDetailActivity.this, getString(R.string.no_data));
                    finish();
                }
            });
        }
    }

    /**
     * Moves one year back. The next button is shown after each step back, and the previous button
     * hides once the shown year is the year before today's.
     */
    private void previousYear() {
        nextButton.setClickable(true);
        selectedYear -= 1;
        yearView.setText(String.valueOf(selectedYear));
        expenseYear = String.valueOf(selectedYear);

        if (Integer.parseInt(expenseMonth) > 3) {
            financialYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear) + 1));
            filterYear = String.valueOf(Integer.parseInt(expenseYear) + 1);
        } else {
            financialYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear)));
            filterYear = String.valueOf(Integer.parseInt(expenseYear));
        }

        // Refreshed before the request so the adapter built from the response gets the matching
        // label.
        financialYearText = financialYearView.getText().toString();
        nextButton.setVisibility(View.VISIBLE);
        final String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        if (yearView.getText().toString().equals(lastYear)) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            String urlDetail = "https://sap-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Auto_apprSet" +
                    "?$filter=Year eq '" + filterYear + "'and Claimtype eq '" + claimType + "'";
            fetchFromUrl(urlDetail.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(AutoapprovalDetailActivity.this, getString(R.string.no_network));
            noNetworkView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Dispatches by view id. Only the two year buttons register this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.prev_btn:
                previousYear();
                break;

            case R.id.next_btn:
                nextYear();
                break;

            default:
                CustomData.showToast(AutoapprovalDetailActivity.this, getString(R.string.no_network));
        }
    }
}
