/*
 * Lists the vouchers of one claim type for one month of a fiscal year, merging response rows that
 * share an expense number into a single voucher. onMAMCreate calls initViews to read the extras
 * passed by the credited list screen, then loadVouchers to send the first request. The arrow
 * handlers showNextMonth and showPreviousMonth move the year by one while keeping the month, and
 * then request again. onFirstResponse rejects a null or empty body; otherwise parseVouchers builds
 * the voucher list and hands it, with monthLabel, to VoucherAdapter on the UI thread.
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

import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.VoucherAdapter;
import unnamed.XmlParser2;

public class ClaimStatusCreditedDetailActivity extends BaseActivity implements View.OnClickListener, ResponseListener<String> {

    /**
     * Holds the "F-" year text shown in fromText. It is refreshed on each year change and passed
     * to VoucherAdapter.
     */
    public String monthLabel = "";
    // components
    public TextView previousButton = null, nextButton = null, yearText = null, fromText = null, titleView, noNetworkView = null;
    public Toolbar toolbar;
    public Calendar calendar;
    public int currentYear, selectedYear;
    /**
     * fiscalYear always equals claimYear on this screen. claimMonth stays fixed for the screen's
     * lifetime while the year changes.
     */
    public String fiscalYear = "", claimYear = "", claimMonth = "", claimType = "", claimTypeText = "", claimMonthText;
    public RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on each parsed response, holding one entry per distinct expense number.
     */
    public ArrayList<ClaimStatusListDetailPojo> vouchers;
    public VoucherAdapter voucherAdapter;

    // init views
    public final void initViews() {

        // get views
        previousButton = findViewById(R.id.previousarrow);
        nextButton = findViewById(R.id.nextarrow);
        yearText = findViewById(R.id.fy_year_text);
        fromText = findViewById(R.id.from_text);
        noNetworkView = findViewById(R.id.no_network);
        toolbar = findViewById(R.id.default_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        titleView = findViewById(R.id.toolbar_title);
        recyclerView = findViewById(R.id.rc_claim_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ClaimStatusCreditedDetailActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        // disable next button
        nextButton.setVisibility(View.GONE);
        // add listeners
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        // get current month and year
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);

        // claimYear must parse as an integer, or Integer.parseInt throws NumberFormatException.
        // The title joins the claim type text and the month text with a hyphen.
        Bundle paramBundle = getIntent().getExtras();
        if (paramBundle != null) {
            claimType = paramBundle.getString("claimType", "");
            claimTypeText = paramBundle.getString("claimTypeText", "");
            claimYear = paramBundle.getString("claimYear", "");
            claimMonth = paramBundle.getString("claimMonth", "");
            selectedYear = Integer.parseInt(claimYear);
            claimMonthText = paramBundle.getString("claimMonthText", "");

            titleView.setText(claimTypeText + "-" + claimMonthText);
        }

        String claimYearText = claimYear;
        // A starting year other than the current one shows only the next arrow, and the current
        // year shows only the previous arrow, as on the list screen.
        if (!claimYearText.equalsIgnoreCase(String.valueOf(currentYear))) {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
        }
        yearText.setText(String.valueOf(selectedYear));


        // No month shift is applied here, because the list screen already sends its fiscal year.
        // So "2024" gives the label "F-2024" and the same Year filter.
        fromText.setText("F-" + String.valueOf(Integer.parseInt(claimYear)));
        fiscalYear = String.valueOf(Integer.parseInt(claimYear));

        monthLabel = fromText.getText().toString();
    }

    public final void loadVouchers() {
        // check network availability
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Adds a quoted Month filter to the Year and ClaimType filters, so each request
            // fetches the vouchers of one month within the fiscal year.
            String reqUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet?$filter=Year%20eq%20%27" + fiscalYear + "%27%20and%20ClaimType%20eq%20" + claimType + "%20and%20Month%20eq%20%27" + claimMonth + "%27";
            requestData(reqUrl.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(this, getString(R.string.check_internet_connection));
            noNetworkView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // choose previous year
            case R.id.previousarrow:
                showPreviousMonth();
                break;
            // choose next year
            case R.id.nextarrow:
                showNextMonth();
                break;
            default:
                CustomData.showToast(this, getString(R.string.check_internet_connection));
                break;
        }
    }

    /**
     * Moves selectedYear forward by one while claimMonth stays fixed, so the same month is queried
     * for the next fiscal year. Arrow visibility follows the live calendar year, as on the list
     * screen.
     */
    public final void showNextMonth() {
        selectedYear++;
        yearText.setText(String.valueOf(selectedYear));
        claimYear = String.valueOf(selectedYear);
        fromText.setText("F-" + String.valueOf(Integer.parseInt(claimYear)));
        fiscalYear = String.valueOf(Integer.parseInt(claimYear));
        monthLabel = fromText.getText().toString();

        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String selectYear = yearText.getText().toString();
        if (selectYear.equals(currentYear)) {
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.GONE);
        }

        // check network availability
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Hides a no-network view left from an earlier failed attempt before retrying.
            noNetworkView.setVisibility(View.GONE);
            String reqUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet?$filter=Year%20eq%20%27" + fiscalYear + "%27%20and%20ClaimType%20eq%20" + claimType + "%20and%20Month%20eq%20%27" + claimMonth + "%27";
            requestData(reqUrl.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(this, getString(R.string.check_internet_connection));
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves selectedYear back by one, keeps claimMonth and always shows the next arrow.
     */
    public final void showPreviousMonth() {
        nextButton.setClickable(true);
        selectedYear--;
        yearText.setText(String.valueOf(selectedYear));
        claimYear = String.valueOf(selectedYear);
        fromText.setText("F-" + String.valueOf(Integer.parseInt(claimYear)));
        fiscalYear = String.valueOf(Integer.parseInt(claimYear));
        monthLabel = fromText.getText().toString();

        nextButton.setVisibility(View.VISIBLE);
        // The target is the year before the current one, so stepping back stops one year below the
        // current year.
        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        String selectYear = yearText.getText().toString();

        if (selectYear.equals(currentYear)) {
            previousButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }

        // check network availability
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            noNetworkView.setVisibility(View.GONE);
            String reqUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet?$filter=Year%20eq%20%27" + fiscalYear + "%27%20and%20ClaimType%20eq%20" + claimType + "%20and%20Month%20eq%20%27" + claimMonth + "%27";
            requestData(reqUrl.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(this, getString(R.string.check_internet_connection));
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }


    // request service
    public final void requestData(String url, String TAG) {
        String userId = PreferencesStore.getEncrypted("s_userIdKey");
        String passW = PreferencesStore.getEncrypted("s_passwordKey");
        new SecureHttpTask(this, this, userId, passW, url, TAG).execute(new String[]{url});//Network call to get response
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.claim_month_list);
        initViews();
        // load vouchers
        loadVouchers();
    }

    @Override
    public void onFirstResponse(String result) {
        // Logs the raw body at error level, or the text "null", before any check runs.
        Log.e("Rslt1 from ClaimStsP", String.valueOf(result));
        // A null or empty body shows a data-not-found toast and closes the screen. Any other body
        // goes to parseVouchers.
        if (result == null || result.equals("")) {
            runOnUiThread(() -> {
                CustomData.showToast(this, getString(R.string.data_not_found));
                finish();
            });
        } else {
            parseVouchers(result);
        }
    }

    /**
     * The body is parsed before the marker checks. Only a body containing "<entry" builds
     * vouchers; an error, an entry-less feed or any other body ends in a toast instead.
     */
    public final void parseVouchers(String resultXMLString) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(resultXMLString);

        if (resultXMLString.contains("<entry")) {

            vouchers = new ArrayList<>();
            NodeList nodes = doc.getElementsByTagName("m:properties");
            if (nodes.getLength() > 0) {
                // vNo is the index of the last appended voucher. It rises only when a new expense
                // number is added, so vNo equals the list size at each add and every new voucher
                // goes to the end.
                int vNo = 0;
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element node = (Element) nodes.item(i);

                    ClaimStatusListDetailPojo usd = new ClaimStatusListDetailPojo();
                    String expenseNumber = parser.getTagValue(node, "d:Expensenumber");
                    String natureOfExpenses = parser.getTagValue(node, "d:Natureofexpenses");
                    String claimedAmount = parser.getTagValue(node, "d:Claimedamount");
                    String approvedAmount = parser.getTagValue(node, "d:Approvedamount");
                    String voucherClaimType = parser.getTagValue(node, "d:ClaimType");
                    String processedOn = parser.getTagValue(node, "d:Processedon");
                    String year = parser.getTagValue(node, "d:Year");
                    String month = parser.getTagValue(node, "d:Month");
                    String claimDate = parser.getTagValue(node, "d:Claimdate");
                    // The first row seeds the list, and its running total and claimed amount both
                    // start as its Claimedamount.
                    if (i == 0) {
                        usd.setExpensenumber(expenseNumber);
                        usd.setNatureofexpenses(natureOfExpenses);
                        usd.setStrTotalAmount(claimedAmount);
                        usd.setClaimedamount(claimedAmount);

                        usd.setApprovedamount(approvedAmount);
                        usd.setClaimType(voucherClaimType);
                        usd.setProcessedon(processedOn);
                        usd.setYear(year);
                        usd.setMonth(month);
                        usd.setClaimdate(claimDate);
                        vouchers.add(vNo, usd);
                    } else {
                        // merge rows that share an expense number
                        boolean voucherFound = false;
                        // A later row whose Expensenumber matches an earlier voucher, ignoring
                        // case, replaces that voucher in place, and all its other fields come from
                        // the latest row. For example, rows E1 100, E2 50, E1 25.5 end as E1 with
                        // total "125.5" and claimed "100|25.5", followed by E2 with total "50".
                        for (int k = 0; k < vouchers.size(); k++) {
                            if (vouchers.get(k).getExpensenumber().equalsIgnoreCase(expenseNumber)) {
                                String totalAmt = vouchers.get(k).getStrTotalAmount();
                                String clmdAmt = vouchers.get(k).getClaimedamount();
                                // Both amounts must parse as doubles, or NumberFormatException
                                // ends the parse. The sum is stored through String.valueOf, so
                                // "100" plus "25" gives "125.0".
                                double td = Double.parseDouble(totalAmt);
                                double ad = Double.parseDouble(claimedAmount);
                                double sum = td + ad;

                                usd.setStrTotalAmount(String.valueOf(sum));
                                // The claimed amounts are kept as a "|"-joined history in row
                                // order, while the running total holds their numeric sum.
                                usd.setClaimedamount(clmdAmt + "|" + claimedAmount);
                                usd.setExpensenumber(expenseNumber);
                                usd.setNatureofexpenses(natureOfExpenses);

                                usd.setApprovedamount(approvedAmount);
                                usd.setClaimType(voucherClaimType);
                                usd.setProcessedon(processedOn);
                                usd.setYear(year);
                                usd.setMonth(month);
                                usd.setClaimdate(claimDate);
                                vouchers.set(k, usd);
                                voucherFound = true;
                                break;

                            }

                        }
                        // No match means a new expense number, so the row is appended with its own
                        // amount as both total and claimed amount.
                        if (!voucherFound) {
                            vNo++;
                            usd.setExpensenumber(expenseNumber);
                            usd.setNatureofexpenses(natureOfExpenses);
                            usd.setStrTotalAmount(claimedAmount);
                            usd.setClaimedamount(claimedAmount);

                            usd.setApprovedamount(approvedAmount);
                            usd.setClaimType(voucherClaimType);
                            usd.setProcessedon(processedOn);
                            usd.setYear(year);
                            usd.setMonth(month);
                            usd.setClaimdate(claimDate);

                            vouchers.add(vNo, usd);

                        }


                    }

                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread because it sets the adapter. An empty list
                            // shows data-not-found and closes the screen.
                            if (vouchers.size() > 0) {
                                voucherAdapter = new VoucherAdapter(ClaimStatusCreditedDetailActivity.this, vouchers, monthLabel);
                                recyclerView.setAdapter(voucherAdapter);
                            } else {
                                CustomData.showToast(ClaimStatusCreditedDetailActivity.this, getString(R.string.data_not_found));
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An error document shows only a toast and keeps the screen with its current list,
            // whereas the list screen also closes.
            if (resultXMLString.contains("<error")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(getApplicationContext(), getString(R.string.response_error));

                    }
                });
            } else if (resultXMLString.contains("<entry")) {

            } else if (resultXMLString.contains("<feed")) {
                // A feed with no entries clears the list but keeps the screen open, so the arrows
                // can still move to another year.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(ClaimStatusCreditedDetailActivity.this, getString(R.string.data_not_found));
                        recyclerView.setAdapter(null);
                    }
                });
            } else {
                // Any other body shows the data-not-found toast and closes the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(ClaimStatusCreditedDetailActivity.this, getString(R.string.data_not_found));
                        finish();
                    }
                });

            }
        }
    }

    /**
     * Only onFirstResponse handles results; these three callbacks are empty and exist to satisfy
     * ResponseListener.
     */
    @Override
    public void onSecondResponse(String result) {

    }

    @Override
    public void onThirdResponse(final String response) {

    }

    @Override
    public void onFourthResponse(String result) {

    }
}
