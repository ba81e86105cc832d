/*
 * Shows the leave records for one leave type and year as a card list. onMAMCreate sets the layout,
 * and initViews binds the views and reads the stored user id and password into fields.
 * loadLeaveCardData then takes the type, year and label from the intent extras and sends a
 * filtered AbsenceSet query tagged "1". onFirstResponse passes the XML to parseLeaveResponse,
 * which turns each m:properties element into a RecyclerThreeTextPojo and gives the list to a
 * LeaveCardAdapter on the UI thread.
 */
package com.torvirel.meconnect.activity.leaverequest;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.RecyclerThreeTextPojo;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.LeaveCardAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

/**
 * Employee leave request detail activity
 *
 * **/
public class EmployeeLeaveRequestDetailActivity extends BaseActivity implements ResponseListener<String> {

    /**
     * Bound in initViews and filled with the leave text from the intent extras in
     * loadLeaveCardData, which must therefore run after initViews.
     */
    public TextView leaveTextView=null;


    /**
     * Rebuilt on each response that contains "<entry" and handed directly to the adapter.
     */
    public ArrayList<RecyclerThreeTextPojo> leaveRecords;
    public RecyclerView recyclerView=null;

    /**
     * The empty defaults are used in the query when the intent carries no extras bundle.
     */
    public String leaveType = "", leaveText = "", showingYear = "";
    /**
     * Set from PreferencesStore in initViews and used both as the Empid filter value and as the
     * request credential.
     */
    public String userId = "";
    public String password = "";

    public LeaveCardAdapter adapter;


    /**
     * Load leave card data from server
     * */
    public final void loadLeaveCardData(){
        Bundle bundle= getIntent().getExtras();
        if(bundle !=  null){
            // Callers must use these exact keys: "leaveType" is camel case, while "showingyear"
            // and "leavetext" are lower case.
            leaveType=bundle.getString("leaveType");
            showingYear=bundle.getString("showingyear");
            leaveText=bundle.getString("leavetext");
            leaveTextView.setText(leaveText);
        }

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Spaces become %20 below, so "Empid eq'U1' and" is sent as "Empid%20eq'U1'%20and".
            // Spaces inside the extras' values are encoded the same way, but other characters are
            // not.
            final String phoneOdata = "https://sap-gateway.example/sap/opu/odata/sap/ZME_ABSENCE_SRV/AbsenceSet?$filter=Empid eq'" + userId +"' and Quotatype eq '" + leaveType  + "' and Zyear eq '" + showingYear + "'" ;
            requestOdata(phoneOdata.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(EmployeeLeaveRequestDetailActivity.this, getString(R.string.error_msg_check_internet_connnection));
            // Without a network connection the activity shows a toast and closes.
            finish();
        }

    }
    /**
     * Initialize all the views
     */
    public final void initViews(){
        leaveTextView=findViewById(R.id.idLeaveType_tv);
        recyclerView=findViewById(R.id.idLeaveRecords_rv);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(getString(R.string.leave_red_cap));
        userId =PreferencesStore.getEncrypted("s_userIdKey");
        password =PreferencesStore.getEncrypted("s_passwordKey");

    }

    /**
     * all requests are processed from this method
     */
    public final void requestOdata(String uri, String flag) {

        // Uses the credential fields set in initViews, so a call made before initViews would send
        // empty strings.
        new SecureHttpTask(this, EmployeeLeaveRequestDetailActivity.this,userId,password,uri, flag).execute(new String[]{uri});

    }

    /**
     * sets up the views and loads the leave data
     * @param savedInstanceState
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.employee_leave_request_detail_activity);
        // Views and credentials must be ready before loadLeaveCardData builds the query and writes
        // leaveTextView.
        initViews();
        loadLeaveCardData();

    }

    @Override
    public void onFourthResponse(String result) {

    }

    @Override
    public void onFirstResponse(String result) {
        if(result.equals("") && result.equals(null)) {
            finish();

        } else {
           parseLeaveResponse(result);
        }
    }

    @Override
    public void onSecondResponse(String result) {

    }

    @Override
    public void onThirdResponse(String result) {

    }

    /**
     * all the parsing of leave request result is done in this method
     * @param result
     */
    public final void parseLeaveResponse(String result) {
        final XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parseXml(result);

        // The branch is chosen on the raw text; the parsed document is only used inside this
        // branch.
        if (result.contains("<entry")) { // if the result contains data
            leaveRecords  = new ArrayList<RecyclerThreeTextPojo>();

            NodeList nodeList = doc.getElementsByTagName("m:properties");
            if (nodeList.getLength() > 0) {
                for (int s = 0; s < nodeList.getLength(); s++) {
                    Element element = (Element) nodeList.item(s);
                    RecyclerThreeTextPojo recyclerRecord=new RecyclerThreeTextPojo();
                    // Keeps the text before the first "T": "abcTdef" becomes "abc", and a value
                    // without "T" is kept whole.
                    recyclerRecord.setsFirstText(xmlParser.getValue(element,  "d:Begda").split("T")[0]);
                    recyclerRecord.setsSecondText(xmlParser.getValue(element,  "d:Endda").split("T")[0]);
                    // An empty or non-numeric value throws NumberFormatException, which the
                    // surrounding code does not catch.
                    recyclerRecord.setdNoOfDays(Double.parseDouble(xmlParser.getValue(element,  "d:PayrollDay")));


                    leaveRecords.add(recyclerRecord);




                }

                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Each response creates a new adapter. When the list is empty,
                            // whatever adapter was set earlier stays in place.
                            if (leaveRecords.size() > 0) {
                                adapter = new LeaveCardAdapter(EmployeeLeaveRequestDetailActivity.this, leaveRecords, "LeaveCardDetail");
                                recyclerView.setAdapter(adapter);

                            }
                        }

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (result.equals("")) {
            // An empty response closes the activity.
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
                    // An error response shows a toast and leaves the screen open with its current
                    // list.
                    CustomData.showToast(getApplicationContext(), getString(R.string.invalid_request));

                }
            });

        } else if (result.contains("<entry")) {

        } else if (result.contains("<feed")) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        }
    }


}
