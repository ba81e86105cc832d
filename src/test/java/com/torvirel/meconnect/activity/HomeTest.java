/*
 * Drives the app from the launcher through AppDriver, for users of different kinds, checking which
 * activity opens and which tiles and texts show. login and dashboard chain the sign-in steps.
 * texts reads the visible TextViews of the current window depth-first, so rows of tiles can be
 * compared in order by sublist. view finds a view by its resource name, for ids the tests know
 * only as strings. Some tests change stored state, such as the login preference, to reach the
 * app's refusals.
 */
package com.torvirel.meconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.SharedPrefs;

/**
 * The home screens, from the launcher as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static AppDriver login(String user) {
        // Starts from a fresh launch.
        return login(AppDriver.launch(), user);
    }

    /** Signs in and logs in as the user, from the launcher's first screen. */
    static AppDriver login(AppDriver app, String user) {
        // Each user's account is the lowercased ID at corp.example, and all users share one
        // password.
        return app.tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in");
    }

    static AppDriver dashboard(String user) {
        return dashboard(AppDriver.launch(), user);
    }

    static AppDriver dashboard(AppDriver launched, String user) {
        AppDriver app = login(launched, user);
        // Fails here if the login did not reach the home screen, before any dashboard step runs.
        assertEquals("HomeActivity", screen(app));
        return app.tap("Dashboard");
    }

    static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /** The texts that show on the current screen alone, in layout order. */
    static List<String> texts(AppDriver app) {
        List<String> out = new ArrayList<>();
        // Walks the whole decor view, each parent before its children. isShown drops views that
        // are hidden themselves or sit inside a hidden parent, and empty texts are skipped, so
        // only texts a user could read are kept, in tree order.
        for (View v : all(app.current().getWindow().getDecorView()))
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        return out;
    }

    static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        // The view itself comes first, then each child's subtree in child order.
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static <T extends View> T view(AppDriver app, String id) {
        Activity a = app.current();
        // Looks the id up by name in the app's package. An unknown name gives 0, and findViewById
        // then finds nothing.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    @Test
    public void dashboardShowsTheModulesAndTheServerTilesAndOpensThem() {
        AppDriver app = dashboard("RAVI01");
        assertEquals("DashBoardActivity", screen(app));
        List<String> shown = texts(app);
        // The first six shown texts are the module tiles, and the next four are the server tiles.
        assertEquals(List.of("Employee", "Way to Wellness", "Stocks", "Mitra", "Business", "Manager"), shown.subList(0, 6));
        assertEquals(List.of("Whats New", "Announcements", "Policies", "MeTube"), shown.subList(6, 10));
        assertEquals(4, ((ViewGroup) view(app, "dotsLayout")).getChildCount());
        app.tap("Policies");
        assertEquals("PoliciesActivity", screen(app));
        // Each back returns one screen: from module to dashboard to home.
        app.back().tap("Employee");
        assertEquals("EmployeeMainActivity", screen(app));
        app.back();
        assertEquals("DashBoardActivity", screen(app));
        app.back();
        assertEquals("HomeActivity", screen(app));
    }

    @Test
    public void successFactorsUserGetsTheMeCentralDashboardAndGrid() {
        AppDriver app = dashboard("NEHA06");
        List<String> shown = texts(app);
        // This user's dashboard leads with MeCentral and has no Manager tile; Emergency and
        // Employee come among the later tiles.
        assertEquals(List.of("MeCentral", "Way to Wellness", "Stocks", "Mitra", "Business"), shown.subList(0, 5));
        assertEquals(List.of("Whats New", "Announcements", "Emergency", "Employee"), shown.subList(5, 9));
        app.tap("MeCentral");
        assertEquals(List.of("MeCentral", "My Space", "Manager Approvals", "Time In/Out"), texts(app).subList(0, 4));
        // My Space is another app, which isn't installed: the login settings' message asks for it
        assertTrue(app.tap("My Space").shows("Install the My Space app from the store to open My Space."));
        // Cancel closes the message and leaves MeCentral's grid in view.
        app.tap("Cancel").tap("Time In/Out");
        assertEquals("TimeInOutFragmentInteractMeCentral", screen(app));
    }

    @Test
    public void employeeGridKeepsTheOrderThatTheUserDragsLosesASwipedTileAndOpensEachTile() {
        AppDriver app = dashboard("RAVI01").tap("Employee");
        assertEquals(List.of("Employee", "Leave Request", "Time In/Out", "Holiday Homes"), texts(app).subList(0, 4));
        // Dragging moves Leave Request below Time In/Out, and the new order outlasts leaving the
        // screen and opening it again.
        app.drag("Leave Request", "Holiday Homes");
        app.back().tap("Employee");
        assertEquals(List.of("Time In/Out", "Leave Request", "Holiday Homes"), texts(app).subList(1, 4));
        // A swipe to the right takes the tile off the grid.
        app.swipe("Holiday Homes", "right");
        assertFalse(texts(app).contains("Holiday Homes"));
        app.tap("Leave Request");
        assertEquals("LeaveRequestFragmentInteract", screen(app));
    }

    @Test
    public void externalHomeShowsItsFeaturesInOrderAndOpensThem() {
        // An external user must first confirm a dialog after login, then lands on the external
        // home.
        AppDriver app = login("ASHA02").tap("OK");
        assertEquals("ExternalHomeActivity", screen(app));
        assertEquals(List.of("Announcements", "ESOP", "Feature News", "M2ALL"), texts(app).subList(0, 4));
        app.tap("ESOP");
        assertEquals("EsopLetterActivity", screen(app));
        // ESOP hands the letter screen its dates as a list extra.
        assertEquals(List.of("31-03-2020", "31-03-2021"), app.current().getIntent().getStringArrayListExtra("date_list"));
        assertTrue(app.back().tap("My Space").shows("Install the My Space app from the store to open My Space."));
        app.tap("Cancel");
        app.tap("Notifications");
        assertEquals("PendingNotificationActivity", screen(app));
        app.back();
        app.tap("Settings");
        assertEquals("SettingsActivity", screen(app));
    }

    @Test
    public void meLinksShowsItsPartnersAndOpensTheirLinks() {
        // One swipe left turns the pager to the page that holds MeLinks.
        AppDriver app = dashboard("RAVI01").swipe("jazzy_pager", "left").tap("MeLinks");
        assertEquals("FragmentInteract", screen(app));
        // The partner names are the whole of the screen's visible text.
        assertEquals(List.of("MeTravel", "MeCabs", "MeBanya", "MeMart", "MeStay", "MeEntertain", "MeFix", "MeMed"), texts(app));
        app.tap("MeTravel");
        assertTrue(texts(app).contains("Book business and leisure travel at staff rates."));
        // Open leaves the app for the partner's link.
        String screen = app.tap("Open").screen();
        assertTrue(screen, screen.contains("leaves the app: https://partners.example/travel"));
    }

    @Test
    public void cubeTurnsToItsThirdPageWhoseTileOpensTheClubAfterTheMembershipCheck() {
        AppDriver app = dashboard("RAVI01");
        // After two swipes the third dot shows the w2 drawable.
        app.swipe("jazzy_pager", "left").swipe("jazzy_pager", "left");
        ImageView third = (ImageView) ((ViewGroup) view(app, "dotsLayout")).getChildAt(2);
        assertEquals(R.drawable.w2, shadowOf(third.getDrawable()).getCreatedFromResId());
        app.tap("Help Hands");
        assertEquals("ClubMembershipActivity", screen(app));
        // The club screen gets the cities as the citiesH extra.
        assertEquals("Mumbai,Pune", app.current().getIntent().getStringExtra("citiesH"));
    }

    @Test
    public void restrictedUsersExpiredSessionsAndBlockedDatesAreRefused() {
        // 29050 is of the restricted range, and the holiday calendar is blocked for him around today
        AppDriver app = dashboard("29050").tap("Employee");
        // The restricted user is refused with a message and stays on the dashboard.
        assertTrue(app.shows("You are not permitted to open this module."));
        assertEquals("DashBoardActivity", screen(app));
        app.tap("OK");
        // Holidays, on the pager's second page, is blocked by date for this user.
        app.swipe("jazzy_pager", "left").tap("Holidays");
        assertTrue(app.shows("The calendar is being updated"));
        assertEquals("DashBoardActivity", screen(app));
        app.tap("OK").swipe("jazzy_pager", "right");
        // Emptying the saved loginRequest makes the next module open find the session expired.
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "loginRequest", "");
        String screen = app.tap("MeTube").screen();
        assertTrue(screen, screen.contains("Session expired!"));
        // The expiry takes the app off the dashboard; screen() begins with the current activity's
        // name.
        assertFalse(screen, screen.startsWith("screen: DashBoardActivity"));
    }
}
