/*
 * Drives the travel screens end to end through AppDriver. Each test starts from the launcher with
 * a fresh sign-in and reaches its screen by tapping labels, view ids and list entries. open()
 * holds the sign-in and menu path, and newTrip() builds on it to fill a trip's first screen. day()
 * gives the dates that are typed into fields and expected in results, so every date stays relative
 * to today. Checks read the top screen through shown() and pass that same text as the failure
 * message, so a failing assertion prints the whole screen; waitFor pauses let backend answers
 * arrive before a screen is read.
 */
package com.torvirel.meconnect.travel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Travel, from the launcher as a user goes: sign-in as RAVI01, the employee menu, then the travel screens
 * against the backend replacement's seeded trips, flights and claims.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TravelTest {

    /** Signs in as an internal employee and opens the tile of the employee menu. */
    static AppDriver open(String tile) {
        // Sign in is tapped twice: the first tap leaves the launcher for the account field, and
        // the second submits the account before the user ID and password form. tv_sign_in is
        // tapped by view id, not by label, and the chain ends on the employee menu tile that the
        // caller names.
        return AppDriver.launch().tap("Sign in").type("Account", "ravi01@corp.example").tap("Sign in")
                .type("User ID", "RAVI01").type("Password", "Welcome@123").tap("tv_sign_in")
                .tap("Dashboard").tap("Employee").tap(tile);
    }

    /** The texts of the screen on top, one a line. */
    static String shown(AppDriver app) {
        // The first line is the activity's simple class name, so startsWith checks such as
        // TravelDetails or FinalItineraryEdit can tell which screen is on top.
        StringBuilder texts = new StringBuilder(app.current().getClass().getSimpleName()).append('\n');
        // Walks the whole window from its decor view, so header views and any dialog drawn in the
        // activity's window are read along with the content.
        collect(app.current().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View v, StringBuilder texts) {
        // Only TextViews that are shown and have non-blank trimmed text add a line. Buttons and
        // EditTexts are TextViews too, so button labels and typed values appear as well. Hidden
        // and empty views leave no line, which keeps multi-line contains checks such as a flight
        // name followed by its fare adjacent.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().length() > 0)
            texts.append(((TextView) v).getText().toString().trim()).append('\n');
        // Depth-first in child index order, so the lines follow the layout's view order. Because
        // the instanceof test is part of the loop condition, a view that is not a group ends the
        // loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** A day from today as the date fields show it. */
    static String day(int days) {
        // Two-digit day, three-letter English month and four-digit year, separated by hyphens,
        // whatever the device locale. A negative count gives a past day.
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
    }

    /** The first screen of a new trip filled in: customer visit from Pune to the destination. */
    static AppDriver newTrip(String destination) {
        // The trip is only filled in and not saved, so callers tap Save themselves and can check a
        // refused save. Days 40 to 42 lie well past the seeded trips, which reach into the next
        // few days.
        return open("Travel Management").tap("Travel Request").tap("New Trip").tap("purposeSelect").tap("Customer Visit")
                .tap("destinationSelect").tap(destination).type("startDate", day(40)).type("endDate", day(42));
    }

    @Test
    public void aDomesticTripIsBuiltWithAChangedFlightPricedAndSentForApproval() {
        // The one-second wait lets the save finish before the flight leg is added.
        AppDriver app = newTrip("Delhi - DEL").tap("Save").waitFor(Duration.ofSeconds(1));
        app.tap("Flight").tap("submit_button");
        // The proposed leg is a Pune to Delhi economy flight at 07:00 on the start day, company
        // booked, with the return leg listed right after it.
        assertTrue(shown(app), shown(app).contains("Pune - Delhi\n" + day(40) + " 07:00\nEconomy\nCompany Booked\nDelhi - Pune"));
        // Search asks the backend for flights on both legs; four seconds covers the answer.
        app.tap("Search").waitFor(Duration.ofSeconds(4));
        // the cheapest flight of each leg is preferred; the first leg's is swapped for the first flight on the route
        assertTrue(shown(app), shown(app).contains("SkyJet SJ 107\n₹4980"));
        // The first selectRadio tap picks the first leg and Change Flight opens its alternatives.
        // The second selectRadio picks the first alternative, and Select keeps it, so the shown
        // fare moves from 4980 to 5400.
        app.tap("selectRadio").tap("Change Flight").tap("selectRadio").tap("Select");
        assertTrue(shown(app), shown(app).contains("SkyJet SJ 101\n₹5400"));
        // The itinerary screen is read once into a variable because two things are checked on it.
        String itinerary = shown(app.tap("Next").waitFor(Duration.ofSeconds(4)));
        assertTrue(itinerary, itinerary.startsWith("FinalItineraryEdit") && itinerary.contains("PNQ - DEL\nSkyJet SJ 101\n" + day(40) + " 07:10\n₹5400.00"));
        // The cost assignment holds a single line, cost centre 2000 at 100 percent, and is left
        // unedited.
        assertTrue(shown(app), shown(app.tap("Cost Assignment")).contains("Cost Centre / Order / Item / %\n2000\n100"));
        // navigationReview submits the trip, and Yes confirms the dialog that follows.
        app.tap("navigationReview").tap("Yes").waitFor(Duration.ofSeconds(4));
        // The backend gives the new trip the number 4000107 and names the approver in the message.
        assertTrue(app.screen(), app.shows("Trip 4000107 created and sent to Meera Shah for approval"));
        String trips = shown(app.tap("OK").waitFor(Duration.ofSeconds(2)));
        // After OK the list counts one pending trip, which is the new Delhi trip.
        assertTrue(trips, trips.contains("Pending (1)") && trips.contains("4000107\nDelhi"));
    }

    @Test
    public void aTripInTheWayOfAnotherOneEndingBeforeItStartsAndOneToItsOwnOriginAreRefused() {
        // A destination equal to Pune, the origin, is refused on save. The screen stays open, so
        // the following steps correct the same form in place.
        AppDriver app = newTrip("Pune - PNQ").tap("Save").waitFor(Duration.ofSeconds(1));
        String refused = app.screen();
        assertTrue(refused, refused.contains("toast: Origin and Destination City cannot be same"));
        // Days 1 and 2 fall inside seeded trip 4000101, whose flight the check-in test shows on
        // day 1.
        app.tap("destinationSelect").tap("Delhi - DEL").type("startDate", day(1)).type("endDate", day(2)).tap("Save").waitFor(Duration.ofSeconds(1));
        refused = app.screen();
        assertTrue(refused, refused.contains("toast: The dates overlap trip 4000101"));
        // Only the dates change from the previous attempt: the end day comes before the start day.
        refused = app.type("startDate", day(40)).type("endDate", day(39)).tap("Save").waitFor(Duration.ofSeconds(1)).screen();
        assertTrue(refused, refused.contains("toast: The trip must end after it starts"));
        // All three refusals leave the user on the travel details screen.
        assertTrue(shown(app).startsWith("TravelDetails"));
    }

    @Test
    public void anApprovedTripIsEditedAndSentForApprovalAgain() {
        // show_arrow_btn opens the first listed trip, which is the approved seeded trip 4000101.
        AppDriver app = open("Travel Management").tap("Travel Request").tap("show_arrow_btn").waitFor(Duration.ofSeconds(2));
        assertTrue(shown(app), shown(app).contains("Trip No.: 4000101"));
        // a day longer, over its own dates, keeping its itinerary
        app.tap("editmode_switch").type("to_date_text", day(4)).tap("Next").tap("No").waitFor(Duration.ofSeconds(2)).tap("Search").waitFor(Duration.ofSeconds(4));
        // sub_btn keeps the searched flights. Setting the only cost line to 50 percent is refused
        // on submit because the lines must add up to 100.
        app.tap("sub_btn").waitFor(Duration.ofSeconds(4)).tap("Cost Assignment").type("edit_per", "50").tap("navigationReview").tap("Yes").waitFor(Duration.ofSeconds(4));
        assertTrue(app.screen(), app.shows("The cost assignment adds up to 50%, not 100%"));
        // OK closes the refusal and returns to the cost assignment, where 100 percent passes.
        app.tap("OK").type("edit_per", "100").tap("navigationReview").tap("Yes").waitFor(Duration.ofSeconds(4));
        // An existing trip keeps its number and is reported as changed, not created.
        assertTrue(app.screen(), app.shows("Trip 4000101 changed and sent to Meera Shah for approval"));
        String trips = shown(app.tap("OK").waitFor(Duration.ofSeconds(2)));
        // Three trips start out approved, as the listing test shows. The edited one moves to
        // pending, so two stay approved.
        assertTrue(trips, trips.contains("Pending (1)") && trips.contains("Approved (2)"));
    }

    @Test
    public void tripsTravelExpensesAndWebCheckinAreListed() {
        // The wait lets the travel menu load before its tiles are tapped.
        AppDriver app = open("Travel Management").waitFor(Duration.ofSeconds(2));
        String checkin = shown(app.tap("Web Check-in").waitFor(Duration.ofSeconds(2)));
        // The seeded flight on day 1 is listed with its route, departure time and PNR.
        assertTrue(checkin, checkin.contains("SkyJet SJ 101\nPune - Delhi\n" + day(1) + " 07:10\nPNR: QX7K2M"));
        // A positive width shows the header title was really laid out rather than collapsed to
        // nothing.
        assertTrue(checkin, app.current().findViewById(R.id.headerTitle).getWidth() > 0);
        // back() returns to the travel menu each time, so one session reaches all three lists.
        String trips = shown(app.back().tap("Travel Request").waitFor(Duration.ofSeconds(2)));
        // With no edits made, no trip is pending and three are approved.
        assertTrue(trips, trips.contains("Pending (0)\nApproved (3)") && trips.contains("4000101\nDelhi"));
        String expenses = shown(app.back().tap("Travel Expense").waitFor(Duration.ofSeconds(2)));
        // Each expense tab shows its count, and the seeded claim of trip 4000103 to Nashik is
        // listed.
        assertTrue(expenses, expenses.contains("Create (1)\nSaved (0)\nPending for Approval (1)\nApproved (0)") && expenses.contains("4000103\nNashik"));
    }

    @Test
    @Config(qualifiers = "ar-w360dp-h1600dp")
    public void webCheckinListsTheFlightOnAPhoneThatWritesArabicDigits() {
        // The ar qualifier runs the app under an Arabic locale, where default number formatting
        // can write Arabic-Indic digits. Only the flight name and route are compared, not its date
        // or time.
        AppDriver app = open("Travel Management").waitFor(Duration.ofSeconds(2));
        String checkin = shown(app.tap("Web Check-in").waitFor(Duration.ofSeconds(2)));
        assertTrue(checkin, checkin.contains("SkyJet SJ 101\nPune - Delhi"));
    }

    @Test
    public void theManagerSwapsAFlightConfirmsTheNewFareAndApproves() throws Exception {
        // The wait lets the manager's queue of travel requests load.
        AppDriver app = open("Manager Approvals").tap("Travel Request Approval").waitFor(Duration.ofSeconds(2));
        // Tapping the trip number opens that request. Change Flight, the alternative's name and
        // btnContinue then swap its flight.
        app.tap("4000104").waitFor(Duration.ofSeconds(2)).tap("Change Flight").tap("SkyJet SJ 107").tap("btnContinue");
        // This screen writes fares with Rs. where the other screens use the rupee sign.
        assertTrue(shown(app), shown(app).contains("SkyJet SJ 107\nRs.4980"));
        // Confirm sends the comment with the approval, and the total shown afterwards already
        // reflects the swapped fare.
        app.tap("Approve").type("Comments", "Cheaper flight").tap("Confirm").waitFor(Duration.ofSeconds(3));
        assertTrue(shown(app), shown(app).contains("Total Amount: ₹10870"));
        // approveCard carries out the approval.
        app.tap("approveCard").waitFor(Duration.ofSeconds(3));
        assertTrue(app.screen(), app.shows("Trip 4000104 approved"));
        String waiting = shown(app.tap("OK").waitFor(Duration.ofSeconds(2)));
        // The approved trip leaves the waiting list, while trip 4000106, still pending, stays on
        // it.
        assertTrue(waiting, !waiting.contains("4000104") && waiting.contains("4000106"));
    }

    @Test
    public void theManagerApprovesATravelExpenseClaim() throws Exception {
        AppDriver app = open("Manager Approvals").tap("Travel Expense Approval").waitFor(Duration.ofSeconds(2));
        // The claim line shows the claimed amount over the eligible amount, flagged because 2250
        // is above 1500.
        String claim = shown(app.tap("4000090").waitFor(Duration.ofSeconds(2)));
        assertTrue(claim, claim.contains("Local conveyance Taxi to the office\n₹2250.00 / ₹1500.00\nAbove the eligible amount"));
        // The remarks typed into the manager remarks field are sent with the approval.
        String after = app.type("expense_detail_manager_remarks", "Approved as claimed").tap("Approve").waitFor(Duration.ofSeconds(2)).screen();
        assertTrue(after, after.contains("toast: Expense Approved"));
        // The approved claim no longer appears in the list.
        assertFalse(shown(app), shown(app).contains("4000090"));
    }

    @Test
    public void thePassportIsCorrectedAFlyerCardAddedAndTheTicketsShown() {
        // Three-second waits cover the passport and frequent flyer requests.
        AppDriver app = open("Travel Management").tap("Passport").waitFor(Duration.ofSeconds(3));
        assertTrue(shown(app), shown(app).contains("Passport No.\nP1234567\nNationality\nIN\nPlace of Issue\nMumbai"));
        // Only the place of issue is edited. The date of issue shown after the save proves the
        // other fields were kept.
        app.tap("Edit Passport").type("et_place_of_issue1", "Pune").tap("btn_submit").waitFor(Duration.ofSeconds(3));
        assertTrue(app.screen(), shown(app).contains("Place of Issue\nPune\nDate of Issue\n12.03.2019"));
        // The dialog takes the card number and the airline name, and Submit sends them to the
        // server.
        app.back().tap("Frequent Flyer").tap("Add").type("customAirlineDialogTaskText", "AL55012").type("customAirlineDialogTaskCategoryAutoCompleteTextView", "AirLink")
                .tap("Submit").waitFor(Duration.ofSeconds(3));
        // The existing card is listed first, followed by the one just added.
        assertTrue(shown(app), shown(app).contains("SkyJet\nSJ99812\nAirLink\nAL55012"));
        // the card just added is deleted by the key that the server gave it
        app.tap("flyer_delete").waitFor(Duration.ofSeconds(3)).tap("flyer_delete").waitFor(Duration.ofSeconds(3));
        // Two flyer_delete taps are made, each waited on; afterwards the new card's number must be
        // gone.
        assertFalse(shown(app), shown(app).contains("AL55012"));
        String tickets = shown(app.tap("Tickets").waitFor(Duration.ofSeconds(2)));
        // Tickets lists the seeded flight's cities with its departure and arrival times, given to
        // the second.
        assertTrue(tickets, tickets.contains("Pune\nDelhi\n07:10:00\n09:25:00"));
    }
}
