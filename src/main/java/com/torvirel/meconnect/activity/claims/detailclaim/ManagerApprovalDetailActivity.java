/*
 * Lists the claims of one claim type for a fiscal year and lets the user step between years.
 * bindViews reads the extras, works out the fiscal year and chooses which year arrow to show.
 * loadData, nextYear and previousYear each build the same OData query from year and claimType and
 * send it through SecureHttpTask. onFirstResponse passes the XML reply to parseResponse, which
 * merges rows that share a claim number and shows them with an ExpenseDetailAdapter on the UI
 * thread. year holds the fiscal year sent to the server, while yearCounter and expenseYear hold
 * the calendar year on screen.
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

public class ManagerApprovalDetailActivity extends BaseActivity implements View.OnClickListener,ResponseListener<String>{

    public Toolbar toolbar;
    public TextView reimbursementTypeView;
    public TextView previousYearButton = null, nextYearButton = null, yearView = null, fiscalYearView = null, statusView = null;
    /**
     * year is the fiscal year used in queries; expenseYear is the calendar year shown, kept as
     * text.
     */
    public String userId = "", password = "", year = "", expenseYear = "", expenseMonth = "";
    public Calendar calendar;
    /**
     * currentYear is taken once in bindViews; yearCounter is the shown calendar year, moved by one
     * in nextYear and previousYear.
     */
    public int currentYear, yearCounter;
    public ExpenseDetailAdapter adapter;
    public RecyclerView listView;
    /**
     * fiscalLabel copies the "F-" text of fiscalYearView so the adapter can show it.
     */
    public String claimType = "", reimbursementType = "", fiscalLabel = "";
    /**
     * Reassigned for each parsed row, so after parsing they hold the split dates of the last row.
     */
    public String[] claimDates, creditDates;

    /**
     * One entry per distinct claim number, kept in the order each number first appears.
     */
    public ArrayList<ExpenseTypeDetailPojo> details;

    public final void loadData() {

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            // The query uses year as set by bindViews; spaces are turned into %20 only after the
            // whole string is built.
            String claimStsUrl = "https://erp-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Manager_ApprSet?$filter=Zyear eq '" + year + "'and Claimtype eq '" + claimType + "'";
            String url = claimStsUrl.replaceAll(" ", "%20");

            sendRequest(url,"1");
        } else {
            // Without a network nothing is sent, and the status view is shown instead.
            CustomData.showToast(this, getString(R.string.connectivity_check));
            statusView.setVisibility(View.VISIBLE);

        }
    }

    public final void bindViews() {
        previousYearButton = findViewById(R.id.textViewPrevious);
        nextYearButton = findViewById(R.id.textViewNext);

        yearView = findViewById(R.id.textViewSubPrecode);
        fiscalYearView = findViewById(R.id.textViewYear);
        statusView = findViewById(R.id.textViewStatus);

        toolbar = findViewById(R.id.toolBar);
        toolbar.setVisibility(View.VISIBLE);

        reimbursementTypeView = (TextView) findViewById(R.id.toolHeader);
        listView = (RecyclerView) findViewById(R.id.listView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(mLayoutManager);

        nextYearButton.setVisibility(View.GONE);
        nextYearButton.setOnClickListener(this);
        previousYearButton.setOnClickListener(this);

        // The credentials are read once here and reused by every later sendRequest call.
        userId = PreferencesStore.getEncrypted("s_userIdKey");
        password = PreferencesStore.getEncrypted("s_passwordKey");

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            reimbursementType = bundle.getString("reimbursementType", "");
            claimType = bundle.getString("claimType", "");
            expenseYear = bundle.getString("expenseYear", "");
            expenseMonth = bundle.getString("expenseMonth", "");
            // expenseYear must be numeric or parseInt throws NumberFormatException; expenseMonth
            // is parsed the same way below, so both extras are needed.
            yearCounter = Integer.parseInt(expenseYear);
            reimbursementTypeView.setText(reimbursementType);

        }

        int fiscalYear;
        // If the claim year is the current calendar year, only the previous arrow is shown; for
        // any other year, only the next arrow.
        if (expenseYear.equalsIgnoreCase(String.valueOf(currentYear))) {
            nextYearButton.setVisibility(View.GONE);
            previousYearButton.setVisibility(View.VISIBLE);
        } else {
            nextYearButton.setVisibility(View.VISIBLE);
            previousYearButton.setVisibility(View.GONE);
        }

        yearView.setText(String.valueOf(yearCounter));

        // the fiscal year runs into the next calendar year after March
        if (Integer.parseInt(expenseMonth) > 3) {
            // Example: month 7 of calendar year Y gives the label F-(Y+1) and a query year of Y+1,
            // while month 3 gives F-Y and Y.
            fiscalYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear) + 1));
            fiscalYear = Integer.parseInt(expenseYear) + 1;
        } else {
            fiscalYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear)));
            fiscalYear = Integer.parseInt(expenseYear);
        }
        year = String.valueOf(fiscalYear);

        fiscalLabel = fiscalYearView.getText().toString();
    }


    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_details_layout);

        bindViews();
        // loadData depends on year and claimType, which bindViews sets first.
        loadData();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewPrevious:
                previousYear();
                break;
            case R.id.textViewNext:
                nextYear();
                break;
            default:
                CustomData.showToast(this, this.getString(R.string.connectivity_check));
        }
    }

    public final void nextYear() {

        // Repeats the fiscal-year rule from bindViews for the new calendar year, then resets the
        // arrows and reloads the list.
        yearCounter++;
        yearView.setText(String.valueOf(yearCounter));

        expenseYear = String.valueOf(yearCounter);
        int fiscalYear;
        if (Integer.parseInt(expenseMonth) > 3) {
            fiscalYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear) + 1));
            fiscalYear = Integer.parseInt(expenseYear) + 1;
        } else {
            fiscalYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear)));
            fiscalYear = Integer.parseInt(expenseYear);
        }
        year = String.valueOf(fiscalYear);

        fiscalLabel = fiscalYearView.getText().toString();


        String strYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Reaching the current calendar year hides next and shows previous; any other year shows
        // next and hides previous.
        if (yearView.getText().toString().equals(strYear)) {
            nextYearButton.setVisibility(View.GONE);
            previousYearButton.setVisibility(View.VISIBLE);
        } else {
            nextYearButton.setVisibility(View.VISIBLE);
            previousYearButton.setVisibility(View.GONE);
        }

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            String claimStsUrl = "https://erp-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Manager_ApprSet?$filter=Zyear eq '" + year + "'and Claimtype eq '" + claimType + "'";
            String url = claimStsUrl.replaceAll(" ", "%20");

            sendRequest(url, "1");
        } else {
            CustomData.showToast(this, getString(R.string.connectivity_check));
            statusView.setVisibility(View.VISIBLE);
        }

    }

    public final void sendRequest(String url, String actionType) {

        // Uses the credentials cached in bindViews, and this activity receives the responses.
        SecureHttpTask secureHttpTask = new SecureHttpTask(ManagerApprovalDetailActivity.this, this, userId, password, url, actionType);
        secureHttpTask.execute(url);
    }

    @Override
    public void onFirstResponse(String response) {

        Log.e("Rslt1 from ClaimStsP", response);

        if (response.equals("") && response.equals(null)) {
            CustomData.showToast(this, getString(R.string.no_data));
            finish();
        } else {
            parseResponse(response);
        }
    }

    @Override
    public void onSecondResponse(String url) {

    }

    @Override
    public void onThirdResponse(String error) {

    }

    @Override
    public void onFourthResponse(String url) {

    }

    public final void parseResponse(final String result) {

        XmlParser2 parser = new XmlParser2();
        // Whether the text contains "<entry" decides the branch; the parsed doc is only read in
        // the branch with entries.
        Document doc = parser.parse(result);

        if (result.contains("<entry")) {

            Element entryElement = null;
            // Each m:properties element is one returned row, and its fields are read from the d:
            // children.
            NodeList nodeList = doc.getElementsByTagName("m:properties");

            details = new ArrayList<>();

            claimDates = new String[nodeList.getLength()];
            creditDates = new String[nodeList.getLength()];

            int index = 0;

            // A reply that contains "<entry" but no m:properties shows nothing and gives no
            // message.
            if (nodeList.getLength() > 0) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    entryElement = (Element) nodeList.item(i);
                    ExpenseTypeDetailPojo pojo = new ExpenseTypeDetailPojo();
                    String Reinr = parser.getTagValue(entryElement, "d:Reinr");
                    String Amount = parser.getTagValue(entryElement, "d:Amount");
                    String Claimtext = parser.getTagValue(entryElement, "d:Claimtext");


                    String ClaimDate = parser.getTagValue(entryElement, "d:ClaimDate");
                    // Only the text before the first "T" of each date is kept.
                    claimDates = ClaimDate.split("T");

                    String CreditDate = parser.getTagValue(entryElement, "d:CreditDate");
                    creditDates = CreditDate.split("T");

                    boolean flag = false;
                    // The first row always starts a new entry at index 0.
                    if (i == 0) {
                        pojo.setReimbursementAmount(Amount);
                        pojo.setStrTotalAmount(Amount);
                        pojo.setReimbursementNumber(Reinr);
                        pojo.setReimbursementType(Claimtext);
                        pojo.setClaimDate(claimDates[0]);
                        pojo.setCreditDate(creditDates[0]);
                    } else {
                        // rows of the same claim number are merged into one entry
                        for (int j = 0; j < details.size(); j++) {
                            // Claim numbers are compared ignoring case.
                            if (details.get(j).getReimbursementNumber().equalsIgnoreCase(Reinr)) {
                                String totalAmount = details.get(j).getStrTotalAmount();
                                String empAmount = details.get(j).getReimbursementAmount();
                                // Example: an entry with total "100.0" and amounts "100.0", merged
                                // with a row of "50", becomes total "150.0" and amounts
                                // "100.0|50". A non-numeric Amount throws NumberFormatException.
                                // The merged entry replaces the old one in place and takes this
                                // row's dates and text.
                                pojo.setStrTotalAmount(String.valueOf((Double.parseDouble(totalAmount)) + (Double.parseDouble(Amount))));
                                pojo.setReimbursementAmount(empAmount + "|" + Amount);
                                pojo.setReimbursementNumber(Reinr);
                                pojo.setReimbursementType(Claimtext);
                                pojo.setClaimDate(claimDates[0]);
                                pojo.setCreditDate(creditDates[0]);

                                details.set(j, pojo);
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            // index is one less than the number of distinct claims, so add(index)
                            // appends each new claim to the end of details.
                            index++;
                            pojo.setReimbursementAmount(Amount);
                            pojo.setStrTotalAmount(Amount);
                            pojo.setReimbursementNumber(Reinr);
                            pojo.setReimbursementType(Claimtext);
                            pojo.setClaimDate(claimDates[0]);
                            pojo.setCreditDate(creditDates[0]);
                        } else {
                            continue;
                        }
                    }

                    // Merged rows never reach this line because of the continue. For example, rows
                    // for claims A, B, A, C are added at indexes 0, 1 and 2, and the second A is
                    // merged into index 0.
                    details.add(index, pojo);

                }

                try {
                    // The list is built on the main thread because RecyclerView must be changed
                    // there.
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (details.size() > 0) {

                                adapter = new ExpenseDetailAdapter(ManagerApprovalDetailActivity.this, details, fiscalLabel);
                                listView.setAdapter(adapter);

                            } else {
                                CustomData.showToast(ManagerApprovalDetailActivity.this, getString(R.string.no_data));
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        } else {
            // Without "<entry": an empty reply shows no-data and closes; a reply with "<error"
            // shows the cust_code_req_error message; a "<feed" with no entries shows no-data and
            // stays open; anything else shows no-data and closes.
            runOnUiThread(result.equals("") ? new Runnable() {
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.no_data));
                    finish();
                }
            } : result.contains("<error") ? new Runnable() {
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.cust_code_req_error));
                }
            } : !result.contains("<entry") && result.contains("<feed") ? new Runnable() {
                public void run() {
                    CustomData.showToast(ManagerApprovalDetailActivity.this, getString(R.string.no_data));
                }
            } : new Runnable() {
                public void run() {
                    CustomData.showToast(ManagerApprovalDetailActivity.this, getString(R.string.no_data));
                    finish();
                }
            });
        }
    }

    public final void previousYear() {

        // Stepping back always leaves a later year to return to, so the next arrow is made
        // clickable and shown.
        nextYearButton.setClickable(true);
        yearCounter--;
        yearView.setText(String.valueOf(yearCounter));

        expenseYear = String.valueOf(yearCounter);
        int fiscalYear;
        if (Integer.parseInt(expenseMonth) > 3) {
            fiscalYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear) + 1));
            fiscalYear = Integer.parseInt(expenseYear) + 1;
        } else {
            fiscalYearView.setText("F-" + String.valueOf(Integer.parseInt(expenseYear)));
            fiscalYear = Integer.parseInt(expenseYear);
        }
        year = String.valueOf(fiscalYear);

        fiscalLabel = fiscalYearView.getText().toString();

        nextYearButton.setVisibility(View.VISIBLE);

        // The previous arrow hides once the shown year equals the current calendar year minus one;
        // otherwise it stays visible.
        String strYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        if (yearView.getText().toString().equals(strYear)) {
            previousYearButton.setVisibility(View.GONE);
        } else {
            previousYearButton.setVisibility(View.VISIBLE);
        }

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            // Sends the same query as loadData, using the fiscal year just worked out for the
            // earlier calendar year.
            String claimStsUrl = "https://erp-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Manager_ApprSet?$filter=Zyear eq '" + year + "'and Claimtype eq '" + claimType + "'";
            String url = claimStsUrl.replaceAll(" ", "%20");
            sendRequest(url, "1");
        } else {
            CustomData.showToast(this, getString(R.string.connectivity_check));
            statusView.setVisibility(View.VISIBLE);
        }

    }

}
