/*
 * Robolectric tests of start, account sign-in, login, password reset and session checks, driven
 * from the launcher through an AppDriver. Account sign-in stores the account in AppSettingsStore
 * and reports an MAM enrollment result; later launches in the same test reuse that saved account
 * and skip to the login screen after the splash. Some tests change the login answers in the middle
 * of a run by POSTing a settings record, so an access block takes effect at the next session
 * check.
 */
package com.torvirel.meconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonArray;
import com.microsoft.intune.mam.client.app.MAMComponents;
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry;
import com.microsoft.intune.mam.policy.notification.MAMEnrollmentNotification;
import com.microsoft.intune.mam.policy.notification.MAMNotificationType;
import com.torvirel.meconnect.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import unnamed.AppSettingsStore;

/**
 * Start, sign-in and session, from the launcher as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Taps Sign in on the splash screen, gives the account and confirms, which leads to the login
     * screen.
     */
    static AppDriver signIn(String account) {
        return AppDriver.launch().tap("Sign in").type("Account", account).tap("Sign in");
    }

    static AppDriver login(String user, String password) {
        return signIn(user.toLowerCase() + "@corp.example").type("User ID", user).type("Password", password).tap("tv_sign_in");
    }

    static String screen(AppDriver app) {
        // Names the current activity by its simple class name, unlike app.screen(), which returns
        // the rendered text.
        return app.current().getClass().getSimpleName();
    }

    @Test
    public void signInSavesTheAccountAndEnrollsItThenLoginOpens() {
        List<String> results = new ArrayList<>();
        // The receiver is registered before sign-in, so the enrollment result sent during it is
        // caught.
        MAMComponents.get(MAMNotificationReceiverRegistry.class).registerReceiver(n -> results.add(
                ((MAMEnrollmentNotification) n).getEnrollmentResult().name()), MAMNotificationType.MAM_ENROLLMENT_RESULT);
        // The half-second wait lets enrollment finish before the result and the stored account are
        // checked.
        AppDriver app = signIn("enrol@corp.example").waitFor(Duration.ofMillis(500));
        assertEquals("LoginActivity", screen(app));
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("enrol@corp.example", AppSettingsStore.getSettings(context).getUserId());
        assertTrue(results.toString(), results.contains("ENROLLMENT_SUCCEEDED"));
    }

    @Test
    public void cancelledSignInShowsItsToastAndStays() {
        AppDriver app = AppDriver.launch().tap("Sign in").tap("Cancel");
        String screen = app.screen();
        // Cancelling shows the toast and keeps the splash screen with its Sign in button.
        assertTrue(screen, screen.contains("toast: User cancelled auth attempt"));
        assertEquals("SplashActivity", screen(app));
        assertTrue(app.shows("Sign in"));
    }

    @Test
    public void savedAccountShowsTheLogoThenLoginAfterTheDelay() {
        // The first launch only saves the account; the second launch starts with it already saved.
        signIn("ravi@corp.example");
        AppDriver app = AppDriver.launch();
        assertEquals(View.VISIBLE, app.current().findViewById(com.torvirel.meconnect.R.id.imgLogo).getVisibility());
        // The screen is still the splash at three seconds and is LoginActivity by five, so the
        // delay falls between the two.
        app.waitFor(Duration.ofSeconds(3));
        assertEquals("SplashActivity", screen(app));
        app.waitFor(Duration.ofSeconds(2));
        assertEquals("LoginActivity", screen(app));
    }

    @Test
    public void theSplashVideoThatTheLoginNamesPlaysOnTheNextStartAndHoldsTheSplashLonger() {
        // This login names a splash video, which the next launch plays instead of the logo.
        login("RAVI01", "Welcome@123").waitFor(Duration.ofSeconds(1));
        AppDriver app = AppDriver.launch();
        assertEquals(View.VISIBLE, app.current().findViewById(com.torvirel.meconnect.R.id.videoView).getVisibility());
        assertEquals(View.GONE, app.current().findViewById(com.torvirel.meconnect.R.id.imgLogo).getVisibility());
        // With the video, the splash is still shown at five seconds and is gone by seven.
        app.waitFor(Duration.ofSeconds(5));
        assertEquals("SplashActivity", screen(app));
        app.waitFor(Duration.ofSeconds(2));
        assertFalse(screen(app).equals("SplashActivity"));
    }

    @Test
    public void compromisedDeviceGetsTheRefusalAndTheAppCloses() {
        // Build tags of test-keys make the device fail the app's integrity check, so sign-in shows
        // the refusal and the app closes.
        ShadowBuild.setTags("test-keys");
        String screen = signIn("ravi@corp.example").screen();
        assertTrue(screen, screen.startsWith("the app has closed") && screen.contains("not allowed"));
    }

    @Test
    public void internalUserLogsInToHome() {
        AppDriver app = login("RAVI01", "Welcome@123");
        // RAVI01 is an internal user and lands on HomeActivity, while ASHA02 below lands on the
        // external home.
        assertEquals("HomeActivity", screen(app));
    }

    @Test
    public void externalUserLogsInToTheExternalHome() {
        AppDriver app = login("ASHA02", "Welcome@123");
        assertEquals("ExternalHomeActivity", screen(app));
    }

    /** The access block list that the login answers carry from now on (a settings record POSTed to the backend). */
    static void accessBlock(String list) throws Exception {
        // The list is pasted into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        HttpURLConnection post = (HttpURLConnection) new URL("https://mapps.corp.example/loginapp/settings").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("{\"MeConnect_Access_Block\": \"" + list + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }

    static String answer(AppDriver app) {
        // Finds the sum puzzle shown as "a + b =" and returns its answer, so "12 + 7 =" gives
        // "19". With no such text, the assertion fails and shows the screen.
        for (String t : app.texts())
            if (t.endsWith(" =")) {
                String[] n = t.replace(" =", "").split(" \\+ ");
                return String.valueOf(Integer.parseInt(n[0]) + Integer.parseInt(n[1]));
            }
        throw new AssertionError(app.screen());
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordWithTheOtpThatTheSmsBrings() {
        AppDriver app = signIn("meera@corp.example").type("User ID", "MEERA04").tap("Forgot Password?");
        // The mobile number and the puzzle's answer take the reset to ChangePasswordActivity.
        app.type("Registered mobile number", "9988776655").type("Answer", answer(app)).tap("Submit");
        assertEquals("ChangePasswordActivity", screen(app));
        // The SMS is delivered and reading it is allowed, and Refresh comes before the passwords;
        // no OTP is typed by hand here.
        app.step("sms").step("allow");
        app.tap("Refresh");
        app.type("New password", "Spring@2024").type("Confirm new password", "Spring@2024").tap("Submit");
        String screen = app.screen();
        assertTrue(screen, screen.contains("toast: Your password has been changed"));
        // After the change, the new password logs in.
        assertEquals("LoginActivity", screen(app));
        app.type("User ID", "MEERA04").type("Password", "Spring@2024").tap("tv_sign_in");
        assertEquals("HomeActivity", screen(app));
    }

    @Test
    public void backFromTheBackgroundTheSessionIsCheckedAgainAndAnAccessBlockLogsOut() throws Exception {
        AppDriver app = login("KIRAN05", "Welcome@123");
        assertEquals("ExternalHomeActivity", screen(app));
        // After two seconds away, the session is checked again, and this user now lands on
        // HomeActivity.
        app.away(Duration.ofSeconds(2));
        assertEquals("HomeActivity", screen(app));
        // Once KIRAN05 is on the access block list, the next return from the background logs out.
        accessBlock("OLD03,KIRAN05");
        app.away(Duration.ofSeconds(2));
        assertEquals("LoginActivity", screen(app));
        // A fresh launch, even after seven seconds, stays on login because the block still holds.
        assertEquals("LoginActivity", screen(AppDriver.launch().waitFor(Duration.ofSeconds(7))));
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void settingsTurnOnTheBiometricLoginWhichTheNextLoginAsksTheDeviceCredentialFor() throws Exception {
        KeyguardManager keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        // A secure keyguard and device let the app ask for the device credential.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        AppDriver app = login("ASHA02", "Welcome@123");
        // Turning on the switch and confirming with Yes requests the credential, and answering
        // RESULT_OK completes it.
        app.tap("OK").tap("Settings").tap("MeConnect Alternate Login").tap("switch_enable_biometric").tap("Yes").answer(Activity.RESULT_OK, null);
        assertTrue(app.screen(), app.shows("Enabled"));
        // Blocking the user logs them out on return. Lifting the block lets the next password
        // login go on to the credential check.
        accessBlock("OLD03,ASHA02");
        app.away(Duration.ofSeconds(2));
        accessBlock("OLD03");
        String screen = app.type("User ID", "ASHA02").type("Password", "Welcome@123").tap("tv_sign_in").screen();
        assertTrue(screen, screen.contains("leaves the app: #Intent;action=android.app.action.CONFIRM_DEVICE_CREDENTIAL"));
        // Answering the credential request with RESULT_OK finishes the login on the external home.
        assertEquals("ExternalHomeActivity", screen(app.answer(Activity.RESULT_OK, null)));
    }

    @Test
    public void loginRefusesAnEmptyPasswordAndAWrongOne() {
        // An empty password stops with a toast, and so does the right password with the wrong
        // case.
        AppDriver app = signIn("ravi@corp.example").type("User ID", "RAVI01").tap("tv_sign_in");
        assertTrue(app.screen().contains("toast: Please enter the password"));
        String screen = app.type("Password", "welcome@123").tap("tv_sign_in").screen();
        assertTrue(screen, screen.contains("toast: User ID or password is incorrect"));
        assertEquals("LoginActivity", screen(app));
    }

    @Test
    public void passwordResetChecksTheAnswerAndBlocksAfterFiveUnknownUsers() {
        AppDriver app = signIn("x@corp.example").tap("Forgot Password?");
        // An answer of "1" is refused before the user ID or mobile number is checked.
        app.type("User ID", "NOBODY").type("Registered mobile number", "9000000000").type("Answer", "1").tap("Submit");
        assertTrue(app.screen().contains("toast: Please enter valid answer"));
        // Each of five correct answers for the unknown user shows the invalid-user dialog, which
        // OK closes.
        for (int i = 0; i < 5; i++) {
            app.type("Answer", answer(app)).tap("Submit");
            assertTrue(app.screen(), app.shows("The user ID or the mobile number is not valid"));
            app.tap("OK");
        }
        // The sixth request is refused as too many.
        app.type("Answer", answer(app)).tap("Submit");
        assertTrue(app.screen(), app.shows("Too many password reset requests"));
    }

    @Test
    public void newPasswordNeedsTheOtpThatTheServerChecksAndThreeKindsOfCharacters() throws Exception {
        AppDriver app = signIn("x@corp.example").type("User ID", "RAVI01").tap("Forgot Password?");
        app.type("Registered mobile number", "9876543210").type("Answer", answer(app)).tap("Submit");
        // The OTP is not passed to the screen in its intent, so it must come from the SMS or be
        // typed.
        assertEquals(null, app.current().getIntent().getStringExtra("otp"));
        JsonArray sent = Backend.records("midentity/otp");
        // The wrong OTP is 00000, or 11111 when the last OTP sent happens to be 00000, so it never
        // matches.
        String wrong = sent.get(sent.size() - 1).getAsJsonObject().get("otp").getAsString().equals("00000") ? "11111" : "00000";
        String screen = app.type("OTP", wrong).type("New password", "Summer@2027").type("Confirm new password", "Summer@2027").tap("Submit").screen();
        assertTrue(screen, screen.contains("toast: The OTP is not valid"));
        // After the SMS fills the real OTP, "lowercase1" is still refused: it has only lower-case
        // letters and digits.
        app.step("sms").step("allow").type("New password", "lowercase1").tap("Submit");
        assertTrue(app.screen().contains("does not meet the length, complexity or history requirements"));
        assertEquals("ChangePasswordActivity", screen(app));
    }
}
