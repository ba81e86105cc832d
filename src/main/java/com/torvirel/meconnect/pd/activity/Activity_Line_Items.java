/*
 * Shows the line items of one purchase request. On creation it fills five summary amounts from the
 * PRHeaderDetails passed under "pr", then starts a background SOAP call to GetLineItems for each
 * task object found in the extras. AsyncUserAuthenticator runs getPRLineItems off the main thread
 * and appends each parsed item to the shared lineItemDetails list. On the main thread it binds
 * that list to the ListView through a new LineItemsAdapter. Credentials are read in onMAMCreate
 * before setTotalValueDetails runs, because the tasks it starts take them as arguments.
 */
package com.torvirel.meconnect.pd.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvirel.meconnect.pd.AsyncTestedMessage;
import com.torvirel.meconnect.pd.R;
import com.torvirel.meconnect.pd.SOAPRequestHelper;
import com.torvirel.meconnect.pd.adapter.LineItemsAdapter;
import com.torvirel.meconnect.pd.model.LineItemDetails;
import com.torvirel.meconnect.pd.model.MyClarificationTask;
import com.torvirel.meconnect.pd.model.MyCurrentTask;
import com.torvirel.meconnect.pd.model.PRHeaderDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferencesStore;
import unnamed.SoapParameter;

public class Activity_Line_Items extends MAMAppCompatActivity {
    /**
     * Written on the background thread in doInBackground and read on the main thread in
     * onPostExecute. It is never cleared, so when both task extras are present the items from both
     * calls accumulate in this one list.
     */
    public List<LineItemDetails> lineItemDetails = new ArrayList<>();
    public PRHeaderDetails prHeaderDetails;
    public LineItemsAdapter lineItemsAdapter;
    public ListView listView;
    /**
     * Summary fields, filled once by setTotalValueDetails from the header object and not touched
     * by the SOAP call.
     */
    public TextView total_value, total_budget, cum_rel_req_amt, cum_tent_req_amt, budget_balance;
    public String username, password;
    public MyClarificationTask myClarificationTask = new MyClarificationTask();
    public MyCurrentTask myCurrentTask = new MyCurrentTask();
    /**
     * Holds the pr_items array of the latest successful response and is assigned from the
     * background thread.
     */
    public JSONArray jsonArray;
    public Toolbar toolbar;

    /**
     * Sends refNo and then prNo to GetLineItems, with username and password as
     * the credentials and a 60000 ms timeout. doInBackground handles a null result, a short status
     * code or a JSON body.
     */
    private String getPRLineItems(String username, String password, String prNo, String refNo) {
        List<SoapParameter> lstParameters = new ArrayList<>();

        SoapParameter subMenuNo = new SoapParameter();
        subMenuNo.setName("refNo");
        subMenuNo.setValue(refNo);
        subMenuNo.setType(String.class);

        SoapParameter UserId = new SoapParameter();
        UserId.setName("prNo");
        UserId.setValue(prNo);
        UserId.setType(String.class);

        lstParameters.add(subMenuNo);
        lstParameters.add(UserId);

        return SOAPRequestHelper.callSOAP_NTLM(username, password, "GetLineItems ", lstParameters, 60000, "GetLineItems", "http://schemas.cordys.com/PRWSAPPPackage");
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_linevalues);
        listView = findViewById(R.id.line_list);
        total_value = findViewById(R.id.total_value);
        total_budget = findViewById(R.id.total_budget);
        cum_rel_req_amt = findViewById(R.id.cum_rel_req_amt);
        cum_tent_req_amt = findViewById(R.id.cum_tent_req_amt);
        budget_balance = findViewById(R.id.budget_balance);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Line Items");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // setTotalValueDetails reads this object at once, so the launching intent must carry a
        // PRHeaderDetails under "pr".
        prHeaderDetails = (PRHeaderDetails) getIntent().getSerializableExtra("pr");
        SharedPreferences shared = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Both values fall back to the literal "No name defined" when nothing is stored, and the
        // request is still sent with that text as the credential.
        username = (shared.getString("username", "No name defined"));
        password = (Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined"));

        // This call must come after the credential reads above, since the tasks it starts receive
        // username and password as execute arguments.
        setTotalValueDetails();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the bus holds the activity only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redirectToTestHome(AsyncTestedMessage testedMessage) {

    }

    /**
     * Fetches and parses line items. Params are username, password, PR number and reference
     * number, in that order, and the String result is a status code handed to onPostExecute.
     */
    public class AsyncUserAuthenticator extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog = null;
        public String message;


        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(Activity_Line_Items.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // params[2] becomes prNo and params[3] becomes refNo, matching the order of the
            // execute calls in setTotalValueDetails.
            String response = getPRLineItems(params[0], params[1], params[2], params[3]);

            // A null reply maps to "-1", the same code the success path returns at the end.
            if (response == null)
                return "-1";

            Log.d("response>>>", response);

            // The short codes "001", "1" and "4" pass through unchanged. Any other reply is parsed
            // as JSON shaped like {"status":"200","data":{"response_object":{"pr_items":[...]}}}.
            switch (response) {
                case "001":
                case "1":
                case "4":
                    return response;
                default: {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws when status is absent, which lands in the catch and
                        // yields "7".
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("200")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject response_object = data.getJSONObject("response_object");
                            jsonArray = response_object.getJSONArray("pr_items");

                            // optString gives an empty string for an absent key, so an item with
                            // missing fields is still added. Only a missing level of the object
                            // structure above the items aborts the parse.
                            for (int n = 0; n < jsonArray.length(); n++) {
                                LineItemDetails lineItemDetails1 = new LineItemDetails();
                                lineItemDetails1.setPridSlNo(jsonArray.getJSONObject(n).optString("prid_sl_no"));
                                lineItemDetails1.setPridItemNo(jsonArray.getJSONObject(n).optString("prid_item_no"));
                                lineItemDetails1.setPridItemDescr(jsonArray.getJSONObject(n).optString("prid_item_descr"));
                                lineItemDetails1.setPridQty(jsonArray.getJSONObject(n).optString("prid_qty"));
                                lineItemDetails1.setPridUm(jsonArray.getJSONObject(n).optString("prid_um"));
                                lineItemDetails1.setPridTotalVal(jsonArray.getJSONObject(n).optString("prid_total_val"));
                                lineItemDetails1.setPridRate(jsonArray.getJSONObject(n).optString("prid_rate"));
                                lineItemDetails.add(lineItemDetails1);
                            }
                        } else {
                            // A Toast has to be shown on the main thread, so the non-200 case
                            // posts it from here and then falls through to return "-1".
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Activity_Line_Items.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Items appended before the exception stay in lineItemDetails and are
                        // still shown by onPostExecute.
                        return "7";
                    }
                }

            }
            return "-1";
        }

        @Override
        public void onPostExecute(final String responseCode) {

            // The dialog is dismissed whatever code came back; responseCode is not inspected in
            // this method.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            try {
                // Each completion builds a new adapter over the same shared list, so a second
                // task's adapter replaces the first but lists the items from both.
                lineItemsAdapter = new LineItemsAdapter(lineItemDetails, getApplicationContext());
                listView.setAdapter(lineItemsAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

                lineItemsAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Fills the five summary amounts, then starts one fetch per non-null task extra, so zero, one
     * or two requests may run.
     */
    public void setTotalValueDetails(){
        total_value.setText(set_INR(prHeaderDetails.getTotalValue()));
        total_budget.setText(set_INR(prHeaderDetails.getTotalBudget()));
        cum_rel_req_amt.setText(set_INR(prHeaderDetails.getCumRelReqAmt()));
        cum_tent_req_amt.setText(set_INR(prHeaderDetails.getCumTentReqAmt()));
        budget_balance.setText(set_INR(prHeaderDetails.getBudgetBalance()));

        // Extras are known to exist here, because reading "pr" above would already have failed
        // without them.
        myClarificationTask = (MyClarificationTask) getIntent().getExtras().getSerializable("pr_data");
        myCurrentTask = (MyCurrentTask) getIntent().getExtras().getSerializable("current_data");

        if(myClarificationTask != null) {
            // the PR number is the part after '#'
            String prDescription = "";
            // For "Valve set#4500#A", split yields three parts and prDescription becomes "4500".
            // With no '#', it stays empty and an empty prNo is sent.
            if (myClarificationTask.getPrDescription() != null && myClarificationTask.getPrDescription().length() > 0) {
                String[] split = myClarificationTask.getPrDescription().split("#");
                if (split.length > 1) {
                    prDescription = split[1];
                }
            }
            new AsyncUserAuthenticator().execute(username, password, prDescription, myClarificationTask.getPr_refno());
        }
        if(myCurrentTask != null) {
            new AsyncUserAuthenticator().execute(username, password, myCurrentTask.getPrno(), myCurrentTask.getPr_refno());
        }

    }

    /**
     * Inserts the value into the INR_value string resource with String.format, then converts the
     * resulting HTML to plain text. If the resource uses a %s placeholder, a null input is
     * rendered as "null".
     */
    public String set_INR(String input){
        return Html.fromHtml(String.format(getResources().getString(R.string.INR_value),input)).toString();
    }
}
