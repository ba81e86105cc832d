/*
 * Loads the signed-in user's clarification tasks and lists those whose project type is PR.
 * onMAMCreate reads the stored credentials and at once starts AsyncUserAuthenticator, whose
 * doInBackground calls getPRList to send a "MyCurrentTask" SOAP request of type "clarification"
 * and parses the reply's "tasks" array into myClarificationTasksList. onPostExecute then binds
 * that list to a new ClarificationTaskAdapter and shows either listView or the empty-state
 * textView. The list field is written on the background thread and read on the main thread only
 * after doInBackground has returned. ClarificationTaskActivity opens this screen after a
 * successful submit.
 */
package com.torvirel.meconnect.pd.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pd.AsyncTestedMessage;
import com.torvirel.meconnect.pd.SOAPRequestHelper;
import com.torvirel.meconnect.pd.adapter.ClarificationTaskAdapter;
import com.torvirel.meconnect.pd.model.MyClarificationTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.PreferencesStore;
import unnamed.SoapParameter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClarificationTaskforPRActivity extends MAMAppCompatActivity {

    /**
     * Replaced rather than cleared by each parse; it stays empty until a load succeeds.
     */
    public List<MyClarificationTask> myClarificationTasksList = new ArrayList<>();
    public String username, password;
    public ListView listView;
    public ClarificationTaskAdapter clarificationTaskAdapter;
    public TextView textView;
    public Toolbar toolbar;

    @Override
    public void onMAMCreate(@Nullable Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // The activity_tickets layout must supply the toolbar, listView and textView ids used
        // below.
        setContentView(R.layout.activity_tickets);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("PR Approvals");
        setSupportActionBar(toolbar);
        //Back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView = (ListView) findViewById(R.id.listView);
        textView = (TextView) findViewById(R.id.textView);

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Both values fall back to "No name defined" when nothing is stored, and that text is then
        // sent.
        username = prefs.getString("username", "No name defined");
        password = Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined");
        // Loading starts as soon as the activity is created, so each new instance fetches the list
        // again.
        new ClarificationTaskforPRActivity.AsyncUserAuthenticator().execute(username, password, "1");


    }

    /**
     * userId takes the username field, which holds the same value passed in here as user_name from
     * onMAMCreate.
     */
    private String getPRList(String user_name, String passwordl, String process) {
        String url = "http://schemas.cordys.com/PRWSAPPPackage";
        String methodName = "MyCurrentTask ";
        List<SoapParameter> requestParam = new ArrayList<>();
        SoapParameter type = new SoapParameter();
        type.setName("type");
        type.setValue("clarification");
        type.setType(String.class);
        SoapParameter userId = new SoapParameter();
        userId.setName("userId");
        userId.setValue(username);
        userId.setType(String.class);
        requestParam.add(type);
        requestParam.add(userId);
        return SOAPRequestHelper.callSOAP_NTLM(user_name, passwordl, methodName, requestParam, 60000, "MyCurrentTask", url);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redirectToTestHome(AsyncTestedMessage message) {
    }

    public class AsyncUserAuthenticator extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog = null;
        public String message;

        @Override
        public String doInBackground(String... url) {
            // The result becomes "-1" for a null reply, one of three listed codes unchanged, "7"
            // on any parse failure, and otherwise the raw JSON text.
            String result = getPRList(url[0], url[1], url[2]);
            if (result == null) {
                result = "-1";
            } else {
                Log.d("response>>>", result);
                // These status codes are passed on unchanged
                switch (result) {
                    case "001":
                    case "4":
                    case "1":
                        return result;
                    default:
                        //do nothing
                }
                try {
                    MyClarificationTask myClarificationTask = null;
                    JSONObject jsonObject = new JSONObject(result);
                    // org.json getString also converts a number to text, so a status of 200 sent
                    // as a number passes too.
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("tasks");
                        // A fresh list is made so a repeat load does not add to entries from an
                        // earlier one.
                        myClarificationTasksList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Only entries with project type "PR" (in any letter case) are kept.
                            // Each field below is read with getString, so a task missing any key
                            // aborts the loop with "7", and the tasks added before it are dropped.
                            if (jsonArray.getJSONObject(i).getString("project_type").equalsIgnoreCase("PR")) {
                                myClarificationTask = new MyClarificationTask();
                                myClarificationTask.setRefno(jsonArray.getJSONObject(i).getString("refno"));
                                myClarificationTask.setAdvisorStatus(jsonArray.getJSONObject(i).getString("advisor_status"));
                                myClarificationTask.setProcessname(jsonArray.getJSONObject(i).getString("processname"));
                                myClarificationTask.setSourceInstanceId(jsonArray.getJSONObject(i).getString("sourceInstanceId"));
                                myClarificationTask.setPr_refno(jsonArray.getJSONObject(i).getString("pr_refno"));
                                myClarificationTask.setParentid(jsonArray.getJSONObject(i).getString("parentid"));
                                myClarificationTask.setRequestorQuery(jsonArray.getJSONObject(i).getString("requestor_query"));
                                myClarificationTask.setAdvisor(jsonArray.getJSONObject(i).getString("advisor"));
                                myClarificationTask.setReceivedDate(jsonArray.getJSONObject(i).getString("received_date"));
                                myClarificationTask.setRequestedDate(jsonArray.getJSONObject(i).getString("requested_date"));
                                myClarificationTask.setRequestorDetails(jsonArray.getJSONObject(i).getString("requestor_details"));
                                myClarificationTask.setState(jsonArray.getJSONObject(i).getString("state"));
                                myClarificationTask.setPrDescription(jsonArray.getJSONObject(i).getString("pr_description"));
                                myClarificationTask.setTaskid(jsonArray.getJSONObject(i).getString("taskid"));
                                myClarificationTasksList.add(myClarificationTask);
                            }
                        }
                    } else {
                        // Any other status leaves the list empty and returns the raw JSON, so
                        // onPostExecute adds no second toast and shows the empty state.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ClarificationTaskforPRActivity.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    myClarificationTasksList = new ArrayList<>();
                    // Marks the failure so onPostExecute shows the error toast.
                    result = "7";
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // "-1" is not in this check, so a null reply gets no toast and shows only the empty
            // state.
            if ("7".equals(result) || "001".equals(result) || "4".equals(result) || "1".equals(result)) {
                Toast.makeText(ClarificationTaskforPRActivity.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
            }

            try {
                // A new adapter is built on every completion, so the list shown is always the one
                // just parsed.
                clarificationTaskAdapter = new ClarificationTaskAdapter(myClarificationTasksList, getApplicationContext());
                listView.setAdapter(clarificationTaskAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For example, three PR tasks show listView and hide textView, while no tasks, whether
            // from an empty array, only non-PR entries or a failure, show textView; INVISIBLE
            // keeps the hidden view's space in the layout.
            if (myClarificationTasksList.size() > 0) {
                clarificationTaskAdapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.INVISIBLE);
            } else {
                listView.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPreExecute() {
            // Not cancelable, so the spinner stays up until onPostExecute closes it.
            progressDialog = new ProgressDialog(ClarificationTaskforPRActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }
    }
}
