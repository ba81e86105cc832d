/*
 * Drives the tractor catalogue through AppDriver from sign-in. tile signs in and opens the
 * dashboard's Club Membership tile, sms delivers the OTP message and grants permission to read it,
 * and lastOtp takes the newest OTP that Backend recorded for the otp service. catalogue chains
 * these to reach the catalogue home, and the tests then cover the OTP checks, the listing and its
 * search, the preferences, and the side-by-side comparison with its limits.
 */
package com.torvirel.meconnect.tractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.torvirel.meconnect.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Backend;
import unnamed.DateFormats;

/**
 * The tractor catalogue, from the app's start: the dashboard's Club Membership tile asks the catalogue
 * service for permission, the OTP that the SMS brings opens the catalogue, and its listing, preferences and comparison
 * follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TractorTest {

    /** Logs in as user and taps the dashboard's Club Membership tile. */
    static AppDriver tile(String user) {
        // The account field takes the lowercased id with a mail domain, and the credentials form
        // is filled by view names.
        AppDriver app = AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in");
        app.type("et_user_id", user).type("et_password", "Welcome@123").tap("tv_sign_in");
        // Swiping the dashboard pager left brings up the page that holds the Club Membership tile.
        return app.tap("Dashboard").swipe("jazzy_pager", "left").tap("Club Membership");
    }

    /** The SMS with the OTP that the backend replacement sent arrives, and the user lets the app read it. */
    static void sms(AppDriver app) {
        // The "sms" step delivers the message and "allow" grants the app permission to read it,
        // which is all it takes to submit the OTP.
        app.step("sms").step("allow");
    }

    static String lastOtp() throws Exception {
        JsonArray sent = Backend.records("midentity/otp");
        // The last element is the most recently sent OTP.
        return sent.get(sent.size() - 1).getAsJsonObject().get("otp").getAsString();
    }

    /** RAVI01 in the catalogue's home, through the OTP that the SMS brings. */
    static AppDriver catalogue() throws Exception {
        AppDriver app = tile("RAVI01");
        sms(app);
        return app;
    }

    static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    static void see(AppDriver app, String... texts) {
        for (String text : texts) assertTrue(text + " in " + app.texts(), app.shows(text));
    }

    @Test
    public void theOtpThatTheSmsBringsOpensTheCatalogue() throws Exception {
        AppDriver app = tile("RAVI01");
        assertEquals("TractorOtp", screen(app));
        String shown = app.screen();
        // The OTP screen confirms the sending with a toast and shows a countdown.
        assertTrue(shown, shown.contains("toast: OTP sent to your registered mobile number") && shown.contains("OTP Expires in"));
        sms(app);
        assertEquals("TractorHomepage", screen(app));
        see(app, "Global", "Domestic");
        // No OTP record remains once the code has been verified.
        assertEquals(0, Backend.records("midentity/otp").size());
        // A direct request to get_otp for the same token must not echo the latest recorded OTP in
        // its reply.
        String reply = new String(new URL(DateFormats.BASE_URL + "midentity/api/get_otp?tokenId=RAVI01").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertFalse(reply, reply.contains(lastOtp()));
    }

    @Test
    public void theListingShowsTheLocationsTractorsAndTheSearchFiltersThem() throws Exception {
        AppDriver app = catalogue().tap("Domestic");
        assertEquals("TractorListing", screen(app));
        see(app, "Domestic", "Kisan 265", "Kisan 275");
        // The Domestic listing holds the Kisan models and not Terra 605.
        assertFalse(app.shows("Terra 605"));
        // The search view expands from its button, and typing "275" keeps only the matching
        // tractor.
        app.tap("search_button").type("search_src_text", "275");
        see(app, "Kisan 275");
        assertFalse(app.shows("Kisan 265"));
    }

    @Test
    public void theComparisonShowsTheChosenParametersOfEachTractorSideBySide() throws Exception {
        AppDriver app = catalogue().tap("Global").tap("Terra 605").tap("Field Master 575").tap("Compare");
        assertEquals("TractorPreferences", screen(app));
        // Engine and Weight are chosen as parameters; the wait gives the comparison screen time to
        // open after Apply.
        app.tap("Engine").tap("Weight").tap("Apply").waitFor(Duration.ofMillis(300));
        assertEquals("TractorComparison", screen(app));
        // columns in the order of the tractors' ids, whatever the order of picking
        String texts = String.join("|", app.texts());
        // Joining with "|" lets contains check adjacency: Field Master 575 comes before Terra 605
        // although Terra 605 was picked first, followed by the Engine and Dimensions sections,
        // while Transmission, never chosen, is absent.
        assertTrue(texts, texts.contains("Field Master 575|Terra 605|Engine|Dimensions"));
        assertFalse(app.shows("Transmission"));
        app.tap("Engine");
        texts = String.join("|", app.texts());
        // Expanding Engine lists each parameter followed by one value per tractor in column order,
        // for example 47 HP and then 57 HP.
        assertTrue(texts, texts.contains("Horse power|47 HP|57 HP|Cylinders|3|4|Dimensions"));
        app.tap("Dimensions");
        texts = String.join("|", app.texts());
        // Opening Dimensions closes Engine, and a tractor without a weight shows "--".
        assertTrue(texts, texts.endsWith("Dimensions|Weight|1950 kg|--") && !texts.contains("47 HP"));
    }

    @Test
    public void preferencesSetFromTheListingServeEveryComparison() throws Exception {
        AppDriver app = catalogue().tap("Global").tap("Preferences");
        assertEquals("TractorPreferences", screen(app));
        // Preferences applied from the listing return to the listing, and the later Compare goes
        // straight to the comparison with all three sections.
        app.tap("Select all").tap("Apply");
        assertEquals("TractorListing", screen(app));
        app.tap("Harvest 475").tap("Agro 750 4WD").tap("Compare").waitFor(Duration.ofMillis(300));
        assertEquals("TractorComparison", screen(app));
        see(app, "Agro 750 4WD", "Harvest 475", "Engine", "Transmission", "Dimensions");
    }

    @Test
    public void aShortOrWrongOtpIsRefusedAndAFreshOneIsSent() throws Exception {
        AppDriver app = tile("RAVI01");
        app.type("otp_view", "123").tap("Submit");
        // Three digits are refused before any check, because the OTP has five digits.
        assertTrue(app.screen().contains("toast: Please enter 5 digit OTP to proceed"));
        // The wrong code must differ from the real one: "00000" is used unless that is the OTP, in
        // which case "11111" is used.
        String otp = lastOtp(), wrong = otp.equals("00000") ? "11111" : "00000";
        app.type("otp_view", wrong).tap("Submit");
        see(app, "Invalid OTP");
        app.tap("OK").tap("Resend OTP");
        // Resending records a second OTP, after which the first one no longer opens the catalogue.
        assertEquals(2, Backend.records("midentity/otp").size());
        app.type("otp_view", otp).tap("Submit");
        see(app, "Invalid OTP");
        app.tap("OK").type("otp_view", lastOtp()).tap("Submit");
        assertEquals("TractorHomepage", screen(app));
    }

    @Test
    public void aUserWhomTheCatalogueDoesNotListIsRefused() {
        AppDriver app = tile("ARUN07");
        // A user whom the catalogue does not list gets a toast and stays on the dashboard.
        assertTrue(app.screen().contains("toast: User is not authorized"));
        assertEquals("DashBoardActivity", screen(app));
    }

    @Test
    public void atMostFourTractorsAndAtLeastOneParameterAreCompared() throws Exception {
        AppDriver app = catalogue().tap("Global").tap("Compare");
        // Compare with nothing picked is refused with a toast.
        assertTrue(app.screen().contains("toast: Please select tractor for comparison"));
        app.tap("Harvest 475").tap("Field Master 575").tap("Terra 605").tap("Agro 750 4WD").tap("Plough King 855");
        assertTrue(app.screen().contains("toast: Only 4 can be selected"));
        // The fifth pick is refused, so Agro 750 4WD stays marked and Plough King 855 stays
        // unmarked.
        see(app, "[x] Agro 750 4WD", "[ ] Plough King 855");
        app.tap("Compare").tap("Apply");
        // Apply with no parameter chosen is refused, and the app stays on the preferences screen.
        assertTrue(app.screen().contains("toast: Please select at least one parameter"));
        assertEquals("TractorPreferences", screen(app));
    }
}
