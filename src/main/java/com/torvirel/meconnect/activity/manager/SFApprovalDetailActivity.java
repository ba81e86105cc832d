/*
 * Shows one time-off workflow request to a manager and lets them approve or reject it through an
 * OData web service. On create, the views are bound and the request id, name, date range and leave
 * type are read from the intent extras. An EmployeeTime query is then sent through SecureHttpTask,
 * whose reply arrives in onFirstResponse and is parsed into the views on the UI thread. The
 * employee photo is then loaded by Picasso with a Basic authorization header. Approve and Reject
 * each open a confirm dialog whose Confirm button posts an approveWfRequest or rejectWfRequest
 * call in ApprovalActionTask. That task reads the action field, set by onClick, to choose its
 * success message.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.UrlConnectionDownloader;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SecureHttpTask;
import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SharedPrefs;
import unnamed.BackgroundTask;

public class SFApprovalDetailActivity extends BaseActivity
        implements ResponseListener<String>, View.OnClickListener {

    /**
     * Views filled from the intent extras and the parsed response; leaveTypeView and
     * employeeNameView are read back later to build the confirm messages.
     */
    private TextView leaveTypeView, statusView, daysView, commentView, dateView,
            employeeNameView;
    private LinearLayout compLayout;
    /**
     * State shared across methods, all starting empty rather than null. bindViews sets odataQuery,
     * dateRange and subjectId, and subjectId goes into every request URL. parseResponse writes
     * userId, leaveType and formattedDate for its UI runnable. onClick writes action for
     * ApprovalActionTask, and each confirm rebuilds requestUrl.
     */
    private String odataQuery = "", dateRange = "", requestUrl = "", action = "", subjectId = "", userId = "", leaveType = "", formattedDate = "", errorMessage = "";
    private TextView approveButton;
    private TextView rejectButton;

    /**
     * Needs bindViews to have run first because it sends odataQuery; without extras the query
     * stays empty and only the base path is requested. Spaces become %20 as the only escaping
     * here, since the filters are already percent-encoded. When offline, the screen closes after
     * the toast.
     */
    private void loadApprovalDetails() {
        if (NetworkUtils.isOnline(this)) {
            requestData(("https://api4.successfactors.com/odata/" + odataQuery).replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(this, this.getString(R.string.str_network_failed));
            this.finish();
        }
    }

    /**
     * Must run after setContentView, since every lookup goes through the inflated layout. Missing
     * extras leave dateRange and subjectId empty.
     */
    private void bindViews() {
        TextView headerView = (TextView) findViewById(R.id.tv_header);
        statusView = (TextView) findViewById(R.id.Statusview);
        daysView = (TextView) findViewById(R.id.daysview);
        commentView = (TextView) findViewById(R.id.commentview);
        dateView = (TextView) findViewById(R.id.dateview);
        compLayout = (LinearLayout) findViewById(R.id.ll_compensatory_field);

        approveButton = (TextView) findViewById(R.id.Approve);
        rejectButton = (TextView) findViewById(R.id.Reject);
        approveButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_type_header)).setText("Time Off & Attendance");

        employeeNameView = (TextView) findViewById(R.id.nameview);
        TextView dateRangeView = (TextView) findViewById(R.id.dateRangeview);
        leaveTypeView = (TextView) findViewById(R.id.type);
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            String employeeName = intentBundle.getString("Name", "");
            dateRange = intentBundle.getString("Date", "");
            String requestLeaveType = intentBundle.getString("LeaveType", "");
            subjectId = intentBundle.getString("SubjectId", "");
            employeeNameView.setText(employeeName);
            dateRangeView.setText(dateRange);
            // The match is case-sensitive: a LeaveType of "Vacation Cancellation" filters on
            // cancellationWorkflowRequestId, while "Vacation" filters on workflowRequestId, so the
            // same screen can show a cancellation request.
            if (!requestLeaveType.contains("Cancellation")) {
                odataQuery = "v2/EmployeeTime?&$filter=workflowRequestId%20eq%20'" + subjectId + "'&$expand=timeTypeNav&$format=json";
            } else {
                odataQuery = "v2/EmployeeTime?$filter=cancellationWorkflowRequestId%20eq%20%27" + subjectId + "%27&$expand=timeTypeNav&$format=json";
            }
        }
    }

    /**
     * The stored Time_User and Time_Pwd preferences are the credentials. The activity is both
     * context and listener, so the reply comes back through the ResponseListener callbacks.
     * actionType is passed along unchanged.
     */
    private void requestData(String url, String actionType) {
        new SecureHttpTask(this, this, SharedPrefs.getString(this, "Time_User", ""),
                SharedPrefs.getString(this, "Time_Pwd", ""), url, actionType).execute(url);
    }

    /**
     * Builds a one-off Picasso instance whose downloader adds the Basic header, then loads the raw
     * Photo value for userId into the header image. The placeholder shows while loading and
     * user_profile_icon on failure; fit() scales the result to the view. When offline it finishes
     * the activity, as loadApprovalDetails does. Exceptions are only printed.
     */
    private void loadPhoto(final String userId) {
        try {
            if (NetworkUtils.isOnline(this)) {
                ImageView userImageView = (ImageView) findViewById(R.id.iv_me_user);
                Picasso.Builder builder = new Picasso.Builder(this);
                builder.downloader(new AuthenticatedImageLoader(this));
                RequestCreator photoRequest = builder.build()
                        .load("https://api4.successfactors.com/odata/v2/Photo(photoType=1,userId='" + userId + "')/$value");
                photoRequest.error(R.drawable.user_profile_icon);
                photoRequest.placeholder(R.drawable.boy);
                photoRequest.fit();
                photoRequest.into(userImageView);
            } else {
                CustomData.showToast(this, this.getString(R.string.str_network_failed));
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstResponse(String s) {
        try {
            // A null or empty reply closes the screen. A parse exception is printed and the screen
            // stays open with its views unfilled.
            if (s != null && !s.equals("")) {
                parseResponse(s);
            } else {
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSecondResponse(String s) {

    }

    @Override
    public void onThirdResponse(String s) {

    }

    @Override
    public void onFourthResponse(String s) {

    }

    /**
     * Parses the text as JSON first, so a body that is not JSON throws before either branch and is
     * only printed. A body starting exactly with {"error" (no leading whitespace) shows
     * error.message.value in a non-cancelable dialog whose OK goes back. Any other body is read as
     * d.results rows.
     */
    private void parseResponse(String jsonSource) {
        JSONArray jSONArray;
        try {
            JSONObject jsonObject = new JSONObject(jsonSource);
            if (jsonSource.startsWith("{\"error\"")) {
                errorMessage = jsonObject.getJSONObject("error").getJSONObject("message").getString("value");
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SFApprovalDetailActivity.this);
                            builder.setTitle(SFApprovalDetailActivity.this.getString(R.string.app_name));
                            builder.setMessage(SFApprovalDetailActivity.this.errorMessage);
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // Goes through the overridden onBackPressed, so the same
                                        // routing applies as after a successful action.
                                        SFApprovalDetailActivity.this.onBackPressed();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            builder.create().show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Each row stores userId, leaveType and formattedDate in fields, and the posted
                // runnable reads those fields when it runs, not when it is posted. An empty
                // results array changes nothing on screen and loads no photo.
                jSONArray = jsonObject.getJSONObject("d").getJSONArray("results");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jsonDataObject = jSONArray.getJSONObject(i);
                    userId = jsonDataObject.getString("userId");
                    String dayCompApplyingFor = jsonDataObject.getString("cust_DayCompApplyingFor");
                    leaveType = jsonDataObject.getJSONObject("timeTypeNav").getString("externalName_defaultValue");
                    // Example: for "/Date(86400000)/", splitting on "(" and skipping the first
                    // token leaves "86400000)/". Splitting that on ")" gives 86400000, the
                    // milliseconds handed to Date. Without "(", formattedDate keeps its earlier
                    // value.
                    if (dayCompApplyingFor.contains("(")) {
                        // The value carries epoch milliseconds inside parentheses
                        StringTokenizer stringTokenizer = new StringTokenizer(dayCompApplyingFor, "(");
                        stringTokenizer.nextToken();
                        Date date = new Date(Long.parseLong(new StringTokenizer(stringTokenizer.nextToken(), ")").nextToken()));
                        // The pattern gives day, abbreviated month name in the default locale, and
                        // a four-digit year. The date is computed in the zone named IST rather
                        // than the device zone.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("IST"));
                        formattedDate = simpleDateFormat.format(date);
                    }
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    leaveTypeView.setText(leaveType);
                                    statusView.setText(jsonDataObject.getString("approvalStatus"));
                                    // The quantity is formatted to one decimal and any ".0" is
                                    // removed: 2.0 shows "2 Days", 1.5 shows "1.5 Days", 1.0 shows
                                    // "1 Day". Only values above 1 take the plural, so 0.5 shows
                                    // "0.5 Day".
                                    if (Double.parseDouble(jsonDataObject.getString("deductionQuantity")) > 1.0d) {
                                        daysView.setText(String.format("%.1f", Double.parseDouble(jsonDataObject.getString("deductionQuantity"))).replace(".0", "") + " Days");
                                    } else {
                                        daysView.setText(String.format("%.1f", Double.parseDouble(jsonDataObject.getString("deductionQuantity"))).replace(".0", "") + " Day");
                                    }
                                    // A JSON null comes back from getString as the text "null", so
                                    // both that and the literal word "null" show an empty comment.
                                    if (!jsonDataObject.getString("comment").equals("null")) {
                                        commentView.setText(jsonDataObject.getString("comment"));
                                    } else {
                                        commentView.setText("");
                                    }
                                    // The date row appears only for Compensatory Off, in any
                                    // letter case; otherwise compLayout keeps the visibility set
                                    // by the layout.
                                    if (leaveType.equalsIgnoreCase("Compensatory Off")) {
                                        dateView.setText(formattedDate);
                                        compLayout.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reads the userId field, so the photo follows whichever row last
                                // wrote it.
                                loadPhoto(userId);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dateRange is split on " - " into its two ends. "X - X" yields "Approve <type> of <name> of
     * X", and "X - Y" yields "Approve <type> of <name> from X to Y". The type and name come from
     * the views, so they reflect whatever parseResponse and bindViews last set.
     */
    private void showApproveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] split = dateRange.split(" - ");
        String fromDate = split[0];
        String toDate = split[1];
        if (fromDate.equals(toDate)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Approve ");
            sb.append(leaveTypeView.getText().toString());
            sb.append(" of ");
            sb.append(employeeNameView.getText().toString());
            sb.append(" of ");
            sb.append(fromDate);
            builder.setMessage(sb.toString());
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Approve ");
            sb2.append(leaveTypeView.getText().toString());
            sb2.append(" of ");
            sb2.append(employeeNameView.getText().toString());
            sb2.append(" from ");
            sb2.append(fromDate);
            sb2.append(" to ");
            sb2.append(toDate);
            builder.setMessage(sb2.toString());
        }
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    if (NetworkUtils.isOnline(getApplicationContext())) {
                        // The "L" after subjectId marks the id as an OData long literal. The POST
                        // carries no body; every parameter is in the query string.
                        requestUrl = "https://api4.successfactors.com/odata/v2/approveWfRequest?wfRequestId=" + subjectId + "L&$format=json";
                        // onPostExecute chooses its toast from action, which onClick set before
                        // this dialog opened. The dialog is dismissed whether or not the task was
                        // started.
                        new ApprovalActionTask(SFApprovalDetailActivity.this, requestUrl, PreferencesStore.getEncrypted("s_userIdKey") + "@ExampleCorp", PreferencesStore.getEncrypted("s_userIdKey")).execute(new String[0]);
                    } else {
                        CustomData.showToast(SFApprovalDetailActivity.this, SFApprovalDetailActivity.this.getString(R.string.str_network_failed));
                    }
                    dialogInterface.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Uses the same message rules as approval, except that a range is written as "from" plus the
     * raw dateRange. The comment box comes from the inflated reject_layout view.
     */
    private void showRejectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.reject_layout, null);
        builder.setView(dialogView);
        EditText editText = (EditText) dialogView.findViewById(R.id.comment);
        String[] split = dateRange.split(" - ");
        String fromDate = split[0];
        String toDate = split[1];
        if (fromDate.equals(toDate)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Reject ");
            sb.append(leaveTypeView.getText().toString());
            sb.append(" of ");
            sb.append(employeeNameView.getText().toString());
            sb.append(" of ");
            sb.append(fromDate);
            builder.setMessage(sb.toString());
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Reject ");
            sb2.append(leaveTypeView.getText().toString());
            sb2.append(" of ");
            sb2.append(employeeNameView.getText().toString());
            sb2.append(" from ");
            sb2.append(dateRange);
            builder.setMessage(sb2.toString());
        }
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    if (NetworkUtils.isOnline(getApplicationContext())) {
                        // Leaving the box empty omits the comment parameter. For example, typing
                        // it's late becomes it''s late, and Uri.encode keeps apostrophes and turns
                        // the space into %20, giving comment='it''s%20late'.
                        if (editText.getText().toString().length() > 0) {
                            // Quotes are doubled for the OData literal, then the value is URL-encoded
                            requestUrl = "https://api4.successfactors.com/odata/v2/rejectWfRequest?wfRequestId=" + subjectId + "L&comment='" + Uri.encode(editText.getText().toString().replace("'", "''")) + "'&$format=json";
                        } else {
                            requestUrl = "https://api4.successfactors.com/odata/v2/rejectWfRequest?wfRequestId=" + subjectId + "L&$format=json";
                        }
                        new ApprovalActionTask(SFApprovalDetailActivity.this, requestUrl, PreferencesStore.getEncrypted("s_userIdKey") + "@ExampleCorp", PreferencesStore.getEncrypted("s_userIdKey")).execute(new String[0]);
                    } else {
                        CustomData.showToast(SFApprovalDetailActivity.this, SFApprovalDetailActivity.this.getString(R.string.str_network_failed));
                    }
                    dialogInterface.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void onBackPressed() {
        // Only emptiness is checked: a non-empty value under APPROVAL_SOURCE_KEY finishes this
        // screen and calls CustomData.openManagerApproval. An empty value uses the default back
        // followed by finish. Also reached after a successful action and from the error dialog.
        boolean is_manager = TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.APPROVAL_SOURCE_KEY));
        if (!is_manager) {
            finish();
            CustomData.openManagerApproval(this);
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both confirm dialogs depend on action being set here before they open. Any other view id
        // shows the more-help toast.
        if (id != R.id.Approve) {
            if (id != R.id.Reject) {
                CustomData.showToast(this, this.getString(R.string.str_more_help));
            } else {
                action = "Reject";
                showRejectDialog();
            }
        } else {
            action = "Approve";
            showApproveDialog();
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews, which must run before loadApprovalDetails
        // because the query it sends is built there.
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_sf_approval_detail);
        bindViews();
        loadApprovalDetails();
    }

    /**
     * Inner and non-static, so onPostExecute can read action and call the activity's
     * onBackPressed. It POSTs to url with Basic credentials behind a loading dialog and returns
     * the raw response body.
     */
    @SuppressLint({"StaticFieldLeak"})
    class ApprovalActionTask extends BackgroundTask<String, Void, String> {
        private Dialog loadingDialog;
        private String url = "";
        private String responseBody = "";
        private String userName = "";
        private String password = "";

        ApprovalActionTask(Context context, String url, String userName, String password) {
            this.url = url;
            this.userName = userName;
            this.password = password;
            // Created here with the given context but shown only in onPreExecute and dismissed in
            // onPostExecute.
            loadingDialog = CustomData.showLoadingDialog(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strArr) {
            URL connectionUrl = null;
            try {
                connectionUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) connectionUrl.openConnection();
                String credentials = userName + ":" + password;
                // The header is "Basic " plus the Base64 of "user:password" without line breaks,
                // the form HTTP Basic authentication expects; getBytes uses the platform default
                // charset.
                httpURLConnection.setRequestProperty("authorization", "Basic " + new String(Base64.encode(credentials.getBytes(), Base64.NO_WRAP)));
                httpURLConnection.setRequestProperty("content-type", "application/json");
                httpURLConnection.setRequestMethod("POST");
                // Both timeouts are 120000 milliseconds, which is two minutes.
                httpURLConnection.setReadTimeout(120000);
                httpURLConnection.setConnectTimeout(120000);
                httpURLConnection.setDoInput(true);
                // A status below 400 reads the normal stream, and anything else reads the error
                // stream. That way a service error body still reaches onPostExecute, which shows
                // the help toast for it. Lines are joined without separators.
                if (httpURLConnection.getResponseCode() < 400) {
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()))) {
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine != null) {
                                responseBody += readLine;
                            } else {
                                return responseBody;
                            }
                        }
                    }
                } else if (httpURLConnection.getErrorStream() != null) {
                    try (BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()))) {
                        while (true) {
                            String readLine2 = bufferedReader2.readLine();
                            if (readLine2 != null) {
                                responseBody += readLine2;
                            } else {
                                return responseBody;
                            }
                        }
                    }
                }
                // Reached when an error status comes with no error stream. The empty string then
                // fails JSON parsing in onPostExecute.
                return responseBody;
            } catch (IOException e) {
                e.printStackTrace();
                // An I/O failure returns whatever was read before it.
                return responseBody;
            } finally {
                // Runs on every exit, including the returns inside the read loops, so the
                // connection is always released.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }

        @Override
        public void onPostExecute(String response) {
            // The dialog is dismissed before parsing, so it closes on both success and failure.
            loadingDialog.dismiss();
            String status = "";
            try {
                // Expects d to be an array of objects. status ends up holding the last element's
                // value; an empty array leaves it empty.
                JSONArray jSONArray = new JSONObject(response).getJSONArray("d");
                for (int i = 0; i < jSONArray.length(); i++) {
                    status = jSONArray.getJSONObject(i).getString("status");
                }
                // Only "success" counts, in any letter case. For example,
                // {"d":[{"status":"success"}]} after Reject shows "Rejected Successfully" and goes
                // back. Any other status, or text that does not parse, shows the more-help toast
                // and the screen stays open.
                if (status.equalsIgnoreCase("success")) {
                    if (action.equalsIgnoreCase("Approve")) {
                        CustomData.showToast(SFApprovalDetailActivity.this, "Approved Successfully");
                        onBackPressed();
                    } else {
                        CustomData.showToast(SFApprovalDetailActivity.this, "Rejected Successfully");
                        onBackPressed();
                    }
                    return;
                }
                CustomData.showToast(SFApprovalDetailActivity.this, SFApprovalDetailActivity.this.getString(R.string.str_more_help));
            } catch (JSONException e) {
                e.printStackTrace();
                CustomData.showToast(SFApprovalDetailActivity.this, SFApprovalDetailActivity.this.getString(R.string.str_more_help));
            }
        }
    }

    /**
     * Static, so it holds no activity reference. It extends Picasso's URL connection downloader
     * and adds a Basic authorization header, built from the same stored value as the credentials
     * ApprovalActionTask receives. Preferences are read each time a connection opens.
     */
    private static class AuthenticatedImageLoader extends UrlConnectionDownloader {
        AuthenticatedImageLoader(Context context) {
            super(context);
        }

        @Override
        public HttpURLConnection openConnection(Uri uri) throws IOException {
            HttpURLConnection connection = super.openConnection(uri);
            String credentials = PreferencesStore.getEncrypted("s_userIdKey") + "@ExampleCorp" + ":" + PreferencesStore.getEncrypted("s_userIdKey");
            StringBuilder sb = new StringBuilder();
            sb.append("Basic ");
            sb.append(Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
            connection.setRequestProperty("Authorization", sb.toString());
            return connection;
        }
    }
}
