/*
 * Lists the claim totals a manager has approved for one financial year, and lets the user step
 * that year back or forward one at a time. onMAMCreate first runs initViews, which reads the
 * passed expense type, year and month and the stored credentials and derives filterYear. It then
 * runs loadClaims, which requests the OData set for that financial year and claim type MANA. The
 * reply reaches onFirstResponse and then parseResponse, which rebuilds claimList and the adapter
 * on the UI thread. nextYear and previousYear update takeYear, expenseYear and filterYear together
 * and refetch, and tapping a row opens ManagerApprovalDetailActivity for that row.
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
import unnamed.ResponseListener;
import unnamed.NetworkUtils;
import unnamed.SecureHttpTask;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;
import unnamed.XmlParser2;

public class ManagerApprovedActivity extends BaseActivity implements View.OnClickListener, ResponseListener<String> {
    private TextView prevYearButton, nextYearButton, yearText, formText, offlineView;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private Intent intent;
    /**
     * Credentials are read once in initViews and reused by every fetch. filterYear is the
     * financial year placed in the request filter, while expenseYear and expenseMonth are
     * forwarded to the detail screen.
     */
    private String userId = "", password = "", filterYear = "", expenseYear = "", expenseMonth = "";
    private Calendar calendar;
    private ClaimsListAdapter adapter;
    /**
     * Calendar year shown in yearText; the year steppers move it by one and copy it into
     * expenseYear.
     */
    private int takeYear;
    private String expenseType = "";
    private TextView titleText;
    private int currentYear;
    /**
     * Replaced by each parse that finds entries; row taps index into it by adapter position, so it
     * must match what the adapter shows.
     */
    private ArrayList<ClaimStatusDetailsPojo> claimList;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_approved);

        // initViews must run first: it binds recyclerView and offlineView and sets filterYear,
        // which loadClaims needs.
        initViews();

        loadClaims();
    }

    private void loadClaims() {
        if (NetworkUtils.isInternetAvailable(getApplicationContext())) {
            // The filter keeps rows whose Zyear equals the derived financial year and whose
            // Claimtype is MANA.
            String url = "https://sap-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Manager_ApprSet?$filter=Zyear eq '" + filterYear + "'" +
                    "and Claimtype eq 'MANA'";
            // Spaces in the filter expression are percent-encoded so the query string forms a
            // valid URL.
            url = url.replaceAll(" ", "%20");
            // The id "1" is passed to SecureHttpTask, but onFirstResponse never reads it.
            fetchClaims(url, "1");
        } else {
            // Offline, no request is sent; the list stays empty and the offline message becomes
            // visible.
            CustomData.showToast(this, getString(R.string.no_data_offline));
            offlineView.setVisibility(View.VISIBLE);
        }

        // The listener reads claimList at tap time, so it always uses the list from the latest
        // parsed response.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(),
                new RecyclerClickListener.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        intent = new Intent(ManagerApprovedActivity.this, ManagerApprovalDetailActivity.class);

                        // The detail screen gets the row's Claimtext as reimbursementType and its
                        // Claimtype, plus the current expenseYear and the expenseMonth this screen
                        // was opened with.
                        intent.putExtra("reimbursementType", claimList.get(position).getApprovalType());
                        intent.putExtra("expenseYear", expenseYear);
                        intent.putExtra("expenseMonth", expenseMonth);
                        intent.putExtra("claimType", claimList.get(position).getClaimType());

                        startActivity(intent);
                    }
                }));
    }

    private void initViews() {
        prevYearButton = findViewById(R.id.prevYr);
        nextYearButton = findViewById(R.id.nextYr);
        yearText = findViewById(R.id.yr_tv);
        formText = findViewById(R.id.fy_tv);
        offlineView = findViewById(R.id.offline_msg);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        titleText = findViewById(R.id.titleText);
        recyclerView = (RecyclerView) findViewById(R.id.manager_app_recycle);

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(ManagerApprovedActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Hidden at first; the year check below decides which stepper ends up visible.
        nextYearButton.setVisibility(View.GONE);

        nextYearButton.setOnClickListener(this);
        prevYearButton.setOnClickListener(this);

        // Encrypted stored credentials, passed to SecureHttpTask for the authenticated request.
        userId = PreferencesStore.getEncrypted("s_userIdKey");
        password = PreferencesStore.getEncrypted("s_passwordKey");

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        Bundle data = getIntent().getExtras();

        if (data != null) {
            expenseType = data.getString("expenseType", "");
            expenseYear = data.getString("expenseYear", "");
            expenseMonth = data.getString("expenseMonth", "");

            // expenseYear must hold a number here; takeYear starts at the passed calendar year.
            takeYear = Integer.parseInt(expenseYear);

            titleText.setText(expenseType);
        }

        // When the passed year is the current one only the back stepper shows, otherwise only the
        // forward one, so stepping forward stops at the current year.
        if (!expenseYear.equalsIgnoreCase(String.valueOf(currentYear))) {
            nextYearButton.setVisibility(View.VISIBLE);
            prevYearButton.setVisibility(View.GONE);
        } else {
            nextYearButton.setVisibility(View.GONE);
            prevYearButton.setVisibility(View.VISIBLE);
        }

        // This shows takeYear, the year passed in, as the year steppers do.
        yearText.setText(String.valueOf(takeYear));
        // From April onwards the financial year is the following one
        if (Integer.parseInt(expenseMonth) > 3) {
            // Worked case: expenseYear Y with expenseMonth 5 sets both the label and the filter to
            // Y+1, while month 2 keeps them at Y.
            formText.setText("F-".concat(String.valueOf(Integer.parseInt(expenseYear) + 1)));
            filterYear = String.valueOf(Integer.parseInt(expenseYear) + 1);
        } else {
            formText.setText("F-".concat(String.valueOf(Integer.parseInt(expenseYear))));
            filterYear = String.valueOf(Integer.parseInt(expenseYear));
        }

    }

    /**
     * Moves one year forward: updates takeYear and expenseYear, derives the financial year the
     * same way initViews does, toggles the steppers, then refetches.
     */
    private void nextYear() {
        takeYear++;
        yearText.setText(String.valueOf(takeYear));

        expenseYear = String.valueOf(takeYear);
        if (Integer.parseInt(expenseMonth) > 3) {
            formText.setText("F-".concat(String.valueOf(Integer.parseInt(expenseYear) + 1)));
            filterYear = String.valueOf(Integer.parseInt(expenseYear) + 1);
        } else {
            formText.setText("F-".concat(String.valueOf(Integer.parseInt(expenseYear))));
            filterYear = String.valueOf(Integer.parseInt(expenseYear));
        }

        // Local value that hides the field, read from the clock again at each click.
        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        // Reaching the current year hides the forward stepper and restores the back one; any other
        // year shows only the forward stepper.
        if (yearText.getText().toString().equals(currentYear)) {
            nextYearButton.setVisibility(View.GONE);
            prevYearButton.setVisibility(View.VISIBLE);
        } else {
            nextYearButton.setVisibility(View.VISIBLE);
            prevYearButton.setVisibility(View.GONE);
        }

        // Same request as loadClaims, now built with the updated filterYear.
        if (NetworkUtils.isInternetAvailable(getApplicationContext())) {
            String url = "https://sap-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Manager_ApprSet?$filter=Zyear eq '" + filterYear + "'" +
                    "and Claimtype eq 'MANA'";
            url = url.replaceAll(" ", "%20");
            fetchClaims(url, "1");
        } else {
            CustomData.showToast(this, getString(R.string.no_data_offline));
            offlineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call creates a new task with the stored credentials; its reply comes back to
     * onFirstResponse through this listener.
     */
    private void fetchClaims(String url, String id) {
        SecureHttpTask httpFetchData = new SecureHttpTask(this, this, userId, password, url, id);
        httpFetchData.execute(new String[]{url});
    }

    @Override
    public void onFirstResponse(String rslt) {
        Log.e("Rslt1 from ManagerApp", rslt);
        if (rslt.equals("") && rslt.equals(null)) {
            CustomData.showToast(this, getString(R.string.no_data_found));

            finish();
        } else {
            parseResponse(rslt);
        }
    }

    @Override
    public void onSecondResponse(String message) {

    }

    @Override
    public void onThirdResponse(String message) {

    }

    @Override
    public void onFourthResponse(String error) {

    }

    /**
     * Chooses one branch by what the body contains, checked in this order: OData entries, an empty
     * body, an error element, then a feed with no entries.
     */
    private void parseResponse(String rslt) {
        XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parseXml(rslt);

        // A new list is built on every parse, so stepping between years never mixes rows from
        // different requests.
        if (rslt.contains("<entry")) {
            claimList = new java.util.ArrayList<ClaimStatusDetailsPojo>();

            // Each m:properties element is one row: d:Claimtext becomes the approval type,
            // d:Amount the count and d:Claimtype the claim type.
            NodeList nodeList = doc.getElementsByTagName("m:properties");
            // If no properties elements are found, the screen is left unchanged.
            if (nodeList.getLength() > 0) {
                for (int j = 0; j < nodeList.getLength(); j++) {
                    Element element = (Element) nodeList.item(j);
                    ClaimStatusDetailsPojo obj = new ClaimStatusDetailsPojo();
                    obj.setApprovalType(xmlParser.getValue(element, "d:Claimtext"));
                    obj.setCount(xmlParser.getValue(element, "d:Amount"));
                    obj.setClaimType(xmlParser.getValue(element, "d:Claimtype"));
                    claimList.add(obj);
                }
                try {
                    // Setting the adapter and showing toasts touch views, so the work is posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list at this point closes the screen after the no-data
                            // toast.
                            if (claimList.size() > 0) {
                                adapter = new ClaimsListAdapter(ManagerApprovedActivity.this, claimList);
                                recyclerView.setAdapter(adapter);
                            } else {
                                CustomData.showToast(ManagerApprovedActivity.this, getString(R.string.no_data_found));

                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (rslt.equals("")) {
            // An empty body shows the no-data toast and closes the screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.no_data_found));

                    finish();
                }
            });
        } else if (rslt.contains("<error")) {
            // A server error element only shows a toast; the list already on screen remains.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.no_data_loaded));
                }
            });
        } else if (!rslt.contains("<entry") && rslt.contains("<feed")) {
            // A feed without entries clears the list for this year but keeps the screen open, so
            // the user can step to another year.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(ManagerApprovedActivity.this, getString(R.string.no_data_found));

                    recyclerView.setAdapter(null);
                }
            });
        }
    }

    /**
     * Moves one year back, mirroring nextYear; the forward stepper is shown again because a later
     * year is now available.
     */
    private void previousYear() {
        nextYearButton.setClickable(true);
        takeYear--;
        yearText.setText(String.valueOf(takeYear));

        expenseYear = String.valueOf(takeYear);
        if (Integer.parseInt(expenseMonth) > 3) {
            formText.setText("F-".concat(String.valueOf(Integer.parseInt(expenseYear) + 1)));
            filterYear = String.valueOf(Integer.parseInt(expenseYear) + 1);
        } else {
            formText.setText("F-".concat(String.valueOf(Integer.parseInt(expenseYear))));
            filterYear = String.valueOf(Integer.parseInt(expenseYear));
        }

        nextYearButton.setVisibility(View.VISIBLE);

        // The back stepper hides once the displayed year is one before the current year, so from
        // current year C the user can step back only to C-1.
        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);

        if (yearText.getText().toString().equals(currentYear)) {
            prevYearButton.setVisibility(View.GONE);
        } else {
            prevYearButton.setVisibility(View.VISIBLE);
        }

        if (NetworkUtils.isInternetAvailable(getApplicationContext())) {
            String url = "https://sap-gateway.example/sap/opu/odata/sap/ZME_CLAIMS_SRV/Manager_ApprSet?$filter=Zyear eq '" + filterYear + "'" +
                    "and Claimtype eq 'MANA'";
            url = url.replaceAll(" ", "%20");
            fetchClaims(url, "1");
        } else {
            CustomData.showToast(this, getString(R.string.no_data_offline));
            offlineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only prevYr and nextYr register this listener; any other id falls through to the offline
        // toast.
        switch (v.getId()) {
            case (R.id.prevYr): {
                previousYear();
            }
            break;
            case (R.id.nextYr): {
                nextYear();
            }
            break;
            default: {
                CustomData.showToast(this, getString(R.string.no_data_offline));
            }
        }
    }

}
