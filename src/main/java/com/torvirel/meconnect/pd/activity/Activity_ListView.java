/*
 * Lists the user's current PR approval tasks. onMAMCreate reads the stored credentials and starts
 * AsyncUserAuthenticator, which calls the MyCurrentTask SOAP operation through getPRList off the
 * main thread. The background step keeps only tasks whose project_type is PR, replaces the
 * myCurrentTasks field with them, and returns a status string. onPostExecute dismisses the spinner
 * and binds myCurrentTasks to the ListView through a new MyCurrentTask_Adapter. It then shows
 * either the list or the no-data text, depending on whether any task was kept.
 */
package com.torvirel.meconnect.pd.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.torvirel.meconnect.pd.adapter.MyCurrentTask_Adapter;
import com.torvirel.meconnect.pd.model.MyCurrentTask;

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

public class Activity_ListView extends MAMAppCompatActivity {
    public Toolbar toolbar;
    public String username, password;
    public MyCurrentTask_Adapter myCurrentTask_adapter;
    public ListView listView;
    public ArrayList<MyCurrentTask> myCurrentTasks;
    public String RESPONSE_SUCCESS = "";
    /**
     * These are the status codes doInBackground returns. "001", "1" and "4" come back from the
     * helper as raw replies and are passed through, while "-1" and "7" are produced in this class.
     */
    public static final String RESPONSE_HTTP_UNKNOWN_HOST = "001";
    public static final String RESPONSE_UNKNOWN_ERROR = "-1";
    public static final String RESPONSE_INVALID_CREDENTIALS = "1";
    public static final String RESPONSE_NO_RECORD = "2";
    public static final String RESPONSE_ROLE_NOT_ASSIGNED = "3";
    public static final String RESPONSE_ACCESS_DENIED = "4";
    public static final String RESPONSE_INVALID_FORMAT = "7";
    public static final String FAULT_ACCESS_DENIED = "ns0:Client";
    public TextView textView;

    /**
     * Builds a two-parameter request with type fixed to "task" and userId taken from the
     * activity's username field. The username and password arguments serve as the call
     * credentials, with a 60000 ms timeout.
     */
    private String getPRList(String username, String password, String type) {
        List<SoapParameter> lstParameters = new ArrayList<>();

        SoapParameter subMenuNo = new SoapParameter();
        subMenuNo.setName("type");
        subMenuNo.setValue("task");
        subMenuNo.setType(String.class);

        SoapParameter UserId = new SoapParameter();
        UserId.setName("userId");
        UserId.setValue(this.username);
        UserId.setType(String.class);

        lstParameters.add(subMenuNo);
        lstParameters.add(UserId);

        return SOAPRequestHelper.callSOAP_NTLM(username, password, "MyCurrentTask ", lstParameters, 60000, "MyCurrentTask", "http://schemas.cordys.com/PRWSAPPPackage");

    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("PR Approvals");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        SharedPreferences shared = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Both values fall back to "No name defined" when nothing is stored, and the request still
        // goes out with that text.
        username = (shared.getString("username", "No name defined"));
        password = (Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined"));

        listView = findViewById(R.id.listview);
        // The list starts empty so that onPostExecute has a list to size even when the fetch
        // returns before assigning a new one.
        myCurrentTasks = new ArrayList<>();

        textView = findViewById(R.id.no_data_text);

        // Started only after listView and textView are found, since onPostExecute writes to both.
        new Activity_ListView.AsyncUserAuthenticator().execute(username, password, "1");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop. The empty subscriber below is what lets register
        // succeed.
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
     * Params are username, password and type, and the String result is one of the RESPONSE_ codes.
     */
    public class AsyncUserAuthenticator extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog = null;
        public String message;


        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(Activity_ListView.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            String response = getPRList(params[0], params[1], params[2]);

            if (response == null)
                return RESPONSE_UNKNOWN_ERROR;
            Log.d("response>>>", response);

            // Raw short codes are passed through unchanged. Anything else is parsed as JSON with a
            // "status" field and, on "200", a "task" array.
            switch (response) {
                case RESPONSE_HTTP_UNKNOWN_HOST:
                case RESPONSE_INVALID_CREDENTIALS:
                case RESPONSE_ACCESS_DENIED:
                    return response;
                default: {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("200")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("task");
                            // The list is replaced rather than cleared, so the list bound in
                            // onPostExecute holds only this response's PR tasks.
                            myCurrentTasks = new ArrayList<>();

                            for(int i=0;i<jsonArray.length();i++){
                                // getString throws on a missing key. One malformed task ends the
                                // parse with "7", and the PR tasks added before it are dropped.
                                String project_type = jsonArray.getJSONObject(i).getString("project_type");
                                System.out.println("jordan..."+project_type);
                                // Tasks with any other project_type are skipped. The comparison
                                // ignores case, so "pr" is kept too.
                                if(project_type.equalsIgnoreCase("PR")) {
                                    String received_date = jsonArray.getJSONObject(i).getString("received_date");
                                    String processname = jsonArray.getJSONObject(i).getString("processname");
                                    String prno = jsonArray.getJSONObject(i).getString("prno");
                                    String state = jsonArray.getJSONObject(i).getString("state");
                                    String pr_refno = jsonArray.getJSONObject(i).getString("pr_refno");
                                    String pr_description = jsonArray.getJSONObject(i).getString("pr_description");
                                    String taskid = jsonArray.getJSONObject(i).getString("taskid");
                                    String parentid = jsonArray.getJSONObject(i).getString("parentid");
                                    myCurrentTasks.add(new MyCurrentTask(project_type, received_date, processname, prno, state,pr_refno,pr_description,taskid,parentid));

                                }

                            }
                        } else {
                            // A Toast has to run on the main thread, so it is posted from here,
                            // and the method then falls through to return RESPONSE_UNKNOWN_ERROR.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Activity_ListView.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Left empty so onPostExecute shows the no-data text for
                        // RESPONSE_INVALID_FORMAT.
                        myCurrentTasks = new ArrayList<>();
                        return RESPONSE_INVALID_FORMAT;
                    }
                }

            }
            return RESPONSE_UNKNOWN_ERROR;
        }

        @Override
        public void onPostExecute(final String responseCode) {

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // The toast appears for every code except "-1". A successful parse and a null reply
            // both return "-1" and show no toast here, while "001", "1", "4" and "7" do.
            if (!RESPONSE_UNKNOWN_ERROR.equals(responseCode))
                Toast.makeText(Activity_ListView.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();

            try {
                // Each completion builds a new adapter over whatever list myCurrentTasks now
                // refers to.
                myCurrentTask_adapter = new MyCurrentTask_Adapter(myCurrentTasks, getApplicationContext());
                listView.setAdapter(myCurrentTask_adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With zero kept tasks, as when every returned task is non-PR, the list is hidden and
            // the no-data text is shown. INVISIBLE keeps each view's layout space.
            if (myCurrentTasks.size() > 0) {
                myCurrentTask_adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.INVISIBLE);
            }else {
                listView.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.VISIBLE);
            }

        }

    }
}
