/*
 * Robolectric tests that log in, open the dashboard, then the Way to Wellness tiles (emergency
 * contacts, health links, company hospitals, self-declaration) and the Back to Work tile on the
 * dashboard's cube pager. Declarations are checked both on screen and in the backend's
 * back2office/declarations records, matched by tokenId. The hospital cities are read back through
 * HospitalDbHelper on the current activity.
 */
package com.torvirel.meconnect.activity.carouselitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import unnamed.HospitalDbHelper;

/**
 * Way to Wellness, self-declaration and back to work, from the app's start: the dashboard's carousel and
 * tiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class WellnessTest {

    /** Logs in as user and opens the dashboard. */
    static AppDriver dashboard(String user) {
        AppDriver app = AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in");
        return app.type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in").tap("Dashboard");
    }

    /** Turns the dashboard's cube, four tiles a page, to the page that shows this tile, and taps it. */
    public static AppDriver cubeTile(AppDriver app, String title) {
        ViewPager pager = app.current().findViewById(R.id.jazzy_pager);
        // Page 0 is already shown, so the search starts at page 1 and stops at the first page that
        // shows the title, or after the last page.
        for (int page = 1; page < pager.getAdapter().getCount() && !app.shows(title); page++) {
            pager.setCurrentItem(page, false);
            // Settling lets the new page lay out before its text is checked.
            app.settle();
        }
        return app.tap(title);
    }

    static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    static void see(AppDriver app, String... texts) {
        // The failure message lists every text on the screen.
        for (String text : texts) assertTrue(text + " in " + app.texts(), app.shows(text));
    }

    static JsonObject declaration(String user) throws Exception {
        // Picks the first declaration whose tokenId is the user ID, and throws when there is none.
        return Backend.select(Backend.records("back2office/declarations"), Collections.singletonMap("tokenId", user)).get(0);
    }

    @Test
    public void colleaguesEmergencyContactsAreListedAndSearched() {
        AppDriver app = dashboard("RAVI01").tap("Way to Wellness");
        assertEquals("EmergencyActivity", screen(app));
        see(app, "My Wellness", "Contacts", "Blood Bank", "Company Hospitals", "Covid-19", "Self Declaration");
        // a finger held on a tile's title, where no tile can be moved, leaves the screen as it is
        app.hold("Blood Bank");
        assertEquals("EmergencyActivity", screen(app));
        app.tap("Colleagues' Emergency");
        assertEquals("EmergencyContactsActivity", screen(app));
        see(app, "Blood Group", "B+", "9820000001");
        // The search narrows the list to MEERA04, so the first contact's number is no longer
        // shown.
        app.type("edSearch", "meera").tap("Search");
        see(app, "MEERA04", "Meera Shah");
        assertFalse(app.shows("9820000001"));
        app.tap("Meera Shah");
        assertEquals("EmergencyContactsDetailsActivity", screen(app));
        see(app, "O+", "Rohan Shah", "9820000004");
    }

    @Test
    public void theHealthLinksOpenTheirPagesFromTheLoginSettings() {
        AppDriver app = dashboard("RAVI01").tap("Way to Wellness").tap("My Wellness");
        assertEquals("MeLinksHealthWebViewActivity", screen(app));
        // The page's address arrives in the intent's "link" extra, which comes from the login
        // settings.
        assertEquals("https://portal.example/wellness", app.current().getIntent().getStringExtra("link"));
        app.back().tap("Way to Wellness").tap("Contacts");
        assertEquals("https://portal.example/contacts", app.current().getIntent().getStringExtra("link"));
    }

    @Test
    public void companyHospitalsOpenOnceCallsAreAllowedAndAreKeptByCity() {
        AppDriver app = dashboard("RAVI01").tap("Way to Wellness").tap("Company Hospitals");
        // Opening hospitals first asks for a permission with request code 3, and the list opens
        // only once it is allowed.
        assertEquals(3, shadowOf(app.current()).getLastRequestedPermission().requestCode);
        app.step("allow");
        assertEquals("FragmentInteract", screen(app));
        // "(4)" counts the hospitals in all cities; picking Pune narrows it to "(1)".
        see(app, "Company Hospitals", "(4)", "All Cities", "City Care Hospital", "Valley Medical Centre");
        app.pick("spinner_city", "Pune");
        see(app, "(1)", "Riverside Hospital", "8 River Lane, Pune");
        assertFalse(app.shows("City Care Hospital"));
        List<String> cities = Arrays.asList(new HospitalDbHelper(app.current()).getCities());
        // The size check and containsAll together require exactly these four entries, in any
        // order.
        assertTrue(cities.toString(), cities.size() == 4 && cities.containsAll(Arrays.asList("All Cities", "Mumbai", "Pune", "Nashik")));
    }

    @Test
    public void aSelfDeclarationIsFilledSavedAndThenShownAsSaved() throws Exception {
        AppDriver app = dashboard("RAVI01").tap("Way to Wellness").tap("Self Declaration");
        assertEquals("MedicalFormActivity", screen(app));
        // A five-digit emergency number is refused with a toast; Cough stays ticked for the next
        // submit.
        app.type("et_contact_number", "9876543210").type("et_emergency_contact", "98200").tap("Cough").tap("Submit");
        assertTrue(app.screen().contains("toast: Please enter a 10 digit emergency contact number"));
        app.type("et_emergency_contact", "9820000001").tap("Submit");
        assertEquals("ViewFilledSelfDeclaration", screen(app));
        see(app, "Self Declaration: filled", "emergencyContactNumber", "9820000001");
        JsonObject saved = declaration("RAVI01");
        // A ticked symptom is saved as "yes" and an unticked one as "no".
        assertEquals("yes", saved.get("cough").getAsString());
        assertEquals("no", saved.get("fever").getAsString());
        // Opening Self Declaration again shows the saved form rather than a new one.
        app.back().tap("Way to Wellness").tap("Self Declaration");
        assertEquals("ViewFilledSelfDeclaration", screen(app));
        see(app, "9876543210");
    }

    @Test
    public void anExpiredDeclarationOpensTheFormWithItsLastAnswers() throws Exception {
        AppDriver app = dashboard("MEERA04").tap("Way to Wellness").tap("Self Declaration");
        assertEquals("MedicalFormActivity", screen(app));
        // MEERA04's last declaration has expired, so the form opens with its answers filled in.
        see(app, "9820000004", "[x] Cough", "[ ] Fever");
        app.tap("Submit");
        assertEquals("ViewFilledSelfDeclaration", screen(app));
        // Submitting saves a new declaration, replacing the old date.
        assertFalse("2021-05-03".equals(declaration("MEERA04").get("declarationDate").getAsString()));
    }

    @Test
    public void backToWorkOpensTheAttendanceAndTheDeclaration() {
        // Back to Work is found by turning the cube pager.
        AppDriver app = cubeTile(dashboard("RAVI01"), "Back to Work");
        assertEquals("BackToWorkActivity", screen(app));
        see(app, "My Attendance", "Self Declaration", "Seat Reservation");
        app.tap("My Attendance");
        assertEquals("TimeInOutFragmentInteract", screen(app));
        // Back from attendance returns to Back to Work.
        app.back();
        assertEquals("BackToWorkActivity", screen(app));
        app.tap("Self Declaration");
        assertEquals("MedicalFormActivity", screen(app));
    }
}
