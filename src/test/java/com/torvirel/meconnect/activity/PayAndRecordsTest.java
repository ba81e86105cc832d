/*
 * Robolectric tests that drive the app from its launcher through an AppDriver: sign-in, the home
 * screens, then the pay, PF, superannuation, credit society, club and personal record screens,
 * checking the rendered screen text and the PDF each download writes to external storage. Some
 * tests change Backend records or install a route override in the middle of a flow to feed empty,
 * wrongly shaped or failing answers, then clear the override with a null route once the screen has
 * loaded. One test also replaces the default uncaught exception handler and holds
 * BackgroundTask.WORKER on a latch, restoring the handler before its assertions.
 */
package com.torvirel.meconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.BackgroundTask;

/**
 * Pay, benefits and personal records, from the launcher as a user goes: sign-in, the home screens, then the
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PayAndRecordsTest {

    /** Signs in as the user, who allows the app to write to storage. */
    static AppDriver signIn(String user) {
        // The storage permissions are granted before launch, so the download steps later in each
        // test can write under the external storage directory without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in");
    }

    /** RANI13's tile of the employee menu. */
    static AppDriver employee(String tile) {
        // Dashboard, then Employee, opens the employee menu, and the given tile is tapped there.
        return signIn("RANI13").tap("Dashboard").tap("Employee").tap(tile);
    }

    /** The screen shows the file downloaded to Download/mConnect.pdf in a viewer app; the file's text. */
    static String downloaded(String screen) throws Exception {
        // The screen text must record an intent leaving the app with the provider's content URI
        // for the file and the PDF type. The whole screen is the assertion message, so a failure
        // shows what was there instead.
        assertTrue(screen, screen.contains("leaves the app: content://com.torvirel.meconnect.provider/external/Download/mConnect.pdf#Intent;type=application/pdf"));
        // ISO-8859-1 maps every byte to one char, so the PDF's binary sections decode without
        // error. Callers then search for the text literals in parentheses, which is how PDF
        // strings are written.
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Download/mConnect.pdf").toPath()), StandardCharsets.ISO_8859_1);
    }

    /**
     * Reads a TextView on the current activity by id; the cast throws if the id belongs to another
     * kind of view.
     */
    static String text(AppDriver app, int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    @Test
    public void payslipsAreListedWithTheirDetailsAndShowTheirPdf() throws Exception {
        // The payslip list shows each month with its net pay, here Jan 2025 at 71,250.50 and Mar
        // 2025 at 76,420.00.
        AppDriver app = employee("My Payslip");
        assertTrue(app.screen(), app.shows("Jan 2025") && app.shows("INR 71,250.50") && app.shows("Mar 2025") && app.shows("INR 76,420.00"));
        // Tapping a month opens its detail screen with the user ID and its 92,000.00 and 76,420.00
        // figures.
        String detail = app.tap("Mar 2025").screen();
        assertTrue(detail, detail.startsWith("screen: MyPaySlipDetailActivity") && detail.contains("Mar 2025\n") && detail.contains("RANI13")
                && detail.contains("92,000.00") && detail.contains("76,420.00"));
        // The detail's Download writes that month's payslip, so the file holds the Mar 2025 text
        // with net 76420.
        assertTrue(downloaded(app.tap("Download").screen()).contains("(Payslip RANI13 Mar 2025 net 76420)"));
        // Back returns to the list, whose View PDF loads the Jan 2025 payslip.
        app.back().tap("View PDF");
        // The file is read directly rather than through downloaded(), because this PDF is shown
        // inside the app and no intent leaves it, as the next two assertions check.
        assertTrue(new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Download/mConnect.pdf").toPath()),
                StandardCharsets.ISO_8859_1).contains("(Payslip RANI13 Jan 2025 net 71250.50)"));
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.payslip_pdf).getVisibility());
        assertEquals(View.GONE, app.current().findViewById(R.id.payslip_preview).getVisibility());
    }

    @Test
    public void salaryCardFlexiPayIncomeTaxAndLtaShowTheirFigures() throws Exception {
        AppDriver app = employee("Salary Card");
        String card = app.screen();
        // Both groups of figures subtract cleanly: the year's 262,000.00 − 43,079.00 = 218,921.00,
        // and Jan's 85,000.00 − 13,749.50 = 71,250.50.
        assertTrue(card, card.contains("Apr 2024 - Mar 2025\n  262,000.00\n  43,079.00\n  218,921.00\n  Jan 2025\n  85,000.00\n  13,749.50\n  71,250.50"));
        // Tapping the year row opens nothing outside the app, while tapping a month row below
        // downloads that month's payslip.
        assertFalse(app.tap("Apr 2024 - Mar 2025").screen().contains("leaves the app"));
        assertTrue(downloaded(app.tap("Feb 2025").screen()).contains("(Payslip RANI13 Feb 2025 net 71250.50)"));
        String flexi = app.back().tap("Flexi Pay").screen();
        // Each Flexi Pay component shows two amounts side by side. A line such as fuel and
        // maintenance can fall from 60,000.00 to 35,000.00 while the total rises from 712,000.00
        // to 768,000.00.
        assertTrue(flexi, flexi.contains("Basic\n  480,000.00\n  520,000.00") && flexi.contains("Total\n  712,000.00\n  768,000.00")
                && flexi.contains("Fuel and maintenance\n  60,000.00\n  35,000.00") && !flexi.contains("No data found"));
        String tax = app.back().tap("Income Tax").screen();
        assertTrue(tax, tax.contains("80C - Provident fund and insurance\n  150000") && tax.contains("Taxable income\n  749,000.00"));
        // no declared lines: their label says so, and the summary still shows
        Backend.records("ZINCOMETAXDECLARATION_SRV/Get_IncomeTax_Details").asList().clear();
        // Income Tax is reopened so that it fetches the now empty declaration list again.
        tax = app.back().tap("Income Tax").screen();
        assertTrue(tax, tax.contains("No data found") && !tax.contains("80C") && tax.contains("Taxable income\n  749,000.00"));
        String lta = app.back().tap("LTA Summary").screen();
        // LTA lists four calendar years in order, each with its balance in the same order.
        assertTrue(lta, lta.contains("Calendar Year\n  2022\n  2023\n  2024\n  2025") && lta.contains("Balance\n  5,000.00\n  40,000.00\n  2,000.00\n  40,000.00"));
    }

    @Test
    public void performanceAndEsopLettersDownloadTheChosenOne() throws Exception {
        AppDriver app = employee("Performance Letter");
        // Each letter year is listed, and tapping one downloads only that year's letter.
        assertTrue(app.screen(), app.shows("2023") && app.shows("2024"));
        assertTrue(downloaded(app.tap("2024").screen()).contains("(Performance letter RANI13 2024)"));
        String esop = app.back().tap("ESOP").screen();
        // ESOP letters are listed by their grant dates, and the tapped date picks which letter
        // downloads.
        assertTrue(esop, esop.startsWith("screen: EsopLetterActivity") && esop.contains("31-Mar-2020") && esop.contains("31-Mar-2021"));
        assertTrue(downloaded(app.tap("31-Mar-2021").screen()).contains("(ESOP letter RANI13 2021-03-31)"));
    }

    @Test
    public void pfBalanceShowsTheMonthsTheYearsTheNomineeAndTheStatements() throws Exception {
        // The two-second wait lets the PF screen's requests answer before its text is read.
        AppDriver app = employee("PF Balance").waitFor(Duration.ofSeconds(2));
        String month = app.screen();
        // The opening balance row adds up: 210,000.00 + 190,000.00 + 24,000.00 = 424,000.00, and
        // Jan 2025 likewise: 7,200.00 + 6,600.00 + 2,000.00 = 15,800.00. The total 471,400.00 is
        // 424,000.00 plus 47,400.00, a figure that must not appear on the screen, just as Dec 2024
        // must not.
        assertTrue(month, month.contains("Opening balance\n  210,000.00\n  190,000.00\n  24,000.00\n  424,000.00")
                && month.contains("Total Contribution : 471,400.00") && month.contains("Jan 2025\n  7,200.00\n  6,600.00\n  2,000.00\n  15,800.00")
                && !month.contains("Dec 2024") && !month.contains("47,400.00"));
        assertTrue(downloaded(app.tap("Download PDF").screen()).contains("(PF monthly statement RANI13)"));
        // The yearly tab lists each year with a balance. 2023-24's 424,000.00 matches the monthly
        // tab's opening total.
        String years = app.tap("PF Yearly").screen();
        assertTrue(years, years.contains("2023-24\n  424,000.00\n  2022-23\n  233,400.00"));
        String year = app.tap("2023-24").screen();
        // The year's detail agrees with itself: opening 233,400.00 + contribution 168,000.00 +
        // interest 22,600.00 = closing 424,000.00. Its opening figure is also 2022-23's balance on
        // the yearly list.
        assertTrue(year, year.startsWith("screen: PFBalanceDetailsActivity") && year.contains("PF Balance - 2023-24") && year.contains("Suresh Menon\n  Relation\n  Spouse")
                && year.contains("Opening Balance : 233,400.00") && year.contains("Accumulated Contribution : 168,000.00")
                && year.contains("Closing Balance : 424,000.00") && year.contains("Interest on Contribution : 22,600.00"));
        assertTrue(downloaded(app.tap("Download PDF").screen()).contains("(PF annual statement RANI13 2023-24)"));
    }

    /**
     * Reports whether any dialog recorded by Robolectric is still showing; used to prove that
     * progress dialogs close when an answer can't be read.
     */
    static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) return true;
        return false;
    }

    @Test
    public void pfAnswersThatDoNotParseCloseTheirDialogs() throws Exception {
        // a balance that isn't the entity that the screen reads: its figures stay unshown, and the months still show
        Backend.route("ZHR_SF_PAYROLL_SRV/ES_PF_OPENCLOSEBAL", request -> Backend.Reply.json(200, JsonParser.parseString("{\"d\":[]}")));
        // The override answers only the first load, since it is cleared right after this wait.
        AppDriver app = employee("PF Balance").waitFor(Duration.ofSeconds(2));
        Backend.route("ZHR_SF_PAYROLL_SRV/ES_PF_OPENCLOSEBAL", null);
        assertTrue(app.screen(), app.shows("Jan 2025") && !app.shows("Total Contribution : 471,400.00") && !loading());
        // months that aren't a list: the balance shows, and no month
        Backend.route("ZHR_SF_PAYROLL_SRV/ES_PF_CONTRITBL", request -> Backend.Reply.json(200, JsonParser.parseString("{\"d\":{\"results\":{}}}")));
        // Leaving and reopening PF Balance makes both requests again, this time with the
        // contribution table's results as an object instead of a list.
        app.back().tap("PF Balance").waitFor(Duration.ofSeconds(2));
        Backend.route("ZHR_SF_PAYROLL_SRV/ES_PF_CONTRITBL", null);
        assertTrue(app.screen(), app.shows("Total Contribution : 471,400.00") && !app.shows("Jan 2025") && !loading());
    }

    @Test
    public void pfAnswersToAScreenLeftCrashNothing() throws Exception {
        // A copy-on-write list is used because the handler may add from a background thread while
        // the test thread reads.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Replaces the process-wide handler so a crash on any thread is recorded instead of ending
        // the run; it is reset before the assertions, so a failed assertion can't leave it
        // installed.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // the years wait for the screen to be left
        AppDriver app = signIn("RANI13").tap("Dashboard").tap("Employee");
        // The gate is opened only after Back has left the PF screen.
        CountDownLatch gate = new CountDownLatch(1);
        // This task keeps BackgroundTask.WORKER busy until the gate opens, which is what holds the
        // years back. An interrupt just ends the task.
        BackgroundTask.WORKER.execute(() -> {
            try { gate.await(); } catch (InterruptedException e) { }
        });
        app.tap("PF Balance");
        // The PF activity is kept so the route below can tell when it has been destroyed.
        Activity pf = app.current();
        // the balance, asked again as the monthly tab turns back, fails once the screen is left
        Backend.route("ZHR_SF_PAYROLL_SRV/ES_PF_OPENCLOSEBAL", request -> {
            // Polls up to 100 times at 50 ms, at most five seconds, until the screen is destroyed.
            // Only then does it answer 500 with an empty object, so the failure lands on a screen
            // that is gone.
            for (int i = 0; i < 100 && !pf.isDestroyed(); i++) Thread.sleep(50);
            return Backend.Reply.json(500, new JsonObject());
        });
        ViewPager pager = pf.findViewById(R.id.viewpager);
        // Turning to tab 1 and back to 0 without animation makes the monthly tab ask for the
        // balance again, which reaches the slow route above.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            dialog.cancel(); // as Back does, a dialog at a time
        // Back destroys the PF activity, which ends the balance route's polling.
        app.back();
        // Opening the gate after Back lets the held years work run only once the screen is gone.
        gate.countDown();
        // This wait gives the late balance failure and the years answer time to reach the
        // destroyed screen.
        app.waitFor(Duration.ofSeconds(1));
        Backend.route("ZHR_SF_PAYROLL_SRV/ES_PF_OPENCLOSEBAL", null);
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertTrue(crashes.toString(), crashes.isEmpty());
        // The app is still running and shows the employee menu, rather than having closed.
        assertTrue(app.screen(), app.screen().startsWith("screen: EmployeeMainActivity"));
    }

    @Test
    public void superannuationShowsTheLatestYearsPolicyAndItsStatement() throws Exception {
        AppDriver app = employee("Superannuation");
        String policy = app.screen();
        // The latest year's policy shows its scheme, number, nominee and closing balance, plus
        // 1520.44, which has no grouping commas.
        assertTrue(policy, policy.contains("Group Superannuation Scheme") && policy.contains("Policy GSS-7781") && policy.contains("Suresh Menon")
                && policy.contains("Closing balance\n  422,600.00") && policy.contains("1520.44"));
        assertTrue(downloaded(app.tap("Download PDF").screen()).contains("(Superannuation statement RANI13 2025)"));
    }

    @Test
    public void creditSocietyShowsAYearsContributionMutualBenefitAndLoans() throws Exception {
        // GOPI13's home offers Credit Society directly, with no Dashboard step, and the first
        // screen shows 2024-25 with its two amounts.
        AppDriver app = signIn("GOPI13").tap("Credit Society");
        assertTrue(app.screen(), app.shows("2024-25") && app.shows("185,000.00") && app.shows("160,000.00"));
        String year = app.tap("2023-24").screen();
        // Tapping an earlier year opens that year's balance with the member number, a date and the
        // opening, closing and interest totals.
        assertTrue(year, year.contains("CS Balance - 2023-24") && year.contains("CS1042") && year.contains("01-Jun-2015")
                && year.contains("Opening total: 135,000.00") && year.contains("Closing total: 160,000.00") && year.contains("Interest total: 9,600.00"));
        // These tabs are read by view id, not by label, so mbClosingTxt and loanLongTxt pin which
        // field holds each figure.
        assertEquals("4,000.00", text(app.tap("Mutual Benefit"), R.id.mbClosingTxt));
        assertEquals("160,000.00", text(app.tap("Loan"), R.id.loanLongTxt));
        // The statement is named by the member number and the year chosen above.
        assertTrue(downloaded(app.tap("Download PDF").screen()).contains("(Credit society statement CS1042 2023-24)"));
    }

    @Test
    public void aContractWorkersPfBalanceAndSuperannuationAreHisOwn() throws Exception {
        // The PF figures come from GOPI13's own records: 90,000.00 + 80,000.00 + 0.00 =
        // 170,000.00, and none of RANI13's 424,000.00 appears.
        AppDriver app = signIn("GOPI13").tap("PF Balance").waitFor(Duration.ofSeconds(2));
        String month = app.screen();
        assertTrue(month, month.contains("Opening balance\n  90,000.00\n  80,000.00\n  0.00\n  170,000.00")
                && month.contains("Total Contribution : 187,250.00") && !month.contains("424,000.00"));
        // On this user's home the tile reads "Super Annuation", and it shows a different policy
        // and nominee from RANI13's.
        String policy = app.back().tap("Super Annuation").screen();
        assertTrue(policy, policy.contains("Policy GSS-9120") && policy.contains("Lakshmi Nair") && policy.contains("Closing balance\n  147,600.00"));
    }

    @Test
    public void clubsAreListedByCityAndAppliedToAndTheMembershipAndPolicyShown() throws Exception {
        AppDriver app = signIn("RANI13").tap("Dashboard").tap("Help Hands");
        String clubs = app.screen();
        // The first club list leaves out Lakeview Club, which only appears once Pune is picked;
        // Mumbai is picked again before applying.
        assertTrue(clubs, clubs.startsWith("screen: ClubMembershipActivity") && clubs.contains("Riverside Sports Club") && clubs.contains("Vacancies: 3")
                && clubs.contains("Harbour Gymkhana") && !clubs.contains("Lakeview Club"));
        assertTrue(app.pick("spinnerCities", "Pune").shows("Lakeview Club"));
        app.pick("spinnerCities", "Mumbai");
        // Apply with no club selected only shows a toast.
        assertTrue(app.tap("Apply").screen().contains("toast: Select club to apply."));
        // A long press starts the selection with Harbour Gymkhana ticked.
        app.hold("Harbour Gymkhana");
        assertFalse(app.tap("Apply").shows("Your request is successfully submitted.")); // Harbour Gymkhana has no vacancy
        // Riverside Sports Club and Bayside Tennis Club are ticked before Harbour Gymkhana is
        // unticked, leaving those two selected.
        app.tap("Riverside Sports Club").tap("Bayside Tennis Club").tap("Harbour Gymkhana"); // unticking the last ticked club would end the selection
        assertTrue(app.tap("Apply").shows("Your request is successfully submitted."));
        app.tap("OK");
        // Only the records for C01 and C04 are checked. After the application C01 must have 2
        // vacancies and C04 must have 1.
        for (JsonElement club : Backend.records("ZHR_CLUB_SRV/ClubSet"))
            if (Backend.text(club.getAsJsonObject(), "ClubCode").matches("C01|C04"))
                assertEquals(Backend.text(club.getAsJsonObject(), "ClubCode").equals("C01") ? "2" : "1", Backend.text(club.getAsJsonObject(), "ClubVacancies"));
        String member = app.tap("Help Hands").tap("Member details").screen();
        // Member details list C03 with an existing membership number, and C01 and C04 as
        // applications just submitted.
        assertTrue(member, member.contains("C03\n  Membership no.\n  LV-2231") && member.contains("C01\n  Application\n  Submitted on ")
                && member.contains("C04\n  Application\n  Submitted on "));
        assertTrue(downloaded(app.tap("Membership policy").screen()).contains("(Club membership policy)"));
    }

    @Test
    public void mobileStatusProfileAndIdCardShowTheUsersRecords() throws Exception {
        AppDriver app = employee("Mobile Status");
        // The handset number and model are read by view id, because their labels say nothing about
        // which field is which.
        assertEquals("9000000013", text(app, R.id.mobstat_mob_handset_no));
        assertEquals("Pixel 7a", text(app, R.id.mobstat_model_no));
        assertTrue(app.screen(), app.shows("15-06-2024") && app.shows("15-06-2026") && app.shows("IT Helpdesk"));
        // Leaving Mobile Status for My Profile shows the employee ID, name and PF number.
        String profile = app.back().tap("My Profile").screen();
        assertTrue(profile, profile.contains("Employee ID\n  RANI13\n  Name\n  Rani Menon") && profile.contains("Provident Fund No.\n  MH/BAN/12345/678"));
        // Two Backs leave the profile and the employee menu before Medical Insurance is opened.
        app.back().back().tap("Medical Insurance");
        // The card's front shows the name, company and blood group but not the date of birth.
        assertTrue(app.screen(), app.shows("Rani Menon") && app.shows("Example Industries") && app.shows("B+") && !app.shows("14-08-1988"));
        // Swiping the card left shows its back, with the date of birth and the return note but no
        // name.
        app.swipe("idCard", "left");
        assertTrue(app.screen(), app.shows("14-08-1988") && app.shows("If found, please return to the address above.") && !app.shows("Rani Menon"));
    }
}
