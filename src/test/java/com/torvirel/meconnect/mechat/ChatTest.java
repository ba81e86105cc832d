/*
 * Drives the chat end to end: each test signs in as RAVI01, opens the chat from the dashboard, and
 * checks the screen together with the collections that Backend and ChatServer hold. A second
 * socket.io client, connected as another user, emits messages and collects what the server pushes
 * to it in colleagueGot. Socket events arrive on their own threads, so until polls the screen
 * rather than asserting at once. The @After hook disconnects both that client and the app's static
 * chat client, so no connection carries into the next test.
 */
package com.torvirel.meconnect.mechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.MyApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.ChatServer;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The chat's jobs, from the app's start: signed in as RAVI01, through the dashboard's chat tile.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Set by colleague() and closed in closeSockets; it stays null in tests that never connect
     * one.
     */
    private Socket colleague;
    /**
     * Filled from the socket's event thread with the first argument of each event; the tests read
     * it only after a wait.
     */
    private final List<Object> colleagueGot = new ArrayList<>();

    /** Signs in as the seeded user and opens the chat from the home screen. */
    static AppDriver openChat() {
        AppDriver app = AppDriver.launch().tap("Sign in").type("Account", "ravi01@corp.example").tap("Sign in")
                .type("User ID", "RAVI01").type("Password", "Welcome@123").tap("tv_sign_in");
        // The HR Chat tile is on the pager's second page. The call returns once the seeded "good
        // morning Asha" shows, which means the list has loaded.
        return until(app.tap("Dashboard").swipe("jazzy_pager", "left").tap("HR Chat"), "good morning Asha");
    }

    /** Lets the app run until it shows text, as socket events come when they come (at most 20 s). */
    static AppDriver until(AppDriver app, String text) {
        // The screen is checked before each wait, so a text already shown returns at once. On
        // timeout it returns without failing, and the caller's assert reports the miss.
        for (long end = System.currentTimeMillis() + 20000; !app.shows(text) && System.currentTimeMillis() < end; )
            app.waitFor(Duration.ofMillis(300));
        return app;
    }

    /** A colleague's own chat client, signed in as userId; what it receives of event goes to colleagueGot. */
    private Socket colleague(String userId, String event) throws Exception {
        IO.Options options = new IO.Options();
        // The client names its user through a userId query parameter on the connection URL.
        options.query = "userId=" + userId;
        colleague = IO.socket("http://chat.example:" + ChatServer.PORT + "/", options);
        colleague.on(event, args -> colleagueGot.add(args[0]));
        colleague.connect();
        // connect() returns before the handshake is done, so the half-second sleep lets the socket
        // open before the caller emits.
        Thread.sleep(500);
        return colleague;
    }

    /**
     * The text is passed already URL-encoded, e.g. "meeting%20today". The other fields describe a
     * one-to-one message that is not yet delivered or seen, with a fixed timestamp.
     */
    private static JSONObject message(String from, String to, String text) throws Exception {
        return new JSONObject().put("fromUserName", from).put("toUserName", to).put("fromId", "").put("toId", "")
                .put("text", text).put("convertedMsg", "").put("isDelivered", 0).put("isGrpMessage", 0).put("isSeen", 0)
                .put("timestamp", "2024-06-01T10:00:00.000Z").put("type", "replies").put("messageType", 0);
    }

    /** Answers the picture picker that the screen opened with a picture file, as the gallery would. */
    static void pickPicture(AppDriver app) throws Exception {
        // A 40x40 PNG written to the cache dir gives the returned URI a real file behind it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult matches this intent against the ones the activity started for a result to
        // find the request code, then delivers RESULT_OK with the file's URI as the gallery would.
        shadowOf(app.current()).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.waitFor(Duration.ofSeconds(2));
    }

    static void menu(AppDriver app, int item) {
        // Calls the activity's menu handler directly with a fake item of that id, without showing
        // the menu.
        app.current().onMenuItemSelected(0, new RoboMenuItem(item));
        app.waitFor(Duration.ofSeconds(2));
    }

    static JsonObject record(String collection, String key, String value) throws Exception {
        // Scans the collection in order and returns the first record whose key's text equals
        // value, or null when none matches.
        for (JsonElement each : Backend.records(collection))
            if (Backend.text(each.getAsJsonObject(), key).equals(value))
                return each.getAsJsonObject();
        return null;
    }

    /** The app's chat socket is a static of MyApplication: closed, as the process would end. */
    @After
    public void closeSockets() {
        if (colleague != null)
            colleague.disconnect();
        if (MyApplication.chatClient != null)
            MyApplication.chatClient.disconnect();
        // Cleared so the next test does not start with this test's client.
        MyApplication.chatClient = null;
    }

    @Test
    public void chatListCountsUnreadMessagesAndSearchFindsAContact() throws Exception {
        AppDriver app = openChat();
        assertTrue(app.screen(), app.shows("good morning Asha") && app.shows("the report is ready"));

        // The colleague sends an encoded message to RAVI01. The list shows it decoded, with an
        // unread count of 1.
        colleague("MEER05", "RESPONSE:msg-recieved").emit("add-message", message("MEER05", "RAVI01", "meeting%20today"));
        until(app, "meeting today");
        assertTrue(app.screen(), app.shows("meeting today") && app.texts().contains("1"));

        app.tap("New chat");
        // The search runs on the keyboard's search action, and the 2 s wait lets results arrive
        // before the contact is tapped.
        app.type("Search here", "rahul").key("Search here", "search").waitFor(Duration.ofSeconds(2)).tap("Rahul Menon");
        assertEquals("ChatActivity", app.current().getClass().getSimpleName());
        assertTrue(app.screen(), app.shows("Rahul Menon"));
    }

    @Test
    public void messagesGoBothWaysAndArriveTranslated() throws Exception {
        AppDriver app = openChat();
        // ASHA02 listens for the server's relay of added messages.
        colleague("ASHA02", "RESPONSE:add-message");
        until(app.tap("Asha Rao"), "good morning Asha");

        app.type("msg_input_etxt", "hello there").tap("Send").waitFor(Duration.ofSeconds(2));
        assertTrue(app.screen(), app.shows("hello there"));
        // A sent message is stored URL-encoded with RAVI01 as sender, and reaches the colleague in
        // that same encoded form.
        assertEquals("RAVI01", record("chat/messages", "text", "hello%20there").get("fromUserName").getAsString());
        assertTrue(colleagueGot.toString(), colleagueGot.toString().contains("hello%20there"));

        // Choosing Hindi stores the code hi in the user record. After that, an incoming
        // "good%20morning" shows as "shubh prabhat".
        app.tap("English").tap("Hindi").tap("OK").waitFor(Duration.ofSeconds(2));
        assertEquals("hi", record("chat/users", "userId", "RAVI01").getAsJsonObject("userPrefrences").get("preferredLanguage").getAsString());
        colleague.emit("add-message", message("ASHA02", "RAVI01", "good%20morning"));
        until(app, "shubh prabhat");
        assertTrue(app.screen(), app.shows("shubh prabhat"));
    }

    @Test
    public void aMessageShowsTheTimeItWasSentAndALongPressCopiesIt() throws Exception {
        AppDriver app = openChat();
        until(app.tap("Asha Rao"), "good morning Asha");
        // the server's timestamps are UTC: 04:05Z shows as that instant in the phone's zone
        String sent = new java.text.SimpleDateFormat("hh:mm aa").format(java.util.Date.from(java.time.Instant.parse("2024-05-01T04:05:00Z")));
        assertTrue(app.screen(), app.shows(sent));

        // A long press selects the message. The copy menu item then puts its text on the clipboard
        // as the first clip item.
        app.hold("good morning Asha");
        menu(app, R.id.copy_menu_btn);
        android.content.ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager.class);
        assertEquals("good morning Asha", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void groupIsCreatedWithTheSelectedContactsAndChats() throws Exception {
        AppDriver app = openChat();
        // This colleague listens for group messages, since it is one of the members chosen next.
        colleague("ASHA02", "RESPONSE:NewMessageInGroup");
        app.tap("Group").tap("New group").waitFor(Duration.ofSeconds(2));
        app.tap("Asha Rao").tap("Meera Iyer").tap("Next");
        app.type("group_name_input", "Quality Circle").tap("Create group").waitFor(Duration.ofSeconds(3));
        JsonObject group = record("chat/groups", "groupName", "Quality Circle");
        // Only the creator is admin. There are three members: the two chosen plus the creator.
        assertEquals("[\"RAVI01\"]", group.get("groupAdmins").toString());
        assertEquals(3, group.getAsJsonArray("groupMembers").size());
        assertTrue(app.screen(), app.shows("Quality Circle"));

        app.tap("Quality Circle").waitFor(Duration.ofSeconds(2));
        app.type("msg_input_etxt", "hello team").tap("Send").waitFor(Duration.ofSeconds(2));
        assertTrue(app.screen(), app.shows("hello team"));
        // The group message reaches the colleague form-encoded, with a plus for the space, unlike
        // the %20 of direct messages.
        assertTrue(colleagueGot.toString(), colleagueGot.toString().contains("hello+team"));
    }

    @Test
    public void groupInfoManagesAdminsMembersAndPicture() throws Exception {
        // Camera and storage are granted for the group photo step at the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = openChat();
        // The seeded Plant Team group opens with three participants, Meera Iyer among them.
        until(app.tap("Group"), "Plant Team").tap("Plant Team").waitFor(Duration.ofSeconds(2)).tap("contact_info_layout");
        until(app, "3 Participants");
        assertTrue(app.screen(), app.shows("3 Participants") && app.shows("Meera Iyer"));

        // Each change is checked in the server's group record. After the removal, ChatServer lists
        // RAVI01 and ASHA02 in that order.
        app.tap("Asha Rao").tap("Make Asha Rao Admin").waitFor(Duration.ofSeconds(2));
        assertTrue(record("chat/groups", "groupName", "Plant Team").get("groupAdmins").toString().contains("ASHA02"));
        // The menu text has two spaces between Remove and the name, so the tap text keeps both.
        app.tap("Meera Iyer").tap("Remove  Meera Iyer").waitFor(Duration.ofSeconds(2));
        assertTrue(app.screen(), app.shows("2 Participants"));
        assertEquals("[RAVI01, ASHA02]", ChatServer.members(ChatServer.group("g0000000000000000000001")).toString());

        // Adding Rahul Menon through the options menu brings the count back to three.
        menu(app, R.id.item_add_group_member);
        app.tap("Rahul Menon").tap("Next").waitFor(Duration.ofSeconds(2));
        assertTrue(app.screen(), app.shows("3 Participants") && app.shows("Rahul Menon"));

        // A gallery pick sets the group record's picture field.
        app.tap("Change group photo").tap("Gallery");
        pickPicture(app);
        assertTrue(record("chat/groups", "groupName", "Plant Team").has("picture"));
    }

    @Test
    public void profileStatusPhotoAndAContactsInfo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = openChat();
        app.tap("Group");
        // The profile screen is reached through the group list's options menu.
        menu(app, R.id.group_list_menu_profile);
        app.tap("Change status").type("meChat_Status_Input", "In a meeting").tap("Confirm").waitFor(Duration.ofSeconds(2));
        assertTrue(app.screen(), app.shows("In a meeting"));
        // The new status shows on screen and is saved in the user record's preferences as
        // statusMessage.
        assertEquals("In a meeting", record("chat/users", "userId", "RAVI01").getAsJsonObject("userPrefrences").get("statusMessage").getAsString());

        app.tap("Change photo").tap("Gallery");
        pickPicture(app);
        assertTrue(record("chat/users", "userId", "RAVI01").has("picture"));

        // Back from the profile, a right swipe moves the pager to its previous page before Asha
        // Rao's info is opened, where her seeded status shows.
        app.back().swipe("pager", "right").tap("Asha Rao").waitFor(Duration.ofSeconds(2)).tap("contact_info_layout");
        assertTrue(app.screen(), app.shows("At the plant today"));
        app.tap("Profile photo");
        assertEquals("ContactProfilePic", app.current().getClass().getSimpleName());
    }

    @Test
    public void emptyMessagesGroupsOfOneAndUnnamedGroupsAreRefused() {
        AppDriver app = openChat();
        // A message of spaces only is refused with the empty-message toast.
        app.tap("Asha Rao").waitFor(Duration.ofSeconds(2)).type("msg_input_etxt", "   ").tap("Send");
        String screen = app.screen();
        assertTrue(screen, screen.contains("toast: Message can't be empty"));

        // One contact plus the creator is only two, so Next is refused. A second contact gets past
        // that check, and Create with no name is then refused.
        app.back().tap("Group").tap("New group").waitFor(Duration.ofSeconds(2)).tap("Asha Rao").tap("Next");
        screen = app.screen();
        assertTrue(screen, screen.contains("toast: Number of members should be more than 2"));
        app.tap("Meera Iyer").tap("Next").tap("Create group");
        screen = app.screen();
        assertTrue(screen, screen.contains("toast: Please enter a group name"));
    }
}
