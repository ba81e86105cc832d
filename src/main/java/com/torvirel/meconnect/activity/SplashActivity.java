/*
 * Shows a splash screen, optionally playing a stored video, then sends the user on once an account
 * is known. onMAMCreate chooses between the logo and the video and loads any saved account. With
 * no account it swaps to the sign-in layout; otherwise it schedules navigateNext after splashDelay
 * ms, and tapping the video runs it at once. onClickSignIn starts MSAL sign-in on a worker thread,
 * and AuthCallback stores the resulting account, saves it, registers it with the Intune enrollment
 * manager and calls navigateNext. The account field is shared: sign-in reads it for the user id,
 * and both the success path and the app-protection-required error path rewrite it.
 */
package com.torvirel.meconnect.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalIntuneAppProtectionPolicyRequiredException;
import com.microsoft.identity.client.exception.MsalUserCancelException;
import com.microsoft.intune.mam.client.app.MAMComponents;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.DeviceSecurityChecker;
import unnamed.SignedInAccount;
import unnamed.AppSettingsStore;
import unnamed.PreferencesStore;
import unnamed.MsalAuthHelper;
import unnamed.DateFormats;

public class SplashActivity extends BaseActivity {
    // Scopes requested when signing in
    private static final String[] GRAPH_SCOPES = {"https://graph.microsoft.com/User.Read"};
    /**
     * Set in onMAMCreate, before the sign-in layout that can start a sign-in is shown, and used in
     * AuthCallback.onSuccess to register the account.
     */
    private MAMEnrollmentManager enrollmentManager;
    /**
     * Null until AppSettingsStore returns a saved account or AuthCallback sets one; when present,
     * its user id is passed to MsalAuthHelper.signIn.
     */
    private SignedInAccount account;
    /**
     * Milliseconds before navigateNext runs on its own; onMAMCreate raises it to 6000 when a
     * splash video key is stored, and this happens before the delay is posted.
     */
    private int splashDelay = 4000;

    /**
     * Holds the delayed navigateNext; its callbacks are cleared on a video tap and in
     * onMAMDestroy, so navigation runs only once and never after destruction.
     */
    private Handler _handler = new Handler();
    private ImageView imgLogo;
    private VideoView videoView;


    /**
     * Receives the MSAL result; every outcome hides the pbAuth progress bar that onClickSignIn
     * showed.
     */
    private class AuthCallback implements com.microsoft.identity.client.AuthenticationCallback {
        @Override
        public void onCancel() {
            showToast("User cancelled auth attempt");
            runOnUiThread(() -> findViewById(R.id.pbAuth).setVisibility(View.GONE));
        }

        @Override
        public void onError(final MsalException exception) {
            String msg;
            // When Intune app protection is required, the exception carries the account details;
            // they are kept in account so a later onClickSignIn passes that account's user id.
            if (exception instanceof MsalIntuneAppProtectionPolicyRequiredException) {
                MsalIntuneAppProtectionPolicyRequiredException intuneAppProtectionPolicyRequiredException =
                        (MsalIntuneAppProtectionPolicyRequiredException) exception;

                String upn = intuneAppProtectionPolicyRequiredException.getAccountUpn();
                String aadId = intuneAppProtectionPolicyRequiredException.getAccountUserId();
                String tenantId = intuneAppProtectionPolicyRequiredException.getTenantId();
                // The fourth value is the authority URL, whatever the variable name says.
                String authToken = intuneAppProtectionPolicyRequiredException.getAuthorityUrl();
                account = new SignedInAccount(upn, aadId, tenantId, authToken);
                msg = "Intune App Protection Policy required.";
            } else if (exception instanceof MsalUserCancelException) {
                msg = "User cancelled sign-in request";
            } else {
                msg = "Exception occurred - check logcat";
            }

            showToast(msg);
            runOnUiThread(() -> findViewById(R.id.pbAuth).setVisibility(View.GONE));
        }

        @Override
        public void onSuccess(final IAuthenticationResult authenticationResult) {
            findViewById(R.id.pbAuth).setVisibility(View.GONE);

            IAccount iAccount = authenticationResult.getAccount();
            final String upn = iAccount.getUsername();
            final String aadId = iAccount.getId();
            final String tenantId = iAccount.getTenantId();
            final String authToken = iAccount.getAuthority();

            String message = "Authentication succeeded for user " + upn;

            account = new SignedInAccount(upn, aadId, tenantId, authToken);

            // Saved through AppSettingsStore, the same store onMAMCreate reads; a non-null result
            // there skips the sign-in layout on the next launch.
            AppSettingsStore.saveSettings(getApplicationContext(), account);

            enrollmentManager.registerAccountForMAM(upn, aadId, tenantId, authToken);

            navigateNext();
        }
    }

    /**
     * Replaces the whole content view, so videoView and imgLogo, found earlier, are no longer part
     * of the visible layout.
     */
    private void showSignInLayout() {
        setContentView(R.layout.toolbar_arm);
    }

    /**
     * Checks run in order. A device flagged by DeviceSecurityChecker gets a not-allowed toast and
     * the activity closes. With no stored change_pass, LoginActivity opens. Otherwise the
     * change-password page opens only when change_pass equals the nonM365 string and the web view
     * activity is not already in the foreground; in any other case nothing starts and this
     * activity stays open.
     */
    private void navigateNext() {
        if (DeviceSecurityChecker.isCompromised()) {
            CustomData.showToast(this, getString(R.string.not_allowed));
            finish();
        } else if (PreferencesStore.getEncrypted("change_pass") == null) {

            Intent intent = new Intent(this, LoginActivity.class);
            // finish() only marks this activity to close, so the next line still starts
            // LoginActivity.
            finish();
            startActivity(intent);
        } else {
            if (PreferencesStore.getEncrypted("change_pass").equals(getString(R.string.nonM365)) && !MeLinksWebViewActivity.inForeground) {
                Intent openLink = new Intent(MyApplication.getAppContext(), MeLinksWebViewActivity.class);
                // The start goes through the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also removes the activities already in that
                // task.
                openLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                openLink.putExtra("sTag", getString(R.string.change_passwords));
                openLink.putExtra(getString(R.string.type), getString(R.string.logout));
                try {
                    // toLowerCase applies only to the literal suffix, not to the stored id, and
                    // URLEncoder turns its '@' into %40 before the fixed ending is appended.
                    openLink.putExtra("link", getString(R.string.change_password_link) + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey") + "@Company".toLowerCase(), "UTF-8") + ".example");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The stored user id and change_pass are cleared before the page opens, so a later
                // navigateNext finds change_pass null and goes to LoginActivity.
                PreferencesStore.remove2("s_userIdKey");
                PreferencesStore.putEncrypted("s_userIdKey", null);
                PreferencesStore.putEncrypted("change_pass", null);
                MyApplication.getAppContext().startActivity(openLink);
            }
        }

    }

    /**
     * Posts to the UI thread, so both the MSAL callbacks and the sign-in worker thread can call
     * it.
     */
    private void showToast(final String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }


    /**
     * MsalAuthHelper.signIn declares InterruptedException, so it runs on a new thread. The
     * progress bar is shown through runOnUiThread before the call and hidden again by AuthCallback
     * or by the catch.
     */
    public void onClickSignIn(final View view) {
        new Thread(() -> {
            try {
                // Null when no account is known yet.
                final String userId = account != null ? account.getUserId() : null;
                runOnUiThread(() -> findViewById(R.id.pbAuth).setVisibility(View.VISIBLE));
                MsalAuthHelper.signIn(this, GRAPH_SCOPES, userId, new AuthCallback());
            } catch (final MsalException | InterruptedException e) {
                showToast("Authentication exception occurred - check logcat for more details.");
                runOnUiThread(() -> findViewById(R.id.pbAuth).setVisibility(View.GONE));
            }
        }).start();
    }

    @Override
    public void onMAMCreate(final Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);


        setContentView(R.layout.activity_splash);
        videoView = (VideoView) findViewById(R.id.videoView);
        imgLogo = (ImageView) findViewById(R.id.imgLogo);
        // A non-empty stored SPLASH_VIDEO_KEY selects video mode: the delay becomes 6000 ms and
        // the logo is hidden. Only the key's presence is checked; the file path below is fixed.
        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.SPLASH_VIDEO_KEY))) {

            splashDelay = 6000;

            imgLogo.setVisibility(View.GONE);
            // The video is looked for at Video/videoSplash under external storage and exposed
            // through the app's FileProvider authority; if the file is missing, the logo is shown
            // again.
            File root = new File(Environment.getExternalStorageDirectory().toString(), "Video");

            File videoFile = new File(root, "videoSplash");
            Uri uri;


            if (videoFile.exists()) {

                uri = FileProvider.getUriForFile(this, "com.torvirel.meconnect.provider", videoFile);
                videoView.setVisibility(View.VISIBLE);

                videoView.setVideoURI(uri);
                videoView.start();

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Looping keeps the video playing until navigateNext runs.
                        mp.setLooping(true);
                    }
                });

                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer player, int what, int extra) {
                        // Fall back to the sliding video view when the splash video fails
                        Uri uri = FileProvider.getUriForFile(SplashActivity.this, "com.torvirel.meconnect.provider", videoFile);
                        // On a playback error the same file plays in the videoSliding view, which
                        // replaces imgSliding; returning true marks the error as handled, so
                        // MediaPlayer does not go on to call a completion listener.
                        VideoView videoView = (VideoView) findViewById(R.id.videoSliding);
                        videoView.setVisibility(View.VISIBLE);
                        findViewById(R.id.imgSliding).setVisibility(View.GONE);
                        videoView.setVideoURI(uri);
                        videoView.start();
                        return true;
                    }
                });

            } else {
                imgLogo.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
            }
        } else {
            imgLogo.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }

        enrollmentManager = MAMComponents.get(MAMEnrollmentManager.class);
        account = AppSettingsStore.getSettings(getApplicationContext());
        // With no saved account nothing is scheduled. Otherwise navigateNext runs after
        // splashDelay, for example 6000 ms when a video key is stored, or at once when the video
        // is tapped.
        if (account == null) {
            showSignInLayout();
        } else {
            _handler.postDelayed(this::navigateNext, splashDelay);
            videoView.setOnClickListener((View v) -> {

                navigateNext();
                // Drops the pending delayed call so navigateNext does not run a second time.
                _handler.removeCallbacksAndMessages(null);

            });

        }
    }

    @Override
    public void onMAMDestroy() {
        // Removes the pending navigateNext so it cannot run on a destroyed activity.
        _handler.removeCallbacksAndMessages(null);
        super.onMAMDestroy();
    }
}
