/*
 * Walks claim status, approved-claim totals, the claim-history and cockpit charts, and MeCar
 * claims through AppDriver, with each test signing in afresh through open. shown() dumps the top
 * activity's simple name, then every visible TextView's trimmed text, one per line in view-tree
 * order, so assertions match runs of consecutive lines. Chart values are read straight from
 * MPAndroidChart data and submissions from the Backend records. Claim-list dates are built from
 * year(), so they follow the current financial year.
 */
package com.torvirel.meconnect.fragments.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * Claims, the expense cockpit and MeCar, from the launcher as a user goes: sign-in, the employee menu, then
 * the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ClaimsCarCockpitTest {

    /** Signs in as an internal employee, who allows the camera, and opens the tile of the employee menu. */
    static AppDriver open(String tile) {
        return open("RAVI01", "Employee", tile);
    }

    /** Signs in as the user and opens the tile of the dashboard's menu (MeCentral for a SuccessFactors user). */
    static AppDriver open(String user, String menu, String tile) {
        // Camera and storage permissions are granted on the application before launch, ahead of
        // any screen that uses them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in")
                .tap("Dashboard").tap(menu).tap(tile);
    }

    /** Today's financial year (April to March), named by the year it ends in, as the claim lists name it. */
    static String year() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so +1 gives the month number, and months after March
        // belong to the year ending next year. In May 2025 this gives 2026; in March 2025 it gives
        // 2025.
        return String.valueOf(now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) + 1 > 3 ? 1 : 0));
    }

    /** The texts of the screen on top, one a line. */
    static String shown(AppDriver app) {
        StringBuilder texts = new StringBuilder(app.current().getClass().getSimpleName()).append('\n');
        collect(app.current().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View v, StringBuilder texts) {
        // Only TextViews actually shown count, so hidden views stay out of the dump; ViewGroups
        // are walked depth-first in child order.
        if (v instanceof TextView && v.isShown())
            texts.append(((TextView) v).getText().toString().trim()).append('\n');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            collect(((ViewGroup) v).getChildAt(i), texts);
    }

    @Test
    public void claimStatusListsEachStatusVouchersWithTheirLinesAndTheMedicalBalance() {
        // last is the year the financial year begins: for y = 2026, the May vouchers are dated May
        // 2025.
        String y = year(), last = String.valueOf(Integer.parseInt(y) - 1);
        AppDriver app = open("Claim Status");
        // The balance panel's three figures appear on consecutive lines.
        assertTrue(shown(app), shown(app).contains("Balance\n2500\n3000\n5800"));
        String pending = shown(app.tap("Pending Approvals"));
        assertTrue(pending, pending.startsWith("ClaimStatusPendingActivity") && pending.contains("F-" + y + "\nV" + y + "301\nConveyance\n10-May-" + last + "\nRs. 2000.0"));
        String lines = shown(app.tap("V" + y + "301"));
        assertTrue(lines, lines.contains("ref no. V" + y + "301 for Rs. 1200 against Conveyance.\nSubmitted on 10-May-" + last + " vide ref no. V" + y + "301 for Rs. 800"));
        assertTrue(shown(app.back().back().tap("Approved not processed")).contains("V" + y + "401\nMedical\n20-Apr-" + last + "\nRs. 3400"));
        assertTrue(shown(app.back().tap("Credited to your A/C")).contains("June\nRs. 2400\nJuly\nRs. 2100"));
        String june = shown(app.tap("June"));
        // June's credit lists vouchers 501 and 502 but not 503.
        assertTrue(june, june.contains("V" + y + "501") && june.contains("V" + y + "502\nBooks") && !june.contains("V" + y + "503"));
    }

    @Test
    public void approvedClaimsSumByTypeAndOpenTheirReimbursementsAndLines() {
        String y = year(), last = String.valueOf(Integer.parseInt(y) - 1);
        AppDriver app = open("Claim Status").tap("Details").tap("Auto Approved");
        assertTrue(shown(app), shown(app).contains("Conveyance\nRs. 1270\nMobile bill\nRs. 699"));
        String conveyance = shown(app.tap("Conveyance"));
        // Conveyance lists reimbursements 11 and 12 of the year but not 13.
        assertTrue(conveyance, conveyance.contains("R" + y + "11\nConveyance\n04-May-" + last + "\nRs. 750.0\nR" + y + "12") && !conveyance.contains("R" + y + "13"));
        assertTrue(shown(app.tap("R" + y + "11")).contains("for Rs. 300 against Conveyance. Amount credited to your A/C on 28-May-" + last + "."));
        app.back().back().back().tap("Manager Approved");
        assertTrue(shown(app), shown(app).contains("Leave travel\nRs. 18000\nMedical\nRs. 2750"));
        assertTrue(shown(app.tap("Medical")).contains("M" + y + "22\nMedical"));
    }

    @Test
    public void theClaimHistoryChartShowsMonthlyTotalsAndABarOpensItsMonthsClaims() {
        // The manager reaches A. Kumar's claim history through the benefits-claim approval list.
        AppDriver app = open("RAVI01", "Manager", "Benefits Claim Approval").tap("A. Kumar").tap("rv_trends");
        BarChart chart = app.current().findViewById(R.id.chart1);
        assertTrue(shown(app).contains("Conveyance\nA. Kumar\n2026"));
        // Index 5 of the month data set is June, counting January as index 0, with 3100; index 3,
        // April, has 950.
        Entry june = chart.getData().getDataSetByIndex(0).getEntryForIndex(5);
        assertEquals(3100f, june.getY(), 0f);
        assertEquals(950f, chart.getData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0f);
        // The JAN bar leaves SimpleBarActivity on top. The JUN bar lists only claim R7102, with
        // 3100 and its bill-date remark.
        app.bar("chart1", "JAN");
        assertTrue(shown(app).startsWith("SimpleBarActivity"));
        app.bar("chart1", "JUN");
        assertTrue(shown(app), shown(app).contains("Claim History\nA. Kumar\nJune\n2026\nAmount: 3100\nClaim date: 2026-06-12\nClaim no: R7102") && !shown(app).contains("R7101"));
        assertTrue(shown(app).contains("Bill date older than 90 days"));
    }

    @Test
    public void theCockpitShowsTheYearsSpendByTypeAndATypesMonthlyBars() {
        AppDriver app = open("NEHA06", "MeCentral", "Expense Cockpit");
        String mine = shown(app);
        // Shares are of the yearly cost, rounded to two places: 3150 / 6048 = 52.08% and 1598 /
        // 6048 = 26.42%.
        assertTrue(mine, mine.contains("Cost Rs. 6,048\nFor the year 2026\n") && mine.contains("Conveyance\nRs. 3,150\n52.08%\nMobile\nRs. 1,598\n26.42%"));
        PieChart pie = app.current().findViewById(R.id.pie_chart_allType);
        assertEquals("52.08% - Conveyance", pie.getData().getDataSet().getEntryForIndex(0).getLabel());
        app.tap("Conveyance");
        BarChart bars = app.current().findViewById(R.id.bar_chart);
        StringBuilder months = new StringBuilder();
        // Only months with spend are kept, as x=y pairs; 900 + 1500 + 750 = 3150, the Conveyance
        // total shown above.
        for (Entry e : bars.getData().getDataSetByIndex(0).getValues())
            if (e.getY() != 0) months.append((int) e.getX()).append('=').append((int) e.getY()).append(' ');
        assertEquals("1=900 3=1500 8=750 ", months.toString());
        assertTrue(shown(app.tap("Team View")).contains("Rs. 8,900\nTotal for the year 2025"));
    }

    @Test
    public void meCarShowsTheCarAndItsClaimsWithTheirDetails() throws Exception {
        // Expand All opens every section, so their texts count in the dump.
        AppDriver app = open("MeCar").tap("Expand All");
        String car = shown(app);
        assertTrue(car, car.contains("Make:- Torvi\nModel:- Aster 1.5") && car.contains("Fuel Type:- Petrol\nColour:- Silver"));
        assertTrue(car, car.contains("Next EMI Date:- 05-Dec-2026\nLast EMI Recovered on:- 05-Nov-2026"));
        String history = shown(app.tap("Claim status and history"));
        // The history lists open claim 0003 and offers no New claim, as the accident test below
        // expects of a car with an intimated claim.
        assertTrue(history, history.contains("MC/A/2026/0003") && !history.contains("New claim"));
        assertTrue(shown(app.tap("MC/A/2026/0001")).contains("Settlement type\nReimbursement\nBill amount\n42000"));
        assertTrue(shown(app.back().tap("MC/T/2026/0002")).contains("2026-05-02\n23:15\nOffice car park"));
        // a photo or document from the gallery is sent as JPEG, as the camera's are, not as a full-size PNG
        app.back().tap("MC/A/2026/0003").tap("accident_layout").tap("photo_view_1").tap("Choose from Gallery").step("pick-file:dent.jpg").tap("save_tv");
        app.tap("registration_doc").tap("Choose from Gallery").step("pick-file:dent.jpg");
        app.tap("Submit").tap("Yes");
        assertTrue(app.screen().contains("toast: Data Updated successfully"));
        // The updated claim is the first ClaimDetailSet record, and its ID is stored with
        // underscores where the screen shows slashes.
        JsonObject claim = Backend.records("ZCTC_INSURANCE_SRV/ClaimDetailSet").get(0).getAsJsonObject();
        assertEquals("MC_A_2026_0003", claim.get("ClaimId").getAsString());
        assertTrue(claim.get("AccidentPic1").getAsString().startsWith("/9j/"));
        assertTrue(claim.get("RegDoc").getAsString().startsWith("/9j/"));
    }

    @Test
    public void aFilterThatNoClaimMatchesShowsNoRows() throws Exception {
        AppDriver app = open("MeCar");
        // With the second history record removed, the Theft filter must leave no row, 0001
        // included.
        Backend.records("ZCTC_INSURANCE_SRV/ClaimHistorySet").remove(1);
        app.tap("Claim status and history").pick("spinnerClaimStatus", "Theft");
        assertFalse(shown(app), shown(app).contains("MC/A/2026/0001"));
    }

    @Test
    public void anAccidentIsIntimatedWithItsPhotoAfterARefusedTime() throws Exception {
        AppDriver app = open("MeCar").tap("Car 2").tap("Claim status and history").tap("New claim");
        app.tap("Add vehicle photos").tap("image1").tap("Take Photo");
        // answer delivers an 8x8 bitmap in the data extra as the camera's result; btnSubmit
        // confirms the photos.
        app.answer(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))).tap("btnSubmit");
        assertTrue(shown(app).contains("Photos added: 1"));
        app.tap("Submit");
        assertTrue(app.screen().contains("toast: Please fill in the date, time, place and description"));
        // The time 9:30 lacks the leading zero that HH:mm needs, so the form is refused; fixing
        // only the time is then enough.
        app.type("acc_date", "2026-12-01").type("acc_time", "9:30").type("location", "Main gate").type("description", "Scraped a pillar").tap("Submit");
        assertTrue(app.screen().contains("toast: Enter the date as yyyy-MM-dd and the time as HH:mm"));
        app.type("acc_time", "09:30").tap("Submit");
        assertTrue(app.screen().contains("toast: Claim intimated: MC/A/"));
        // The new claim follows the seeded record at index 0 and is tied to transaction T1002. Its
        // time is stored as an ISO-8601 duration, PT09H30M00S for 09:30.
        JsonObject claim = Backend.records("ZCTC_INSURANCE_SRV/ClaimDetailSet").get(1).getAsJsonObject();
        assertEquals("T1002", claim.get("TranId").getAsString());
        assertEquals("PT09H30M00S", claim.get("AccTime").getAsString());
        assertFalse(claim.get("AccidentPic1").getAsString().isEmpty());
        // the car has an intimated claim now: no other until it is dealt with
        assertTrue(shown(app), shown(app).contains(claim.get("ClaimId").getAsString().replace('_', '/') + "\n") && !shown(app).contains("New claim"));
    }

    @Test
    public void photosOfAnEarlierVisitToThePickerStay() {
        AppDriver app = open("MeCar").tap("Car 2").tap("Claim status and history").tap("New claim");
        app.tap("Add vehicle photos").tap("image1").tap("Take Photo");
        app.answer(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))).tap("btnSubmit");
        // The second visit adds a gallery photo to the camera photo from the first, making 2.
        app.tap("Add vehicle photos").tap("image2").tap("Choose from Gallery").step("pick-file:dent.jpg").tap("btnSubmit");
        assertTrue(shown(app), shown(app).contains("Photos added: 2"));
    }

    @Test
    public void aTheftIsIntimated() throws Exception {
        AppDriver app = open("MeCar").tap("Car 2").tap("Claim status and history").tap("New claim").tap("Theft Intimation");
        app.type("edit_claim_date", "2026-11-30").type("edit_claim_time", "22:10").type("edit_claim_place", "Mall parking")
                .type("edit_claim_Description", "Car taken").tap("fir_check").tap("submit_theft");
        // Ticking fir_check is stored as FirReg Y. The toast shows the claim ID with slashes in
        // place of underscores.
        JsonObject theft = Backend.records("ZCTC_INSURANCE_SRV/Theft_ClaimSet").get(1).getAsJsonObject();
        assertEquals("Y", theft.get("FirReg").getAsString());
        assertTrue(app.screen().contains("toast: Claim intimated: " + theft.get("ClaimId").getAsString().replace('_', '/')));
    }
}
