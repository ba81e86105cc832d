/*
 * Drives the app through AppDriver, as a manager and as a coordinator, across the three kinds of
 * manager approval, checking both the screens and the backend records that each action changes.
 * Each test starts at the launcher via approvals, then taps, types and picks by visible text or
 * view id, waiting LOAD after each step that loads. Backend state is read back with record, a
 * linear search over one collection. Some tests add broken records to a collection to make the
 * portal fail. Financial-year labels are computed from today's date, with the year starting in
 * April.
 */
package com.torvirel.meconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;

/**
 * Compliance certificates, power-of-attorney and cab-ride approvals, from the launcher as a user goes: the
 * seeded manager signs in, opens the manager approvals from the dashboard and picks the approval type. The certificate
 * drawer is opened without its slide, which Robolectric doesn't run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SeniorApprovalTest {

    /**
     * The time given to waitFor after every step that loads from the backend.
     */
    static final Duration LOAD = Duration.ofSeconds(1);

    /** Signs in as the user and opens this type of the manager approvals. */
    static AppDriver approvals(String user, String type) {
        // The account is the lowercased user ID at corp.example, and every seeded user shares one
        // password.
        AppDriver app = AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in");
        // Both the Manager tap and the type tap load, so each is followed by a wait before the
        // caller reads the list.
        return app.tap("Dashboard").tap("Manager").waitFor(LOAD).tap(type).waitFor(LOAD);
    }

    static String screen(AppDriver app) {
        // The current activity's simple class name, which the tests compare to tell which screen
        // is open.
        return app.current().getClass().getSimpleName();
    }

    /** Chooses a drawer item of the certificate screen, as a tap on it does. */
    static AppDriver drawer(AppDriver app, int item) {
        DrawerLayout drawer = app.current().findViewById(R.id.drawer_layout);
        // Opened and closed with animate set to false, so the drawer's state changes at once. The
        // item is chosen through the menu while the drawer is open, as a tap would choose it.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) app.current().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        // The chosen list loads, so the caller gets the app back only after a wait.
        return app.waitFor(LOAD);
    }

    static JsonObject record(String collection, String field, String value) throws Exception {
        // The first record in the collection whose field has this text, or null when none matches.
        for (JsonElement e : Backend.records(collection))
            if (Backend.text(e.getAsJsonObject(), field).equals(value))
                return e.getAsJsonObject();
        return null;
    }

    static String certificate(String id, String field) throws Exception {
        // A field of the certificate with this certificateId, in the portal's certificates
        // collection.
        return Backend.text(record("CeoCfoPortal/certificates", "certificateId", id), field);
    }

    @Test
    public void certificatesPendingByLevelAreApprovedAndRejectedWithRemarks() throws Exception {
        // The manager's pending list holds four certificates of their level. Tractors Q2 waits at
        // another level, in the approval_2 list.
        AppDriver app = approvals("RAVI01", "Compliance Certificates");
        assertEquals("CFOMainActivity", screen(app));
        assertTrue(app.screen(), app.shows("Vehicles Q1 Compliance") && app.shows("Tractors Q1 Compliance")
                && app.shows("Automotive Annual Compliance") && app.shows("Farm Equipment Annual Compliance"));
        assertFalse(app.shows("Tractors Q2 Compliance"));
        // Upcoming shows the stages still to come; the test then goes back to the pending tab.
        assertTrue(app.tap("Upcoming").shows("Initiated Pending with Sector Head (Pending)"));
        app.tap("Pending for approval");

        // The first pending card, C101, is approved: its stage moves to 2 and it leaves the list.
        assertTrue(app.tap("Approve").waitFor(LOAD).screen().contains("toast: Certificate approved"));
        assertEquals("2", certificate("C101", "stage"));
        assertFalse(app.shows("Vehicles Q1 Compliance"));

        // A remark of digits alone is refused: the dialog stays open with the error on its field.
        app.tap("Reject").type("et_cwd", "123").tap("Confirm");
        Dialog remarks = ShadowDialog.getLatestDialog();
        assertTrue(remarks.isShowing());
        assertEquals("Please enter atleast one character", String.valueOf(((EditText) remarks.findViewById(R.id.et_cwd)).getError()));
        // With a written remark the rejection goes through, and the certificate stores both its
        // status and the remark.
        app.type("et_cwd", "figures differ").tap("Confirm").waitFor(LOAD);
        assertEquals("Rejected", certificate("C102", "status"));
        assertEquals("figures differ", certificate("C102", "remark"));

        // Tapping this card approves every certificate left in the list at once, here two, and the
        // list becomes empty.
        assertTrue(app.tap("contractor_edit_certificate_card").waitFor(LOAD).screen().contains("toast: 2 certificates approved"));
        assertEquals("2", certificate("C104", "stage"));
        assertTrue(app.screen(), app.shows("No certificates pending"));

        // Approving Tractors Q2 in the approval_2 list brings it into the approval_1 list.
        drawer(app, R.id.approval_2);
        assertTrue(app.shows("Tractors Q2 Compliance"));
        app.tap("Approve").waitFor(LOAD);
        drawer(app, R.id.approval_1);
        assertTrue(app.screen(), app.shows("Tractors Q2 Compliance"));
    }

    @Test
    public void certificateListsStayWhenTheirAnswerFailsOrComesToAListLeft() throws Exception {
        AppDriver app = approvals("RAVI01", "Compliance Certificates");
        // two lists picked one after the other: the first one's answer comes to a list already left
        ((NavigationView) app.current().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.approval_2, 0);
        // The wait here lets both answers come; the list shown must be approval_1's, whichever
        // answer arrives last.
        drawer(app, R.id.approval_1);
        assertTrue(app.screen(), app.shows("Vehicles Q1 Compliance"));
        // a certificate of no known type makes the portal fail: a year's list, then a list's load
        JsonObject unknownType = new JsonObject();
        unknownType.addProperty("certificateId", "C999");
        unknownType.addProperty("type", "Unknown");
        unknownType.addProperty("status", "Pending");
        unknownType.addProperty("year", 0);
        unknownType.addProperty("stage", 0);
        // Added straight into the backend's collection, so the next list the portal builds meets
        // it.
        Backend.records("CeoCfoPortal/certificates").add(unknownType);
        LocalDate today = LocalDate.now();
        // Financial years start in April, so from January to March the year before is taken. A day
        // in February of year N gives thisYear N-1 and a label of FY N-1, a dash, and N's last two
        // digits.
        int thisYear = today.getMonthValue() < 4 ? today.getYear() - 1 : today.getYear();
        // Reloading this year's list fails on the added record, and the list already shown stays.
        app.pick("year_spin", "FY " + thisYear + "-" + String.valueOf(thisYear + 1).substring(2)).waitFor(LOAD);
        assertTrue(app.screen(), app.shows("Vehicles Q1 Compliance"));
        drawer(app, R.id.approval_2);
        assertEquals("CFOMainActivity", screen(app));
        // The failed load leaves the screen as it was, rather than showing the empty-list message.
        assertFalse(app.screen(), app.shows("No certificates pending"));
    }

    @Test
    public void approvedCertificatesOfAYearShowTheirImageAndPage() throws Exception {
        // The approved_1 drawer item opens this year's approved certificates.
        AppDriver app = drawer(approvals("RAVI01", "Compliance Certificates"), R.id.approved_1);
        assertTrue(app.screen(), app.shows("Company level") && app.shows("Group Annual Compliance"));
        app.tap("Group Annual Compliance").waitFor(LOAD).waitFor(LOAD);
        assertEquals("ImageViewActivity", screen(app));
        ImageView image = app.current().findViewById(R.id.blogimage);
        // The certificate's image is checked by the width of its bitmap.
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        app.back().tap("View");
        // View hands the viewer link, with the certificate's id as its path, to the next screen as
        // the link extra.
        assertEquals("https://portal.example/CeoCfoPortal/resources/viewer.html?path=C90", app.current().getIntent().getStringExtra("link"));
        app.back();
        LocalDate today = LocalDate.now();
        int thisYear = today.getMonthValue() < 4 ? today.getYear() - 1 : today.getYear();
        // Last year's label: with thisYear N it is FY N-1 followed by N's last two digits.
        String lastYear = app.pick("certificateYearSpinner", "FY " + (thisYear - 1) + "-" + String.valueOf(thisYear).substring(2)).waitFor(LOAD).screen();
        assertTrue(lastYear, lastYear.contains("Last Year's Group Compliance"));
    }

    @Test
    public void approvedCertificatesThatFailToLoadSaySo() throws Exception {
        AppDriver app = drawer(approvals("RAVI01", "Compliance Certificates"), R.id.approved_1);
        assertTrue(app.screen(), app.shows("Group Annual Compliance"));
        // a certificate of last year with no stage makes the portal fail on that year's list
        JsonObject noStage = new JsonObject();
        noStage.addProperty("certificateId", "C998");
        noStage.addProperty("type", "Annual");
        noStage.addProperty("status", "Approved");
        noStage.addProperty("year", -1);
        Backend.records("CeoCfoPortal/certificates").add(noStage);
        LocalDate today = LocalDate.now();
        int thisYear = today.getMonthValue() < 4 ? today.getYear() - 1 : today.getYear();
        // Picking last year then fails: the toast shows and the old year's items are cleared.
        String lastYear = app.pick("certificateYearSpinner", "FY " + (thisYear - 1) + "-" + String.valueOf(thisYear).substring(2)).waitFor(LOAD).screen();
        assertTrue(lastYear, lastYear.contains("toast: Something went wrong") && !lastYear.contains("Group Annual Compliance"));
    }

    @Test
    public void aCoordinatorInitiatesACertificateOnThePortalsPage() throws Exception {
        // A coordinator has no pending tab, and the drawer's initiate item opens the portal's page
        // in a WebView.
        AppDriver app = approvals("MEERA04", "Compliance Certificates");
        assertFalse(app.shows("Pending for approval"));
        drawer(app, R.id.nav_initiate_certificate);
        WebView page = app.current().findViewById(R.id.initiate_web_view);
        // The page's URL carries the user's id and role as query parameters.
        assertEquals("https://portal.example/CeoCfoPortal/initiateCertificate?userId=14&role=Sector_Coordinator", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void powerOfAttorneyRequestsShowTheirTabsAndAttachmentsAndAreDecided() throws Exception {
        AppDriver app = approvals("RAVI01", "Power of Attorney Approval");
        // 5003 is not pending for this manager, so only two requests are listed.
        assertTrue(app.screen(), app.shows("5001") && app.shows("5002") && !app.shows("5003"));
        app.tap("5001").waitFor(LOAD);
        assertEquals("PoaTabActivity", screen(app));
        assertTrue(app.screen(), app.shows("T5521") && app.shows("SPO Approval") && app.shows("12 Months") && app.shows("14-May-2025"));
        assertTrue(app.tap("Powers").shows("Sign purchase orders up to 50 lakh") && app.shows("Example Industries, HR"));
        // Each tab shows its own part of the request: details, powers and history.
        assertTrue(app.tap("History").shows("2025-05-14 10:30"));
        // The attachment is written to the app's external files directory as POA.pdf. It is handed
        // to another app through the app's content provider.
        String opened = app.tap("Basic").tap("Board resolution.pdf").waitFor(LOAD).screen();
        assertTrue(opened, opened.contains("leaves the app: content://com.torvirel.meconnect.provider/") && opened.contains("POA.pdf"));
        assertEquals("Board resolution 17 of the plant", new String(java.nio.file.Files.readAllBytes(
                new File(app.current().getExternalFilesDir(null), "POA.pdf").toPath())));

        // Rejecting without comments keeps the dialog open and leaves the request Pending.
        app.tap("Reject").tap("Submit");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Pending", Backend.text(record("POAService/api/requests", "POARequestID", "5001"), "State"));
        // With a comment the rejection is stored and the comment is added to RequestStatus. The
        // app then returns to the request list, without 5001.
        app.type("et_comments", "limit too high").tap("Submit").waitFor(LOAD);
        assertTrue(app.screen().contains("toast: POA request rejected successfully"));
        assertEquals("PoaMainActivity", screen(app));
        assertFalse(app.shows("5001"));
        JsonObject request = record("POAService/api/requests", "POARequestID", "5001");
        assertEquals("Rejected", Backend.text(request, "State"));
        assertTrue(request.get("RequestStatus").toString().contains("Rejected: limit too high"));

        // Approving needs no comment. Once 5002 is decided, the app goes back to the manager
        // approvals.
        app.tap("5002").waitFor(LOAD).tap("Approve").tap("Submit").waitFor(LOAD);
        assertEquals("Approved", Backend.text(record("POAService/api/requests", "POARequestID", "5002"), "State"));
        assertEquals("ManagerApprovalActivity", screen(app));
    }

    @Test
    public void cabRidesWaitingAreRejectedAndApprovedAll() throws Exception {
        AppDriver app = approvals("RAVI01", "Cab Ride Approval");
        assertEquals("OlaUberApprovalActivity", screen(app));
        // Only rides waiting for approval are listed, each with its employee, date and reason.
        assertTrue(app.screen(), app.shows("Anil Verma") && app.shows("12 Jun 2025") && app.shows("Sunita Iyer") && !app.shows("Kiran Patil"));
        assertTrue(app.screen().contains("Ride after 10 pm"));
        // Reject asks for confirmation. The first ride, T9001, is then marked R in the backend and
        // leaves the list.
        app.tap("Reject").tap("Yes").waitFor(LOAD);
        assertTrue(app.screen().contains("toast: Rejected Successfully"));
        assertEquals("R", Backend.text(record("ZHR_CAB_EXPENSE_SRV/ET_CabExpenseSet", "Tripid", "T9001"), "RequestStatus"));
        assertFalse(app.shows("Anil Verma"));
        // Approve all marks the remaining rides A and returns to the manager approvals.
        app.tap("Approve all").waitFor(LOAD);
        assertEquals("A", Backend.text(record("ZHR_CAB_EXPENSE_SRV/ET_CabExpenseSet", "Tripid", "T9002"), "RequestStatus"));
        assertEquals("ManagerApprovalActivity", screen(app));
    }
}
