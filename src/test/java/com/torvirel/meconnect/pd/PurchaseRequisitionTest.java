/*
 * Drives the purchase-document approvals end to end through AppDriver: each test signs in as a
 * seeded manager, opens an approval type and taps rows, tabs and buttons by their visible text or
 * view name. The static helpers read back what is on screen: own walks the current window's view
 * tree, page walks the fragment that the documents pager shows, and text reads one TextView by id.
 * Backend.records returns what the app sent to a named service, so a test can check the request
 * payload after the UI flow ends. Several tests rely on the seeded order of the task list, where
 * PR1001, PR1002 and PR1003 follow each other.
 */
package com.torvirel.meconnect.pd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pd.model.MyCurrentTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The purchase-requisition workflow and the PR/PO web approvals, from the app's start through the manager's
 * approvals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PurchaseRequisitionTest {

    /** Signs in as the seeded manager and opens this approval type of the approvals screen. */
    static AppDriver approvals(String manager, String type) {
        return AppDriver.launch().tap("Sign in").type("Account", manager.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", manager).type("Password", "Welcome@123").tap("tv_sign_in")
                .tap("Dashboard").tap("Manager").tap(type);
    }

    /**
     * Tests compare this simple class name with strings such as "PR_Activity", so the activity
     * classes need not be imported here.
     */
    static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /** The texts that show in the current screen's own window, in layout order. */
    static List<String> own(AppDriver app) {
        // Only the activity's own decor view is walked, so views in other windows, such as
        // dialogs, are not collected.
        List<String> texts = new ArrayList<>();
        collect(app.current().getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Depth-first and parent before children, so texts come out in layout order; button labels
     * count because Button extends TextView. isShown drops views that are hidden or sit under a
     * hidden ancestor, and blank texts are skipped while kept ones are trimmed.
     */
    static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && !((TextView) view).getText().toString().trim().isEmpty())
            texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The texts of the page that the documents screen shows. */
    static List<String> page(AppDriver app) {
        ViewPager pager = app.current().findViewById(R.id.viewpager);
        List<String> texts = new ArrayList<>();
        // Asks the adapter for the fragment at the pager's current position and walks only its
        // root view, so texts of other pages are left out.
        collect(((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView(), texts);
        return texts;
    }

    static void see(AppDriver app, String... texts) {
        // Each text is asserted on its own, and the failure message lists all of app.texts(), so a
        // missing label shows what was there instead.
        for (String text : texts)
            assertTrue(text + " in " + app.texts(), app.shows(text));
    }

    static String text(AppDriver app, int id) {
        // The id must name a TextView, or a subclass, on the current screen; otherwise the cast or
        // the getText call fails.
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    /**
     * Opens PR1001 and checks its header, line items, signature chain, attached documents and
     * clarification question in turn.
     */
    @Test
    public void theTaskListOpensAPrWithItsHeaderLineItemsSignaturesAndDocuments() throws Exception {
        AppDriver app = approvals("RAVI01", "Purchase Document Approval");
        // The approvals page counts three pending tasks for this manager.
        assertEquals("3", text(app, R.id.countTxt));
        // Signing in must leave no "password" key in the "MyPrefsFile" preferences.
        assertFalse(app.current().getSharedPreferences("MyPrefsFile", 0).contains("password"));
        app.tap("My current tasks");
        List<String> tasks = own(app);
        // The task list holds the PR rows with their descriptions, and the PO row PO3001 is not
        // among them.
        assertTrue(tasks.toString(), tasks.contains("PR1001") && tasks.contains("Laptops for the design office") && !tasks.contains("PO3001"));

        app.tap("PR1001");
        assertEquals("PR_Activity", screen(app));
        see(app, "Design", "BC-410", "Asha Rao - 10021", "INR 240,000.00", "INR 460,000.00", "Meera Nair", "In Progress");

        app.tap("Line items");
        // Each line-item field shows as "label: value", and the unit shows "-" for this item.
        assertTrue(own(app).toString(), own(app).containsAll(List.of("Item no.: IT-220", "Quantity: 3", "Unit: -", "Total: 15000")));

        app.back().tap("Signature status");
        List<String> signatures = own(app);
        // From "Initiated" onwards the signature list alternates a stage label and a person;
        // subList drops whatever texts sit above it on the screen.
        assertEquals(List.of("Initiated", "Asha Rao", "Raised", "Recommended By", "Ravi Iyer", "Budget checked", "Recommended By",
                "Meera Nair", "Sanctioned By", "Kiran Das"), signatures.subList(signatures.indexOf("Initiated"), signatures.size()));

        app.back().tap("workflow_doc_icon");
        assertEquals("ClarificationActivity", screen(app));
        // The first page of the documents pager lists the file name followed by the person who
        // uploaded it.
        assertEquals(List.of("quotation.pdf", "Asha Rao"), page(app));
        // The first tap raises a permission step that "allow" grants; the opened document must be
        // a PDF view intent on a path whose file name joins reference number 7001 and
        // "quotation.pdf".
        assertTrue(app.tap("quotation.pdf").step("allow").tap("quotation.pdf").tap("quotation.pdf").screen().contains("/Folder/7001_quotation.pdf#Intent;type=application/pdf"));
        assertEquals(List.of("note.txt", "Ravi Iyer"), page(app.tap("Clarification Doc")));
        app.back().tap("clarification_icon");
        assertTrue(own(app).contains("Is a fourth laptop needed?"));
    }

    @Test
    public void aPrIsApprovedOrRejectedWithRemarksAndLeavesTheList() throws Exception {
        // Confirming Approve with empty remarks must show a toast and send no UpdatePrDetails
        // request.
        AppDriver app = approvals("RAVI01", "Purchase Document Approval").tap("My current tasks").tap("PR1001").tap("Approve").tap("Yes");
        assertTrue(app.screen().contains("toast: Please Enter Remarks"));
        assertEquals(0, Backend.records("soap/UpdatePrDetails").size());

        app.type("remarks", "Within budget").tap("Yes");
        see(app, "PR Approved Successfully");
        app.tap("OK");
        // After OK the app returns to the task list, where the decided row is gone and the next
        // one is shown.
        assertEquals("Activity_ListView", screen(app));
        assertTrue(own(app).contains("PR1002") && !own(app).contains("PR1001"));

        app.tap("PR1002").tap("Reject").type("remarks", "Buy them locally").tap("Yes");
        see(app, "PR Rejected Successfully");
        app.tap("OK");
        assertTrue(own(app).contains("PR1003") && !own(app).contains("PR1002"));

        JsonObject approved = Backend.records("soap/UpdatePrDetails").get(0).getAsJsonObject();
        JsonObject rejected = Backend.records("soap/UpdatePrDetails").get(1).getAsJsonObject();
        // The approval record carries the PR number, reference 7001, "approved" with workflow
        // status 1, the typed remarks, and the manager's id as requestorId.
        assertEquals("PR1001 7001 approved 1 Within budget RAVI01", String.join(" ", Backend.text(approved, "prNo"), Backend.text(approved, "refNo"),
                Backend.text(approved, "statusTypeDefinition"), Backend.text(approved, "workflowStatus"), Backend.text(approved, "comments"),
                Backend.text(approved, "requestorId")));
        // A rejection is recorded as "reject" with workflow status 4.
        assertEquals("PR1002 reject 4", String.join(" ", Backend.text(rejected, "prNo"), Backend.text(rejected, "statusTypeDefinition"),
                Backend.text(rejected, "workflowStatus")));
    }

    @Test
    public void aClarificationTaskIsAnsweredWithRemarks() throws Exception {
        // Clarification rows are labelled by the description and the PR number joined with "#".
        AppDriver app = approvals("RAVI01", "Purchase Document Approval").tap("Clarification tasks").tap("Safety shoes#PR1002");
        assertEquals("ClarificationTaskActivity", screen(app));
        assertEquals("PR1002", text(app, R.id.pr_number));
        assertEquals("Which cost centre carries the shoes?", text(app, R.id.requested_query));

        app.type("remarks", "CC 4100").tap("Submit");
        see(app, "Clarification submitted");
        app.tap("Ok");
        assertEquals("ClarificationTaskforPRActivity", screen(app));
        // Answering the only clarification task leaves the list showing "No data".
        assertTrue(own(app).contains("No data"));
        // Backend.select keeps the records whose refno is "C301"; the typed answer must land in
        // its advisor_remarks.
        JsonObject sought = Backend.select(Backend.records("soap/GetSeekClarificationByRefNo"), java.util.Map.of("refno", "C301")).get(0);
        assertEquals("CC 4100", Backend.text(sought, "advisor_remarks"));
    }

    @Test
    public void longListsShowEachRowItsOwnTaskAndSignature() throws Exception {
        AppDriver app = approvals("RAVI01", "Purchase Document Approval");
        // Rows are copied from task 0, clarification 4 and remark 2 of the seeded data and
        // appended before any list is opened, so the lists are expected to show them.
        JsonArray tasks = Backend.records("soap/MyCurrentTask"), remarks = Backend.records("soap/GetRemarksHistory");
        JsonObject task = tasks.get(0).getAsJsonObject(), clarification = tasks.get(4).getAsJsonObject(), remark = remarks.get(2).getAsJsonObject();
        for (int i = 1; i <= 30; i++) {
            JsonObject t = task.deepCopy(), c = clarification.deepCopy(), r = remark.deepCopy();
            // Worked example: for i = 30 the task is "PR2030", described as "Purchase Requisition
            // - Item 30", and the clarification row reads "Item 30#PR2030".
            t.addProperty("prno", "PR20" + i);
            t.addProperty("pr_description", "Purchase Requisition - Item " + i);
            c.addProperty("pr_description", "Item " + i + "#PR20" + i);
            c.addProperty("requestor_query", "Query " + i);
            // Every remark copy belongs to PR2030, so that PR's signature status gains 30 extra
            // rows with roles PR_R1 to PR_R30.
            r.addProperty("prNo", "PR2030");
            r.addProperty("remarks_role", "PR_R" + i);
            r.addProperty("remarks_comments", "Remark " + i);
            tasks.add(t);
            tasks.add(c);
            remarks.add(r);
        }
        // the rows far down the lists are recycled ones
        app.tap("My current tasks").tap("Item 30");
        // The tapped row must pass its own task in the "current_data" extra, so a recycled row far
        // down the list must not carry an earlier row's data.
        assertEquals("PR2030", ((MyCurrentTask) app.current().getIntent().getSerializableExtra("current_data")).getPrno());
        app.tap("Signature status").tap("Remark 30");

        // Three backs return to the approvals page, from which the clarification list opens.
        app.back().back().back().tap("Clarification tasks").tap("Item 30#PR2030");
        assertEquals("Query 30", text(app, R.id.requested_query));
    }

    @Test
    public void aPrHeaderBlanksPlaceholdersAndAClosedWorkflowCannotBeDecided() throws Exception {
        AppDriver app = approvals("RAVI01", "Purchase Document Approval").tap("My current tasks").tap("PR1002");
        // PR1002 has its requestor set while plant and general remarks are expected exactly as ""
        // and " ".
        assertEquals("Vikram Shah", text(app, R.id.requestor));
        assertEquals("", text(app, R.id.plant));
        assertEquals(" ", text(app, R.id.general_remarks));
        // An open workflow shows the approve and reject actions.
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.action).getVisibility());

        app.back().tap("PR1003");
        see(app, "Please re-initiate a new workflow using desktop app");
        // PR1003's closed workflow shows the re-initiate message and hides those actions.
        assertEquals(View.GONE, app.current().findViewById(R.id.action).getVisibility());
    }

    @Test
    public void thePrPoAndPurchaseRequisitionApprovalsOpenTheirPages() throws Exception {
        // the PR/PO card shows to the managers of the areas that MLDL names (SUNIL08's)
        AppDriver app = approvals("SUNIL08", "PR/PO Approval");
        assertEquals("PRPOApprovalsActivity", screen(app));
        // Robolectric's WebView shadow reports the last address passed to loadUrl.
        String page = shadowOf((WebView) app.current().findViewById(R.id.webView)).getLastLoadedUrl();
        // The PR/PO page must carry the manager's id as its first query parameter, user=SUNIL08.
        assertTrue(page, page.startsWith("https://portal.example/MECONNECT/PRPO/www1/index.html?user=SUNIL08&"));

        app.back().tap("Purchase Requisition");
        assertEquals("PurchaseRequisitionActivity", screen(app));
        page = shadowOf((WebView) app.current().findViewById(R.id.webView)).getLastLoadedUrl();
        // The pattern requires a non-empty j_user value without "&", followed by exactly app=pr
        // and nothing else.
        assertTrue(page, page.matches("https://portal\\.example/MECONNECT/PR/index\\.html\\?j_user=[^&]+&app=pr"));
    }
}
