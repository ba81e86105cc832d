/*
 * Drives the app through AppDriver as a user would, with each test signing in from the launcher.
 * Each test then asserts on three things: the class of the activity on top, the text dump from
 * screen(), and the records the Backend fake holds after each decision. The dump carries lines
 * such as "screen: …", "toast: …", "notification: …" and "widget row: …". The helpers login,
 * approvals, sfApprovals and externalTile build the shared paths to each inbox or tile, and every
 * test starts with its own AppDriver.launch().
 */
package com.torvirel.meconnect.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Manager approvals, pending notifications, push notifications and the approvals widget, from the launcher
 * as a user goes: the seeded manager signs in and opens the manager approvals from the dashboard; an employee of the
 * external home opens the notifications and settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ApprovalsTest {

    /**
     * Pause given after each step that loads from the backend. Tests wait it out once or twice,
     * and wait four seconds where a screen closes or reloads some time after a decision.
     */
    static final Duration LOAD = Duration.ofSeconds(1);

    static AppDriver login(String user) {
        // The account is the lowercased user ID at the corp domain, and all users share one
        // password. The first "Sign in" passes the launcher and the second the account step,
        // before the credentials form is filled.
        return AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in");
    }

    static AppDriver approvals() {
        // RAVI01 is the manager whose inbox the leave, time, flexi, claim and portal tests use;
        // the wait lets the counts load before the dump is read.
        return login("RAVI01").tap("Dashboard").tap("Manager").waitFor(LOAD);
    }

    /** The approvals of the seeded SuccessFactors manager, from the dashboard's MeCentral. */
    static AppDriver sfApprovals() {
        return login("NEHA06").tap("Dashboard").tap("MeCentral").tap("Manager Approvals").waitFor(LOAD);
    }

    /** The external home's tile of this title, scrolled to and tapped. */
    static AppDriver externalTile(AppDriver app, String title) {
        // The grid is scrolled one position at a time, settling after each, until the title shows
        // or every adapter position has been tried. A tile at position 6 is reached by the seventh
        // scroll at the latest. The tap follows whether or not the title was found.
        RecyclerView grid = app.current().findViewById(R.id.mRecycler);
        for (int i = 0; i < grid.getAdapter().getItemCount() && !app.shows(title); i++) {
            grid.scrollToPosition(i);
            app.settle();
        }
        return app.tap(title).waitFor(LOAD);
    }

    static String screen(AppDriver app) {
        // Simple class name of the activity on top, compared against the expected activity in each
        // test.
        return app.current().getClass().getSimpleName();
    }

    static String records(String collection) throws Exception {
        // The collection comes back as a JSON string, so tests look for key-value pairs by
        // substring. A pair such as RequestId then Decision only matches when the keys are stored
        // next to each other in that order.
        return Backend.records(collection).toString();
    }

    @Test
    public void theInboxCountsWaitingLeaveRequestsWhichAreApprovedAndRejected() throws Exception {
        AppDriver app = approvals();
        String inbox = app.screen();
        // Counts appear in the dump on the line below their card title, indented by two spaces.
        // The seeded manager has 2 leave requests and 5 compliance certificates pending.
        assertTrue(inbox, inbox.contains("Leave Request Approval\n  2") && inbox.contains("Compliance Certificates\n  5"));
        app.tap("Leave Request Approval").waitFor(LOAD);
        assertEquals("LeaveApprovalActivity", screen(app));
        assertTrue(app.screen(), app.shows("Asha Rao") && app.shows("Vikram Shah"));
        app.tap("Asha Rao").waitFor(LOAD);
        assertEquals("LeaveApprovalDetailActivity", screen(app));
        assertTrue(app.screen(), app.shows("Privilege Leave") && app.shows("Family visit"));
        app.tap("approveButton").tap("Confirm").waitFor(LOAD);
        // The approve button stores the decision as PREPARE_APPROVE against request LR1001.
        assertTrue(records("HCM_LEAVE_REQ_APPROVE_SRV/Decisions"), records("HCM_LEAVE_REQ_APPROVE_SRV/Decisions").contains("\"RequestId\":\"LR1001\",\"Decision\":\"PREPARE_APPROVE\""));
        // After the four-second wait, the detail screen is back on the list, which has reloaded
        // without the decided request.
        app.waitFor(Duration.ofSeconds(4));
        assertEquals(app.screen(), "LeaveApprovalActivity", screen(app));
        assertFalse(app.shows("Asha Rao"));
        // Rejecting Vikram Shah's request, the last one left, empties the list, so the flow ends
        // on the manager inbox rather than on the leave list.
        app.tap("Vikram Shah").waitFor(LOAD).tap("rejectButton").tap("Confirm").waitFor(Duration.ofSeconds(4)).waitFor(LOAD);
        assertTrue(records("HCM_LEAVE_REQ_APPROVE_SRV/Decisions").contains("\"RequestId\":\"LR1002\",\"Decision\":\"PREPARE_REJECT\""));
        assertEquals(app.screen(), "ManagerApprovalActivity", screen(app));
        // (?s) lets .* cross line breaks, so the whole dump is searched for the title followed by
        // any count. None may remain once both requests are decided.
        assertFalse(app.screen(), app.screen().matches("(?s).*Leave Request Approval\n  \\d.*"));
    }

    @Test
    @Config(qualifiers = "de-rDE-h1000dp")
    public void theInboxCountsShowOnAPhoneWithADecimalComma() throws Exception {
        // The German locale changes number formatting, yet the counts must still read as plain 2
        // and 5, as in the default locale.
        String inbox = approvals().screen();
        assertTrue(inbox, inbox.contains("Leave Request Approval\n  2") && inbox.contains("Compliance Certificates\n  5"));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void cardsScrolledAwayAndBackShowAsBefore() throws Exception {
        // At 470dp tall the card list is scrolled by swiping. After two swipes one way and three
        // the other, the dump must match the first one exactly, card texts and counts included.
        AppDriver app = approvals().waitFor(LOAD);
        String top = app.screen();
        for (String way : new String[]{"up", "up", "down", "down", "down"})
            app.swipe("recycler_view", way).waitFor(LOAD);
        assertEquals(top, app.screen());
    }

    @Test
    public void timeCorrectionsAreApprovedAndRejectedPerEmployee() throws Exception {
        AppDriver app = approvals();
        String inbox = app.screen();
        // Three time corrections are pending for the seeded manager.
        assertTrue(inbox, inbox.contains("Time In/Out Approval\n  3"));
        app.tap("Time In/Out Approval").waitFor(LOAD);
        assertEquals("TimeInOutActivity", screen(app));
        // Approving with nothing ticked is refused with a toast; the next tap opens the employee's
        // corrections.
        app.tap("approve");
        assertTrue(app.screen().contains("toast: No data selected"));
        app.tap("Asha Rao");
        assertEquals("TimeInoutEmpDetailActivity", screen(app));
        assertTrue(app.screen(), app.shows("06-May-2024") && app.shows("Revised IN : 09:05:00") && app.shows("Revised OUT : 18:10:00"));
        app.tap("Revised OUT : 18:10:00").tap("approve").tap("Confirm").waitFor(LOAD); // unticks OUT of the two ticked on arrival
        String told = app.screen();
        // The toast counts only the IN correction still ticked, and names the employee as 20001.
        assertTrue(told, told.contains("toast: 1 time correction(s) of 20001 approved"));
        // Once the list has reloaded, Asha Rao's row opens with only the OUT correction left.
        app.waitFor(Duration.ofSeconds(4)).tap("Asha Rao");
        assertTrue(app.screen(), app.shows("Revised OUT : 18:10:00") && !app.shows("Revised IN : 09:05:00"));
        // Back on the list, ticking the row and approving sends her remaining correction, after
        // which no correction of 20001 is stored.
        app.back().tap("selection").tap("approve").tap("Confirm").waitFor(LOAD);
        told = app.screen();
        assertTrue(told, told.contains("toast: 1 time correction(s) of 20001 approved"));
        assertFalse(records("ZHR_IO_APPR_SRV/LEAVE_IO_CORR_ES").contains("20001"));
        // The latest dialog is taken before leaving, so any dialog raised after the screen closes
        // would replace it as the latest.
        Dialog last = ShadowDialog.getLatestDialog();
        app.back().waitFor(Duration.ofSeconds(4)); // left before the list reloads: the closed screen loads nothing
        assertEquals(app.screen(), last, ShadowDialog.getLatestDialog());
        app.tap("Time In/Out Approval").waitFor(LOAD);
        assertFalse(app.screen(), app.shows("Asha Rao"));
        // Only request IO103 is left. Rejecting it stores APPR_FLAG R in ES_Header, and the
        // emptied list returns to the manager inbox.
        app.tap("selection").tap("reject").tap("Confirm").waitFor(Duration.ofSeconds(4)).waitFor(LOAD);
        assertTrue(records("ZHR_IO_APPR_SRV/ES_Header").contains("\"APPR_FLAG\":\"R\",\"RQ_ID\":\"IO103\""));
        assertEquals(app.screen(), "ManagerApprovalActivity", screen(app));
        Backend.data("ZHR_IO_APPR_SRV/LEAVE_IO_CORR_ES").remove("records"); // a failed load says so
        told = app.tap("Time In/Out Approval").waitFor(LOAD).screen();
        // The list screen doesn't stay: the dump starts with the manager inbox and carries the
        // load-failure toast.
        assertTrue(told, told.startsWith("screen: ManagerApprovalActivity") && told.contains("toast: Unable to load time corrections. Please try again."));
    }

    @Test
    public void flexiTimeIsApprovedForTheSelectedEmployees() throws Exception {
        AppDriver app = approvals().tap("Flexi Time Approval").waitFor(LOAD);
        assertEquals("FlexiTimeActivity", screen(app));
        // The pending flexi day lists its requested shift start.
        assertTrue(app.screen(), app.shows("13-May-2024") && app.shows("Shift Begin : 08:00"));
        // Tapping the employee ticks one row and rejects it. After the reload one employee
        // remains, so select-all and approve report one.
        app.tap("Asha Rao").tap("reject_button").tap("Confirm").waitFor(LOAD);
        assertTrue(app.screen().contains("toast: Flexi time of 1 employee(s) rejected"));
        app.waitFor(Duration.ofSeconds(4)).tap("selectButton").tap("approve_button").tap("Confirm").waitFor(LOAD);
        String told = app.screen();
        assertTrue(told, told.contains("toast: Flexi time of 1 employee(s) approved"));
        // The two decisions together leave no flexi request stored.
        assertEquals("[]", records("ZHR_FLEXI_TIME_APPR_SRV/FLEXI_TIME_ES"));
        Dialog last = ShadowDialog.getLatestDialog();
        app.back().waitFor(Duration.ofSeconds(4)); // left before the list reloads: the closed screen loads nothing
        assertEquals(app.screen(), last, ShadowDialog.getLatestDialog());
        // nothing pending closes the screen quietly; a failed load says so
        told = app.tap("Flexi Time Approval").waitFor(LOAD).screen();
        assertTrue(told, told.startsWith("screen: ManagerApprovalActivity") && !told.contains("toast"));
        Backend.data("ZHR_FLEXI_TIME_APPR_SRV/FLEXI_TIME_ES").remove("records");
        told = app.tap("Flexi Time Approval").waitFor(LOAD).screen();
        assertTrue(told, told.startsWith("screen: ManagerApprovalActivity") && told.contains("toast: Unable to load flexi time requests. Please try again."));
    }

    @Test
    public void aClaimIsProcessedWithAFlaggedReceiptRejected() throws Exception {
        AppDriver app = approvals().tap("Benefits Claim Approval").waitFor(LOAD);
        assertEquals("ClaimApprovalActivity", screen(app));
        app.tap("Asha Rao").waitFor(LOAD);
        assertEquals("ClaimApprovalDetailsActivity", screen(app));
        assertTrue(app.screen(), app.shows("Conveyance") && app.shows("10-May-2024") && app.shows("Amount above the monthly limit"));
        // Hide must take the flagged remark out of view and Show must bring it back, checked in
        // one chained assertion.
        assertTrue(app.screen(), !app.tap("Hide").shows("Amount above the monthly limit") && app.tap("Show").shows("Amount above the monthly limit"));
        // The status choice, confirmed with Ok, leaves one receipt unapproved. Submitting
        // therefore approves 1 of the 2 receipts and stores ExpLnItems as 1.
        app.tap("status").tap("Ok").tap("submit").tap("Confirm").waitFor(LOAD);
        String told = app.screen();
        assertTrue(told, told.contains("toast: Claim C5001 processed: 1 of 2 receipts approved"));
        assertTrue(records("ZCLAM_OFLN_SRV/ES_CLM_APPRV").contains("\"ExpLnItems\":\"1\""));
        app.waitFor(Duration.ofSeconds(4)).waitFor(LOAD);
        assertEquals(app.screen(), "ClaimApprovalActivity", screen(app));
        // After the reload, the processed claim is gone while A. Kumar's stays listed.
        assertTrue(app.screen(), !app.shows("Asha Rao") && app.shows("A. Kumar"));
    }

    @Test
    public void aPortalLeaveRequestIsRejectedWithANote() throws Exception {
        AppDriver app = approvals();
        String inbox = app.screen();
        assertTrue(inbox, inbox.contains("Portal Leave Approval\n  1"));
        app.tap("Portal Leave Approval").waitFor(LOAD).tap("Asha Rao").waitFor(LOAD);
        assertEquals("EconnectLeaveApprovalDetailActivity", screen(app));
        assertTrue(app.screen(), app.shows("06-May-2024 - 07-May-2024") && app.shows("2 Days"));
        // The optional note typed into the reject dialog is stored as the decision's comment.
        app.tap("rejectButton").type("Add note (optional)", "Team offsite").tap("Confirm").waitFor(LOAD);
        String told = app.screen();
        assertTrue(told, told.contains("toast: Leave request 7001 rejected"));
        String decided = records("leaveDecisions");
        assertTrue(decided, decided.contains("\"requestStatus\":\"Rejected\"") && decided.contains("\"comment\":\"Team offsite\""));
        // After a further wait the detail screen has closed back to the manager inbox, the one
        // portal request being decided.
        assertEquals(app.screen(), "ManagerApprovalActivity", screen(app.waitFor(LOAD)));
    }

    @Test
    public void aBenefitRegistrationNeedsARemarkToBeRejectedAndIsApproved() throws Exception {
        AppDriver app = sfApprovals().tap("Benefits Registration Approval").waitFor(LOAD);
        assertEquals("EnrollmentListActivity", screen(app));
        assertTrue(app.screen(), app.shows("Medical Insurance"));
        app.tap("Medical Insurance").tap("Asha Rao");
        assertEquals("EnrollmentApprovalActivity", screen(app));
        assertTrue(app.screen(), app.shows("Plan") && app.shows("Family") && app.shows("12000"));
        // Rejecting without a remark stops at a toast. Approving needs no remark and no Confirm.
        app.tap("tv_reject").tap("Confirm");
        assertTrue(app.screen().contains("toast: Please enter remark"));
        app.tap("tv_approve").waitFor(LOAD);
        String told = app.screen();
        assertTrue(told, told.contains("toast: Registration request approved successfully"));
        // The approval is stored with STATUS A against the enrolment number, plan code and
        // employee 20001, and the pending enrolment list is left empty.
        assertTrue(records("ZHR_ENROL_SRV/ES_MANG_APP_MECONNECT").contains("\"ENROL_NO\":\"E9001\",\"ENROL_CODE\":\"GMC\",\"PERNR\":\"20001\",\"STATUS\":\"A\""));
        assertEquals("[]", records("ZHR_ENROL_SRV/ES_MANG_ENRLEMP"));
    }

    @Test
    public void successFactorsTimeOffIsApprovedSinglyAndInBulk() throws Exception {
        AppDriver app = sfApprovals().tap("Time Off and Attendance").waitFor(LOAD);
        assertEquals("SFApprovalListActivity", screen(app));
        assertTrue(app.screen(), app.shows("Asha Rao") && app.shows("Sick Leave") && app.shows("13 May 2024 - 14 May 2024"));
        // Bulk approval with nothing selected is refused with a toast.
        app.tap("tvApprove");
        assertTrue(app.screen().contains("toast: Please select items for approval"));
        // The row's own approve button decides a single request; afterwards Vikram Shah is no
        // longer listed.
        app.tap("tvRowApprove").tap("Confirm").waitFor(LOAD);
        String told = app.screen();
        assertTrue(told, told.contains("toast: Approved Successfully") && !app.shows("Vikram Shah"));
        // check_bar selects what is left for the bulk approval. Two waits cover the decision and
        // the reload, after which the emptied list returns to the inbox. Both 5101 and 5102 end up
        // stored as decisions.
        app.tap("check_bar").tap("tvApprove").tap("Confirm").waitFor(LOAD).waitFor(LOAD);
        String decided = records("v2/WfRequestDecisions");
        assertTrue(decided, decided.contains("\"subjectId\":\"5102\"") && decided.contains("\"subjectId\":\"5101\""));
        assertEquals(app.screen(), "ManagerApprovalActivity", screen(app));
    }

    @Test
    public void pendingNotificationsAreListedOpenedGivenAnAlarmDeletedAndCleared() throws Exception {
        // ASHA02 signs in to the external home, where OK is tapped before the tiles are used.
        AppDriver app = externalTile(login("ASHA02").tap("OK"), "Notifications");
        assertEquals("PendingNotificationActivity", screen(app));
        assertTrue(app.screen(), app.shows("Travel Request Approval") && app.shows("Your payslip for April is available"));
        app.tap("set_alarm");
        String alarm = app.screen();
        // The alarm button raises a chooser intent; its dump holds the URL-encoded "Set alarm"
        // text, with the space written as %20.
        assertTrue(alarm, alarm.contains("action.CHOOSER") && alarm.contains("Set%20alarm"));
        app.tap("Travel Request Approval").tap("Open").waitFor(LOAD);
        assertEquals(app.screen(), "DomesticTravelApprovalList", screen(app));
        // Two backs return to the home tiles. Reopening Notifications and deleting removes
        // notification N2001 from the backend.
        app.back().back().tap("Notifications").tap("delete").waitFor(LOAD);
        assertTrue(app.screen().contains("toast: " + app.current().getString(R.string.notification_deleted)));
        assertFalse(records("ZME_CONNECT_SRV/notificationsSet").contains("N2001"));
        String left = app.waitFor(LOAD).screen();
        // After the deletion, the list reloads with the payslip notification directly under Clear
        // all.
        assertTrue(left, left.contains("Clear all\n  Payslip\n"));
        app.tap("Clear all").tap("Yes").waitFor(LOAD);
        assertEquals("[]", records("ZME_CONNECT_SRV/notificationsSet"));
    }

    @Test
    public void clearAllEmptiesTheListWhichThenClosesWithTheMessage() throws Exception {
        // Clear all empties the collection. Reopening the tile with nothing stored then stays on
        // the home screen with a general error toast.
        AppDriver app = externalTile(login("ASHA02").tap("OK"), "Notifications").tap("Clear all").tap("Yes").waitFor(LOAD);
        assertTrue(app.screen().contains("toast: All notifications deleted"));
        String emptied = externalTile(app, "Notifications").screen();
        assertTrue(emptied, emptied.startsWith("screen: ExternalHomeActivity") && emptied.contains("toast: Something went wrong, please try again"));
    }

    @Test
    public void aNotificationTypeIsTurnedOffAndOnInTheSettings() throws Exception {
        AppDriver app = externalTile(login("ASHA02").tap("OK"), "Settings").tap("Notifications").waitFor(LOAD);
        assertEquals("NotificationsSettingsFragmentInteract", screen(app));
        // The settings list includes Leave Request and Claim Status but not Team Attendance.
        assertTrue(app.screen(), app.shows("Leave Request") && app.shows("Claim Status") && !app.shows("Team Attendance"));
        // The first switchBtn is Leave Request's. Turning it off adds that type to
        // ZDisabledNotificationSet, and turning it on again removes it.
        app.tap("switchBtn").waitFor(LOAD);
        String told = app.screen();
        assertTrue(told, told.contains("toast: Disabled successfully"));
        assertTrue(records("ZNOTIFICATION_SRV/ZDisabledNotificationSet").contains("Leave Request"));
        assertTrue(app.tap("switchBtn").waitFor(LOAD).screen().contains("toast: Enabled successfully"));
        assertFalse(records("ZNOTIFICATION_SRV/ZDisabledNotificationSet").contains("Leave Request"));
    }

    @Test
    public void aPushWithApproveAndRejectDecidesTheRequestFromTheNotification() throws Exception {
        AppDriver app = login("ASHA02").tap("OK");
        // Decision URL of request LR1002 up to its Decision parameter; each action gets its quoted
        // decision value appended.
        String decide = "https://portal.example/sap/opu/odata/sap/HCM_LEAVE_REQ_APPROVE_SRV/ApplyLeaveRequestDecision?SAP__Origin=''&RequestId='LR1002'&Version=1&Comment=''&Decision=";
        // A push step is title|text|approve URL|reject URL. With both URLs the notification
        // carries Approve and Reject actions.
        String shown = app.step("push:Manager Approval|Leave of Vikram Shah|" + decide + "'PREPARE_APPROVE'|" + decide + "'PREPARE_REJECT'").screen();
        assertTrue(shown, shown.contains("notification: Manager Approval | Leave of Vikram Shah [Approve] [Reject]\n"));
        // Pressing Approve calls the approve URL, stores the decision and adds a dump line ending
        // in "Approved Successfully.".
        String told = app.step("notification:Leave of Vikram Shah=Approve").waitFor(LOAD).screen();
        assertTrue(records("HCM_LEAVE_REQ_APPROVE_SRV/Decisions").contains("\"RequestId\":\"LR1002\",\"Decision\":\"PREPARE_APPROVE\""));
        assertTrue(told, told.contains("| Approved Successfully.\n"));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A push with only a title and text; tapping it must open the external home.
        app.step("push:Manager Approval|Leave of Asha Rao");
        // The notification is picked by its text extra, since the manager also holds the earlier
        // push.
        Notification push = shadowOf(manager).getAllNotifications().stream().filter(n -> "Leave of Asha Rao".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        // The saved intent's class name is cut after its last dot, so only the simple name is
        // compared.
        assertEquals("ExternalHomeActivity", shadowOf(push.contentIntent).getSavedIntent().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void aTimeOffPushIsApprovedFromTheNotification() throws Exception {
        AppDriver app = login("ASHA02").tap("OK");
        String decide = "https://api4.successfactors.com/odata/v2/";
        // The actions call approveWfRequest and rejectWfRequest for request 5102. Unlike the leave
        // push, the confirmation has no closing period.
        app.step("push:Time Off|Time off of Vikram Shah|" + decide + "approveWfRequest?wfRequestId=5102L&$format=json|" + decide + "rejectWfRequest?wfRequestId=5102L&$format=json");
        String told = app.step("notification:Time off of Vikram Shah=Approve").waitFor(LOAD).screen();
        assertTrue(records("v2/WfRequestDecisions").contains("\"subjectId\":\"5102\""));
        assertTrue(told, told.contains("| Approved Successfully\n"));
    }

    @Test
    public void theWidgetListsTheApprovalTypesWithTheirCountsAndARowOpensTheApprovals() throws Exception {
        AppDriver app = login("RAVI01");
        String home = app.step("widget").screen();
        // The widget lists rows as "title | count" under its Manager Approvals header, the first
        // being Compliance Certificates at 5.
        assertTrue(home, home.contains("  widget: Manager Approvals\n  widget row: Compliance Certificates | 5\n"));
        // Tapping the leave row opens the manager inbox, not the leave list itself.
        app.step("widget:Leave Request Approval");
        assertEquals("ManagerApprovalActivity", screen(app));
    }

    @Test
    public void theWidgetListsTheApprovalTypesWhenEveryCountIsKnownAlready() throws Exception {
        AppDriver app = login("RAVI01");
        // Each type whose AppCount is "0" is raised to "7" before the widget loads, so every count
        // is already known; the leave row must then read 7.
        for (JsonElement type : Backend.records("ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/ApprExistChkSet"))
            if ("0".equals(type.getAsJsonObject().get("AppCount").getAsString())) type.getAsJsonObject().addProperty("AppCount", "7");
        String home = app.step("widget").screen();
        assertTrue(home, home.contains("  widget row: Leave Request Approval | 7\n"));
    }
}
