package com.torvirel.meconnect.mechat;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import backend.Backend;
import backend.ChatServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The rules that the chat's jobs rest on in the chat service: group members, paging, and the translator. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    private static String post(String url, String body) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute().body().string();
    }

    private static JsonObject chat(String path, String body) throws Exception {
        return JsonParser.parseString(post("http://chat.example:" + ChatServer.PORT + "/chat/" + path, body)).getAsJsonObject();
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
}
