/*
 * Runs the one-time-password step for the tractor section. On create it binds the views and asks
 * the server for a code with the user's stored token, then starts a countdown from the validity
 * the server returns. While the screen is visible, it listens for an incoming SMS through the Play
 * services SMS User Consent API. If the user allows it, the first five-digit run in the message is
 * filled in and sent for validation, just as a manual submit would be. Both network calls share
 * the same stored token, and a successful validation opens TractorHomepage and closes this screen.
 */
package com.torvirel.meconnect.tractor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.util.SmsBroadcastReceiver;
import com.mukesh.OtpView;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundTask;
import unnamed.DateFormats;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;
import unnamed.PreferencesStore;
import okhttp3.RequestBody;

public class TractorOtp extends MAMAppCompatActivity {
    public TextView timerText, resendButton, submitButton;
    public CountDownTimer timer;
    public OtpView otpView;
    /**
     * Raw validity text from the get_otp response; only its first space-separated token is used,
     * as a number of seconds, for the countdown.
     */
    public String otpValidity;
    public SmsBroadcastReceiver smsReceiver;

    /**
     * Runs on create and on every resend; the token is read from encrypted preferences under
     * "s_userIdKey", the same key that validateOtp callers use.
     */
    public final void requestOtp() {
        new TractorOtp.GetOtpTask(PreferencesStore.getEncrypted("s_userIdKey")).execute();
    }

    /**
     * Called with the SMS body from the consent result; when no five-digit run is found, nothing
     * is filled in and no request is sent.
     */
    public final void extractOtp(String sms) {
        // The empty alternative can always match, so this finds the first five consecutive digits
        // anywhere, e.g. "Code 48213 valid" gives "48213"; a longer digit run yields only its
        // first five digits.
        Pattern pattern = Pattern.compile("(|^)\\d{5}");
        Matcher matcher = pattern.matcher(sms);
        if (matcher.find()) {
            otpView.setText(matcher.group(0));
            // Validates right away with the autofilled code, so the user does not have to press
            // submit.
            validateOtp(PreferencesStore.getEncrypted("s_userIdKey"), otpView.getText().toString());
        }
    }

    /**
     * Wraps a label in a font tag for Html.fromHtml, e.g. ("5", "#e31837") gives <font
     * color=#e31837>5</font>.
     */
    public final String colorHtml(String label, String color) {
        return "<font color=" + color + ">" + label + "</font>";
    }

    public final void bindViews() {
        timerText = findViewById(R.id.tv_countdown);
        resendButton = findViewById(R.id.tv_resend_otp);
        otpView = findViewById(R.id.otp_view);
        submitButton = findViewById(R.id.tv_submit_otp);
        // Resend clears the entered code and the countdown text before asking for a new code; the
        // old timer is cancelled only once the new response arrives.
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpView.setText("");
                timerText.setText("");
                requestOtp();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects empty input and anything shorter than five characters after trimming;
                // the untrimmed text is what gets sent.
                if ((TextUtils.isEmpty(otpView.getText().toString())) ||
                        (otpView.getText().toString().trim().length() < 5)) {
                    CustomData.showToast(TractorOtp.this, "Please enter 5 digit OTP to proceed");
                } else {
                    validateOtp(PreferencesStore.getEncrypted("s_userIdKey"), otpView.getText().toString());
                }
            }
        });
    }

    /**
     * Called on every resume; it only logs whether listening started, and the actual message
     * arrives through the receiver registered in onStart.
     */
    public final void startSmsRetriever() {
        // A null sender number lets a message from any sender trigger the consent prompt.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("SuccessListener", "On Success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("OnFailureListener", "On OnFailure");
            }
        });
    }

    /**
     * Paired with onStop, so the receiver lives only while the activity is started.
     */
    public final void registerSmsReceiver() {
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.listener = new SmsBroadcastReceiver.SmsRetrieverListener() {
            @Override
            public void onConsentIntent(Intent intent) {
                // The consent screen's result comes back to onMAMActivityResult under the same
                // request code 1001.
                startActivityForResult(intent, 1001);
            }

            @Override
            public void onTimeout() {
            }
        };
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Only broadcasts sent by holders of SmsRetriever.SEND_PERMISSION reach this receiver.
        registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Fetches a fresh code with a GET request; the loading dialog is created in the constructor,
     * shown and made non-cancelable before the call, and dismissed when the result is handled.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetOtpTask extends BackgroundTask<String, Void, String> {

        public String response = "", tokenId = "";
        public Dialog progressDialog;

        public GetOtpTask(String tokenId) {
            this.tokenId = tokenId;
            progressDialog = CustomData.showLoadingDialog(TractorOtp.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public String doInBackground(String... strings) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // A 60-second connect timeout and a 60-second read timeout; when either runs out, an
            // IOException leaves response empty.
            okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
            okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            OkHttpClient client = okHttpClientBuilder.build();

            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(DateFormats.BASE_URL + "midentity/api/get_otp?tokenId=" + tokenId);
            reqBuilder.method("GET", null);

            Request request = reqBuilder.build();

            try {
                Response resp = client.newCall(request).execute();
                response = Objects.requireNonNull(resp.body()).string();

                // A 500 shows a server-error toast, but the body is still returned and parsed, so
                // a second message may follow.
                if (resp.code() == 500)
                    runOnUiThread(() -> CustomData.showToast(TractorOtp.this, getString(R.string.server_error)));

            } catch (IOException e) {
                // On failure the field keeps its initial empty string, which onPostExecute treats
                // as a server error.
                e.printStackTrace();
            }
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            if (progressDialog != null) progressDialog.dismiss();
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The status is compared case-insensitively; any value other than "success"
                    // shows the server's message in an alert.
                    if (object.getString("status").toLowerCase().equals("success")) {
                        otpValidity = object.getString("otpValidity");
                        CustomData.showToast(TractorOtp.this, object.getString("message"));
                        if (!TextUtils.isEmpty(otpValidity)) {
                            // For a validity of "120 seconds", parts[0] is "120", and it becomes a
                            // 120-second countdown.
                            final String[] parts = otpValidity.split(" ");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Cancelling the previous timer on a resend keeps two
                                    // countdowns from writing to the same TextView.
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    startCountdown(parts[0].trim());
                                }
                            });
                        }
                    } else {
                        runOnUiThread(() -> {
                            try {
                                CustomData.showAlert(TractorOtp.this, getString(R.string.info_message), object.getString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomData.showToast(TractorOtp.this, getString(R.string.server_error));
                }
            } else {
                runOnUiThread(() -> CustomData.showToast(TractorOtp.this, getString(R.string.server_error)));
            }
        }
    }

    /**
     * The string must parse as an integer number of seconds; parseInt throws on anything else.
     */
    public final void startCountdown(String otpValidity) {
        // Total time is the seconds times 1000 with one tick per second, e.g. "120" gives 120000
        // ms.
        timer = new CountDownTimer(Integer.parseInt(otpValidity) * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                String text1 = "OTP Expires in :";
                text1 = colorHtml(text1, "#000000");
                String text2 = String.valueOf((millisUntilFinished / 1000));
                text2 = colorHtml(text2, "#e31837");
                String text3 = " s";
                text3 = colorHtml(text3, "#000000");
                // Renders as "OTP Expires in : 57 s", with only the number in red.
                timerText.setText(Html.fromHtml(text1 + " " + text2 + text3));

            }

            public void onFinish() {
                timerText.setText("OTP Expired");
            }

        }.start();
    }

    /**
     * Posts the token and the entered code; on success it replaces this screen with the homepage,
     * otherwise it shows the server's message.
     */
    public class ValidateOtpTask extends BackgroundTask<String, Void, String> {

        public String response = "", tokenId = "", otp = "";
        public Dialog progressDialog;

        public ValidateOtpTask(String tokenId, String otp) {
            this.tokenId = tokenId;
            this.otp = otp;
            progressDialog = CustomData.showLoadingDialog(TractorOtp.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public String doInBackground(String... strings) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
            okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            OkHttpClient client = okHttpClientBuilder.build();
            // The form body is built by plain concatenation, e.g. tokenId=abc&otp=48213, with no
            // URL encoding of either value.
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "tokenId=" + tokenId + "&otp=" + otp);
            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(DateFormats.BASE_URL + "midentity/api/validate_otp");
            reqBuilder.method("POST", body);
            reqBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
            Request request = reqBuilder.build();
            try {
                Response resp = client.newCall(request).execute();
                response = Objects.requireNonNull(resp.body()).string();

                if (resp.code() == 500)
                    runOnUiThread(() -> CustomData.showToast(TractorOtp.this, getString(R.string.server_error)));

            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            if (progressDialog != null) progressDialog.dismiss();
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").toLowerCase().equals("success")) {
                        // Calling finish after startActivity takes this screen off the back stack,
                        // so back from the homepage does not return here.
                        Intent intent = new Intent(TractorOtp.this, TractorHomepage.class);
                        startActivity(intent);
                        finish();
                    } else {
                        runOnUiThread(() -> {
                            try {
                                CustomData.showAlert(TractorOtp.this, getString(R.string.info_message), object.getString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomData.showToast(TractorOtp.this, getString(R.string.server_error));
                }
            } else {
                runOnUiThread(() -> CustomData.showToast(TractorOtp.this, getString(R.string.server_error)));
            }
        }
    }

    /**
     * Shared by the submit button and SMS autofill, so both paths go through the same request and
     * result handling.
     */
    public final void validateOtp(String tokenId, String otp) {
        new TractorOtp.ValidateOtpTask(tokenId, otp).execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerSmsReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the field after unregistering keeps a second onStop from unregistering the same
        // receiver twice.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // Restarts consent listening each time the screen comes to the foreground, including after
        // the consent screen closes.
        startSmsRetriever();
    }

    @Override
    public void onMAMDestroy() {
        // Cancelling stops ticks from writing to the views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onMAMDestroy();
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // RESULT_OK with data means the user allowed the message to be read; a denial or
                // missing data is ignored, and manual entry stays available.
                if ((resultCode == RESULT_OK) && (data != null)) {
                    //That gives all message to us.
                    // We need to get the code from inside with regex
                    String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    extractOtp(message);
                }
                break;

        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // FLAG_SECURE keeps the screen out of screenshots and the recent-apps preview while a code
        // is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_tractor_otp);
        // Views must be bound before requestOtp, because its result writes to timerText.
        bindViews();
        requestOtp();
    }
}
