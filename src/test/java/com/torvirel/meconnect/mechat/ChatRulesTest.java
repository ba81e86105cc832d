package com.torvirel.meconnect.mechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.base1.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Backend;
import backend.ChatServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The rules that the chat's jobs rest on: the chat service's group and paging rules, the translator, and the checks the screens make. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    private static String post(String url, String body) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute().body().string();
    }

    private static JsonObject chat(String path, String body) throws Exception {
        return JsonParser.parseString(post("http://chat.example:" + ChatServer.PORT + "/chat/" + path, body)).getAsJsonObject();
    }

    @After
    public void closeSocket() {
        if (MyApplication.chatClient != null)
            MyApplication.chatClient.disconnect();
        MyApplication.chatClient = null;
    }

    @Test
    public void onlyAnAdminRemovesMembersAndPagesRunOldestFirst() throws Exception {
        Backend.start();
        String remove = "{\"selectedUsersToRemove\":[\"MEER05\"],\"groupId\":\"g0000000000000000000001\",\"userId\":\"%s\"}";
        assertEquals("Only an admin can remove members", chat("removeUserFromGroup", String.format(remove, "ASHA02")).get("ResponseString").getAsString());
        assertEquals(1, chat("removeUserFromGroup", String.format(remove, "RAVI01")).get("ResponseStatus").getAsInt());
        assertEquals(2, ChatServer.members(ChatServer.group("g0000000000000000000001")).size());

        String page = "{\"fromUserName\":\"RAVI01\",\"toUserName\":\"ASHA02\",\"for\":0,\"pageNumber\":%d}";
        assertEquals("good%20morning", chat("getAllMessages", String.format(page, 1)).getAsJsonArray("ResponseObject").get(0).getAsJsonObject().get("text").getAsString());
        assertEquals(0, chat("getAllMessages", String.format(page, 2)).getAsJsonArray("ResponseObject").size());
    }

    @Test
    public void translatorPutsKnownWordsIntoEachLanguageAndKeepsTheRest() throws Exception {
        Backend.start();
        String answer = post("https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&to=hi,fr", "[{\"Text\":\"Good evening\"}]");
        assertEquals("[{\"translations\":[{\"text\":\"shubh evening\",\"to\":\"hi\"},{\"text\":\"bon evening\",\"to\":\"fr\"}]}]", answer);
    }

    @Test
    public void emptyMessagesGroupsOfOneAndUnnamedGroupsAreRefused() {
        AppDriver app = ChatJobsTest.openChat();
        app.tap("Asha Rao").waitFor(Duration.ofSeconds(2)).type("msg_input_etxt", "   ").tap("Send");
        String screen = app.screen();
        assertTrue(screen, screen.contains("toast: Message can't be empty"));

        app.back().tap("Group").tap("New group").waitFor(Duration.ofSeconds(2)).tap("Asha Rao").tap("Next");
        screen = app.screen();
        assertTrue(screen, screen.contains("toast: Number of members should be more than 2"));
        app.tap("Meera Iyer").tap("Next").tap("Create group");
        screen = app.screen();
        assertTrue(screen, screen.contains("toast: Please enter a group name"));
    }
}
