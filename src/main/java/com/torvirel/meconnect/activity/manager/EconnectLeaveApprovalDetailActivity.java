/*
 * Shows one leave request passed in as JSON, lets a manager approve or reject it, and displays its
 * attachment as an image. onMAMCreate parses the intent's "data" extra into leaveRequest;
 * initViews fills the labels from it, wires the three buttons and starts FetchDocumentTask.
 * Approve and reject each open a confirmation dialog whose Confirm calls submitApproval, which
 * starts SubmitApprovalTask only when a connection is found. The fetch task keeps the Base64
 * attachment in pdfData, and the attachment button decodes it for showAttachment. When a
 * submission finishes, the task shows the server message and calls onBackPressed, which hands
 * approvalDone back to the caller as the result.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.manager.EconnectLeaveApprovalPOJO;
import com.microsoft.intune.mam.client.widget.MAMEditText;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.RequestBuilder;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import com.bumptech.glide.Glide;
import androidx.appcompat.app.AlertDialog;
import unnamed.BackgroundTask;
import unnamed.TrustedHttpClient;

/**
 * Keeps the parsed request, the view references and the attachment text in fields so the anonymous
 * listeners and both inner tasks can reach them.
 */
public class EconnectLeaveApprovalDetailActivity extends BaseActivity {

    /**
     * Note typed in the reject dialog; the approve path never reads it and passes an empty note
     * literal instead.
     */
    public String remarks = "";
    /**
     * Format the request's creation, start and end dates arrive in; DMY_MONTH_NAME_FORMAT
     * re-renders them for display, and US_DATE_FORMAT is what SubmitApprovalTask sends to the
     * server.
     */
    public static SimpleDateFormat DMY_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    public static SimpleDateFormat DMY_MONTH_NAME_FORMAT = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    public static SimpleDateFormat US_DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    public TextView nameText, numberText, creationDateText, dateText, subTypeText, daysText, statusText, approveButton, rejectButton, attachmentLabel, noteLabel, attachmentButton;
    public Bundle bundle;
    public EconnectLeaveApprovalPOJO leaveRequest;
    /**
     * Read by onBackPressed to choose the result code; only SubmitApprovalTask.onPreExecute sets
     * it.
     */
    public boolean approvalDone = false;
    /**
     * Base64 attachment text from FetchDocumentTask; it stays null until a reply with a "pdfData"
     * key arrives, and the attachment button ignores clicks while it is null or empty.
     */
    public String pdfData;

    @Override
    public void onBackPressed() {
        // The result is 1000 once a submission has started, because approvalDone is set in
        // SubmitApprovalTask.onPreExecute before the server replies. It stays RESULT_CANCELED if
        // the user only viewed the request or had no network.
        this.setResult(approvalDone ? 1000 : RESULT_CANCELED);
        finish();
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.layout_econnect_leave_approval_detail);
        bundle = getIntent().getExtras();
        // Precondition: the intent must carry a "data" string holding the request as JSON, since
        // initViews dereferences leaveRequest straight away.
        leaveRequest = new Gson().fromJson(bundle.getString("data"), EconnectLeaveApprovalPOJO.class);
        initViews();
    }

    public final void initViews() {
        TextView headerTextView = findViewById(R.id.headerTextView);
        View headerCompose = findViewById(R.id.headerCompose);
        headerCompose.setBackgroundResource(R.drawable.back_arrow);
        headerTextView.setText(getString(R.string.leave_approval_detail));
        nameText = findViewById(R.id.nameText);
        numberText = findViewById(R.id.numberText);
        creationDateText = findViewById(R.id.creationDateText);
        daysText = findViewById(R.id.daysText);
        subTypeText = findViewById(R.id.subTypeText);
        dateText = findViewById(R.id.dateText);
        attachmentLabel = findViewById(R.id.attachmentLabel);
        noteLabel = findViewById(R.id.noteLabel);
        statusText = findViewById(R.id.statusText);
        approveButton = findViewById(R.id.approveButton);
        rejectButton = findViewById(R.id.rejectButton);
        attachmentButton = findViewById(R.id.attachmentButton);
        TextView title = findViewById(R.id.title);
        // Person name, sub type, status, paycode and day count are trimmed or compared directly,
        // so each must be non-null in the JSON.
        nameText.setText(leaveRequest.getPersonName().trim());
        numberText.setText(leaveRequest.getPersonNumber());
        subTypeText.setText(leaveRequest.getRequestSubType().trim());
        statusText.setText(leaveRequest.getRequestStatus().trim());
        try {
            // Set before any date is parsed so the day label still appears if a date below fails
            // to parse. A "Short Leave" paycode, matched case-insensitively, counts hours: a count
            // of " 4 " shows "4 Hours".
            daysText.setText(leaveRequest.getPaycode().equalsIgnoreCase("Short Leave") ? (leaveRequest.getNoOfDaysLeave().trim() + " Hours") : (leaveRequest.getNoOfDaysLeave().trim() + " Days"));
            try {
                // Own try block, so a bad creation date only leaves that label empty and does not
                // skip the start and end dates.
                creationDateText.setText(DMY_MONTH_NAME_FORMAT.format(DMY_FORMAT.parse(leaveRequest.getCreationDate().trim())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            noteLabel.setVisibility(View.GONE);
            attachmentLabel.setVisibility(View.GONE);
            // If either date fails to parse, control jumps to the outer catch, dateText stays
            // empty and daysText keeps the text from the first assignment.
            String startDate = DMY_MONTH_NAME_FORMAT.format(DMY_FORMAT.parse(leaveRequest.getStartDate().trim())), endDate = DMY_MONTH_NAME_FORMAT.format(DMY_FORMAT.parse(leaveRequest.getEndDate().trim()));
            // Comparing the formatted strings detects a one-day request, which gets the singular
            // unit: a count of " 1 " shows "1 Day" and the single date.
            if (startDate.equalsIgnoreCase(endDate)) {
                daysText.setText(leaveRequest.getPaycode().equalsIgnoreCase("Short Leave") ? (leaveRequest.getNoOfDaysLeave().trim() + " Hours") : (leaveRequest.getNoOfDaysLeave().trim() + " Day"));
                dateText.setText(startDate);
            } else {
                daysText.setText(leaveRequest.getPaycode().equalsIgnoreCase("Short Leave") ? (leaveRequest.getNoOfDaysLeave().trim() + " Hours") : (leaveRequest.getNoOfDaysLeave().trim() + " Days"));
                dateText.setText(startDate + " - " + endDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EconnectLeaveApprovalDetailActivity.this);
                // If a date fails to parse below, the message keeps only the sub type and the
                // name.
                String message = "Approve " + leaveRequest.getRequestSubType().trim() + " of " + leaveRequest.getPersonName().trim();
                try {
                    String startDate = DMY_MONTH_NAME_FORMAT.format(DMY_FORMAT.parse(leaveRequest.getStartDate().trim())), endDate = DMY_MONTH_NAME_FORMAT.format(DMY_FORMAT.parse(leaveRequest.getEndDate().trim()));
                    if (startDate.equalsIgnoreCase(endDate)) {
                        message = message + (leaveRequest.getPaycode().equalsIgnoreCase("Short Leave") ? (" of " + startDate + " (" + leaveRequest.getNoOfDaysLeave().trim() + " Hours)") : (" of " + startDate + " (" + leaveRequest.getNoOfDaysLeave().trim() + " Day)"));
                    } else {
                        // For a non-Short-Leave range with a count of "3", the text gains " from
                        // <start> to <end> (3 Days)".
                        message = message + (leaveRequest.getPaycode().equalsIgnoreCase("Short Leave") ? (" of " + startDate + " (" + leaveRequest.getNoOfDaysLeave().trim() + " Hours)") : (" from " + startDate + " to " + endDate + " (" + leaveRequest.getNoOfDaysLeave().trim() + " Days)"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Approve sends action "A" with an empty note; the dates are passed in
                        // their raw dd-MM-yyyy form and SubmitApprovalTask converts them.
                        submitApproval(leaveRequest.getRequestId().trim(), "A", leaveRequest.getPersonNumber(), leaveRequest.getStartDate(), leaveRequest.getEndDate(), "");
                    }
                });
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                alertDialogBuilder.show();
            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EconnectLeaveApprovalDetailActivity.this);
                String message = "Reject " + leaveRequest.getRequestSubType().trim() + " of " + leaveRequest.getPersonName().trim();
                try {
                    String startDate = DMY_MONTH_NAME_FORMAT.format(DMY_FORMAT.parse(leaveRequest.getStartDate().trim())), endDate = DMY_MONTH_NAME_FORMAT.format(DMY_FORMAT.parse(leaveRequest.getEndDate().trim()));
                    if (startDate.equalsIgnoreCase(endDate)) {
                        message = message + (leaveRequest.getPaycode().equalsIgnoreCase("Short Leave") ? (" of " + startDate + " (" + leaveRequest.getNoOfDaysLeave().trim() + " Hours)") : (" of " + startDate + " (" + leaveRequest.getNoOfDaysLeave().trim() + " Day)"));
                    } else {
                        message = message + (leaveRequest.getPaycode().equalsIgnoreCase("Short Leave") ? (" from " + startDate + " to " + endDate + " (" + leaveRequest.getNoOfDaysLeave().trim() + " Hours)") : (" from " + startDate + " to " + endDate + " (" + leaveRequest.getNoOfDaysLeave().trim() + " Days)"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                alertDialogBuilder.setMessage(message);
                // A new input is built on each reject click, so every dialog starts with an empty
                // note.
                final EditText noteInput = new MAMEditText(EconnectLeaveApprovalDetailActivity.this);
                noteInput.setHint("Add note (optional)");
                alertDialogBuilder.setView(noteInput);
                alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Hides the keyboard tied to the note field before the dialog closes and
                        // the submission starts.
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(noteInput.getWindowToken(), 0);
                        // Stored in the field and passed on; an untouched field sends an empty
                        // note with action "R".
                        remarks = noteInput.getText().toString();
                        submitApproval(leaveRequest.getRequestId().trim(), "R", leaveRequest.getPersonNumber(), leaveRequest.getStartDate(), leaveRequest.getEndDate(), remarks);
                    }
                });
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                alertDialogBuilder.show();
            }
        });
        attachmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing before the fetch replies or when no attachment came back.
                if (!TextUtils.isEmpty(pdfData)) {
                    byte[] decodedString = Base64.decode(pdfData, Base64.DEFAULT);
                    showAttachment(decodedString);
                }
            }
        });
        // The document key is the request id with a "REQ_" prefix, so id 42 asks for "REQ_42".
        new FetchDocumentTask("REQ_" + leaveRequest.getRequestId()).execute();
    }

    /**
     * Note the argument order: this method takes action before empId, while the SubmitApprovalTask
     * constructor takes empId before action. Without a connection only a toast appears, so
     * approvalDone stays false.
     */
    public void submitApproval(String requestId, String action, String empId, String sDate, String eDate, String remarks) {
        if (NetworkUtils.isConnected(this.getApplicationContext()))
            new SubmitApprovalTask(requestId, empId, action, sDate, eDate, remarks).execute();
        else
            CustomData.showToast(this, getString(R.string.no_internet));
    }

    /**
     * Loads the request's attachment once per screen creation and toggles the attachment button
     * from the reply.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchDocumentTask extends BackgroundTask<String, Void, String> {
        public Dialog progressDialog;
        public String requestId;

        public FetchDocumentTask(String requestId) {
            try {
                this.requestId = requestId;
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loading dialog stays up until onPostExecute dismisses it, whatever the reply.
            progressDialog = CustomData.showLoadingDialog(EconnectLeaveApprovalDetailActivity.this);
            progressDialog.show();
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public String doInBackground(String... params) {
            try {
                String url = "https://portal.example/getLeaveRequestDoc";
                // Encodes any spaces in the address; the fixed address has none, so this only
                // matters if the address is edited.
                url = url.replaceAll(" ", "%20");
                // Any exception in the call falls through to the "fail" return below.
                return TrustedHttpClient.getInstance().postWithRequestId(url, requestId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "fail";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // "fail" is non-empty, so it reaches the JSONArray parse, which throws and is caught,
            // leaving the button's visibility as it was.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONArray array = new JSONArray(result);
                    // Only the first element is read; an empty array makes get(0) throw
                    // JSONException, which is caught the same way.
                    JSONObject obj = (JSONObject) array.get(0);
                    // A "msg" key means no document and wins over "pdfData" when both are present.
                    if (obj.has("msg"))
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    attachmentButton.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    else if (obj.has("pdfData")) {
                        // An empty "pdfData" hides the button and clears the field, so a later
                        // click is ignored.
                        if (TextUtils.isEmpty(obj.getString("pdfData"))) {
                            attachmentButton.setVisibility(View.GONE);
                            pdfData = "";
                        } else {
                            attachmentButton.setVisibility(View.VISIBLE);
                            pdfData = obj.getString("pdfData");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the approve or reject decision and then closes the screen.
     */
    @SuppressLint("StaticFieldLeak")
    public class SubmitApprovalTask extends BackgroundTask<String, Void, String> {
        public Dialog progressDialog;
        public String requestId, empId, action, sDate, eDate, remarks;

        public SubmitApprovalTask(String requestId, String empId, String action, String sDate, String eDate, String remarks) {
            try {
                this.requestId = requestId;
                this.empId = empId;
                this.action = action;
                // Converts dd-MM-yyyy to MM/dd/yyyy, so day 07 of month 03 becomes "03/07/" plus
                // the year. If a parse throws, the catch ends the constructor and the fields after
                // that line stay null.
                this.sDate = US_DATE_FORMAT.format(DMY_FORMAT.parse(sDate));
                this.eDate = US_DATE_FORMAT.format(DMY_FORMAT.parse(eDate));
                this.remarks = remarks;
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set before the request is sent, and the buttons are hidden so the same request
            // cannot be submitted twice from this screen.
            approvalDone = true;
            findViewById(R.id.buttonLayout).setVisibility(View.INVISIBLE);
            progressDialog = CustomData.showLoadingDialog(EconnectLeaveApprovalDetailActivity.this);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public String doInBackground(String... params) {
            // Action "A" selects the approve endpoint; any other value, including "R", selects the
            // refuse endpoint.
            String url = action.equalsIgnoreCase("A") ? "https://portal.example/approvebymanager" : "https://portal.example/refusebymanager";
            try {
                url = url.replaceAll(" ", "%20");
                // The stored user credentials are read on each call and sent with the employee,
                // request, converted dates, action and note.
                String response = TrustedHttpClient.getInstance().submitRequest(url, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), empId, requestId, sDate, eDate, action, remarks);
                // A non-empty reply is reduced to its "msg" text, or to "" if it is not a JSON
                // object with that key; an empty reply also yields "".
                if (!TextUtils.isEmpty(response)) {
                    return parseResponseMessage(response.trim());
                } else
                    return "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "fail";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Null, blank and "fail" all become "Update failed", so a reply without a usable "msg"
            // shows that text too.
            if (result == null || result.trim().isEmpty() || result.trim().equals("fail")) result = "Update failed";
            Toast.makeText(EconnectLeaveApprovalDetailActivity.this, result.trim(), Toast.LENGTH_LONG).show();
            // Closing through onBackPressed returns result 1000, since approvalDone was set in
            // onPreExecute.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Expects a JSON object with a "msg" string; a JSON array, non-JSON text or a missing key
     * returns "" after the exception is logged.
     */
    public String parseResponseMessage(String response) {
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            msg = jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Displays the decoded attachment bytes as an image through Glide inside a dialog with a
     * custom title view; the layout's cancel view closes it.
     */
    public void showAttachment(byte[] arr) {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_image_view, null);
        TextView textView = new MAMTextView(this);
        textView.setText("Attachment");
        textView.setBackgroundColor(Color.parseColor("#e11938"));
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCustomTitle(textView);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        ImageView imageView = dialogView.findViewById(R.id.image);
        // Glide decodes the bytes as an image, so a reply whose data is not an image shows the
        // broken-image drawable set below instead.
        RequestBuilder builder = Glide.with(this).load(arr);
        builder.placeholder(R.drawable.ic_broken_image);
        builder.into(imageView);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }
}
