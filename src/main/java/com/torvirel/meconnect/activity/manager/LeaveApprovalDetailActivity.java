/*
 * Shows one pending leave request passed in the launching intent and lets the manager approve or
 * reject it. initViews fills the views from the request and wires both buttons to a confirm
 * dialog. Confirming calls submitDecision, which builds the query for the decision call and runs
 * SubmitDecisionTask. The task marks the screen as decided, sends the request, toasts the outcome
 * and goes back after a delay. onBackPressed then returns 1000 to the list screen so it reloads.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.manager.LeaveApprovalPOJO;
import com.microsoft.intune.mam.client.widget.MAMEditText;

import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;
import unnamed.BackgroundTask;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;

public class LeaveApprovalDetailActivity extends BaseActivity {

    /**
     * Every view, both confirm messages and the decision query read from this request.
     */
    public LeaveApprovalPOJO leave;
    public TextView nameView, daysView, leaveTypeView, dateView, approveButton, rejectButton, balanceView, balanceLabelView, changeDateView;
    public TextView noteView, empIdView;
    public Bundle extras;
    private static SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    private static SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    /**
     * Set true as soon as a submission starts, whatever its outcome; onBackPressed turns it into
     * the result code.
     */
    public boolean decided = false;
    /**
     * Holds "A" or "R" from the last submitDecision call; onPostExecute reads it again to pick the
     * success message.
     */
    public String action = "";
    public String comment = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_approval_detail);
        // The request comes from the launching intent, which is kept across recreation.
        extras = getIntent().getExtras();
        leave = (LeaveApprovalPOJO) extras.getSerializable("data");
        initViews();
    }

    public final void initViews() {
        TextView tv_header = findViewById(R.id.tv_common_header);
        findViewById(R.id.iv_common_back).setBackgroundResource(R.drawable.mg_back_arrow);
        tv_header.setText(getString(R.string.leave_approval));
        nameView = findViewById(R.id.nameView);
        empIdView = findViewById(R.id.idView);
        changeDateView = findViewById(R.id.dateView2);
        daysView = findViewById(R.id.daysView);
        leaveTypeView = findViewById(R.id.leaveTypeView);
        dateView = findViewById(R.id.dateView);
        balanceView = findViewById(R.id.balanceView);
        balanceLabelView = findViewById(R.id.textView53);
        noteView = findViewById(R.id.noteView);
        approveButton = findViewById(R.id.approveButton);
        rejectButton = findViewById(R.id.rejectButton);
        nameView.setText(leave.getName().trim());
        empIdView.setText(leave.getEmpID().trim());
        leaveTypeView.setText(leave.getLeavedesc().trim());
        try {
            // A note that splits on "::::" into at least three parts shows the third part, so
            // "a::::b::::c" shows "c". With fewer parts the index exception lands in the catch and
            // the whole trimmed note is shown.
            String[] arrys = leave.getNote().split("::::");
            noteView.setText(arrys[2]);
        }catch (Exception e){
            noteView.setText(leave.getNote().trim());
        }

        try {
            daysView.setText(leave.getLeave_days().trim() + " Days");
            try {
                changeDateView.setText(leave.getChange_date().trim());
            }catch (Exception e){
                e.printStackTrace();
            }
            if (leave.getCurrentBal().trim().equalsIgnoreCase("0.00000")) {
                balanceLabelView.setVisibility(View.GONE);
                balanceView.setVisibility(View.GONE);
            } else {
                balanceLabelView.setVisibility(View.GONE);
                balanceView.setVisibility(View.GONE);
                balanceView.setText(leave.getCurrentBal().trim() + " Days");
            }
            String str_date = leave.getStr_date().trim();
            String end_date = leave.getEnd_date().trim();
            // This overwrites the day text set above with "Day" or "Days", depending on whether
            // the formatted start and end dates match.
            if (str_date.equalsIgnoreCase(end_date)) {
                daysView.setText(leave.getLeave_days().trim() + " Day");
                dateView.setText(str_date);
            } else {
                daysView.setText(leave.getLeave_days().trim() + " Days");
                dateView.setText(str_date + " - " + end_date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(LeaveApprovalDetailActivity.this);
                // The message reads like "Approve <type> of <name> from <start> to <end> (<n>
                // Days)", or "of <date> (<n> Day)" for one day; if the dates cannot be read it
                // stops after the name.
                String msg = "Approve " + leave.getLeavedesc().trim() + " of " + leave.getName().trim();
                try{
                    String str_date = leave.getStr_date().trim();
                    String end_date = leave.getEnd_date().trim();
                    if (str_date.equalsIgnoreCase(end_date)) {
                        msg = msg + " of "+ str_date + " ("+leave.getLeave_days().trim()+" Day)";
                    }else{
                        msg = msg + " from "+ str_date+ " to " + end_date + " ("+leave.getLeave_days().trim()+" Days)";
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                alert.setMessage(msg);
                alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Approval always sends an empty comment; Cancel only closes the dialog.
                        submitDecision(leave.getRequestID().trim(), "A", "");
                    }
                });
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                alert.show();
            }
        });

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(LeaveApprovalDetailActivity.this);
                String msg = "Reject " + leave.getLeavedesc().trim() + " of " + leave.getName().trim();
                try{
                    String str_date = leave.getStr_date().trim();
                    String end_date = leave.getEnd_date().trim();
                    if (str_date.equalsIgnoreCase(end_date)) {
                        msg = msg + " of "+ str_date + " ("+leave.getLeave_days().trim()+" Day)";
                    }else{
                        msg = msg + " from "+ str_date+ " to " + end_date + " ("+leave.getLeave_days().trim()+" Days)";
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                alert.setMessage(msg);
                // Only the reject dialog carries a text field, for an optional note.
                final EditText editText = new MAMEditText(LeaveApprovalDetailActivity.this);
                editText.setHint("Add note (optional)");
                alert.setView(editText);
                alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before submitting, because the dialog closes on
                        // confirm.
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        // The note is kept in the comment field and also passed on to
                        // submitDecision.
                        comment = editText.getText().toString();
                        submitDecision(leave.getRequestID().trim(), "R", comment);
                    }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Builds the query for the decision call. The comment has each quote doubled and is then
     * URL-encoded, so "it's ok" becomes "it''s%20ok". The id is placed inside quotes unencoded,
     * and the version is placed without quotes. "A" maps to PREPARE_APPROVE and any other action
     * to PREPARE_REJECT.
     */
    public void submitDecision(String id, String decision, String cmnt) {
        action = decision;
        // quotes are doubled for the OData literal, the rest is URL-encoded
        String encodedComment = Uri.encode(String.valueOf(cmnt).replace("'", "''"));
        String post="";
        if(action.equalsIgnoreCase("A")){
            post="SAP__Origin=''&RequestId='"+id+"'&Version="+leave.getVersion()+"&Comment='"+encodedComment+"'&Decision='PREPARE_APPROVE'";
        }
        else
        {
            post="SAP__Origin=''&RequestId='"+id+"'&Version="+leave.getVersion()+"&Comment='"+encodedComment+"'&Decision='PREPARE_REJECT'";
        }
        boolean isInternetAvailable = NetworkUtils.isNetworkAvailable(getApplicationContext());
        if (isInternetAvailable) {
            new SubmitDecisionTask().execute(post);
        } else {
            // With no network only a toast shows; decided stays false, so going back returns
            // RESULT_CANCELED.
            CustomData.showToast(this, getString(R.string.unableconnect));
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SubmitDecisionTask extends BackgroundTask<String, Void, String> {
        public Dialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set before the request goes out, so going back from here on returns 1000 even when
            // the call does not succeed.
            decided = true;
            // INVISIBLE keeps the footer's space but hides its buttons for the rest of the
            // screen's life, so no second decision can be sent.
            findViewById(R.id.footer).setVisibility(View.INVISIBLE);
            progressDialog = CustomData.showLoadingDialog(LeaveApprovalDetailActivity.this);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {

                String url = "https://portal.example/sap/opu/odata/sap/HCM_LEAVE_REQ_APPROVE_SRV/ApplyLeaveRequestDecision?" + strings[0];
                // Any spaces still in the query after the comment was encoded, such as in the id
                // or version, become %20.
                url = url.replaceAll(" ", "%20");
                int responseCode = TrustedHttpClient.getInstance().getResponseCode(
                        url,
                        PreferencesStore.getEncrypted("s_userIdKey"),
                        PreferencesStore.getEncrypted("s_passwordKey"));
                // The HTTP status is returned as text; any exception gives "fail" instead.
                return String.valueOf(responseCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "fail";
        }

        @Override
        public void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            String msg = "Update Failed";
            // Only the exact text "200" counts as success; any other status or "fail" shows
            // "Update Failed".
            if (aVoid.equalsIgnoreCase("200")) {
                if (action.equalsIgnoreCase("A")) {
                    msg = "Leave Request Approved Successfully.";
                } else {
                    msg = "Leave Request Rejected Successfully.";
                }
            }
            Toast.makeText(LeaveApprovalDetailActivity.this, msg.trim(), Toast.LENGTH_LONG).show();
            // The screen goes back 3000 ms after the toast, so the message can be read first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 3000);
        }
    }

    @Override
    public void onBackPressed() {
        // 1000 tells LeaveApprovalActivity to fetch the list again; RESULT_CANCELED leaves it unchanged.
        if (decided) {
            setResult(1000);
        } else {
            setResult(RESULT_CANCELED);
        }
        // The screen finishes in both cases, after the result code is set.
        finish();
    }
}
