/*
 * Shows one clarification task handed in by the launching intent and sends the user's remarks back
 * as a reply to it. onMAMCreate fills the views from the task, and the submit button starts
 * AsyncUserAuthenticator, whose doInBackground calls submitPRClarificationRemarks to build ten
 * SOAP parameters and send them through SOAPRequestHelper.callSOAP_NTLM with the stored
 * credentials. The reply is either a bare status code passed through unchanged, or JSON whose
 * "message" chooses between a success dialog that opens ClarificationTaskforPRActivity and an
 * error toast. The request reads myClarificationTask, so that field must be set in onMAMCreate
 * before submit can be pressed. The activity is registered with EventBus only between onStart and
 * onStop.
 */
package com.torvirel.meconnect.pd.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pd.AsyncTestedMessage;
import com.torvirel.meconnect.pd.PdConnectCalendar;
import com.torvirel.meconnect.pd.SOAPRequestHelper;
import com.torvirel.meconnect.pd.model.MyClarificationTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.PreferencesStore;
import unnamed.SoapParameter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClarificationTaskActivity extends MAMAppCompatActivity {

    public String username, password;
    public Toolbar toolbar;
    public TextView pr_number, requested_by, requested_on, requested_query, view_pr_details, clarification_remarks;
    public EditText remarks;
    public Button submit;
    /**
     * Static, so it is shared by every instance of this activity and holds the ref no of the most
     * recently created one.
     */
    public static String ref_no;
    /**
     * This empty task is replaced in onMAMCreate by the one carried in the intent.
     */
    public MyClarificationTask myClarificationTask = new MyClarificationTask();
    public PdConnectCalendar pdConnectCalendar;


    @Override
    public void onMAMCreate(@Nullable Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_clarification_task);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Seek Clarification Task");
        setSupportActionBar(toolbar);
//Back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The username comes from the "MyPrefsFile" preferences and the password from
        // PreferencesStore's encrypted store, and each falls back to "No name defined" when
        // absent, which is then what the request sends.
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        username = prefs.getString("username", "No name defined");
        password = Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined");
        pr_number = (TextView) findViewById(R.id.pr_number);
        requested_by = (TextView) findViewById(R.id.requested_by);
        requested_on = (TextView) findViewById(R.id.requested_on);
        requested_query = (TextView) findViewById(R.id.requested_query);
        clarification_remarks = (TextView) findViewById(R.id.clarification_remarks);


        // The launching intent must carry extras with a MyClarificationTask under "data": with no
        // extras getExtras() returns null and this line throws, and with no such key the task is
        // null and the next line throws.
        myClarificationTask = (MyClarificationTask) getIntent().getExtras().getSerializable("data");

        System.out.println("dta..." + myClarificationTask.getRequestorQuery());

        // String.valueOf turns a null ref no into the text "null" rather than throwing.
        ref_no = String.valueOf(myClarificationTask.getRefno());

        submit = (Button) findViewById(R.id.submit);
        remarks = (EditText) findViewById(R.id.remarks);
        requested_by.setText(myClarificationTask.getRequestorDetails());
        // A missing received date shows as empty text instead of the word "null".
        if (myClarificationTask.getReceivedDate() == null) {
            requested_on.setText("");
        } else {
            requested_on.setText(String.valueOf(myClarificationTask.getReceivedDate()));
        }

        // A null query leaves the layout's own text in the view.
        if (myClarificationTask.getRequestorQuery() != null) {
            requested_query.setText(myClarificationTask.getRequestorQuery());
        }
        clarification_remarks.setText(myClarificationTask.getEmpdsSeekRemarks());
        String pr_no = "";
        // The PR number is the second '#'-separated part of the description
        if (myClarificationTask.getPrDescription() != null && myClarificationTask.getPrDescription().length() > 0) {
            // For example "A#1234#B" splits into three parts and pr_no becomes "1234"; a
            // description with no '#' gives one part, so pr_no stays "".
            String[] own = myClarificationTask.getPrDescription().split("#");
            if (own.length > 1) {
                pr_no = own[1];
            }
        }
        pr_number.setText(pr_no);
        view_pr_details = findViewById(R.id.view_pr_details);
        view_pr_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClarificationTaskActivity.this, PR_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // PR_Activity receives the whole task under "pr_data", not just the PR number.
                intent.putExtra("pr_data", myClarificationTask);
                startActivity(intent);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remarks are read at click time and passed with the credentials as params 0,
                // 1 and 2, the order doInBackground expects; the non-cancelable spinner shown in
                // onPreExecute stops a second tap from starting another request until this one
                // finishes.
                new AsyncUserAuthenticator().execute(username, password, remarks.getText().toString());
            }
        });

    }

    /**
     * Runs on the background thread. Only advRemarks, advReplyDate, advRefNo and instance_r_taskID
     * carry real values; the other six parameters are sent as the literal "NA". The caller treats
     * a null return as "-1".
     */
    private String submitPRClarificationRemarks(String user_name, String passwordl, String remarks) {
        // Formats as day, short month name, four-digit year and 12-hour time with an AM/PM marker,
        // using the device's default locale, so the month name and marker follow the device
        // language.
        SimpleDateFormat sdf =
                new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        String date = sdf.format(new Date());
        String url = "http://schemas.cordys.com/PRWSAPPPackage";
        String methodName = "GetPrAdvice ";
        List<SoapParameter> requestParam = new ArrayList<>();
        SoapParameter advisorId = new SoapParameter();
        advisorId.setName("advisorId");
        advisorId.setValue("NA");
        advisorId.setType(String.class);
        SoapParameter requestorDetails = new SoapParameter();
        requestorDetails.setName("requestorDetails");
        requestorDetails.setValue("NA");
        requestorDetails.setType(String.class);
        SoapParameter advisorName = new SoapParameter();
        advisorName.setName("advisorName");
        advisorName.setValue("NA");
        advisorName.setType(String.class);
        SoapParameter reqRemarks = new SoapParameter();
        reqRemarks.setName("reqRemarks");
        reqRemarks.setValue("NA");
        reqRemarks.setType(String.class);
        SoapParameter advRemarks = new SoapParameter();
        advRemarks.setName("advRemarks");
        advRemarks.setValue(remarks);
        advRemarks.setType(String.class);
        SoapParameter prNo = new SoapParameter();
        prNo.setName("prNo");
        prNo.setValue("NA");
        prNo.setType(String.class);
        SoapParameter pr_Ref_No = new SoapParameter();
        pr_Ref_No.setName("prRefNo");
        pr_Ref_No.setValue("NA");
        pr_Ref_No.setType(String.class);
        SoapParameter advReplyDate = new SoapParameter();
        advReplyDate.setName("advReplyDate");
        advReplyDate.setValue(date);
        advReplyDate.setType(String.class);
        SoapParameter advRefNo = new SoapParameter();
        advRefNo.setName("advRefNo");
        // advRefNo and instance_r_taskID come from the task set in onMAMCreate, so this depends on
        // that field being filled.
        advRefNo.setValue(myClarificationTask.getRefno());
        advRefNo.setType(String.class);
        SoapParameter instance_r_taskID = new SoapParameter();
        instance_r_taskID.setName("instance_r_taskID");
        instance_r_taskID.setValue(myClarificationTask.getSourceInstanceId());
        instance_r_taskID.setType(String.class);

        requestParam.add(advisorId);
        requestParam.add(requestorDetails);
        requestParam.add(advisorName);
        requestParam.add(reqRemarks);
        requestParam.add(advRemarks);
        requestParam.add(prNo);
        requestParam.add(pr_Ref_No);
        requestParam.add(advReplyDate);
        requestParam.add(advRefNo);
        requestParam.add(instance_r_taskID);
        return SOAPRequestHelper.callSOAP_NTLM(user_name, passwordl, methodName, requestParam, 60000, "GetPrAdvice", url);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the activity is visible; EventBus rejects registering a
        // class with no @Subscribe method, which redirectToTestHome supplies.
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

    /**
     * Inner, not static, so it can call submitPRClarificationRemarks and runOnUiThread on the
     * activity; its params are username, password and remarks.
     */
    public class AsyncUserAuthenticator extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog = null;
        public String message;

        @Override
        public String doInBackground(String... url) {
            // The result becomes "-1" for a null reply, one of the three listed codes unchanged,
            // "7" when the JSON cannot be parsed or lacks "message", and otherwise the raw JSON
            // text.
            String result = submitPRClarificationRemarks(url[0], url[1], url[2]);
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
                    JSONObject mainObject = new JSONObject(result);
                    // Only a "message" equal to SUCCESS in any letter case opens the dialog; any
                    // other value shows the toast, and the raw JSON is returned, which
                    // onPostExecute does not match, so no second toast follows.
                    if (mainObject.getString("message").equalsIgnoreCase("SUCCESS")) {

                        // The dialog must be built on the main thread, so it is posted from here;
                        // if "info" is missing the dialog still appears, with no message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ClarificationTaskActivity.this);
                                try {
                                    builder.setMessage(mainObject.getString("info"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                builder.setCancelable(true);
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // OK opens the task list but does not finish this
                                        // activity, so it stays on the back stack.
                                        Intent i = new Intent(getApplicationContext(), ClarificationTaskforPRActivity.class);
                                        startActivity(i);
                                        dialog.cancel();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ClarificationTaskActivity.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Replaces the raw reply so onPostExecute shows the error toast.
                    result = "7";
                }
            }
            return result;
        }

        /**
         * Runs on the main thread. The success dialog or the toast was already posted from the
         * background for JSON replies; here the spinner is closed and status codes are reported.
         */
        @Override
        public void onPostExecute(String result) {
            // The spinner is closed first so it never stays on screen after a reply, whatever the
            // result.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Every result made in doInBackground except a raw JSON reply gets this toast, since
            // JSON replies were answered already.
            if ("-1".equals(result) || "7".equals(result) || "001".equals(result)
                    || "4".equals(result) || "1".equals(result)) {
                Toast.makeText(ClarificationTaskActivity.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            // Not cancelable, so back cannot close it while the request is still running.
            progressDialog = new ProgressDialog(ClarificationTaskActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }
    }
}
