package com.torvirel.meconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.SharedPrefs;

/**
 * The home screens (part P02), from the launcher as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static AppDriver login(String user) {
        return login(AppDriver.launch(), user);
    }

    /** Signs in and logs in as the user, from the launcher's first screen. */
    static AppDriver login(AppDriver app, String user) {
        return app.tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in");
    }

    static AppDriver dashboard(String user) {
        return dashboard(AppDriver.launch(), user);
    }

    static AppDriver dashboard(AppDriver launched, String user) {
        AppDriver app = login(launched, user);
        assertEquals("HomeActivity", screen(app));
        return app.tap("Dashboard");
    }

    static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /** The texts that show on the current screen alone, in layout order. */
    static List<String> texts(AppDriver app) {
        List<String> out = new ArrayList<>();
        for (View v : all(app.current().getWindow().getDecorView()))
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        return out;
    }

    static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static <T extends View> T view(AppDriver app, String id) {
        Activity a = app.current();
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    static View tile(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++)
            for (View v : all(grid.getChildAt(i)))
                if (v instanceof TextView && ((TextView) v).getText().toString().equals(title)) return grid.getChildAt(i);
        throw new AssertionError("no tile " + title);
    }

    /** Scrolls the grid until the tile shows, as a finger does. */
    static AppDriver shown(AppDriver app, String grid, String title) {
        RecyclerView list = view(app, grid);
        for (int i = 0; i < list.getAdapter().getItemCount() && !texts(app).contains(title); i++) {
            list.scrollToPosition(i);
            app.settle();
        }
        return app;
    }

    /** A finger on the grid tile named from, moved to where the tile named to is; a long press first makes it a drag. */
    static void drag(AppDriver app, String from, String to, boolean longPress) {
        RecyclerView grid = view(app, "gridRecycler");
        View source = tile(grid, from), target = tile(grid, to);
        long now = SystemClock.uptimeMillis();
        float x = source.getLeft() + source.getWidth() / 2f, y = source.getTop() + source.getHeight() / 2f;
        float tx = target.getLeft() + target.getWidth() / 2f, ty = target.getTop() + target.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress)
            for (View v : all(source)) if (v.isLongClickable()) v.performLongClick();
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, tx, ty, 0));
        app.waitFor(Duration.ofSeconds(1));
    }

    @Test
    public void dashboardShowsTheModulesAndTheServerTilesAndOpensThem() {
        AppDriver app = dashboard("RAVI01");
        assertEquals("DashBoardActivity", screen(app));
        List<String> shown = texts(app);
        assertEquals(List.of("Employee", "Way to Wellness", "Stocks", "Mitra", "Business", "Manager"), shown.subList(0, 6));
        assertEquals(List.of("Whats New", "Announcements", "Policies", "MeTube"), shown.subList(6, 10));
        assertEquals(4, ((ViewGroup) view(app, "dotsLayout")).getChildCount());
        app.tap("Policies");
        assertEquals("PoliciesActivity", screen(app));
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
        assertEquals(List.of("MeCentral", "Way to Wellness", "Stocks", "Mitra", "Business"), shown.subList(0, 5));
        assertEquals(List.of("Whats New", "Announcements", "Emergency", "Employee"), shown.subList(5, 9));
        app.tap("MeCentral");
        assertEquals(List.of("MeCentral", "My Space", "Manager Approvals", "Time In/Out"), texts(app).subList(0, 4));
        // My Space is another app, which isn't installed: the login settings' message asks for it
        assertTrue(app.tap("My Space").shows("Install the My Space app from the store to open My Space."));
        app.tap("Cancel").tap("Time In/Out");
        assertEquals("TimeInOutFragmentInteractMeCentral", screen(app));
    }

    @Test
    public void employeeGridKeepsTheOrderThatTheUserDragsLosesASwipedTileAndOpensEachTile() {
        AppDriver app = dashboard("RAVI01").tap("Employee");
        assertEquals(List.of("Employee", "Leave Request", "Time In/Out", "Holiday Homes"), texts(app).subList(0, 4));
        drag(app, "Leave Request", "Holiday Homes", true);
        app.back().tap("Employee");
        assertEquals(List.of("Time In/Out", "Leave Request", "Holiday Homes"), texts(app).subList(1, 4));
        drag(app, "Holiday Homes", "Travel Management", false);
        assertFalse(texts(app).contains("Holiday Homes"));
        app.tap("Leave Request");
        assertEquals("LeaveRequestFragmentInteract", screen(app));
    }

    @Test
    public void externalHomeShowsItsFeaturesInOrderAndOpensThem() {
        AppDriver app = login("ASHA02").tap("OK");
        assertEquals("ExternalHomeActivity", screen(app));
        assertEquals(List.of("Announcements", "ESOP", "Feature News", "M2ALL"), texts(app).subList(0, 4));
        app.tap("ESOP");
        assertEquals("EsopLetterActivity", screen(app));
        assertEquals(List.of("31-03-2020", "31-03-2021"), app.current().getIntent().getStringArrayListExtra("date_list"));
        assertTrue(shown(app.back(), "mRecycler", "My Space").tap("My Space").shows("Install the My Space app from the store to open My Space."));
        app.tap("Cancel");
        shown(app, "mRecycler", "Notifications").tap("Notifications");
        assertEquals("PendingNotificationActivity", screen(app));
        app.back();
        shown(app, "mRecycler", "Settings").tap("Settings");
        assertEquals("SettingsActivity", screen(app));
    }

    @Test
    public void meLinksShowsItsPartnersAndOpensTheirLinks() {
        AppDriver app = dashboard("RAVI01").tap("MeLinks");
        assertEquals("FragmentInteract", screen(app));
        assertEquals(List.of("MeTravel", "MeCabs", "MeBanya", "MeMart", "MeStay", "MeEntertain", "MeFix", "MeMed"), texts(app));
        app.tap("MeTravel");
        assertTrue(texts(app).contains("Book business and leisure travel at staff rates."));
        String screen = app.tap("Open").screen();
        assertTrue(screen, screen.contains("leaves the app: https://partners.example/travel"));
    }

    @Test
    public void cubeTurnsToItsThirdPageWhoseTileOpensTheClubAfterTheMembershipCheck() {
        AppDriver app = dashboard("RAVI01");
        ViewPager pager = view(app, "jazzy_pager");
        pager.setCurrentItem(2, true);
        app.waitFor(Duration.ofSeconds(1));
        ImageView third = (ImageView) ((ViewGroup) view(app, "dotsLayout")).getChildAt(2);
        assertEquals(R.drawable.w2, shadowOf(third.getDrawable()).getCreatedFromResId());
        app.tap("Help Hands");
        assertEquals("ClubMembershipActivity", screen(app));
        assertEquals("Mumbai,Pune", app.current().getIntent().getStringExtra("citiesH"));
    }

    @Test
    public void restrictedUsersExpiredSessionsAndBlockedDatesAreRefused() {
        // 29050 is of the restricted range, and the holiday calendar is blocked for him around today
        AppDriver app = dashboard("29050").tap("Employee");
        assertTrue(app.shows("You are not permitted to open this module."));
        assertEquals("DashBoardActivity", screen(app));
        app.tap("OK");
        ((ViewPager) view(app, "jazzy_pager")).setCurrentItem(1, false);
        app.settle();
        app.tap("Holidays");
        assertTrue(app.shows("The calendar is being updated"));
        assertEquals("DashBoardActivity", screen(app));
        app.tap("OK");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "loginRequest", "");
        String screen = app.tap("MeTube").screen();
        assertTrue(screen, screen.contains("Session expired!"));
        assertFalse(screen, screen.startsWith("screen: DashBoardActivity"));
    }
}
