/*
 * Drives the app end to end through AppDriver: each test signs in from a fresh launch and taps
 * through to leave requests, time reports and corrections, attendance punches, holidays or
 * colleague lists. It then checks both the screen's texts and toasts and the records that Backend
 * keeps under each service path. The static helpers form the shared route: dashboard signs in,
 * grid and timeReport start from it, and the tests tap on from there. pickDate and pickInTime act
 * on whatever dialog opened last, so each must follow directly the tap that opens its picker.
 */
package com.torvirel.meconnect.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvirel.meconnect.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import backend.Backend;

/**
 * Leave, time in/out and attendance, from the app's start through the dashboard and its employee grids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class LeaveAttendanceTest {

    /** Signs in as user and opens the dashboard (the backend's records are the seed's from the start). */
    static AppDriver dashboard(String user) {
        AppDriver app = AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in");
        app.type("et_user_id", user).type("et_password", "Welcome@123").tap("tv_sign_in");
        return app.tap("Dashboard");
    }

    /** The employee grid of a SAP (NON-SF) user; SuccessFactors users have theirs under "MeCentral". */
    static AppDriver grid(String user) {
        return dashboard(user).tap("Employee");
    }

    /** A SuccessFactors user's time report of the current month; the day of its row of today, which the seed gives a short fall. */
    static String timeReport(AppDriver app) {
        // Opening the report is a side effect here. The returned string is only today's date in
        // the row format (two-digit day and month, four-digit year, joined by dashes), which
        // callers look for or tap.
        app.tap("MeCentral").tap("Time In/Out");
        return today("dd-MM-yyyy");
    }

    /** Each text shows on the screen. */
    static void see(AppDriver app, String... texts) {
        // The failure message lists every text on screen, so a miss shows what was there instead.
        for (String text : texts) assertTrue(text + " in " + app.texts(), app.shows(text));
    }

    /**
     * Locale.ENGLISH keeps the digits and names fixed regardless of the JVM's default locale.
     */
    static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** The picker that the last tap opened takes this date (days from today) and its OK. */
    static void pickDate(AppDriver app, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // This cast relies on the last tap having opened a DatePickerDialog; any other latest
        // dialog makes it throw ClassCastException.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is also what updateDate takes, so no adjustment is
        // needed. A negative days value gives a past date.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Clicking the positive button fires the app's date listener as a user's OK would. settle
        // then runs the work that listener posts before the next step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /** A finger on the correction's in-time field opens its picker, which takes this time. */
    static void pickInTime(AppDriver app, int hour, int minute) {
        // The tap on the field is what opens the picker, so the latest dialog read next is that
        // picker.
        app.tap("fragment_time_corr_et_in_time");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime takes a 24-hour hour, so 19, 0 means 19:00 whatever the picker displays.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    @Test
    public void sapLeaveIsAppliedOnceAndNeedsItsDates() throws Exception {
        AppDriver app = grid("RAVI01").tap("Leave Request");
        // This first submit has no start date and stops at the date check. It saves nothing, since
        // the count after the later successful submit is one.
        app.tap("Submit");
        assertTrue(app.screen().contains("toast: Please select start date."));
        // Only a start date is picked. The saved EndDate equals StartDate, so a single-day leave
        // takes its end from its start.
        app.pick("spinner_whom_to_mail", "Exigency Leave").tap("img_sd");
        pickDate(app, 10);
        app.type("txt_note", "family function").tap("Submit");
        assertTrue(app.screen().contains("toast: Leave applied from"));
        JsonArray saved = Backend.records("ZABSENCE_TYPE_SRV/ES_SaveLeave");
        assertEquals(1, saved.size());
        JsonObject leave = saved.get(0).getAsJsonObject();
        // The chosen Exigency Leave reaches the service as its code, "02".
        assertEquals("02", leave.get("AbsenceType").getAsString());
        // The note is stored with four zeros ahead of the typed text: "family function" becomes
        // "0000family function".
        assertEquals("0000family function", leave.get("Note").getAsString());
        assertEquals(leave.get("StartDate"), leave.get("EndDate"));
        // Picking the same date again is refused with a Failure dialog saying the leave is already
        // applied, and the record count stays at one.
        app.tap("img_sd");
        pickDate(app, 10);
        app.tap("Submit");
        see(app, "Failure", "Leave is already applied");
        assertEquals(1, saved.size());
    }

    @Test
    public void sfLeaveShowsTheBalanceAndTakesItsDays() throws Exception {
        AppDriver app = dashboard("NEHA06");
        // timeReport returns today's row label; tapping that row on the report leads to the day's
        // Leave Requests option.
        app.tap(timeReport(app)).tap("Leave Requests");
        // Switching the type away and back makes the screen load Privilege Leave's figures again.
        // The seed gives 12.0, and Ravi Kumar shows with it.
        app.pick("sltLeaveType", "Compensatory Off").pick("sltLeaveType", "Privilege Leave");
        see(app, "12.0", "Ravi Kumar");
        // A submit without a half-day choice stops at the pre/post lunch check.
        app.tap("sltSubmit");
        assertTrue(app.screen().contains("toast: Select pre/post lunch"));
        // Pre Lunch makes this a half day: the toast counts 0.5, and the record sends
        // IV_HALF_FULL_DAY as "1".
        app.pick("sltHalfDay", "Pre Lunch").type("sltComments", "doctor").tap("sltSubmit");
        assertTrue(app.screen().contains("toast: Request submitted for 0.5 day(s)"));
        JsonObject leave = Backend.records("ZHR_LEAVE_COCKPIT_SRV/ES_CreateLeaveSet").get(0).getAsJsonObject();
        assertEquals("1000", leave.get("IV_TIME_TYPE").getAsString());
        assertEquals(today("yyyyMMdd"), leave.get("IV_START_DT").getAsString());
        assertEquals("1", leave.get("IV_HALF_FULL_DAY").getAsString());
        // This is not a compensatory off, so the comp-off date goes as an empty string.
        assertEquals("", leave.get("IV_COMPOFF_DATE").getAsString());
        // Selecting the type again reloads the balance: 12.0 less the half day gives 11.5.
        app.pick("sltLeaveType", "Sick Leave").pick("sltLeaveType", "Privilege Leave");
        see(app, "11.5");
    }

    @Test
    public void leaveCardOpensTheLeavesTakenOfItsYear() throws Exception {
        AppDriver app = grid("RAVI01");
        String year = today("yyyy");
        app.tap("Leave Request").tap("Leave Card");
        // The card's header carries the current year, next to the seed's opening balance of 22.0.
        see(app, "Opening Balance-" + year, "22.0");
        // Tapping the 5.0 figure opens the detail screen, which lists that year's Privilege Leave
        // dates.
        app.tap("5.0");
        assertEquals("EmployeeLeaveRequestDetailActivity", app.current().getClass().getSimpleName());
        see(app, "Privilege Leave", "02-03-" + year, "04-03-" + year, "10-08-" + year);
    }

    @Test
    public void timeReportOpensTheCorrectionOfADay() throws Exception {
        AppDriver app = dashboard("NEHA06");
        String day = timeReport(app);
        // Today's row shows the seed's 10:30:00 and 01:30. Its correction screen opens with
        // 09:00:00.
        see(app, day, "10:30:00", "01:30");
        app.tap(day);
        see(app, "Time Correction Request", "09:00:00");
        // 19:00 is past the day's out time, so submit is refused with the ordering toast. It saves
        // nothing, since the count after the next submit is one.
        pickInTime(app, 19, 0);
        app.tap("tv_submit");
        assertTrue(app.screen().contains("toast: In Time cannot be greater than Out Time."));
        // 09:05 comes before the 18:00 out time, so this request goes through.
        pickInTime(app, 9, 5);
        app.type("fragment_time_corr_et_remark", "card not read").tap("tv_submit");
        assertTrue(app.screen().contains("toast: Time I/O correction request is raised successfully"));
        assertEquals(1, Backend.records("ZHR_LEAVE_COCKPIT_SRV/ES_CreateLeaveSet").size());
        JsonObject correction = Backend.records("ZHR_LEAVE_COCKPIT_SRV/ES_CreateLeaveSet").get(0).getAsJsonObject();
        // The correction goes to the same service path as leave and is marked by IV_REGULARIZE
        // "X". Times are sent as hhmmss: 09:05 becomes "090500".
        assertEquals("X", correction.get("IV_REGULARIZE").getAsString());
        assertEquals(today("yyyyMMdd"), correction.get("IV_START_DT").getAsString());
        assertEquals("090500", correction.get("IV_START_TM").getAsString());
        assertEquals("180000", correction.get("IV_END_TM").getAsString());
    }

    @Test
    public void sapTimeReportOpensTheCorrectionOfADay() throws Exception {
        AppDriver app = grid("ARUN07");
        app.tap("Time In/Out").tap("Regularization").tap(today("dd-MM-yyyy"));
        // This user's correction screen shows 10:30:00 and 09:00:00 before any pick.
        see(app, "Time Correction Request", "10:30:00", "09:00:00");
        pickInTime(app, 9, 0);
        app.type("fragment_time_corr_et_remark", "card not read").tap("tv_submit");
        assertTrue(app.screen().contains("toast: Time I/O correction request is raised successfully"));
        // This route saves to the clock-in/out service instead, with times as ISO-8601 durations:
        // 09:00 is PT09H00M00S, the same as ShiftBeg.
        JsonObject correction = Backend.records("ZHR_CLOCKINOUT_SRV/ClockInOutSaveWfMsgSet").get(0).getAsJsonObject();
        assertEquals("PT09H00M00S", correction.get("Intime").getAsString());
        assertEquals("PT09H00M00S", correction.get("ShiftBeg").getAsString());
    }

    @Test
    public void attendanceIsMarkedOnTheOfficeWifiWithASelfie() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The office wifi is faked by giving the WifiManager shadow a connection whose SSID is
        // HO-Staff, the name the Head Office toast reports.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HO-Staff");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Location and camera are granted up front, so no permission prompt comes between the
        // punch and the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        AppDriver app = grid("ARUN07").tap("Time In/Out");
        app.pick("locationSpinner", "Head Office");
        assertTrue(app.screen().contains("toast: HO-Staff Wifi is already connected"));
        // Sign in opens the camera screen for the selfie, and the capture tap sends it.
        app.tap("signInButton");
        assertEquals("CustomCameraNew", app.current().getClass().getSimpleName());
        app.tap("button_capture");
        // the selfie's check and the punch answer over the network, maybe after the tap has settled
        for (int i = 0; i < 50 && !app.shows("Your sign in time is"); i++) app.waitFor(Duration.ofMillis(100));
        assertTrue(app.screen().contains("toast: Your IN Time is recorded successfully"));
        see(app, "Your sign in time is", "at Head Office");
        // The captured picture reached the mask-detection path with a non-zero size.
        assertTrue(Backend.records("massmail/detectmask").get(0).getAsJsonObject().get("size").getAsInt() > 0);
        // The punch is stored with the user's person number and the In Punch type.
        JsonObject punch = Backend.records("econnect/AttendanceAPI").get(0).getAsJsonObject();
        assertEquals("ARUN07", punch.get("personNumber").getAsString());
        assertEquals("In Punch", punch.get("type").getAsString());
        // the phone's place is asked for while the screen and the dashboard are open, and no longer once they go
        ShadowLocationManager gps = shadowOf(context.getSystemService(LocationManager.class));
        assertEquals(2, gps.getLocationUpdateListeners().size());
        // One back leaves the attendance screen and drops the count to one. Two more reach
        // HomeActivity, where none remain.
        app.back();
        assertEquals(1, gps.getLocationUpdateListeners().size());
        app.back().back();
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
        assertEquals(0, gps.getLocationUpdateListeners().size());
    }

    @Test
    public void holidayCalendarShowsTheMonthsHolidays() throws Exception {
        // The Holidays tile is on the pager's next page, hence the left swipe. The seed's Founders
        // Day falls on today's day of the month, so it shows in the current month, and after
        // Previous it is gone and a Next control shows.
        AppDriver app = dashboard("RAVI01").swipe("jazzy_pager", "left").tap("Holidays");
        see(app, today("d") + " - Founders Day");
        app.tap("Previous");
        assertTrue(!app.shows(today("d") + " - Founders Day") && app.shows("Next"));
    }

    @Test
    public void sfHolidayCalendarShowsTheEmployeesHolidays() throws Exception {
        // For this user the tile opens the SF variant, whose seeded holiday today is Plant Day.
        AppDriver app = dashboard("NEHA06").swipe("jazzy_pager", "left").tap("Holidays");
        assertEquals("HolidayCalendarActivitySF", app.current().getClass().getSimpleName());
        see(app, today("d") + " - Plant Day");

        // the connection drops after the first lines of the feed: the error, not the part read, is handed on
        Backend.route("ZHR_LEAVE_COCKPIT_SRV/ES_HolidayCalender", request -> {
            // Under chunked encoding the hex size 400 announces 1024 bytes, but only a few follow
            // before the reply ends, so the body breaks off mid-chunk.
            Backend.Reply cut = new Backend.Reply(200, "application/atom+xml", "400\r\n<feed>\n<entry>\n".getBytes());
            cut.headers.put("Transfer-Encoding", "chunked");
            return cut;
        });
        // Going back and tapping Holidays again makes the app fetch the feed anew, this time
        // through the cut reply.
        String screen = app.back().tap("Holidays").screen();
        Backend.route("ZHR_LEAVE_COCKPIT_SRV/ES_HolidayCalender", null);
        assertTrue(screen, screen.startsWith("screen: DashBoardActivity") && screen.contains("toast: Oops, something went wrong."));
    }

    @Test
    public void colleaguesOnLeaveTodayByNameAndByTokenNumber() throws Exception {
        AppDriver app = grid("RAVI01").tap("Colleagues' Leave");
        see(app, "Kavya Pillai", "Vikram Nair");
        // The search control is tapped around the typing. A search by name keeps Kavya Pillai's
        // Casual Leave and leaves Sabbatical unshown.
        app.tap("seachEditText").type("searchFieldValue", "Kavya Pillai").tap("seachEditText");
        assertTrue(app.shows("Casual Leave") && !app.shows("Sabbatical"));
        // A token number finds Vikram Nair, and Casual Leave no longer shows.
        app.type("searchFieldValue", "10034").tap("seachEditText");
        assertTrue(app.screen(), app.shows("Vikram Nair") && !app.shows("Casual Leave"));
    }

    @Test
    public void colleaguesBirthdayCallSmsAndMail() throws Exception {
        // CALL_PHONE is granted so the call icon hands off a tel: intent. The sms icon uses smsto:
        // with the same number, and mail goes through a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppDriver app = grid("RAVI01").tap("Colleagues' Birthday").tap("Asha Rao").tap("callImage").tap("smsImage").tap("mailImage");
        String screen = app.screen();
        assertTrue(screen, screen.contains("tel:+911234500021") && screen.contains("smsto:+911234500021"));
        assertTrue(screen, screen.contains("CHOOSER"));
    }
}
