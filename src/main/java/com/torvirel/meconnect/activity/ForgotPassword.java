/*
 * Runs the first step of a password reset. The user enters an ID, a 10-digit mobile number and the
 * answer to a random addition question; only when all three pass does FetchEmployeeMobileTask
 * fetch the employee's registered mobile. If the normalised registered number equals the entered
 * one, the nested SendOtpTask asks the identity service for an OTP and, on success, opens
 * ChangePasswordActivity and finishes. Failed identity checks are tallied in the static
 * attemptCount, which is reset whenever the screen is created. Too many failures store a
 * block-until time in PreferencesStore, and onClick checks it before anything else.
 */
package com.torvirel.meconnect.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.io.IOException;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormats;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.PreferencesStore;
import unnamed.BackgroundTask;
import unnamed.ThemedAlertDialogBuilder;

/**
 * Class to validate user request via token, security question and mobile number and send an OTP
 * to the registered mobile number.
 */
public class ForgotPassword extends BaseActivity implements View.OnClickListener {

    public TextView submitButton;
    public EditText userIdInput, mobileInput, answerInput;
    /**
     * The sum for the question currently shown, as a decimal string compared verbatim with the
     * typed answer. It is replaced after every wrong answer or failed check.
     */
    public String expectedAnswer = "";
    /**
     * Static, so the nested tasks' failure handling shares one counter. onMAMCreate resets it to 0
     * on each visit, while the block deadline in preferences outlives it.
     */
    public static int attemptCount = 0;

    /**
     * getAttemptCount
     *
     * @return attempt count
     */
    public static int getAttemptCount() {
        return attemptCount;
    }

    /**
     * Post-increment, so it returns the count before the bump: at 2 it returns 2 and leaves the
     * field at 3. Callers ignore the returned value.
     */
    public static int incrementAttemptCount() {
        return attemptCount++;
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        attemptCount = 0;
        initViews();
    }

    /**
     * InitViews
     *
     */
    public final void initViews() {
        // Empty by default, so without a token ID extra the ID field is left blank.
        String tokenId = "";
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            tokenId = bundleExtra.getString(getString(R.string.k_token_id), "");
        }
        findViewById(R.id.header_layout).setBackgroundResource(R.drawable.bg_account);
        TextView screenTitle = findViewById(R.id.tv_screen_title);
        screenTitle.setText(getString(R.string.prompt_forgot_password));

        submitButton = (TextView) findViewById(R.id.btn_submit);
        userIdInput = (EditText) findViewById(R.id.tpid_val);
        if (!TextUtils.isEmpty(tokenId)) {
            userIdInput.setText(tokenId);
            // Puts the cursor after the prefilled ID, so typing continues at the end.
            userIdInput.setSelection(userIdInput.length());
        }
        mobileInput = (EditText) findViewById(R.id.mobile_input);
        answerInput = (EditText) findViewById(R.id.question_answer_input);
        submitButton.setOnClickListener(this);
        // generateMathQuestion clears answerInput, so it must run only after that view is bound
        // above.
        generateMathQuestion();

    }

    /**
     * Generate Math Question
     *
     */
    public final void generateMathQuestion() {
        Random randomGenerator = new Random(System.currentTimeMillis());
        // nextInt(89) yields 0 to 88, so num1 is 10 to 98; nextInt(9) yields 0 to 8, so num2 is 1
        // to 9. For 42 and 7 the label reads "42 + 7 =" and expectedAnswer becomes "49".
        int num1 = 10 + randomGenerator.nextInt(99 - 10);
        int num2 = 1 + randomGenerator.nextInt(10 - 1);
        int temp = 0;
        if (num1 < num2) {
            temp = num1;
            num1 = num2;
            num2 = temp;
        }
        temp = num1 + num2;
        expectedAnswer = String.valueOf(temp);
        Log.e("Addition is", String.valueOf(temp));
        AppCompatTextView tv = (AppCompatTextView) findViewById(R.id.question_text);
        tv.setText(num1 + " + " + num2 + " =");
        // Clears any earlier entry so a stale answer is not checked against the new sum.
        answerInput.setText("");
    }


    /**
     * Show message dialog
     *
     * @param title   Title of the dialog
     * @param message Message of the dialog
     */
    public void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(this);
        builder.setTitle(title);
        // Non-cancelable, so only OK closes it, and OK also finishes the activity, ending the
        // reset flow.
        builder.setCancelable(false);
        builder.setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                finish();
                            }
                        }
                );
        builder.show();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // A stored 0 means no block has been set. Otherwise the value is an epoch-millisecond
            // deadline, and a tap at or before it shows the dialog and sends no request.
            if (PreferencesStore.getLong("password_disabled") != 0L) {
                if (System.currentTimeMillis() <= PreferencesStore.getLong("password_disabled")) {
                    showMessageDialog(getString(R.string.dialog_title_info), "Too many password reset requests. Please try after 2 hours");
                    return;
                } else {
                    // Once the deadline has passed, the snooze_time preference is set to 0 and
                    // validation continues.
                    PreferencesStore.putLong("snooze_time", 0L);
                }
            }
            String msg;
            // Checks run in order: ID present, mobile exactly 10 characters, answer present,
            // answer matching. The first failure picks the toast text, and only full success
            // starts the lookup.
            if (!TextUtils.isEmpty(userIdInput.getText().toString())) {
                if (!TextUtils.isEmpty(mobileInput.getText().toString()) && mobileInput.getText().toString().length() == 10) {
                    /*Math Answer Validation Code*/
                    if (!TextUtils.isEmpty(answerInput.getText().toString())) {
                        if (answerInput.getText().toString().equals(expectedAnswer)) {
                            fetchEmployeeMobile();
                            // Returns early so no toast appears while the lookup runs.
                            return;
                        } else {
                            // A wrong answer replaces the question, so the same sum cannot simply
                            // be retried.
                            generateMathQuestion();
                            msg = "Please enter valid answer";
                        }
                    } else {
                        msg = "Please answer the Question to proceed";
                    }
                } else {
                    msg = "Enter 10 digit mobile no.";
                }
            } else {
                msg = getString(R.string.msg_enter_user_id);
            }
            CustomData.showToast(this, msg);
        }
    }

    /**
     * FetchEmployeeMobileTask
     *
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchEmployeeMobileTask extends BackgroundTask<String, Void, String> {

        /**
         * Holds the raw body. It stays empty when the request throws, and onPostExecute then does
         * nothing beyond closing the dialog.
         */
        public String response = "";
        public String employeeId = "";
        public Dialog progressDialog;

        public FetchEmployeeMobileTask(String employeeId) {
            this.employeeId = employeeId;
            // The loading dialog is built here and shown in onPreExecute, so it exists before the
            // task starts.
            progressDialog = CustomData.showLoadingDialog(ForgotPassword.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public String doInBackground(String... params) {
            // A new client with 60-second read and connect timeouts is built for this single
            // request.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            // The employee ID is URI-encoded, so characters such as spaces or & cannot break the
            // query string.
            requestBuilder.url("https://sap-portal.example/sap/bc/zzhr_chk_sf_emp?sap-client=500&empid=" + Uri.encode(employeeId));
            requestBuilder.get();
            requestBuilder.addHeader("cache-control", "no-cache");
            Request request = requestBuilder.build();
            try {
                Response httpResponse = client.newCall(request).execute();
                // The body is read whatever the status. A 500 is only logged, and its body still
                // reaches onPostExecute, where text that is not JSON ends in the generic error
                // path.
                response = Objects.requireNonNull(httpResponse.body()).string();
                if (httpResponse.code() == 500) {
                    runOnUiThread(() -> Log.e("response", getString(R.string.msg_server_error)));
                }

            } catch (IOException e) {
                e.printStackTrace();
                // The toast is posted with runOnUiThread so it is shown on the UI thread. response
                // stays empty in this case.
                runOnUiThread(() -> CustomData.showToast(ForgotPassword.this, getString(R.string.msg_server_error)));
            }
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            if (progressDialog != null)
                progressDialog.dismiss();
            try {
                String empMobile;
                // An empty body, as after a network error, only closes the dialog and counts no
                // attempt.
                if (!TextUtils.isEmpty(response)) {
                    // each failed check counts an attempt; from the fifth on, resets are blocked for two hours
                    if (response.equals("Error. Emp User id Mapping missing.")) {
                        if (getAttemptCount() < 4) {
                            incrementAttemptCount();
                        } else {
                            // The deadline is now plus 7,200,000 ms (1000 × 60 × 60 × 2).
                            // attemptCount is not reset here, so once it reaches 4, every later
                            // failure in the same screen session sets a fresh two-hour deadline.
                            PreferencesStore.putLong("password_disabled", System.currentTimeMillis() + 1000 * 60 * 60 * 2);
                        }
                        CustomData.showAlert(ForgotPassword.this, getString(R.string.dialog_title_info), getString(R.string.msg_invalid_user));
                        regenerateQuestion(ForgotPassword.this);

                    } else {
                        // Any other body must be a JSON object. A parse failure goes to the catch
                        // below, which shows a server error and a new question but counts no
                        // attempt.
                        JSONObject jsonObject = new JSONObject(response);
                        empMobile = "";
                        // A missing empMobile key counts an attempt and alerts. A key that is
                        // present but empty leaves empMobile empty, and the method returns below
                        // without counting or alerting.
                        if (jsonObject.has("empMobile")) {
                            if (!TextUtils.isEmpty(jsonObject.getString("empMobile")))
                                empMobile = jsonObject.getString("empMobile");
                        } else {
                            if (getAttemptCount() < 4) {
                                incrementAttemptCount();
                            } else {
                                PreferencesStore.putLong("password_disabled", System.currentTimeMillis() + 1000 * 60 * 60 * 2);
                            }
                            CustomData.showAlert(ForgotPassword.this, getString(R.string.dialog_title_info), getString(R.string.msg_invalid_user));
                            regenerateQuestion(ForgotPassword.this);

                        }

                        Log.e("EmpMobile", empMobile);
                        // Normalises the registered number to ten digits so it can match the
                        // entered one. "91" plus ten digits (12 characters) loses two, "+91" plus
                        // ten (13) loses three, and "0" plus ten (11) loses one. Any other shape
                        // is compared unchanged.
                        if (TextUtils.isEmpty(empMobile)) {
                            return;
                        } else if (empMobile.length() == 12 && empMobile.startsWith("91")) {
                            empMobile = empMobile.substring(2);
                        } else if (empMobile.length() == 13 && empMobile.startsWith("+91")) {
                            empMobile = empMobile.substring(3);
                        } else if (empMobile.length() == 11 && empMobile.startsWith("0")) {
                            empMobile = empMobile.substring(1);
                        }

                        // Compares against the mobile field's current text through the static
                        // accessor. On a match, the OTP request is sent for the current user ID
                        // text.
                        if (empMobile.equals(getMobileInput(ForgotPassword.this).getText().toString())) {
                            new SendOtpTask(getUserIdInput(ForgotPassword.this).getText().toString()).execute(new String[0]);
                        } else {
                            if (getAttemptCount() < 4) {
                                incrementAttemptCount();
                            } else {
                                PreferencesStore.putLong("password_disabled", System.currentTimeMillis() + 1000 * 60 * 60 * 2);
                            }
                            CustomData.showAlert(ForgotPassword.this, getString(R.string.dialog_title_info), getString(R.string.msg_invalid_user));
                            regenerateQuestion(ForgotPassword.this);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception here, JSON parsing included, shows a server error and a fresh
                // question without counting an attempt.
                e.printStackTrace();
                CustomData.showToast(ForgotPassword.this, getString(R.string.msg_server_error));
                regenerateQuestion(ForgotPassword.this);
            }
        }

        /**
         * Nested inside the lookup task and started only after the registered mobile matches. It
         * posts the user ID and routes to ChangePasswordActivity when the response status is
         * success.
         */
        @SuppressLint("StaticFieldLeak")
        public class SendOtpTask extends BackgroundTask<String, Void, String> {

            public Dialog progressDialog;
            public String tokenId = "";
            public String responseString = "";

            public SendOtpTask(String userId) {
                tokenId = userId;
                progressDialog = CustomData.showLoadingDialog(ForgotPassword.this);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
                progressDialog.setCancelable(false);
            }

            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public String doInBackground(String... strings) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                OkHttpClient client = clientBuilder.build();
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                // The form body carries only the token ID; the mobile number is not sent.
                bodyBuilder.add("tokenId", tokenId);
                FormBody body = bodyBuilder.build();

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(DateFormats.BASE_URL + "midentity/api/send_otp");
                requestBuilder.post(body);
                requestBuilder.addHeader("content-type", "application/x-www-form-urlencoded");
                requestBuilder.addHeader("cache-control", "no-cache");
                Request request = requestBuilder.build();
                Response httpResponse;
                try {
                    httpResponse = client.newCall(request).execute();
                    responseString = Objects.requireNonNull(httpResponse.body()).string();
                    if (httpResponse.code() == 500) {
                        runOnUiThread(() -> CustomData.showToast(ForgotPassword.this, getString(R.string.msg_server_error)));
                    }
                } catch (IOException e) {
                    // On a network error responseString stays empty, so onPostExecute shows the
                    // server-error toast.
                    e.printStackTrace();
                }
                return responseString;
            }

            @Override
            public void onPostExecute(String response) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Status is lowercased, so "SUCCESS" or "Success" also match. A missing
                        // status key throws a JSONException, which is caught and only printed.
                        String status = jsonObject.getString("status").toLowerCase();
                        if (status.equals("success")) {
                            // Passes the new-password mode, the OTP validity and mobile from the
                            // response, and the entered user ID. Calling finish removes this
                            // screen, so going back from ChangePasswordActivity does not return
                            // here.
                            Intent changePassIntent = new Intent(ForgotPassword.this, ChangePasswordActivity.class);
                            changePassIntent.putExtra(getString(R.string.k_which_pass), getString(R.string.create_new_password));
                            changePassIntent.putExtra(getString(R.string.k_otp_validity), jsonObject.getString("otpValidity"));
                            changePassIntent.putExtra(getString(R.string.k_token_id), getUserIdInput(ForgotPassword.this).getText().toString());
                            changePassIntent.putExtra(getString(R.string.k_mobile), jsonObject.getString("mobile"));
                            ForgotPassword.this.startActivity(changePassIntent);
                            finish();

                        } else {
                            // Any other status shows the server's message field in an alert.
                            runOnUiThread(() -> {
                                try {
                                    CustomData.showAlert(ForgotPassword.this, getString(R.string.dialog_title_info), jsonObject.getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(() -> CustomData.showToast(ForgotPassword.this, getString(R.string.msg_server_error)));
                }
            }
        }
    }


    public final void fetchEmployeeMobile() {
        // The ID is read at tap time and held by the task, so no execute parameters are passed.
        new FetchEmployeeMobileTask(userIdInput.getText().toString()).execute(new String[0]);
    }

    /**
     * These static wrappers give the nested task classes an explicit path to the activity's
     * question generator and input fields.
     */
    public static void regenerateQuestion(ForgotPassword forgotPassword) {
        forgotPassword.generateMathQuestion();
    }

    public static EditText getMobileInput(ForgotPassword forgotPassword) {
        return forgotPassword.mobileInput;
    }

    public static EditText getUserIdInput(ForgotPassword forgotPassword) {
        return forgotPassword.userIdInput;
    }
}
