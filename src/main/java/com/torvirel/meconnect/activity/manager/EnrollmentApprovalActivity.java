/*
 * Shows one enrollment request taken from the cached "enrl" JSON and lets a manager approve or
 * reject it. The OriginalPosition extra picks the category in d.results, and the Position extra
 * picks the employee inside that category's NAV_MANG_ENRLEMP.results. That employee's key fields
 * are copied into fields that the background request later reads. Approve starts
 * EnrollmentActionTask at once, while Reject first asks for a remark. The task reads the action
 * field set by onClick, sends a GET whose URL key carries the decision, and on HTTP 200 reopens
 * EnrollmentListActivity.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import unnamed.AuthConstants;
import unnamed.BackgroundTask;
import unnamed.KeyValueAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;

public class EnrollmentApprovalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Position is the employee's index inside its category, and originalPosition is the category's
     * index in d.results. Both default to 0 when the extras are missing.
     */
    private int position = 0, originalPosition = 0;
    /**
     * Holds "Approve" or "Reject". onClick sets it before the task starts, and the task reads it
     * in both doInBackground and onPostExecute.
     */
    private String categoryName = "", action = "";
    private JSONObject response = null;
    private ArrayList<HashMap<String, String>> enrolTypeItems;
    /**
     * The employee's name, date and amount come from intent extras. The other values are read from
     * the cached JSON and form the request key, so they stay "" if parsing stops before they are
     * read.
     */
    private String empName = "", date = "", amount = "", enrolNo = "", enrolCode = "", personnelNumber = "", finalFlag = "", workItemId = "";
    TextView empNameText, dateText, amountText, approveBtn, rejectBtn, titleHeader;
    RecyclerView enrolTypeRv;
    KeyValueAdapter adapter;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment_approval);
        initViews();
    }

    private void initViews() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("Position", 0);
            originalPosition = extras.getInt("OriginalPosition", 0);
            categoryName = extras.getString("CategoryName", "");
            empName = extras.getString("EmpName", "");
            date = extras.getString("Date", "");
            amount = extras.getString("Amount", "");
        }

        titleHeader = findViewById(R.id.title);
        findViewById(R.id.btnBack).setBackgroundResource(R.drawable.ic_arrow_back);
        titleHeader.setText(categoryName);

        empNameText = findViewById(R.id.tv_empName);
        dateText = findViewById(R.id.tv_date);
        amountText = findViewById(R.id.tv_amount);
        approveBtn = findViewById(R.id.tv_approve);
        rejectBtn = findViewById(R.id.tv_reject);
        approveBtn.setOnClickListener(this);
        rejectBtn.setOnClickListener(this);

        enrolTypeRv = findViewById(R.id.list);
        enrolTypeRv.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        enrolTypeRv.setLayoutManager(linearLayoutManager);

        loadEnrollmentDetails();

    }

    /**
     * The cached text has every "%20" removed, not turned back into a space, so a stored "A%20B"
     * is parsed as "AB". Any JSONException on the path to the employee skips the ID fields and the
     * adapter, but the header texts below are still set.
     */
    private void loadEnrollmentDetails() {
        try {
            enrolTypeItems = new ArrayList<>();
            String resp = PreferencesStore.getEncrypted("enrl");
            String tempString = resp.replaceAll("%20", "");
            response = new JSONObject(tempString);

            JSONObject employee = response.getJSONObject("d").getJSONArray("results")
                    .getJSONObject(originalPosition).getJSONObject("NAV_MANG_ENRLEMP")
                    .getJSONArray("results").getJSONObject(position);

            // ENROL_TYPE is optional. Any exception here is swallowed, and only the rows built so
            // far are kept.
            try {
                JSONObject enrolType = employee.getJSONObject("ENROL_TYPE");
                // Each key of ENROL_TYPE becomes one row {"Key": name, "Value": value}.
                // Concatenating with "" turns values that are not strings into their text form.
                for (int j = 0; j < enrolType.names().length(); j++) {
                    HashMap<String, String> items = new HashMap<>();
                    items.put("Key", enrolType.names().get(j) + "");
                    items.put("Value", enrolType.get(enrolType.names().getString(j)) + "");
                    enrolTypeItems.add(items);
                }

            } catch (Exception e) {
            }

            // getString throws when a field is absent, which jumps to the outer catch. The adapter
            // is then never set, even if rows were collected.
            enrolCode = employee.getString("ENROL_CODE");
            personnelNumber = employee.getString("PERNR");
            finalFlag = employee.getString("FINAL");
            enrolNo = employee.getString("ENROL_NO");
            workItemId = employee.getString("WI_ID");

            // The list only gets an adapter when ENROL_TYPE gave at least one row.
            if (enrolTypeItems.size() > 0) {
                adapter = new KeyValueAdapter(EnrollmentApprovalActivity.this, enrolTypeItems);
                enrolTypeRv.setAdapter(adapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // These values come from the extras, not the cache, so they show even when parsing failed.
        try {
            empNameText.setText(empName);
            dateText.setText(date);
            amountText.setText(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Used only for rejection, because a reject request must carry a remark.
     */
    private void showRemarkDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_remark, null);
        dialog.setView(dialogView);
        final EditText remarkText = dialogView.findViewById(R.id.etReamrk);
        dialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Any non-empty text passes, including text that is only spaces. The remark is
                // given to the task as typed, and escaping happens when the URL is built.
                if (remarkText.getText().toString().length() > 0) {
                    try {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
                            new EnrollmentActionTask(EnrollmentApprovalActivity.this, remarkText.getText().toString())
                                    .execute();
                        else
                            CustomData.showToast(EnrollmentApprovalActivity.this, getString(R.string.no_internet_connection));

                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CustomData.showToast(EnrollmentApprovalActivity.this, "Please enter remark");
                }
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Approve sends an empty remark right away. Reject defers the request until the remark
        // dialog is confirmed.
        switch (v.getId()) {
            case R.id.tv_approve:
                action = "Approve";
                try {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
                        new EnrollmentActionTask(EnrollmentApprovalActivity.this, "")
                                .execute();
                    else
                        CustomData.showToast(EnrollmentApprovalActivity.this, getString(R.string.no_internet_connection));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_reject:
                action = "Reject";
                showRemarkDialog();
                break;

            default:
                CustomData.showToast(this, getString(R.string.something_went_wrong));
                break;
        }
    }

    /**
     * The constructor builds the loading dialog on the calling thread. onPreExecute shows it and
     * onPostExecute dismisses it. statusCode stays 0 unless a response arrives.
     */
    @SuppressLint("StaticFieldLeak")
    class EnrollmentActionTask extends BackgroundTask<String, String, String> {

        Context context;
        Dialog dialog;
        String remark = "";
        int statusCode;

        public EnrollmentActionTask(Context context, String remark) {
            this.remark = remark;
            this.context = context;
            dialog = CustomData.showLoadingDialog(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        public String doInBackground(String... strings) {

            HttpClient client = new DefaultHttpClient();
            String URL = "";
            // Approval puts STATUS='A' with REMARKS=''. Any other action puts STATUS='R' with the
            // escaped remark. For example, it's late becomes it''s late after quote doubling, then
            // it''s%20late after Uri.encode, which leaves the apostrophe alone. The key values are
            // inserted unchanged.
            if (action.equalsIgnoreCase("Approve")) {
                URL = "https://sap.example/sap/opu/odata/sap/ZHR_ENROL_SRV/ES_MANG_APP_MECONNECT" +
                        "(ENROL_NO='" + enrolNo + "',ENROL_CODE='" + enrolCode + "'" +
                        ",PERNR='" + personnelNumber + "',STATUS='A',REMARKS='',FINAL='" + finalFlag + "'" +
                        ",WI_ID='" + workItemId + "',SAVE_TO_DB='X')";
            } else {
                // The remark is free text typed by the user, so it is escaped before going into the URL
                URL = "https://sap.example/sap/opu/odata/sap/ZHR_ENROL_SRV/ES_MANG_APP_MECONNECT" +
                        "(ENROL_NO='" + enrolNo + "',ENROL_CODE='" + enrolCode + "'" +
                        ",PERNR='" + personnelNumber + "',STATUS='R',REMARKS='" + Uri.encode(remark.replace("'", "''")) + "',FINAL='" + finalFlag + "'" +
                        ",WI_ID='" + workItemId + "',SAVE_TO_DB='X')";
            }

            HttpGet request = new HttpGet(URL);
            HttpResponse returnResponse = null;
            // Joins the stored user ID and password as "user:password" to build the Basic
            // credential.
            String authentication = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");

            // NO_WRAP keeps the Base64 text on one line so it is valid inside a header value.
            authentication = Base64.encodeToString(authentication.getBytes(), Base64.NO_WRAP);

            // The stored auth type chooses the header: a bearer token, Basic credentials, or no
            // Authorization header at all when the type is empty or matches neither.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(AuthConstants.authTypeKey))) {
                if (PreferencesStore.getEncrypted(AuthConstants.authTypeKey).equals(AuthConstants.bearerAuthType)) {
                    request.addHeader("authorization", AuthConstants.bearerPrefix + PreferencesStore.getEncrypted(AuthConstants.tokenKey));
                } else if (PreferencesStore.getEncrypted(AuthConstants.authTypeKey).equals(AuthConstants.basicAuthType)) {
                    request.addHeader("Authorization", "Basic " + authentication);
                }
            }

            JSONObject jsonInput = null;
            try {
                JSONObject actionObj = new JSONObject();
                actionObj.put("ENROL_NO", enrolNo);
                actionObj.put("ENROL_CODE", enrolCode);
                actionObj.put("PERNR", personnelNumber);
                if (action.equalsIgnoreCase("Approve")) {
                    actionObj.put("STATUS", "A");
                    actionObj.put("REMARKS", "");
                } else {
                    actionObj.put("STATUS", "R");
                    actionObj.put("REMARKS", remark);
                }
                actionObj.put("FINAL", finalFlag);
                actionObj.put("WI_ID", workItemId);

                jsonInput = new JSONObject();
                jsonInput.put("d", actionObj);

                jsonInput.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // On a protocol or I/O failure returnResponse stays null. Then the body is null
                // and statusCode keeps its earlier value, which is 0 for a new task.
                returnResponse = client.execute(request);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                returnResponse = null;
            } catch (IOException e) {
                e.printStackTrace();
                returnResponse = null;
            }

            String response = null;

            if (returnResponse != null) {
                try {
                    response = EntityUtils.toString(returnResponse.getEntity());
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (returnResponse != null) {
                statusCode = returnResponse.getStatusLine().getStatusCode();
            }

            // Releases the client's connections whether or not the request succeeded.
            client.getConnectionManager().shutdown();
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            dialog.dismiss();

            try {

                // Only exactly 200 counts as success, and the body is not checked.
                if (statusCode == 200) {
                    if (action.equalsIgnoreCase("Approve")) {
                        CustomData.showToast(context, "Registration request approved successfully");
                    } else {
                        CustomData.showToast(context, "Registration request rejected successfully");
                    }
                    // This screen closes, and the list is started with CLEAR_TOP. If a list
                    // instance is already on the back stack, it and everything above it are
                    // cleared and it is recreated, so it fetches fresh data.
                    finish();

                    Intent intent = new Intent(context, EnrollmentListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    CustomData.showToast(context, getString(R.string.something_went_wrong));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
