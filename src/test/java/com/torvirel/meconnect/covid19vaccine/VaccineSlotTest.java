/*
 * Checks the vaccine-slot finder reached through the dashboard's Holiday Calendar tile. slots()
 * signs in as RAVI01 and opens it afresh for each test, which then types a pincode and taps day
 * numbers. Each test asserts on the activity class, the visible texts and the registrations stored
 * in Backend.
 */
package com.torvirel.meconnect.covid19vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torvirel.meconnect.activity.carouselitems.WellnessTest.cubeTile;

import com.google.gson.JsonObject;
import com.torvirel.meconnect.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.Backend;

/**
 * The vaccine-slot finder, from the app's start: the dashboard's Holiday Calendar tile, on the cube's last page, opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class VaccineSlotTest {

    static AppDriver slots() {
        AppDriver app = AppDriver.launch().tap("Sign in").type("Account", "ravi01@corp.example").tap("Sign in");
        app.type("User ID", "RAVI01").type("Password", "Welcome@123").tap("tv_sign_in").tap("Dashboard");
        return cubeTile(app, "Holiday Calendar");
    }

    static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    static void see(AppDriver app, String... texts) {
        // Every text must show; on failure the message lists all the texts on screen.
        for (String text : texts) assertTrue(text + " in " + app.texts(), app.shows(text));
    }

    /**
     * Day-of-month label of a date offset from today, as the day buttons show it: if today is 30
     * April, day(2) is "2".
     */
    static String day(int fromToday) {
        return String.valueOf(LocalDate.now().plusDays(fromToday).getDayOfMonth());
    }

    @Test
    public void theWeeksSlotsByPincodeTheirDatesAndTheAvailabilityNotification() throws Exception {
        AppDriver app = slots();
        assertEquals("CalenderActivity", screen(app));
        app.type("pincode_input", "400001").tap("Go");
        see(app, "18+", "45+", "[ ] Notify me for 18+", "NOTIFY ME");
        // Two days ahead has no 18+ slot; the toast gives that date as dd-MM-yyyy.
        app.tap(day(2));
        String date = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertTrue(app.screen().contains("toast: No slot is available for 18+ Group on " + date));
        app.tap(day(1));
        assertEquals("DateDetailActivity", screen(app));
        see(app, "COVISHIELD", "18+", "Ward Health Post", "Station Road", "12 Available", "Dose 1: 8", "Dose 2: 4", "11:00AM-01:00PM");
        assertFalse(app.shows("General Hospital"));
        // Ticking the 18+ box and pressing NOTIFY ME stores a registration with yes for 18+, no
        // for 45+ and yes for notification.
        app.back().tap("Notify me for 18+").tap("NOTIFY ME");
        assertTrue(app.screen().contains("toast: We will send you a notification as soon as vaccines are available in your area."));
        JsonObject subscription = Backend.records("cowinsetu/cowin/registrations").get(0).getAsJsonObject();
        assertEquals("RAVI01|400001|yes|no|yes", String.join("|", subscription.get("empId").getAsString(), subscription.get("pincode").getAsString(),
                subscription.get("aboveEighteen").getAsString(), subscription.get("aboveFourtyFive").getAsString(), subscription.get("notification").getAsString()));
        see(app, "STOP NOTIFICATION");
        // a subscriber finds the week of the pincode at once, and may stop the notification
        cubeTile(app.back(), "Holiday Calendar");
        // Reopening brings back the stored pincode and the ticked box.
        see(app, "400001", "[x] Notify me for 18+", "STOP NOTIFICATION", "45+");
        app.tap("STOP NOTIFICATION");
        assertTrue(app.screen().contains("toast: You have unsubscribed for notifications."));
        see(app, "NOTIFY ME");
    }

    @Test
    public void aPincodeOfOtherThanSixDigitsIsRefused() {
        AppDriver app = slots();
        app.type("pincode_input", "40001").tap("Go");
        assertTrue(app.screen().contains("toast: Please enter 6 digit Pincode."));
        see(app, "Please enter a correct 6 digit pincode");
        // A six-digit pincode with a leading zero is refused too, and no age groups appear.
        app.type("pincode_input", "012345").tap("Go");
        see(app, "Please enter a correct 6 digit pincode");
        assertFalse(app.shows("18+"));
    }
}
