/*
 * Shows the remarks history of a PR as a list. On create it reads the stored credentials and the
 * task objects passed in the intent extras, then starts a background task that fetches the remarks
 * over SOAP. The task saves the parsed "pr_remarks" array in the shared jsonArray field. Its
 * onPostExecute then passes that array on the UI thread to loadGetRemarksHistory, which groups and
 * orders the entries before binding the adapter. The activity is registered on the default
 * EventBus only between onStart and onStop.
 */
package com.torvirel.meconnect.pd.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvirel.meconnect.pd.AsyncTestedMessage;
import com.torvirel.meconnect.pd.PdConnectCalendar;
import com.torvirel.meconnect.pd.R;
import com.torvirel.meconnect.pd.SOAPRequestHelper;
import com.torvirel.meconnect.pd.adapter.SignatureStatusAdapter;
import com.torvirel.meconnect.pd.model.MyClarificationTask;
import com.torvirel.meconnect.pd.model.MyCurrentTask;
import com.torvirel.meconnect.pd.model.SignatureStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.PreferencesStore;
import unnamed.SoapParameter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Signature_Status extends MAMAppCompatActivity {
    public ListView listView;
    public String username,password;
    public MyClarificationTask myClarificationTask= new MyClarificationTask();
    public MyCurrentTask myCurrentTask= new MyCurrentTask();
    public List<SignatureStatus> signatureStatuses = new ArrayList<SignatureStatus>();
    public SignatureStatusAdapter signatureStatusAdapter;
    public Toolbar toolbar;
    public JSONArray jsonArray;
    public PdConnectCalendar pdConnectCalendar;


    /**
     * Runs on the worker thread, called only from doInBackground. It sends two string parameters,
     * prNo and refNo, in the GetRemarksHistory request and authenticates with the given username
     * and password. The raw response string is returned unparsed, and doInBackground turns it into
     * a result code, including the null case.
     */
    private String getPrRemarks(String username, String password, String prNo, String refNo) {

        List<SoapParameter> virtual_Param = new ArrayList<>();

        SoapParameter virtual_Param_ = new SoapParameter();
        virtual_Param_.setName("prNo");
        virtual_Param_.setValue(prNo);
        virtual_Param_.setType(String.class);

        SoapParameter virtual_Param_1 = new SoapParameter();
        virtual_Param_1.setName("refNo");
        virtual_Param_1.setValue(refNo);
        virtual_Param_1.setType(String.class);


        virtual_Param.add(virtual_Param_);
        virtual_Param.add(virtual_Param_1);
        return SOAPRequestHelper.callSOAP_NTLM(username,password,"GetRemarksHistory ",virtual_Param,60000,"GetRemarksHistory", "http://schemas.cordys.com/PRWSAPPPackage");
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_status);

        listView = (ListView) findViewById(R.id.signature_list);

        //Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Signature Status");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Activity_Signup writes these same keys, "username" in MyPrefsFile and "password" in
        // PreferencesStore. When a value is missing, the fallback text is sent as the credential
        // instead, because Objects.toString replaces a null password.
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        username = prefs.getString("username", "No name defined");
        password = Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined");

        // getExtras() must not be null here. A key that was not put in the intent gives null, so
        // each block below runs only for an extra that is present.
        myClarificationTask=(MyClarificationTask) getIntent().getExtras().getSerializable("pr_data");
        myCurrentTask = (MyCurrentTask) getIntent().getExtras().getSerializable("current_data");

        // prno stays "" when the description is null, empty or has no '#'. Only the text between
        // the first and second '#' is used. For example, "Order #1234" gives "1234", and "A#12#B"
        // gives "12".
        if (myClarificationTask != null){
            String prno="";
            if (myClarificationTask.getPrDescription() != null){
                if(myClarificationTask.getPrDescription().length()>0){
                    // the PR number follows the '#' in the description
                    String[] prDescriptionSplitted = myClarificationTask.getPrDescription().split("#");
                    if (prDescriptionSplitted.length > 1) {
                        prno = prDescriptionSplitted[1];
                    }
                }
            }
            // The argument order must match param[0]..param[3] in doInBackground: username,
            // password, PR number, reference number.
            AsyncUserAuthenticator asyncUserAuthenticator = new AsyncUserAuthenticator();
            asyncUserAuthenticator.execute(username,password,prno,myClarificationTask.getPr_refno());
        }

        // This check is separate from the one above, so when both extras are present two tasks
        // run. Each one appends the jsonArray it finds to signatureStatuses when it finishes.
        if (myCurrentTask != null){

            AsyncUserAuthenticator asyncUserAuthenticator = new AsyncUserAuthenticator();
            asyncUserAuthenticator.execute(username,password,myCurrentTask.getPrno(),myCurrentTask.getPr_refno());
        }

    }


    @Override
    public void onStart(){
        super.onStart();
        // to register the subscriber with event bus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop(){
        // to Unregister the subscriber with event bus
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redirectToTestHome(AsyncTestedMessage message){

    }


    /**
     * Turns the remote call into a string code. "-1" means a null response or a handled JSON
     * response, "1", "4" and "001" are passed through unchanged, and "7" means the response could
     * not be parsed.
     */
    public class AsyncUserAuthenticator extends AsyncTask<String, String, String> {

        public ProgressDialog progressDialog = null;
        public String message;

        @Override
        public String doInBackground(String... param) {
            String responseString = getPrRemarks(param[0], param[1], param[2], param[3]);
            if (responseString != null) {
                Log.d("response>>>", responseString);
            } else {
                return "-1";
            }
            // These three codes come back as plain strings and are returned as they are. Any other
            // response is treated as JSON.
            switch (responseString) {
                case "1":
                case "4":
                case "001":
                    return responseString;
                default:
                    try {
                        JSONObject jResponse = new JSONObject(responseString);
                        // The path status "200" (compared ignoring case) → data → response_object
                        // → pr_remarks must exist. A missing key throws JSONException, which leads
                        // to "7". The array is stored in the activity field, not returned.
                        if (jResponse.getString("status").equalsIgnoreCase("200")) {
                            JSONObject data = jResponse.getJSONObject("data");
                            JSONObject response_object = data.getJSONObject("response_object");
                            jsonArray = response_object.getJSONArray("pr_remarks");
                            return "-1";
                        } else {
                            // doInBackground runs off the UI thread, so the Toast is posted to the
                            // main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Activity_Signature_Status.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
                                }
                            });
                            return "-1";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "7";
                    }

            }
        }

        @Override
        public void onPostExecute(String integer) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Only "7" shows an error. Every code still calls loadGetRemarksHistory, which does
            // nothing when jsonArray is still null.
            if ("7".equals(integer)) {
                Toast.makeText(Activity_Signature_Status.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
            }
            loadGetRemarksHistory(jsonArray);
        }

        /**
         * Runs on the UI thread before doInBackground. The spinner cannot be cancelled and is
         * dismissed in onPostExecute.
         */
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(Activity_Signature_Status.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

    }



    /**
     * Builds one SignatureStatus per array element and puts it in a bucket by remarks_role. The
     * final order is "IN", then checkers by number, then "PR_SA", then "PR_CP". A null or empty
     * array leaves the list and the adapter untouched.
     */
    public void loadGetRemarksHistory(JSONArray jsonArray){

        List<SignatureStatus> in_status = new ArrayList<>();
        Map<Integer,SignatureStatus> checker_status = new HashMap<>();
        List<SignatureStatus> treemap = new ArrayList<>();
        List<SignatureStatus> sa_status = new ArrayList<>();
        List<SignatureStatus> cp_status = new ArrayList<>();

        if (jsonArray != null && jsonArray.length() > 0) {

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    SignatureStatus signatureStatus = new SignatureStatus();
                    signatureStatus.setId(jsonArray.getJSONObject(i).optString("id"));
                    signatureStatus.setRemarksRequestorId(jsonArray.getJSONObject(i).optString("remarks_requestor_id"));
                    signatureStatus.setRemarksRequestorName(jsonArray.getJSONObject(i).optString("remarks_requestor_name"));

                    if (jsonArray.getJSONObject(i).has("remarks_date")) {
                        signatureStatus.setRemarksDate(jsonArray.getJSONObject(i).optString("remarks_date"));
                    } else {
                        signatureStatus.setRemarksDate("");
                    }


                    signatureStatus.setRemarksRole(jsonArray.getJSONObject(i).optString("remarks_role"));
                    signatureStatus.setRemarksStatus(jsonArray.getJSONObject(i).optString("remarks_status"));
                    signatureStatus.setRemarksRefno(jsonArray.getJSONObject(i).optString("remarks_refno"));

                    signatureStatus.setRemarksComments(jsonArray.getJSONObject(i).optString("remarks_comments"));


                    if (jsonArray.getJSONObject(i).optString("remarks_role").equals("IN")) {
                        in_status.add(signatureStatus);
                    }else if(jsonArray.getJSONObject(i).optString("remarks_role").equals("PR_SA")) {
                        sa_status.add(signatureStatus);
                    } else if(jsonArray.getJSONObject(i).optString("remarks_role").equals("PR_CP")) {
                        cp_status.add(signatureStatus);
                    }else{
                        // checker roles end in "_R<n>"; keyed by n - 1 so they can be ordered
                        String[] _checker = jsonArray.getJSONObject(i).optString("remarks_role","").split("_R");
                        if (_checker.length>1) {
                            checker_status.put(Integer.parseInt(_checker[1])-1,signatureStatus);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The TreeMap orders the checker keys in ascending order, whatever order they arrived
            // in. For example, keys 2, 0, 1 are added as 0, 1, 2.
            Map<Integer, SignatureStatus> treeMap = new TreeMap<Integer, SignatureStatus>(checker_status);
            for (Map.Entry entry : treeMap.entrySet()) {
                treemap.add((SignatureStatus) entry.getValue());
            }

            // Group the statuses: initiator first, then the checkers in order, then PR_SA and PR_CP
            signatureStatuses.addAll(in_status);
            signatureStatuses.addAll(treemap);
            signatureStatuses.addAll(sa_status);
            signatureStatuses.addAll(cp_status);

            try
            {
                // A new adapter is built over the accumulated list and replaces the one on the
                // ListView.
                signatureStatusAdapter = new SignatureStatusAdapter(signatureStatuses, getApplicationContext());
                listView.setAdapter(signatureStatusAdapter);
            }
            catch (Exception ex){
               ex.printStackTrace();
            }
            signatureStatusAdapter.notifyDataSetChanged();
        }

    }
}
