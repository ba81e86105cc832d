/*
 * Lets the user switch biometric login on or off, with device checks and a confirmation dialog
 * guarding each change. A tap on the switch runs checkFingerprintAndToggle. That method needs
 * either enrolled fingerprints on detected hardware or a secure keyguard, plus saved credentials,
 * before it offers the enable or disable dialog. Enabling goes through startCredentialConfirm, and
 * BIOMETRIC_ENABLED is set only when onMAMActivityResult receives RESULT_OK for request 2222. When
 * no secure lock exists, the user is sent to system settings and the check runs again on return.
 * initViews must run first, because it sets keyguardManager and the views that the other methods
 * use.
 */
package com.torvirel.meconnect.activity.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import unnamed.DateFormats;
import unnamed.PreferencesStore;

public class FingerprintSettingEDActivity extends BaseActivity {
    /**
     * Stays null until initViews runs, and both checkFingerprintAndToggle and onMAMActivityResult
     * dereference it.
     */
    public KeyguardManager keyguardManager = null;
    public FingerprintManagerCompat fingerprintChecker;
    /**
     * Holds the last enable-confirm dialog whose button was clicked, so the
     * no-enrolled-fingerprint branch can dismiss it again.
     */
    public DialogInterface pendingDialog;
    /**
     * Set by either button of the settings prompt before settings open, so it is non-null when
     * request 1 returns.
     */
    public DialogInterface settingsDialog;
    public TextView statusText;
    public SwitchCompat fingerprintSwitch;

    /**
     * Only syncs the switch and its label; callers store the preference themselves beforehand.
     */
    public void updateToggleState(boolean isEnabled) {
        fingerprintSwitch.setChecked(isEnabled);
        statusText.setText(isEnabled ? getString(R.string.enabled) : getString(R.string.disabled));
    }

    public final void checkFingerprintAndToggle() {
        fingerprintChecker = FingerprintManagerCompat.from(this);
        // A device with a PIN but no fingerprint hardware passes through the keyguard test; a
        // device with enrolled fingerprints passes even without a secure lock.
        if ((fingerprintChecker.isHardwareDetected() && fingerprintChecker.hasEnrolledFingerprints()) || (keyguardManager.isKeyguardSecure())) {

            // Saved credentials are required, because without them there is nothing for biometric
            // login to use.
            String savedUserId = PreferencesStore.getEncrypted("s_userIdKey");
            String savedPassword = PreferencesStore.getEncrypted("s_passwordKey");

            if (!TextUtils.isEmpty(savedUserId) && !TextUtils.isEmpty(savedPassword)) {
                boolean isEnabled = PreferencesStore.getBoolean2(DateFormats.BIOMETRIC_ENABLED);
                // If biometrics are currently enabled, this tap means the user wants them off, and
                // the reverse.
                if (isEnabled) {
                    showDisableConfirm();
                } else {
                    showEnableConfirm();
                }
            } else {
                // The tap has already flipped the switch, so this puts it back to the stored value
                // without showing a dialog.
                fingerprintSwitch.setChecked(PreferencesStore.getBoolean2(DateFormats.BIOMETRIC_ENABLED));
            }
        } else {
            String title = getString(R.string.login_using_biometric);
            String message;
            // Reached with no secure keyguard and with the hardware or enrollment missing; each
            // branch clears the stored flags first.
            if (!fingerprintChecker.isHardwareDetected()) {
                disableFingerprint();
                message = getString(R.string.biometric_not_supported_device);
            } else if (!fingerprintChecker.hasEnrolledFingerprints()) {
                if (pendingDialog != null) {
                    pendingDialog.dismiss();
                }
                disableFingerprint();

                // This case shows a toast and the settings prompt instead of the alert, so the
                // return below skips showAlert.
                CustomData.showToast(FingerprintSettingEDActivity.this, getString(R.string.no_lock_detected));
                showSettingsPrompt();
                return;
            } else {
                disableFingerprint();
                message = getString(R.string.no_fingerprint_enrolled);
            }
            CustomData.showAlert(this, title, message);
        }
    }

    public final void initViews() {

        statusText = findViewById(R.id.tv_fingerprint_status);
        fingerprintSwitch = findViewById(R.id.switch_enable_biometric);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        findViewById(R.id.common_header).setBackgroundResource(R.drawable.biometric_header);
        ((TextView) findViewById(R.id.common_header_title)).setText(R.string.enable_biometric);

        if (!TextUtils.isEmpty(String.valueOf(PreferencesStore.getBoolean2(DateFormats.BIOMETRIC_ENABLED)))) {
            // Copies the stored state into the switch and label when the screen opens.
            if (PreferencesStore.getBoolean2(DateFormats.BIOMETRIC_ENABLED)) {
                statusText.setText(getString(R.string.enabled));
                fingerprintSwitch.setChecked(true);
            } else {
                statusText.setText(getString(R.string.disabled));
                fingerprintSwitch.setChecked(false);
            }
        }
        // This is a click listener rather than a checked-change listener, so the setChecked calls
        // in the dialogs do not re-enter this flow.
        fingerprintSwitch.setOnClickListener(v -> checkFingerprintAndToggle());

    }

    /**
     * Clears BIOMETRIC_LOGIN_ACTIVE as well as BIOMETRIC_ENABLED; the disable dialog leaves the
     * first flag alone.
     */
    public final void disableFingerprint() {
        fingerprintSwitch.setChecked(false);
        PreferencesStore.putBoolean2(DateFormats.BIOMETRIC_ENABLED, false);
        PreferencesStore.putBoolean2(DateFormats.BIOMETRIC_LOGIN_ACTIVE, false);
    }

    public final void showDisableConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.login_using_biometric));
        builder.setMessage(R.string.disable_biometric_msg);
        // Non-cancelable, so one of the buttons always puts the flipped switch and the preference
        // back in step.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                    PreferencesStore.putBoolean2(DateFormats.BIOMETRIC_REQUESTED, false);
                    PreferencesStore.putBoolean2(DateFormats.BIOMETRIC_ENABLED, false);
                    updateToggleState(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The tap had turned the switch off; cancelling restores it to on, matching the
                // unchanged preference.
                fingerprintSwitch.setChecked(true);
            }
        });
        builder.create().show();
    }

    public final void showEnableConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.login_using_biometric));
        builder.setMessage(getString(R.string.enable_biometric_msg));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Nothing is stored as enabled yet; that happens only after the device
                    // credential is confirmed.
                    pendingDialog = dialog;
                    dialog.dismiss();
                    startCredentialConfirm(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingDialog = dialog;
                dialog.dismiss();
                PreferencesStore.putBoolean2(DateFormats.BIOMETRIC_REQUESTED, false);
                PreferencesStore.putBoolean2(DateFormats.BIOMETRIC_ENABLED, false);
                // The tap had turned the switch on; cancelling turns it off again and keeps both
                // flags false.
                fingerprintSwitch.setChecked(false);
            }
        });
        builder.create().show();
    }

    // Stores the requested state; it is applied once the device credential is confirmed.
    public final void startCredentialConfirm(boolean requested) {
        PreferencesStore.putBoolean2(DateFormats.BIOMETRIC_REQUESTED, requested);
        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent("MeConnect", "Login");
        // Request code 2222 is the one onMAMActivityResult checks to apply BIOMETRIC_REQUESTED.
        startActivityForResult(intent, 2222);
    }

    public final void showSettingsPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.login_using_biometric);
        builder.setMessage(R.string.no_screen_lock_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    settingsDialog = dialog;
                    dialog.dismiss();
                    // Opens the general system settings screen; request code 1 sends the return to
                    // the recheck branch.
                    Intent intent = new Intent("android.settings.SETTINGS");
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                settingsDialog = dialog;
                // Declining leaves biometric login fully off, including the BIOMETRIC_LOGIN_ACTIVE
                // flag.
                disableFingerprint();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Handles three cases: a return from settings (code 1), a confirmed device credential (code
     * 2222 with RESULT_OK), and anything else, which just syncs the switch with the stored flag.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onMAMActivityResult(requestCode, resultCode, data);
            if (requestCode == 1) {
                fingerprintChecker = FingerprintManagerCompat.from(this);
                // If a lock now exists, the prompt is closed and the toggle flow runs again, so
                // the user still gets the enable or disable dialog.
                if ((fingerprintChecker.isHardwareDetected() && fingerprintChecker.hasEnrolledFingerprints()) || (keyguardManager.isKeyguardSecure())) {
                    CustomData.showToast(this, getString(R.string.screen_lock_acquired));
                    settingsDialog.dismiss();
                    checkFingerprintAndToggle();
                } else {
                    Log.e("Not", "Enabled");
                    fingerprintSwitch.setChecked(false);
                    statusText.setText(getString(R.string.disabled));
                }
            } else if ((requestCode == 2222) && (resultCode == RESULT_OK)) {
                if ((!TextUtils.isEmpty(String.valueOf(PreferencesStore.getBoolean2(DateFormats.BIOMETRIC_REQUESTED))))) {
                    // The code here only calls startCredentialConfirm with true, so a successful
                    // confirmation normally enables biometrics.
                    boolean confirmed = PreferencesStore.getBoolean2(DateFormats.BIOMETRIC_REQUESTED);
                    if (confirmed) {
                        PreferencesStore.putBoolean2(DateFormats.BIOMETRIC_ENABLED, true);
                        updateToggleState(true);
                    } else {
                        PreferencesStore.putBoolean2(DateFormats.BIOMETRIC_ENABLED, false);
                        updateToggleState(false);
                    }
                }
            } else {
                // For example, backing out of the credential screen gives 2222 with
                // RESULT_CANCELED. The switch falls back to BIOMETRIC_ENABLED, which is still
                // false because enabling was never stored.
                if ((PreferencesStore.getBoolean2(DateFormats.BIOMETRIC_ENABLED))) {
                    fingerprintSwitch.setChecked(true);
                } else {
                    fingerprintSwitch.setChecked(false);
                }
            }
        } catch (Exception ex) {
            // Any exception while handling the result is shown to the user as a toast with its
            // message.
            CustomData.showToast(FingerprintSettingEDActivity.this, ex.getMessage());
        }
    }

    /**
     * The layout must be set before initViews, because initViews looks up views in it.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_biometric_setting);
        initViews();
    }
}
