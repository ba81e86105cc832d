/*
 * Shows, for one claim type, the credited amount for each month of a fiscal year, and opens a
 * voucher detail screen when a row is tapped. onMAMCreate calls initViews, which reads the
 * launching intent's extras and derives fiscalYear, and then loadCreditedList, which sends the
 * first request and installs the row tap handler. The year arrows call showNextYear or
 * showPreviousYear, which move selectedYear by one, recompute fiscalYear and request again. Every
 * request goes through requestData with this activity as listener, and onFirstResponse hands the
 * XML body to parseResponse. parseResponse either fills claimPojos and the adapter on the UI
 * thread or closes the screen.
 */
package com.torvirel.meconnect.activity.claims;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.claims.ClaimStatusCreditedPojo;

import java.util.ArrayList;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.ClaimCreditedAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

public class ClaimStatusCreditedActivity extends BaseActivity implements View.OnClickListener, ResponseListener<String> {

    // components
    public TextView previousButton = null, nextButton = null, yearText = null, fromText = null, noNetworkView = null;
    public Toolbar toolbar;
    public TextView titleView;
    public Calendar calendar;
    /**
     * currentYear is the calendar year read once at startup. selectedYear is the year shown in
     * yearText, and each arrow tap moves it by exactly one.
     */
    public int currentYear, selectedYear;
    /**
     * claimYear and claimMonth arrive as numeric strings in the intent extras. fiscalYear is
     * derived from them and is the Year value sent in every request.
     */
    public String fiscalYear = "", claimYear = "", claimMonth = "", claimType = "", claimTypeText = "";
    public RecyclerView recyclerView;
    /**
     * Rows of the last non-empty response. The tap handler indexes this list by adapter position,
     * so it must stay the same list the adapter was built from.
     */
    public ArrayList<ClaimStatusCreditedPojo> claimPojos;
    public ClaimCreditedAdapter claimAdapter;
    public Intent detailIntent;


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
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ClaimStatusCreditedActivity.this);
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

        // The extras must carry claimYear and claimMonth as integer strings. Integer.parseInt
        // throws NumberFormatException on anything else, including the empty default used when a
        // key is absent or the bundle is null.
        Bundle paramBundle = getIntent().getExtras();
        if (paramBundle != null) {
            claimType = paramBundle.getString("claimType", "");
            claimTypeText = paramBundle.getString("claimTypeText", "");
            claimYear = paramBundle.getString("claimYear", "");
            claimMonth = paramBundle.getString("claimMonth", "");
            selectedYear = Integer.parseInt(claimYear);
            titleView.setText(claimTypeText);
        }

        String claimYearText = claimYear;
        // A starting year other than the current one shows only the next arrow, and the current
        // year shows only the previous arrow.
        if (!claimYearText.equalsIgnoreCase(String.valueOf(currentYear))) {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
        }
        // The year label starts at selectedYear; the arrow handlers change it afterwards.
        yearText.setText(String.valueOf(selectedYear));
        // Months after 3 count toward the following fiscal year. For example, claimYear "2023"
        // with claimMonth "5" gives fiscalYear "2024" and the label "F-2024", while claimMonth "2"
        // keeps both at "2023".
        if (Integer.parseInt(claimMonth) > 3) {
            fromText.setText("F-" + String.valueOf(Integer.parseInt(claimYear) + 1));
            fiscalYear = String.valueOf(Integer.parseInt(claimYear) + 1);
        } else {
            fromText.setText("F-" + String.valueOf(Integer.parseInt(claimYear)));
            fiscalYear = String.valueOf(Integer.parseInt(claimYear));
        }
    }

    /**
     * Sends the request for the current fiscalYear when a network is reported available, and
     * registers the tap handler in either case.
     */
    public final void loadCreditedList() {
        // check network availability
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Filters the entity set by Year, quoted with %27, and by ClaimType, unquoted;
            // replaceAll encodes any space that fiscalYear or claimType carries.
            String reqUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/Credited_HeadSet?$filter=Year%20eq%20%27" + fiscalYear + "%27%20and%20ClaimType%20eq%20" + claimType;
            requestData(reqUrl.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(this, getString(R.string.check_internet_connection));
            // No request is sent, so the list stays empty and only the no-network view explains
            // why.
            noNetworkView.setVisibility(View.VISIBLE);


        }
        // Registered once per creation. On a tap it passes the row's Month and MonthText, together
        // with fiscalYear and the claim type, to the detail activity.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                detailIntent = new Intent(ClaimStatusCreditedActivity.this, ClaimStatusCreditedDetailActivity.class);
                detailIntent.putExtra("claimType", claimType);
                detailIntent.putExtra("claimMonth", claimPojos.get(position).getMonth());
                detailIntent.putExtra("claimMonthText", claimPojos.get(position).getMonthText());
                // Passes fiscalYear, the year of this list: the detail screen uses it as its Year
                // filter without the month-based shift.
                detailIntent.putExtra("claimYear", fiscalYear);
                detailIntent.putExtra("claimTypeText", claimTypeText);

                startActivity(detailIntent);

            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // choose previous year
            case R.id.previousarrow:
                showPreviousYear();
                break;
            // choose next year
            case R.id.nextarrow:
                showNextYear();
                break;
            default:
                CustomData.showToast(this, getString(R.string.check_internet_connection));

                break;
        }
    }

    /**
     * Steps forward one year and recomputes fiscalYear with the same month rule as initViews. The
     * label is then compared with the live calendar year: reaching that year hides next and shows
     * previous, and any other year keeps next and hides previous.
     */
    public final void showNextYear() {
        selectedYear++;
        yearText.setText(String.valueOf(selectedYear));
        claimYear = String.valueOf(selectedYear);
        if (Integer.parseInt(claimMonth) > 3) {
            fromText.setText("F-" + String.valueOf(Integer.parseInt(claimYear) + 1));
            fiscalYear = String.valueOf(Integer.parseInt(claimYear) + 1);
        } else {
            fromText.setText("F-" + String.valueOf(Integer.parseInt(claimYear)));
            fiscalYear = String.valueOf(Integer.parseInt(claimYear));
        }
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
            String reqUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/Credited_HeadSet?$filter=Year%20eq%20%27" + fiscalYear + "%27%20and%20ClaimType%20eq%20" + claimType;
            requestData(reqUrl.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(this, getString(R.string.check_internet_connection));
            noNetworkView.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Steps back one year, recomputes fiscalYear by the month rule and always shows the next arrow
     * before requesting again.
     */
    public final void showPreviousYear() {
        nextButton.setClickable(true);
        selectedYear--;

        yearText.setText(String.valueOf(selectedYear));
        claimYear = String.valueOf(selectedYear);
        if (Integer.parseInt(claimMonth) > 3) {
            fromText.setText("F-" + String.valueOf(Integer.parseInt(claimYear) + 1));
            fiscalYear = String.valueOf(Integer.parseInt(claimYear) + 1);
        } else {
            fromText.setText("F-" + String.valueOf(Integer.parseInt(claimYear)));
            fiscalYear = String.valueOf(Integer.parseInt(claimYear));
        }

        nextButton.setVisibility(View.VISIBLE);
        // The target here is the year before the current one. For example, from 2025 stepping back
        // to 2024 hides the previous arrow, so backward stepping stops there while next stays
        // visible.
        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        String selectYear = yearText.getText().toString();

        if (selectYear.equals(currentYear)) {
            previousButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }

        // check network availability
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            String reqUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/Credited_HeadSet?$filter=Year%20eq%20%27" + fiscalYear + "%27%20and%20ClaimType%20eq%20" + claimType;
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
        // initViews must run before loadCreditedList, because the request URL uses the fiscalYear
        // and claimType that initViews sets.
        setContentView(R.layout.claim_month_list);
        initViews();
        loadCreditedList();
    }

    @Override
    public void onFirstResponse(String result) {
        if (result.equals("") && result.equals(null)) {
            runOnUiThread(() -> finish());
        } else {
            parseResponse(result);
        }


    }

    /**
     * Parses the body with XmlParser2 first, then sorts it by marker strings: entries build rows,
     * an empty body closes the screen, and an error or entry-less feed closes it as well.
     */
    public final void parseResponse(String resultXMLString) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(resultXMLString);
        String tagValue = "";
        // Only a body containing "<entry" becomes rows. Each m:properties element yields one
        // ClaimStatusCreditedPojo with ClaimType, MonthText, Amount, Month and Year, in document
        // order; if there are no such elements, nothing changes on screen.
        if (resultXMLString.contains("<entry")) {

            final ArrayList<ClaimStatusCreditedPojo> pojos = new ArrayList<>();
            NodeList nodes = doc.getElementsByTagName("m:properties");

            if (nodes.getLength() > 0) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element node = (Element) nodes.item(i);
                    ClaimStatusCreditedPojo usd = new ClaimStatusCreditedPojo();

                    tagValue = parser.getTagValue(node, "d:ClaimType");
                    usd.setClaimType(tagValue);
                    tagValue = parser.getTagValue(node, "d:MonthText");
                    usd.setMonthText(tagValue);
                    tagValue = parser.getTagValue(node, "d:Amount");
                    usd.setAmount(tagValue);
                    tagValue = parser.getTagValue(node, "d:Month");
                    usd.setMonth(tagValue);
                    tagValue = parser.getTagValue(node, "d:Year");
                    usd.setYear(tagValue);
                    pojos.add(usd);
                }
                try {
                    // The adapter swap and every finish call are posted with runOnUiThread, so the
                    // view work runs on the UI thread whatever thread delivered the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pojos.size() > 0) {
                                claimPojos = pojos;
                                claimAdapter = new ClaimCreditedAdapter(ClaimStatusCreditedActivity.this, claimPojos);
                                recyclerView.setAdapter(claimAdapter);
                            } else {
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultXMLString.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();

                }
            });


        } else {
            // An OData error document shows a response error toast and closes the screen. A feed
            // with no entries closes it without a toast.
            if (resultXMLString.contains("<error")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(getApplicationContext(), getString(R.string.response_error));
                        finish();

                    }
                });


            } else if (resultXMLString.contains("<entry")) {

            } else if (resultXMLString.contains("<feed")) {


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
     * Only onFirstResponse acts on results; these three callbacks exist to satisfy
     * ResponseListener and are empty.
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
