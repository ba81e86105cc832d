/*
 * Shows the auto-approved claim totals for one financial year and lets the user step between
 * years. On creation, bindViews reads the year, month and title from the intent extras and derives
 * the financial year into filterYear. fetchAutoApprovals then requests the Auto_apprSet feed
 * filtered by that year and the AUTO claim type. SecureHttpTask sends the request with the stored
 * user id and password and passes the body to onFirstResponse, and parseResponse turns it into
 * claimDetails and the list adapter. The previous and next buttons move selectedYear by one,
 * recompute filterYear and reload, and tapping a row opens AutoapprovalDetailActivity for that
 * row's claim type.
 */
package com.torvirel.meconnect.activity.claims.detailclaim;

import android.content.Intent;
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
import com.torvirel.meconnect.pojo.claims.ClaimStatusDetailsPojo;

import java.util.ArrayList;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.ClaimsListAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

/**
 * Acts both as the click handler for the two year buttons and as the ResponseListener that
 * SecureHttpTask calls back. The second to fourth callbacks are empty.
 */
public class AutoApprovalActivity extends BaseActivity implements View.OnClickListener, ResponseListener<String> {

    private Calendar calendar;
    private TextView prevButton = null, nextButton = null, yearView = null, financialYearView = null, noNetworkView = null, titleView;
    /**
     * The strings start empty so the year comparisons and URL building have no nulls to handle.
     * expenseYear and expenseMonth must still hold integer text by the time bindViews parses them,
     * or Integer.parseInt throws NumberFormatException.
     */
    private String userId = "", password = "", filterYear = "", expenseYear = "", expenseMonth = "", expenseType = "";
    private RecyclerView recyclerView;
    /**
     * currentYear is the calendar year when the screen was built. selectedYear is the year shown
     * in yearView and is moved by the buttons. filterYear holds the financial year that is
     * actually sent to the server.
     */
    private int currentYear, selectedYear;
    /**
     * Rebuilt on each parsed response. The row click handler reads it by adapter position, so it
     * has to match the list the adapter was built from.
     */
    private ArrayList<ClaimStatusDetailsPojo> claimDetails;
    private ClaimsListAdapter adapter;
    private Toolbar toolbar;
    private Intent detailIntent;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_status);
        // bindViews has to run first because it sets filterYear, the credentials and
        // noNetworkView, all of which the fetch uses.
        bindViews();
        fetchAutoApprovals();
    }

    private void fetchAutoApprovals() {
        // Without a network the request is skipped, a toast appears and the no-internet view is
        // shown. The row listener below is still attached.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            String urlDetail = "https://sap-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Auto_apprSet" +
                    "?$filter=Year eq '" + filterYear + "'and Claimtype eq 'AUTO'";
            // Spaces in the filter become %20 so the query can sit in a URL. The quotes are left
            // as they are.
            fetchFromUrl(urlDetail.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(AutoApprovalActivity.this, getString(R.string.no_network));
            noNetworkView.setVisibility(View.VISIBLE);
        }

        // One listener is added per call. It copies the tapped row's approval type and claim type,
        // plus the current year and month, into the detail screen's extras.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                detailIntent = new Intent(AutoApprovalActivity.this, AutoapprovalDetailActivity.class);
                detailIntent.putExtra("reimbursementType", claimDetails.get(position).getApprovalType());
                // nextYear and previousYear update expenseYear, so the detail screen opens on the
                // year being viewed, not the year first passed in.
                detailIntent.putExtra("expenseYear", expenseYear);
                detailIntent.putExtra("expenseMonth", expenseMonth);
                detailIntent.putExtra("claimType", claimDetails.get(position).getClaimType());
                startActivity(detailIntent);
            }
        }));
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

        // Hidden at first. It is set again below once the requested year is known.
        nextButton.setVisibility(View.GONE);

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        // The credentials come from the encrypted preferences and go into every SecureHttpTask
        // this screen starts.
        userId = PreferencesStore.getEncrypted("s_userIdKey");
        password = PreferencesStore.getEncrypted("s_passwordKey");

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            expenseType = extras.getString("expenseType", "");
            expenseYear = extras.getString("expenseYear", "");
            expenseMonth = extras.getString("expenseMonth", "");
            // Expects expenseYear to be integer text. If the intent has no extras, selectedYear
            // stays 0.
            selectedYear = Integer.parseInt(expenseYear);
            titleView.setText(expenseType);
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
    }

    /**
     * Moves one year forward and recomputes the financial year the same way bindViews does. It
     * then sets the buttons by comparing the shown year with today's year and reloads the list.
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
                    "?$filter=Year eq '" + filterYear + "'and Claimtype eq 'AUTO'";
            fetchFromUrl(urlDetail.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(AutoApprovalActivity.this, getString(R.string.no_network));
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every load uses request code "1". The response comes back through onFirstResponse.
     */
    private void fetchFromUrl(String url, String reqCode) {

        SecureHttpTask secureHttpTask = new SecureHttpTask(AutoApprovalActivity.this, AutoApprovalActivity.this, userId, password, url, reqCode);
        secureHttpTask.execute(url);
    }

    /**
     * Required by ResponseListener. It has no effect on this screen.
     */
    @Override
    public void onSecondResponse(String reqCode) {

    }

    @Override
    public void onThirdResponse(String reqCode) {

    }

    @Override
    public void onFourthResponse(String reqCode) {
    }

    /**
     * Logs the raw body and hands it to parseResponse, which picks the outcome from markers in the
     * text.
     */
    @Override
    public void onFirstResponse(String result) {
        Log.e("Rslt1 from ExpenseType", result);
        if (result.equals("") && result.equals(null)) {
            finish();
        } else {
            parseResponse(result);
        }

    }

    /**
     * Chooses the outcome by substring checks on the raw text. Any <entry makes it a data
     * response, an empty string closes the screen, <error shows a server-error toast, and a <feed
     * with no entries clears the list. Each UI change is posted through runOnUiThread, so it runs
     * on the main thread whichever thread delivered the response.
     */
    private void parseResponse(String result) {
        XmlParser2 parser = new XmlParser2();
        final Document doc = parser.parse(result);
        if (result.contains("<entry")) {
            claimDetails = new ArrayList<>();
            // Each m:properties element holds one row. If <entry is present but no such element is
            // found, nothing on screen changes.
            NodeList mProperties = doc.getElementsByTagName("m:properties");
            if (mProperties.getLength() > 0) {
                for (int i = 0; i < mProperties.getLength(); i++) {

                    Element statusElem = (Element) mProperties.item(i);
                    ClaimStatusDetailsPojo statusPojo = new ClaimStatusDetailsPojo();

                    // The claim text becomes the row title, the amount is stored in the count
                    // field, and the claim type is kept for the detail request.
                    statusPojo.setApprovalType(parser.getTagValue(statusElem, "d:Claimtext"));
                    statusPojo.setCount(parser.getTagValue(statusElem, "d:Amount"));
                    statusPojo.setClaimType(parser.getTagValue(statusElem, "d:Claimtype"));
                    claimDetails.add(statusPojo);
                }
                try {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The size check runs inside the posted Runnable, so it reads the
                            // claimDetails field when the Runnable runs.
                            if (claimDetails.size() > 0) {
                                adapter = new ClaimsListAdapter(AutoApprovalActivity.this, claimDetails);
                                recyclerView.setAdapter(adapter);
                            } else {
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
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setAdapter(null);
                }
            });
        }
    }

    /**
     * Moves one year back. After this step the next button is always shown, and the previous
     * button hides once the shown year equals the year before today's. Starting from the current
     * year, the user can therefore step back one year.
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
        nextButton.setVisibility(View.VISIBLE);
        final String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        if (yearView.getText().toString().equals(lastYear)) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            String urlDetail = "https://sap-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Auto_apprSet" +
                    "?$filter=Year eq '" + filterYear + "'and Claimtype eq 'AUTO'";
            fetchFromUrl(urlDetail.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(AutoApprovalActivity.this, getString(R.string.no_network));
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
                CustomData.showToast(AutoApprovalActivity.this, getString(R.string.no_network));
        }
    }
}
