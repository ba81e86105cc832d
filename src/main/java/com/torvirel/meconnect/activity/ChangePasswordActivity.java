/*
 * Runs the password screen for four flows named in the launching intent's extras: forgot (OTP plus
 * new password), reset (old password taken from the extras), change, and expiry (a forced change
 * where back asks before leaving). initViews reads the flow, token, OTP validity and mobile
 * number, starts the OTP countdown and, outside the forgot flow, fires SfEmployeeCheckTask, whose
 * reply fills encPassword for a later change request. Two text watchers keep the complexity and
 * match icons in step with the new and confirm fields, and both submit paths read those icons'
 * visibility as their last gate. Submits go to SendOtpTask, ForgotPasswordTask or
 * ChangePasswordTask, which post form data with OkHttp and act on a JSON status; a successful
 * change ends in clearSessionAndLogout. The SMS user-consent retriever and a broadcast receiver
 * fill the OTP field from an incoming message.
 */
package com.torvirel.meconnect.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.daasuu.bl.BubbleLayout;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.whatsnew.TempData;
import com.torvirel.meconnect.qrcode.model.ContactModel;
import com.torvirel.meconnect.util.SmsBroadcastReceiver;
import com.torvirel.meconnect.util.captcha.CaptchaImageView;
import com.torvirel.meconnect.widget.CollectionWidget;
import com.mukesh.OtpView;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import unnamed.SharedPrefs;
import okhttp3.OkHttpClient;
import unnamed.NetworkUtils;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.PreferencesStore;
import unnamed.BackgroundTask;
import unnamed.DateFormats;

/**
 * Handles its own clicks: initViews sets this activity as listener on the send-OTP link, submit
 * button, OTP clear icon and captcha refresh icon, and onClick tells them apart by view id.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    public EditText oldPasswordField, newPasswordField, confirmPasswordField, otpField;
    /**
     * Each pattern wraps one character class in .* on both sides, so matches() in isPasswordValid
     * succeeds when the password contains at least one such character; \W counts any char that is
     * not a letter, digit or underscore, so an underscore adds nothing. The other strings carry
     * the flow name, form values and flags shared between initViews, the submit methods and the
     * tasks, and start empty so that flow can be compared with equals even when no extras arrive.
     */
    public String lowerCasePattern = "(.*[a-z].*)",
            upperCasePattern = "(.*[A-Z].*)",
            digitPattern = "(.*\\d.*)",
            specialPattern = "(.*\\W.*)",
            flow = "", sOTP = "", sNewPassword = "", sOldPassword = "", sConfirmPassword = "", sToken = "",
            OTP_VALIDITY = "", sMobileNumber = "", bypassOldPassCheck = "", sPasswordExpired = "", encPassword = "";
    public TextView noteText, titleText, submitText, sendOtpText, otpInfoText, timerText, hintText;
    public RelativeLayout formLayout, otpLayout;
    /**
     * Countdown built by startOtpTimer; SendOtpTask cancels it before starting a new one, and
     * onMAMDestroy cancels it so no tick writes to timerText after the screen has ended.
     */
    public CountDownTimer cTimer;
    public TextInputLayout passwordLayout;
    /**
     * complexityIcon being VISIBLE is the record that the new password passed isPasswordValid, and
     * matchIcon being VISIBLE that the confirm field equals it; both watchers, the enabling of the
     * confirm field and both submit methods read these visibilities as shared state.
     */
    public ImageView complexityIcon, matchIcon, clearOtpButton, refreshCaptchaButton;
    public BubbleLayout hintBubble;
    /**
     * Created anew in each onStart and unregistered in onStop, so every registration is paired
     * with one removal across the visible lifetime.
     */
    public SmsBroadcastReceiver smsReceiver;
    public CaptchaImageView captchaView;
    public LinearLayout linearLayout;

    /**
     * The layout must be set before initViews, whose findViewById calls would otherwise find no
     * views.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initViews();
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        if (cTimer != null) {
            cTimer.cancel();
        }
        // In the reset flow initViews put the password from the extras into s_passwordKey;
        // blanking it here means that value does not stay stored after the screen ends.
        if (flow.equals(getString(R.string.flow_reset))) {
            PreferencesStore.putEncrypted("s_passwordKey", "");
        }
    }

    /**
     * Starts a fresh SMS user-consent request on every resume; a matching message later reaches
     * smsReceiver, which hands back the consent intent.
     */
    @Override
    public void onMAMResume() {
        super.onMAMResume();
        //Required for Retrieve SMS
        startSmsRetriever();
    }

    public final void startSmsRetriever() {
        // A null sender lets the consent request accept a one-time-code message from any sender.
        // Success and failure are only logged; the OTP itself arrives through the receiver and
        // onMAMActivityResult, not through this task.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void avoid) {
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

    @Override
    public void onStart() {
        super.onStart();
        registerSmsReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    /**
     * Builds the receiver and its listener; the listener starts the consent screen the receiver
     * supplies with request code 1001, the same code onMAMActivityResult checks. A timeout does
     * nothing, leaving the OTP field for manual entry.
     */
    public final void registerSmsReceiver() {
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.listener = new SmsBroadcastReceiver.SmsRetrieverListener() {
            @Override
            public void onConsentIntent(Intent intent) {
                startActivityForResult(intent, 1001);
            }

            @Override
            public void onTimeout() {
            }
        };
        // Registered with SmsRetriever.SEND_PERMISSION, so only a sender holding that permission
        // can deliver the SMS_RETRIEVED broadcast to this receiver.
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    public void onBackPressed() {
        // Only the expiry flow sets sPasswordExpired, so only there does back open the leave
        // dialog; every other flow pops normally through super.
        if (sPasswordExpired.equalsIgnoreCase("Y")) {
            showLeaveDialog("Your password has expired and must be changed. Are you sure you want to leave this page?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Leave clears change_pass and restarts LoginActivity; Stay only closes the
                    // dialog and keeps the user on the form.
                    PreferencesStore.putEncrypted("change_pass", null);
                    Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                    // These flags clear the whole task, so this activity and anything below it are
                    // gone once LoginActivity starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        // Result of the SMS user consent screen
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // The extra holds the full SMS text only when the user approved on the consent screen;
            // a denial gives a result other than RESULT_OK and the field is left as it was.
            fillOtpFromSms(data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"));
        }
    }

    /**
     * The empty alternative in (|^) matches at any position, so the pattern finds the first run of
     * five digits in the message; for text reading code 48213 valid, group 0 is 48213, and a run
     * of six digits yields its first five. With no five-digit run the field stays unchanged, and
     * after a fill the cursor moves to the end so further typing appends.
     */
    public final void fillOtpFromSms(String message) {
        Pattern pattern = Pattern.compile("(|^)\\d{5}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            otpField.setText(matcher.group(0));
            otpField.setSelection(otpField.getText().length());
        }
    }

    /**
     * Reads the extras before looking up views, because the flow decides which layouts show
     * further down. Set-up sits in two try blocks: an exception in the first, such as a
     * non-numeric validity in parseInt, skips the rest of that block, but the view lookups and
     * watchers that follow still run.
     */
    public final void initViews() {
        try {
            linearLayout = findViewById(R.id.ll_scrollable);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                flow = bundle.getString(getString(R.string.key_flow), "");
                sToken = bundle.getString(getString(R.string.key_token), "");
                OTP_VALIDITY = bundle.getString(getString(R.string.key_otp_expiry), "");
                sMobileNumber = bundle.getString(getString(R.string.mobile), "");
                Log.e("sTokenNumber", sToken);
                Log.e("sValidityTime", OTP_VALIDITY);
                Log.e("sMobileNumber", sMobileNumber);
                // Seeds s_userIdKey from the token only when no user id is stored yet, so an
                // existing id is not overwritten; SfEmployeeCheckTask and the change and expiry
                // flows read that key later.
                if (PreferencesStore.getEncrypted("s_userIdKey") == null) {
                    if (!TextUtils.isEmpty(sToken)) {
                        PreferencesStore.putEncrypted("s_userIdKey", sToken);
                    }
                }
                // Only the first space-separated token is used, as seconds: a validity of 120 sec
                // starts a 120-second countdown.
                if (!TextUtils.isEmpty(OTP_VALIDITY)) {
                    String mTime = OTP_VALIDITY.split(" ")[0].trim();
                    startOtpTimer(mTime);
                }
                // bypassOldPassCheck goes out with every change request: reset and expiry send Y,
                // change and forgot send N, and any other flow leaves it empty. Reset also stores
                // the password from the extras in s_passwordKey, which submitPasswordFlow later
                // sends as the current password.
                if (flow.equals(getString(R.string.flow_reset))) {
                    sOldPassword = bundle.getString(getString(R.string.reset_password), "");
                    PreferencesStore.putEncrypted("s_passwordKey", sOldPassword);
                    bypassOldPassCheck = "Y";
                    PreferencesStore.putEncrypted("change_pass", null);
                } else if (flow.equals(getString(R.string.flow_change)) || flow.equals(getString(R.string.flow_forgot))) {
                    bypassOldPassCheck = "N";
                    PreferencesStore.putEncrypted("change_pass", null);
                } else if (flow.equals(getString(R.string.flow_expiry))) {
                    bypassOldPassCheck = "Y";
                    sPasswordExpired = "Y";
                }
                // Outside the forgot flow the scrollable block is hidden and SfEmployeeCheckTask
                // starts; encPassword stays empty until its result arrives, so a change submitted
                // before then sends it empty.
                if (!flow.equals(getString(R.string.flow_forgot))) {
                    linearLayout.setVisibility(View.GONE);
                    new SfEmployeeCheckTask().execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hintText = findViewById(R.id.hint);
        // The hint text is shown only in the expiry flow; the layout decides its default
        // visibility otherwise.
        if (flow.equals(getString(R.string.flow_expiry))) {
            hintText.setVisibility(View.VISIBLE);
        }
        otpInfoText = findViewById(R.id.otp_info);
        timerText = findViewById(R.id.timer);
        otpField = findViewById(R.id.edit_text_verification_code);
        oldPasswordField = findViewById(R.id.oldPassword);
        newPasswordField = findViewById(R.id.newPassword);
        confirmPasswordField = findViewById(R.id.confirmPassword);
        passwordLayout = findViewById(R.id.passwordLayout);
        RelativeLayout otpDividerLayout = findViewById(R.id.layoutDivider);
        formLayout = findViewById(R.id.formLayout);
        titleText = findViewById(R.id.txtTitle);
        noteText = findViewById(R.id.note);
        sendOtpText = findViewById(R.id.sendOtpButton);
        sendOtpText.setOnClickListener(ChangePasswordActivity.this);
        submitText = findViewById(R.id.buttonSubmit);
        submitText.setOnClickListener(ChangePasswordActivity.this);
        OtpView otpView = findViewById(R.id.otpView);
        otpLayout = findViewById(R.id.otpLayout);
        clearOtpButton = findViewById(R.id.imgClose);
        clearOtpButton.setOnClickListener(ChangePasswordActivity.this);
        complexityIcon = findViewById(R.id.imgStatus);
        matchIcon = findViewById(R.id.imgMatch);
        hintBubble = findViewById(R.id.bl);
        hintBubble.setVisibility(View.GONE);
        // The confirm field starts disabled, and the new-password watcher enables it only once
        // complexityIcon is visible.
        confirmPasswordField.setEnabled(false);
        View fieldUnderline = findViewById(R.id.view);
        fieldUnderline.setBackgroundResource(R.drawable.change_pass_active_border);
        refreshCaptchaButton = findViewById(R.id.refresh_captcha);
        refreshCaptchaButton.setOnClickListener(ChangePasswordActivity.this);
        EditText captchaEditText = findViewById(R.id.captcha_code);
        captchaView = findViewById(R.id.image);
        captchaView.setCaptchaType(3);
        captchaView.setTextStyle(101);
        newPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();
                if (text.length() > 0) {
                    // Strips spaces; setText re-enters this watcher with the stripped text, which
                    // has no spaces, so the recursion stops after one pass, and the cursor is
                    // moved back to the end.
                    if (text.contains(" ")) {
                        newPasswordField.setText(text.replaceAll(" ", ""));
                        newPasswordField.setSelection(newPasswordField.length());
                    }
                }
                // From 8 characters the bubble and tick swap according to isPasswordValid. Below 8
                // isPasswordValid is always false, so any non-empty text shows the bubble and
                // hides the tick, and empty text just hides the bubble. Example: Abcdef1 (7 chars)
                // shows the bubble; adding ! gives Abcdef1! with lower, upper, digit and special,
                // so the tick shows.
                if (text.length() >= 8) {
                    if (isPasswordValid(text)) {
                        hintBubble.setVisibility(View.GONE);
                        complexityIcon.setVisibility(View.VISIBLE);
                    } else {
                        complexityIcon.setVisibility(View.GONE);
                        hintBubble.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!isPasswordValid(text)) {
                        if (text.length() > 0) {
                            hintBubble.setVisibility(View.VISIBLE);
                            complexityIcon.setVisibility(View.GONE);
                        } else {
                            hintBubble.setVisibility(View.GONE);
                        }
                    }
                }
                // Re-checks the match whenever the new password changes, so editing it after
                // confirming hides matchIcon until the two fields agree again.
                if (confirmPasswordField.getText().toString().length() > 0 &&  complexityIcon.getVisibility() == View.VISIBLE && confirmPasswordField.getText().toString().equals(text)) {
                    matchIcon.setVisibility(View.VISIBLE);
                } else {
                    matchIcon.setVisibility(View.GONE);
                }
                // Confirm stays enabled only while the new password is valid; once it turns
                // invalid the confirm field is disabled again but keeps whatever text it had.
                if (text.length() > 0 && complexityIcon.getVisibility() == View.VISIBLE) {
                    confirmPasswordField.setEnabled(true);
                } else {
                    confirmPasswordField.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Repeats the enable rule, so typing here also disables the confirm field if the
                // new password is no longer marked valid.
                if (newPasswordField.getText().toString().length() > 0 &&  complexityIcon.getVisibility() == View.VISIBLE) {
                    confirmPasswordField.setEnabled(true);
                } else {
                    confirmPasswordField.setEnabled(false);
                }
                String text = charSequence.toString();
                if (text.length() > 0) {
                    if (text.contains(" ")) {
                        // Same space stripping as the new-password watcher, ending after one
                        // re-entrant call.
                        confirmPasswordField.setText(text.replaceAll(" ", ""));
                        confirmPasswordField.setSelection(confirmPasswordField.length());
                    }
                }
                // matchIcon needs at least 8 chars, exact equality with the new field and a
                // visible complexityIcon; with new Abcdef1! a confirm of Abcdef1! shows it, while
                // Abcdef1 does not.
                if (text.length() >= 8 && text.equals(newPasswordField.getText().toString())) {
                    if (complexityIcon.getVisibility() == View.VISIBLE) {
                        matchIcon.setVisibility(View.VISIBLE);
                    } else {
                        matchIcon.setVisibility(View.GONE);
                    }
                } else {
                    matchIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The send-OTP label is underlined along its whole length and coloured light blue to read
        // as a link.
        SpannableString spannableString = new SpannableString(getString(R.string.send_otp));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        sendOtpText.setText(spannableString);
        sendOtpText.setTextColor(getColor(R.color.light_blue));
        try {
            noteText.setText(Html.fromHtml("<p><b>Note:</b> New Password will be applicable to your Email Account (Outlook), Microsoft Teams and portals like Examplecorp Hub, " +
                    "HubCentral & Employee Portal</p>"));
            // Forgot shows the OTP block and hides passwordLayout; other flows show
            // passwordLayout, and reset hides it again, so it is visible only in the flows where
            // submitPasswordFlow reads oldPasswordField.
            if (!TextUtils.isEmpty(flow)) {
                if (flow.equals(getString(R.string.flow_forgot))) {
                    otpLayout.setVisibility(View.VISIBLE);
                    otpInfoText.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                    formLayout.setVisibility(View.VISIBLE);
                    titleText.setText(getString(R.string.forget_pass));
                    if (!TextUtils.isEmpty(sMobileNumber)) {
                        // Only the last four characters of the number go into the masked hint; a
                        // number shorter than four characters makes substring throw, which the
                        // catch absorbs, skipping the rest of this block including the
                        // justification below.
                        String mLastFourDigitNo = sMobileNumber.substring(sMobileNumber.length() - 4);
                        otpInfoText.setText("Please enter the OTP sent to ########" + mLastFourDigitNo);
                        otpInfoText.setVisibility(View.GONE);
                    }
                } else {
                    otpLayout.setVisibility(View.GONE);
                    otpInfoText.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                    formLayout.setVisibility(View.VISIBLE);
                    titleText.setText(getString(R.string.change_pass));
                    if (flow.equals(getString(R.string.flow_reset))) {
                        PreferencesStore.putEncrypted("s_passwordKey", sOldPassword);
                        passwordLayout.setVisibility(View.GONE);
                    } else {
                        // In every flow except forgot and reset, the token sent to the server is
                        // replaced by the stored user id, overriding any token from the extras.
                        sToken = PreferencesStore.getEncrypted("s_userIdKey");
                    }
                }
            }
            // setJustificationMode exists from API 26; 1 is the inter-word justification mode of
            // android.text.Layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                noteText.setJustificationMode(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Run after a successful change: it asks the widget to refresh by broadcast, wipes session
     * keys, clears cookies and web storage, blanks the cached profile, and restarts LoginActivity
     * in a fresh task. Each stored key is both removed with remove2 and set to null with
     * putEncrypted.
     */
    public final void clearSessionAndLogout() {
        Intent intent = new Intent(this, CollectionWidget.class);
        intent.setAction("automaticWidgetSyncButtonClick");
        sendBroadcast(intent);
        // App shortcut APIs exist from API 25, so the shortcut update is skipped below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            DateFormats.updateShortcuts(false, this);
        }
        TempData.setInstance(null);
        PreferencesStore.putEncrypted("change_pass", null);
        PreferencesStore.remove2("s_nameKey");
        PreferencesStore.remove2("s_orgKey");
        PreferencesStore.remove2("s_domainKey");
        PreferencesStore.remove2("ACC_VEH1");
        PreferencesStore.remove2("ACC_VEH2");
        PreferencesStore.remove2("ACC_VEH3");
        PreferencesStore.remove2("ACC_VEH4");
        PreferencesStore.remove2("OTH1");
        PreferencesStore.remove2("OTH2");
        PreferencesStore.remove2("OTH3");
        PreferencesStore.remove2("meconnect_requestNum");
        PreferencesStore.remove2("flagfrom");
        PreferencesStore.remove2("flagtag");
        PreferencesStore.remove2("regflag");
        PreferencesStore.remove2("serflag");
        PreferencesStore.remove2("perArea");
        PreferencesStore.remove2("compCode");
        PreferencesStore.remove2("enrl");
        PreferencesStore.remove2("@Mahindra");
        PreferencesStore.remove2("bot");
        PreferencesStore.remove2("analytic_visibility");
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_1);
        PreferencesStore.remove2("recyclergridlist");
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_2);
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_3);
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_4);
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_5);
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_6);
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_7);
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_8);
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_9);
        // The session key in SharedPrefs is blanked rather than removed, matching the other
        // SharedPrefs entries further down.
        SharedPrefs.putString(this, DateFormats.SESSION_SHARED_PREF_KEY, "");
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_10);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_10, null);
        PreferencesStore.remove2(DateFormats.SESSION_PREF_KEY_11);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_11, null);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_9, null);
        PreferencesStore.putEncrypted("s_nameKey", null);
        PreferencesStore.putEncrypted("s_orgKey", null);
        PreferencesStore.putEncrypted("s_domainKey", null);
        PreferencesStore.putEncrypted("ACC_VEH1", null);
        PreferencesStore.putEncrypted("ACC_VEH2", null);
        PreferencesStore.putEncrypted("ACC_VEH3", null);
        PreferencesStore.putEncrypted("ACC_VEH4", null);
        PreferencesStore.putEncrypted("OTH1", null);
        PreferencesStore.putEncrypted("OTH2", null);
        PreferencesStore.putEncrypted("OTH3", null);
        PreferencesStore.putEncrypted("meconnect_requestNum", null);
        PreferencesStore.putEncrypted("flagfrom", null);
        PreferencesStore.putEncrypted("flagtag", null);
        PreferencesStore.putEncrypted("regflag", null);
        PreferencesStore.putEncrypted("serflag", null);
        PreferencesStore.putEncrypted("perArea", null);
        PreferencesStore.putEncrypted("compCode", null);
        PreferencesStore.putEncrypted("enrl", null);
        PreferencesStore.putEncrypted("@Mahindra", null);
        PreferencesStore.putEncrypted("bot", null);
        PreferencesStore.putEncrypted("analytic_visibility", null);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_1, null);
        PreferencesStore.putEncrypted("recyclergridlist", null);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_2, null);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_3, null);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_4, null);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_5, null);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_6, null);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_7, null);
        PreferencesStore.putEncrypted(DateFormats.SESSION_PREF_KEY_8, null);
        // Credential keys and the whole store are cleared only when the keep-credentials flag is
        // false; with it true the user id and password keys survive the logout.
        if (!PreferencesStore.getBoolean2(DateFormats.KEEP_CREDENTIALS_KEY)) {
            PreferencesStore.remove2("s_userIdKey");
            PreferencesStore.remove2("s_passwordKey");
            PreferencesStore.remove2("sfFlag");
            PreferencesStore.remove2("s_backFlag");
            PreferencesStore.remove2(DateFormats.CREDENTIAL_PREF_KEY_1);
            PreferencesStore.remove2(DateFormats.CREDENTIAL_PREF_KEY_2);
            PreferencesStore.putEncrypted("s_backFlag", null);
            PreferencesStore.putEncrypted("s_userIdKey", null);
            PreferencesStore.putEncrypted("s_passwordKey", null);
            PreferencesStore.putEncrypted("sfFlag", null);
            PreferencesStore.putEncrypted(DateFormats.CREDENTIAL_PREF_KEY_1, null);
            PreferencesStore.putEncrypted(DateFormats.CREDENTIAL_PREF_KEY_2, null);
            PreferencesStore.clearAll();
        }
        // The flag is read after the block above and written back to both its key and the mirror
        // key, so the two hold the same value when login starts.
        boolean keepCredentials = PreferencesStore.getBoolean2(DateFormats.KEEP_CREDENTIALS_KEY);
        PreferencesStore.putBoolean2(DateFormats.KEEP_CREDENTIALS_KEY, keepCredentials);
        PreferencesStore.putBoolean2(DateFormats.KEEP_CREDENTIALS_MIRROR_KEY, keepCredentials);
        // Cookies and all WebView web storage are cleared, so pages opened after the next login do
        // not see this session.
        CustomData.clearCookies(this);
        WebStorage.getInstance().deleteAllData();
        SharedPrefs.putString(this, "name", "");
        SharedPrefs.putString(this, "nameofperssubarea", "");
        SharedPrefs.putString(this, "nameofposition", "");
        SharedPrefs.putString(this, "emailLdap", "");
        SharedPrefs.putString(this, "nameofcompanycode", "");
        SharedPrefs.putString(this, "empSex", "");
        SharedPrefs.putString(this, "emerPersContact", "");
        SharedPrefs.putString(this, "empMobile", "");
        SharedPrefs.putString(this, "officeAddress", "");
        // Built from the profile strings read after the blanking above and written to the store
        // under contact.
        ContactModel contactModel = new ContactModel();
        contactModel.setName(SharedPrefs.getString(this, "name", "").replace("%20", " "));
        contactModel.setAddress(SharedPrefs.getString(this, "nameofperssubarea", "").replace("%20", " "));
        contactModel.setTitle(SharedPrefs.getString(this, "empPositionText", "").replace("%20", " "));
        contactModel.setEmail(SharedPrefs.getString(this, "emailLdap", "").replace("%20", " "));
        contactModel.setCompany(SharedPrefs.getString(this, "nameofcompanycode", "").replace("%20", " "));
        contactModel.setGender(SharedPrefs.getString(this, "empSex", "").replace("%20", " "));
        contactModel.setEmergancymobnumber(SharedPrefs.getString(this, "emerPersContact", "").replace("%20", " "));
        contactModel.setWebsite("");
        contactModel.setPhoneno(SharedPrefs.getString(this, "empMobile", "").replace("%20", " "));
        contactModel.setOfficeaddress(SharedPrefs.getString(this, "officeAddress", "").replace("%20", " "));
        PreferencesStore.putObject("contact", contactModel);
        SharedPrefs.putString(this, "hrName", "");
        SharedPrefs.putString(this, "hrName1", "");
        SharedPrefs.putString(this, "Self_Declaration", "");
        SharedPrefs.putString(this, "Wifi_Subnet_Check", "");
        SharedPrefs.putString(this, "hrId", "");
        SharedPrefs.putString(this, "hrId1", "");
        SharedPrefs.putString(this, "hrEmail", "");
        SharedPrefs.putString(this, "hrEmail1", "");
        SharedPrefs.putString(this, "hrPosition", "");
        SharedPrefs.putString(this, "hrPosition1", "");
        SharedPrefs.putString(this, "Self_Declaration_Not", "");
        SharedPrefs.putString(this, "Today_Attendance_Not", "");
        SharedPrefs.putString(this, "Officers_Wifi_Not", "");
        SharedPrefs.putString(this, "Swaraj_Plant1_Attendance", "");
        SharedPrefs.putString(this, "Swaraj_Plant2_Attendance", "");
        SharedPrefs.putString(this, "Nasik_Attendance", "");
        SharedPrefs.putString(this, "MFCS_Attendance", "");
        SharedPrefs.putString(this, "MIL_Attendance", "");
        SharedPrefs.putString(this, "VMS_CAR_GCO_USERS", "");
        SharedPrefs.putString(this, "Holiday_Homes_Visibility", "");
        SharedPrefs.putString(this, "VMS_CAR_AFS_USERS", "");
        SharedPrefs.putString(this, "pfMember", "");
        SharedPrefs.putString(this, "csMember", "");
        SharedPrefs.putString(this, "saMember", "");
        SharedPrefs.putString(this, getString(R.string.bus), "");
        SharedPrefs.putString(this, getString(R.string.covid), "");
        SharedPrefs.putString(this, getString(R.string.apple_watch_eligibility), "");
        SharedPrefs.putString(this, getString(R.string.last_login), "");
        SharedPrefs.putString(this, getString(R.string.last_login_time), "");
        SharedPrefs.putString(this, getString(R.string.time_zone), "");
        SharedPrefs.putString(this, getString(R.string.login_attempts), "");
        SharedPrefs.putString(this, getString(R.string.web_user), "");
        SharedPrefs.putString(this, getString(R.string.webui5), "");
        // Clear-task flags remove this activity along with the rest of the back stack once login
        // starts.
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendOtpButton:
                // Network is checked before each request, so an offline tap only shows a toast.
                if (NetworkUtils.isConnected(this))
                    new SendOtpTask().execute();
                else
                    CustomData.showToast(this, getString(R.string.no_internet));
                break;
            case R.id.buttonSubmit:
                Log.e("txtSubmit", "Click");
                try {
                    if (NetworkUtils.isConnected(this)) {
                        // Forgot submits the OTP with the new password; every other flow goes
                        // through the password checks.
                        if (flow.equals(getString(R.string.flow_forgot))) {
                            submitOtpFlow();
                        } else {
                            submitPasswordFlow();
                        }
                    } else
                        CustomData.showToast(this, getString(R.string.no_internet));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgClose:
                // Clears only the OTP field; the countdown keeps running.
                otpField.setText("");
                break;
            case R.id.refresh_captcha:
                // Draws a new captcha image in place of the current one.
                captchaView.regenerate();
                break;
            default:
                Log.e("Default", getString(R.string.default_click));
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns: in reset,
     * empty new, invalid new, empty confirm, mismatch, then the icon gate; in other flows an old
     * password equal to s_passwordKey is required first. The icon gate ties submission to the same
     * state the watchers show.
     */
    public final void submitPasswordFlow() {
        sOldPassword = oldPasswordField.getText().toString();
        sNewPassword = newPasswordField.getText().toString();
        sConfirmPassword = confirmPasswordField.getText().toString();
        if (flow.equals(getString(R.string.flow_reset))) {
            if (TextUtils.isEmpty(sNewPassword)) {
                CustomData.showToast(this, "New password is required");
                return;
            } else if (!isPasswordValid(sNewPassword)) {
                CustomData.showToast(this, "The value provided for the new password does not meet the length, complexity or history requirements");
                return;
            } else if (TextUtils.isEmpty(sConfirmPassword)) {
                CustomData.showToast(this, "Confirm new password is required");
                return;
            } else if (!(sConfirmPassword.equals(sNewPassword))) {
                CustomData.showToast(this, "New and Confirm new password are not matching");
                return;
            } else {
                if (complexityIcon.getVisibility() != View.VISIBLE || matchIcon.getVisibility() != View.VISIBLE) {
                    CustomData.showToast(this, "The value provided for the new password does not meet the length, complexity or history requirements");
                    return;
                }
                if (NetworkUtils.isConnected(this)) {
                    Log.e("sOldPassword", " bypassOldPassCheck" + bypassOldPassCheck);
                    // Reset sends the password stored from the extras as the current password,
                    // since the old-password field is hidden in this flow.
                    new ChangePasswordTask(PreferencesStore.getEncrypted("s_passwordKey"), sNewPassword).execute();
                } else {
                    CustomData.showToast(this, getString(R.string.no_internet));
                }
            }
        } else {
            if (TextUtils.isEmpty(sOldPassword)) {
                CustomData.showToast(this, "Old password is required");
                return;
            } else if (!sOldPassword.equals(PreferencesStore.getEncrypted("s_passwordKey"))) {
                CustomData.showToast(this, "Old password you have entered is incorrect");
                return;
            } else if (TextUtils.isEmpty(sNewPassword)) {
                CustomData.showToast(this, "New password is required");
                return;
            } else if (!isPasswordValid(sNewPassword)) {
                CustomData.showToast(this, "The value provided for the new password does not meet the length, complexity or history requirements");
                return;
            } else if (TextUtils.isEmpty(sConfirmPassword)) {
                CustomData.showToast(this, "Confirm new password is required");
                return;
            } else if (!(sConfirmPassword.equals(sNewPassword))) {
                CustomData.showToast(this, "New and Confirm new password are not matching");
                return;
            } else {
                if (complexityIcon.getVisibility() != View.VISIBLE || matchIcon.getVisibility() != View.VISIBLE) {
                    CustomData.showToast(this, "The value provided for the new password does not meet the length, complexity or history requirements");
                    return;
                }
                if (NetworkUtils.isConnected(this)) {
                    Log.e("sOldPassword", " bypassOldPassCheck" + bypassOldPassCheck);
                    // Here the typed old password is sent as the current password.
                    new ChangePasswordTask(sOldPassword, sNewPassword).execute();
                } else {
                    CustomData.showToast(this, getString(R.string.no_internet));
                }
            }
        }
    }

    /**
     * Requires a non-empty OTP shorter than six characters: 48213 proceeds, 482130 gets Please
     * enter correct OTP. The same new and confirm checks as submitPasswordFlow then apply before
     * ForgotPasswordTask starts.
     */
    public final void submitOtpFlow() {
        sOTP = otpField.getText().toString();
        sNewPassword = newPasswordField.getText().toString();
        sConfirmPassword = confirmPasswordField.getText().toString();
        if (!TextUtils.isEmpty(sOTP)) {
            if (sOTP.length() < 6) {
                if (TextUtils.isEmpty(sNewPassword)) {
                    CustomData.showToast(this, "New password is required");
                    return;
                } else if (!isPasswordValid(sNewPassword)) {
                    CustomData.showToast(this, "The value provided for the new password does not meet the length, complexity or history requirements");
                    return;
                } else if (TextUtils.isEmpty(sConfirmPassword)) {
                    CustomData.showToast(this, "Confirm new password is required");
                    return;
                } else if (!(sConfirmPassword.equals(sNewPassword))) {
                    CustomData.showToast(this, "New and Confirm new password are not matching");
                    return;
                } else {
                    if (complexityIcon.getVisibility() != View.VISIBLE || matchIcon.getVisibility() != View.VISIBLE) {
                        CustomData.showToast(this, "The value provided for the new password does not meet the length, complexity or history requirements");
                        return;
                    }
                    if (NetworkUtils.isConnected(this)) {
                        Log.e("OTP", " bypassOldPassCheck" + bypassOldPassCheck);
                        if (NetworkUtils.isConnected(this)) {
                            new ForgotPasswordTask(sOTP, sNewPassword).execute();
                        } else {
                            CustomData.showToast(this, getString(R.string.no_internet));
                        }
                    } else {
                        CustomData.showToast(this, getString(R.string.no_internet));
                    }
                }
            } else {
                CustomData.showToast(this, "Please enter correct OTP");
                return;
            }
        } else {
            CustomData.showToast(this, "Please enter the OTP");
            return;
        }
    }

    /**
     * mTime must parse as an int of seconds; 90 becomes a 90000 ms countdown ticking once a
     * second. A non-numeric value makes parseInt throw NumberFormatException before the timer
     * exists.
     */
    public final void startOtpTimer(String mTime) {
        cTimer = new CountDownTimer(Integer.parseInt(mTime) * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                String sOTPText = colorHtml("OTP Expires in :", "#000000");
                // Whole seconds left by integer division; 89500 ms shows as 89.
                String sOTPValue = colorHtml(String.valueOf(millisUntilFinished / 1000), "#e31837");
                String sOTPTime = colorHtml(" s", "#000000");
                // Renders, for example, OTP Expires in : 89 s, with the number red and the rest
                // black.
                timerText.setText(Html.fromHtml(sOTPText + " " + sOTPValue + sOTPTime));
            }

            public void onFinish() {
                // On expiry the label changes, but nothing here disables the OTP field or submit
                // button.
                timerText.setText("OTP Expired");
            }
        };
        cTimer.start();
    }

    /**
     * Wraps text in an HTML font tag for Html.fromHtml; colorHtml("5", "#e31837") gives <font
     * color=#e31837>5</font>.
     */
    public final String colorHtml(String text, String color) {
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=");
        sb.append(color);
        sb.append(">");
        sb.append(text);
        sb.append("</font>");
        return sb.toString();
    }

    /**
     * Description: This task is used to check SF user
     */
    @SuppressLint("StaticFieldLeak")
    public class SfEmployeeCheckTask extends BackgroundTask<String, Void, String> {
        public String responseBody = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Sends a GET with the stored user id as the empid query value, using a client with
         * 60-second connect and read timeouts, and returns the raw body. An IOException leaves
         * responseBody empty; a 500 reply is only logged, and its body is still returned for
         * parsing.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public String doInBackground(String... voids) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.readTimeout(60l, TimeUnit.SECONDS);
            httpClientBuilder.connectTimeout(60l, TimeUnit.SECONDS);
            OkHttpClient client = httpClientBuilder.build();
            String BASE_CHK_SF_EMP_URL = "https://hr.example/sap/bc/zzhr_chk_sf_emp?sap-client=500&empid=" + PreferencesStore.getEncrypted("s_userIdKey");
            Request.Builder httpRequestBuilder = new Request.Builder();
            Request request = httpRequestBuilder.url(BASE_CHK_SF_EMP_URL).get().addHeader("cache-control", "no-cache").build();
            try {
                Response response = client.newCall(request).execute();
                responseBody = Objects.requireNonNull(response.body()).string();
                int responseCode = response.code();
                if (responseCode == 500) {
                    runOnUiThread(() -> Log.e("response", getString(R.string.default_click)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseBody;
        }

        /**
         * Builds userId:dob:gender from the reply, with an empty string for any field missing or
         * empty, then passes it through DateFormats.encrypt; for id E1 with no birth date and sex
         * M the text is E1::M before encryption. An empty or non-JSON result leaves encPassword as
         * it was.
         */
        @Override
        public void onPostExecute(String result) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    String user_gender = "", user_dob = "";
                    if (jsonObject.has("empSex") && !TextUtils.isEmpty(jsonObject.getString("empSex"))) {
                        user_gender = jsonObject.getString("empSex");
                    }
                    if (jsonObject.has("empDateOfBirth") && !TextUtils.isEmpty(jsonObject.getString("empDateOfBirth"))) {
                        user_dob = jsonObject.getString("empDateOfBirth");
                    }
                    encPassword = PreferencesStore.getEncrypted("s_userIdKey") + ":" +
                            user_dob + ":" + user_gender;
                    encPassword = DateFormats.encrypt(encPassword);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Description: This task is used to send OTP
     */
    @SuppressLint("StaticFieldLeak")
    public class SendOtpTask extends BackgroundTask<String, Void, String> {
        /**
         * The loading dialog is created with the task, so each tap on send OTP builds and shows
         * its own non-cancelable dialog.
         */
        public Dialog progressDialog = CustomData.showLoadingDialog(ChangePasswordActivity.this);
        public String responseBody = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        /**
         * Posts the token as a form field to the send_otp endpoint. An IOException returns empty,
         * which onPostExecute turns into the default toast; on a 500 the body is still returned,
         * so its JSON may be parsed too.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public String doInBackground(String... voids) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.readTimeout(60l, TimeUnit.SECONDS);
            httpClientBuilder.connectTimeout(60l, TimeUnit.SECONDS);
            OkHttpClient client = httpClientBuilder.build();
            FormBody.Builder formBody = new FormBody.Builder();
            formBody.add("tokenId", sToken);
            FormBody fRequestBody = formBody.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            Request request = httpRequestBuilder.url(DateFormats.BASE_URL + "midentity/api/send_otp").post(fRequestBody).addHeader("content-type", "application/x-www-form-urlencoded").addHeader("cache-control", "no-cache").build();
            try {
                Response response = client.newCall(request).execute();
                responseBody = Objects.requireNonNull(response.body()).string();
                int responseCode = response.code();
                if (responseCode == 500) {
                    runOnUiThread(() -> CustomData.showToast(ChangePasswordActivity.this, getString(R.string.default_click)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseBody;
        }

        /**
         * The dialog is dismissed first on every path. On status success, compared
         * case-insensitively, the new otpValidity replaces the old one and the countdown restarts
         * from its first token; any other status shows the server's message.
         */
        @Override
        public void onPostExecute(String result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").toLowerCase().equals("success")) {
                        OTP_VALIDITY = jsonObject.getString("otpValidity");
                        String[] timeArray = OTP_VALIDITY.split(" ");
                        // The running countdown is stopped first, so two timers never write to
                        // timerText together.
                        cTimer.cancel();
                        startOtpTimer(timeArray[0].trim());
                    } else {
                        runOnUiThread(() -> {
                            try {
                                CustomData.showToast(ChangePasswordActivity.this, jsonObject.getString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(() -> CustomData.showToast(ChangePasswordActivity.this, getString(R.string.default_click)));
            }
        }
    }

    /**
     * Description: This task is used to change password based on the OTP
     */
    @SuppressLint("StaticFieldLeak")
    public class ForgotPasswordTask extends BackgroundTask<String, Void, String> {
        public Dialog progressDialog;
        public String otp = "", newPassword = "", responseBody = "";

        /**
         * The dialog is made in the constructor, so it exists before onPreExecute shows it and
         * onPostExecute dismisses it.
         */
        public ForgotPasswordTask(String otp, String newPassword) {
            this.otp = otp;
            this.newPassword = newPassword;
            progressDialog = CustomData.showLoadingDialog(ChangePasswordActivity.this);
            progressDialog.setCancelable(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Posts the token, OTP and new password to forgot_password, with the same timeouts and
         * error handling as the other tasks.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public String doInBackground(String... voids) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.readTimeout(60l, TimeUnit.SECONDS);
            httpClientBuilder.connectTimeout(60l, TimeUnit.SECONDS);
            OkHttpClient client = httpClientBuilder.build();
            FormBody.Builder formBody = new FormBody.Builder();
            formBody.add("tokenId", sToken);
            formBody.add("otp", otp);
            formBody.add("newPassword", newPassword);
            FormBody fRequestBody = formBody.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            Request request = httpRequestBuilder.url(DateFormats.BASE_URL + "midentity/api/forgot_password").post(fRequestBody).addHeader("content-type", "application/x-www-form-urlencoded").addHeader("cache-control", "no-cache").build();
            try {
                Response response = client.newCall(request).execute();
                responseBody = Objects.requireNonNull(response.body()).string();
                int responseCode = response.code();
                if (responseCode == 500) {
                    runOnUiThread(() -> CustomData.showToast(ChangePasswordActivity.this, getString(R.string.default_click)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseBody;
        }

        /**
         * Success shows the server message and returns to LoginActivity in a cleared task; failure
         * shows the message and stays, so the form can be tried again with the same or a new OTP.
         */
        @Override
        public void onPostExecute(String result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").toLowerCase().equals("success")) {
                        runOnUiThread(() -> {
                            try {
                                CustomData.showToast(ChangePasswordActivity.this, jsonObject.getString("message"));
                                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        runOnUiThread(() -> {
                            try {
                                CustomData.showToast(ChangePasswordActivity.this, jsonObject.getString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(() -> CustomData.showToast(ChangePasswordActivity.this, getString(R.string.default_click)));
            }
        }
    }

    /**
     * Description: This task is used to change password
     */
    @SuppressLint("StaticFieldLeak")
    public class ChangePasswordTask extends BackgroundTask<String, Void, String> {
        /**
         * Keeps the current and new passwords passed by submitPasswordFlow; the token, bypass flag
         * and encPassword are read from the activity when the request is built, so they carry the
         * values of that moment.
         */
        public Dialog progressDialog;
        public String responseBody = "", currentPassword = "", newPassword = "";

        public ChangePasswordTask(String current_password, String new_password) {
            this.currentPassword = current_password;
            this.newPassword = new_password;
            progressDialog = CustomData.showLoadingDialog(ChangePasswordActivity.this);
            progressDialog.setCancelable(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Sends five form fields to change_password; encPassword is whatever SfEmployeeCheckTask
         * stored by now, and empty if it has not finished or failed.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public String doInBackground(String... voids) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.readTimeout(60l, TimeUnit.SECONDS);
            httpClientBuilder.connectTimeout(60l, TimeUnit.SECONDS);
            OkHttpClient client = httpClientBuilder.build();
            FormBody.Builder formBody = new FormBody.Builder();
            formBody.add("tokenId", sToken);
            formBody.add("currentPassword", currentPassword);
            formBody.add("newPassword", newPassword);
            formBody.add("bypassOldPassCheck", bypassOldPassCheck);
            formBody.add("encPassword", encPassword);
            FormBody fRequestBody = formBody.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            Request request = httpRequestBuilder.url(DateFormats.BASE_URL + "midentity/api/change_password").post(fRequestBody).addHeader("content-type", "application/x-www-form-urlencoded").addHeader("cache-control", "no-cache").build();
            try {
                Response response = client.newCall(request).execute();
                responseBody = Objects.requireNonNull(response.body()).string();
                int responseCode = response.code();
                if (responseCode == 500) {
                    runOnUiThread(() -> CustomData.showToast(ChangePasswordActivity.this, getString(R.string.default_click)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseBody;
        }

        /**
         * Success shows the message, runs clearSessionAndLogout and, in the reset flow, blanks
         * s_passwordKey after the logout routine; failure shows the server message in a long Toast
         * and leaves the form as it is.
         */
        @Override
        public void onPostExecute(String result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").toLowerCase().equals("success")) {
                        runOnUiThread(() -> {
                            try {
                                CustomData.showToast(ChangePasswordActivity.this, jsonObject.getString("message"));
                                clearSessionAndLogout();
                                if (flow.equals(getString(R.string.flow_reset))) {
                                    PreferencesStore.putEncrypted("s_passwordKey", "");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        runOnUiThread(() -> {
                            try {
                                Toast.makeText(ChangePasswordActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(() -> CustomData.showToast(ChangePasswordActivity.this, getString(R.string.default_click)));
            }
        }
    }

    /**
     * Requires at least 8 characters and at least 3 of the 4 classes: abcdefg1 has lower and digit
     * only (2) and fails, while Abcdefg1 adds upper (3) and passes. The four patterns are compiled
     * afresh on each call, which the watchers make on every keystroke.
     */
    public final boolean isPasswordValid(String password) {
        boolean status = false;
        int count = 0;
        if (password.length() >= 8) {
            if (Pattern.compile(lowerCasePattern).matcher(password).matches())
                count++;
            if (Pattern.compile(upperCasePattern).matcher(password).matches())
                count++;
            if (Pattern.compile(digitPattern).matcher(password).matches())
                count++;
            if (Pattern.compile(specialPattern).matcher(password).matches())
                count++;
            if (count >= 3) {
                status = true;
            } else {
                status = false;
            }
        } else {
            status = false;
        }
        return status;
    }

    /**
     * Builds a two-button AlertDialog: Leave runs yesListener and Stay runs noListener, each given
     * the dialog so it can dismiss itself.
     */
    public void showLeaveDialog(String sMessage, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(sMessage);
        builder.setPositiveButton("Leave", yesListener);
        builder.setNegativeButton("Stay", noListener);
        builder.create().show();
    }
}
