/*
 * Drives the app end to end through AppDriver, which taps, types and picks by label or view id and
 * gives back a text dump of the screen. It runs against the stub Backend, and the tests assert on
 * its records afterwards. Every test starts from rewards(), which signs in, opens the rewards main
 * activity and waits. Each action that loads or submits is followed by waitFor(LOAD) before the
 * screen or the records are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvirel.meconnect.AppDriver;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * Rewards and recognition, from the launcher as a user goes: the seeded internal user signs in and opens
 * rewards from the employee grid. A tall screen shows every row of the lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RewardsTest {

    /** Long enough for a list's answer to come and the list to show it. */
    static final Duration LOAD = Duration.ofSeconds(1);

    /**
     * The default user; the balances and award records asserted below belong to this user's seeded
     * data.
     */
    static AppDriver rewards() {
        return rewards("RAVI01");
    }

    /** Signs in as the user and opens rewards and recognition from the employee grid. */
    static AppDriver rewards(String user) {
        // The first tap opens sign-in and the account is typed and submitted. User ID and password
        // follow, and tv_sign_in submits them.
        AppDriver app = AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in");
        app.tap("Dashboard").tap("Employee").tap("Rewards & Recognition").waitFor(LOAD);
        // Stops here when sign-in or navigation lands elsewhere, so later failures point at the
        // rewards screens.
        assertEquals("RewardsMainActivity", app.current().getClass().getSimpleName());
        return app;
    }

    /**
     * Scans the collection's live records and returns the first whose field text equals value, or
     * null when none does. Backend.text gives empty for a missing field, so an empty value also
     * matches records that lack the field.
     */
    static JsonObject record(String collection, String field, String value) throws Exception {
        for (JsonElement e : Backend.records(collection))
            if (Backend.text(e.getAsJsonObject(), field).equals(value))
                return e.getAsJsonObject();
        return null;
    }

    @Test
    public void awardsReceivedOfTheLastSixMonthsAreRedeemedAndTheirPictureDownloadedAndEcardsReceivedListed() throws Exception {
        AppDriver app = rewards();
        // Passing app.screen() as the message prints the whole dump when a listed award is absent.
        assertTrue(app.screen(), app.shows("Star Award 5000") && app.shows("Spot Vouchers 500") && app.shows("Coffee With You 1000"));
        assertFalse(app.shows("For the safety week"));
        app.tap("Redeem").tap("Reward voucher").tap("Save").waitFor(LOAD);
        assertTrue(app.screen().contains("toast: Award redeemed successfully"));
        // Redeeming as a voucher stores redeem type K on award 2 in the backend's in-memory
        // records.
        assertEquals("K", Backend.text(record("rnr/awards", "ID", "2"), "RedeemType"));
        assertTrue(app.shows("Vouchers"));
        String screen = app.tap("Download").waitFor(LOAD).screen();
        // The download is checked twice: the app hands another app a content URI typed as JPEG,
        // and the file under external storage is not empty.
        assertTrue(screen, screen.contains("leaves the app: content://com.torvirel.meconnect.provider/external/Download/3.jpg#Intent;type=image/jpeg"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/3.jpg").length() > 0);
        assertTrue(app.tap("My E-Cards").waitFor(LOAD).shows("From Meera Shah on "));
    }

    @Test
    public void awardsGivenShowDirectOtherAndRevertedAndAnAwardIsReverted() throws Exception {
        AppDriver app = rewards().tap("Awards Given").waitFor(LOAD);
        assertTrue(app.screen(), app.shows("Anil Verma") && app.shows("Direct Reportees (1)"));
        assertTrue(app.tap("Revert").waitFor(LOAD).screen().contains("toast: Award reverted successfully"));
        // Reverting award 4 fills in its revert date, and the giver's balance in rnr/users reads
        // 9000 afterwards.
        assertFalse(Backend.text(record("rnr/awards", "ID", "4"), "RevertDate").isEmpty());
        assertEquals(9000, record("rnr/users", "TokenNumber", "RAVI01").get("Balance").getAsInt());
        // Each spinner entry shows its count in parentheses; picking one reloads the list, hence
        // the wait.
        app.pick("spinnerAwardTypes", "Others (1)").waitFor(LOAD);
        assertTrue(app.shows("Meera Shah") && !app.shows("Revert"));
        app.pick("spinnerAwardTypes", "Reverted (2)").waitFor(LOAD);
        assertTrue(app.shows("Sunita Iyer") && app.shows("Anil Verma"));
        app.pick("spinnerAwardTypes", "E-Card (1)").waitFor(LOAD);
        assertTrue(app.shows("Anil Verma, Well Done"));
    }

    @Test
    public void anEcardGoesWithItsCcAfterThePreview() throws Exception {
        AppDriver app = rewards().tap("Send E-Card").waitFor(LOAD).pick("cardTypeSpinner", "Well Done")
                .type("search_editText", "anil").tap("search_button").waitFor(LOAD).tap("Anil Verma");
        app.type("e_card_message_et", "Thanks for the night shift").type("card_reciever_mail_et", "SUNITA08").tap("card_view_message").waitFor(LOAD);
        assertTrue(app.shows("Sunita Iyer sunita.iyer@corp.example"));
        assertTrue(app.tap("send_button").waitFor(LOAD).tap("send_button").waitFor(LOAD).screen().contains("toast: E-Card sent successfully"));
        JsonObject ecard = record("rnr/ecards", "Message", "Thanks for the night shift");
        // The stored e-card holds the recipient's user ID, the code WD for the picked card type,
        // and the CC resolved from a user ID to a mail address.
        assertEquals("ANIL07", Backend.text(ecard, "TokenNumber"));
        assertEquals("WD", Backend.text(ecard, "CardType"));
        assertEquals("sunita.iyer@corp.example", Backend.text(ecard, "CCEmailID"));
    }

    @Test
    public void anEcardNeedsAMessageAndAnotherRecipient() throws Exception {
        AppDriver app = rewards().tap("Send E-Card").waitFor(LOAD).pick("cardTypeSpinner", "Thank You")
                .type("search_editText", "RAVI01").tap("search_button").waitFor(LOAD);
        assertTrue(app.tap("Ravi Kumar").screen().contains("toast: You cannot send an e-card to yourself"));
        app.type("search_editText", "SUNITA08").tap("search_button").waitFor(LOAD).tap("Sunita Iyer");
        assertTrue(app.tap("send_button").screen().contains("toast: Please enter the Message"));
        // The empty message stopped the send, so nothing was stored for the valid recipient
        // either.
        assertNull(record("rnr/ecards", "TokenNumber", "SUNITA08"));
    }

    @Test
    public void aRewardOverTheBalanceIsRefusedAndOneWithinItIsGivenFromTheBudget() throws Exception {
        AppDriver app = rewards().tap("Give Award").waitFor(LOAD);
        // The budget shown is Rs. 8500. An award of 10000 exceeds it and is refused. 5000 fits and
        // leaves 8500 − 5000 = 3500, which both the record and the refreshed screen must show.
        assertTrue(app.screen(), app.shows("Rs. 8500"));
        app.pick("awarTypeSpin", "Star Award").waitFor(LOAD);
        assertTrue(app.tap("Rs. 10000").screen().contains("toast: Insufficient Balance"));
        app.tap("Rs. 5000").tap("My team").pick("employeeSpin", "Anil Verma").waitFor(LOAD);
        app.type("employeeReason", "For the supplier portal").tap("submitBtn").waitFor(LOAD);
        assertTrue(app.screen(), app.shows("Award submitted successfully"));
        JsonObject award = record("rnr/awards", "ReasonForNomination", "For the supplier portal");
        assertEquals("ANIL07", Backend.text(award, "RecipientTokenNumber"));
        assertEquals(5000, award.get("AwardAmount").getAsInt());
        assertEquals(3500, record("rnr/users", "TokenNumber", "RAVI01").get("Balance").getAsInt());
        assertTrue(app.screen(), app.tap("OK").waitFor(LOAD).shows("Rs. 3500") && !app.shows("Submit"));
    }

    @Test
    public void milestonesShowTheJourneyAndTheTeamsComingMilestones() {
        AppDriver app = rewards().tap("action_milestone_FAB").waitFor(LOAD);
        assertTrue(app.screen(), app.shows("My Milestones"));
        app.tap("My Journey").waitFor(LOAD);
        // The tabs must not mix: the user's own milestone shows only under My Journey, and the
        // team's coming one only under Upcoming Milestones.
        assertTrue(app.screen(), app.shows("Five years with the company (5)") && !app.shows("Anil Verma completes five years"));
        app.tap("Upcoming Milestones").waitFor(LOAD);
        assertTrue(app.screen(), app.shows("Anil Verma completes five years (5)") && !app.shows("Five years with the company"));
    }

    @Test
    public void onlyTheUsersWhomTheRewardsCheckAllowsGiveAwards() {
        AppDriver app = rewards("MEERA04");
        assertTrue(app.screen(), app.shows("Send E-Card") && !app.shows("Give Award"));
    }
}
