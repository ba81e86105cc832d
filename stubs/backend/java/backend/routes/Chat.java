/*
 * The chat service's REST calls (chat/..., the app's mechat.helpers.ApiService) and pictures (images/...,
 * groupImages/...), answered from the chat records (see ChatServer, which this class starts), and the translator
 * (translate, at the translator's host name): each word that the records translator/words know is put into the
 * requested languages, the rest stays as it is.
 */
package backend.routes;

import backend.Backend;
import backend.Backend.Reply;
import backend.Backend.Request;
import backend.ChatServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

public final class Chat {

    private static final int PAGE = 20;

    static {
        Backend.route("chat", Chat::handle);
        Backend.route("images", Chat::picture);
        Backend.route("groupImages", Chat::picture);
        Backend.route("translate", Chat::translate);
        try {
            ChatServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Chat() {
    }

    private static Reply answer(int status, String text, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseStatus", status);
        answer.addProperty("ResponseString", text);
        if (value != null)
            answer.add("ResponseObject", value);
        return Reply.json(200, answer);
    }

    static Reply handle(Request request) throws Exception {
        JsonObject in = request.method.equals("POST") ? request.fields() : new JsonObject();
        String userId = Backend.text(in, "userId");
        JsonObject user = ChatServer.user(userId);
        JsonObject group = ChatServer.group(Backend.text(in, "groupId"));
        switch (request.path.substring("chat/".length())) {
            case "login":
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("_id", ChatServer.newId());
                    user.addProperty("userId", userId);
                    user.addProperty("password", "");
                    user.addProperty("createdAt", ChatServer.now());
                    user.addProperty("socketId", "");
                    user.addProperty("isOnline", 0);
                    Backend.records("chat/users").add(user);
                }
                user.addProperty("userName", Backend.text(in, "userName"));
                return answer(1, "Logged in", ChatServer.contact(user));
            case "languages":
                return answer(1, "", Backend.records("chat/languages"));
            case "getAllMessages":
                return answer(1, "", messages(in));
            case "searchUser": {
                String term = Backend.text(in, "term").toLowerCase(Locale.ROOT);
                JsonArray found = new JsonArray();
                for (JsonElement each : Backend.records("chat/users")) {
                    JsonObject other = each.getAsJsonObject();
                    if ((Backend.text(other, "userName") + " " + Backend.text(other, "userId")).toLowerCase(Locale.ROOT).contains(term))
                        found.add(ChatServer.contact(other));
                }
                return answer(1, "", found);
            }
            case "uploadGroupProfilePic":
                if (group == null)
                    return answer(0, "Unknown group", null);
                group.addProperty("picture", Backend.text(in, "profilePic").replaceFirst("^data:[^,]*,", ""));
                return answer(1, "Group picture updated", null);
            case "getUsersForGroup": {
                JsonArray others = new JsonArray();
                for (JsonElement each : Backend.records("chat/users"))
                    if (!Backend.text(each.getAsJsonObject(), "userId").equals(userId))
                        others.add(ChatServer.contact(each.getAsJsonObject()));
                return answer(1, "", others);
            }
        }
        if (user == null)
            return answer(0, "Unknown user", null);
        switch (request.path.substring("chat/".length())) {
            case "updateUserPreferences": {
                JsonObject preferences = new JsonObject();
                preferences.add("statusMessage", in.get("statusMessage"));
                preferences.add("preferredLanguage", in.get("preferredLanguage"));
                preferences.addProperty("userId", userId);
                user.add("userPrefrences", preferences);
                return answer(1, "Preferences updated", null);
            }
            case "uploadProfilePic":
                user.addProperty("picture", Backend.text(in, "profilePic").replaceFirst("^data:[^,]*,", ""));
                return answer(1, "Profile picture updated", null);
            case "removeProfilePic":
                user.remove("picture");
                return answer(1, "Profile picture removed", null);
            case "createGroup": {
                if (Backend.text(in, "groupName").trim().isEmpty())
                    return answer(0, "A group needs a name", null);
                group = new JsonObject();
                group.addProperty("_id", ChatServer.newId());
                group.addProperty("groupId", ChatServer.newId());
                group.add("groupName", in.get("groupName"));
                group.add("groupAdmins", new JsonArray());
                group.add("groupMembers", new JsonArray());
                group.addProperty("lastMessage", "");
                group.addProperty("lastMessageTimestamp", ChatServer.now());
                addMember(group, userId, 1);
                for (JsonElement member : in.getAsJsonArray("selectedConts"))
                    addMember(group, Backend.text(member.getAsJsonObject(), "userId"), 0);
                Backend.records("chat/groups").add(group);
                return answer(1, "Group created", group);
            }
        }
        if (group == null || !ChatServer.members(group).contains(userId))
            return answer(0, "Not a member of this group", null);
        boolean admin = group.getAsJsonArray("groupAdmins").contains(JsonParser.parseString('"' + userId + '"'));
        switch (request.path.substring("chat/".length())) {
            case "getGroupMemberList": {
                JsonArray members = new JsonArray();
                for (JsonElement member : group.getAsJsonArray("groupMembers")) {
                    JsonObject details = ChatServer.contact(ChatServer.user(Backend.text(member.getAsJsonObject(), "userId")));
                    details.add("isAdmin", member.getAsJsonObject().get("isAdmin"));
                    members.add(details);
                }
                JsonObject contacts = new JsonObject();
                contacts.add("groupId", group.get("groupId"));
                contacts.add("groupName", group.get("groupName"));
                contacts.add("groupMembers", members);
                contacts.add("groupAdmins", group.get("groupAdmins"));
                JsonObject answer = new JsonObject();
                answer.addProperty("ResponseStatus", 1);
                answer.add("UpdatedGroupContacts", new JsonArray());
                answer.getAsJsonArray("UpdatedGroupContacts").add(contacts);
                return Reply.json(200, answer);
            }
            case "exitGroup":
                removeMember(group, userId);
                return answer(1, "You left " + Backend.text(group, "groupName"), null);
            case "addGroupMember":
                if (!admin)
                    return answer(0, "Only an admin can add members", null);
                for (JsonElement member : in.getAsJsonArray("selectedUsersToAdd"))
                    if (!ChatServer.members(group).contains(Backend.text(member.getAsJsonObject(), "userId")))
                        addMember(group, Backend.text(member.getAsJsonObject(), "userId"), 0);
                return answer(1, "Members added", null);
            case "removeUserFromGroup":
                if (!admin)
                    return answer(0, "Only an admin can remove members", null);
                for (JsonElement member : in.getAsJsonArray("selectedUsersToRemove"))
                    removeMember(group, member.getAsString());
                return answer(1, "Members removed", null);
            case "makeOrRemoveGroupAdmin": {
                String memberId = Backend.text(in, "userId");
                if (!ChatServer.members(group).contains(memberId))
                    return answer(0, "Not a member of this group", null);
                JsonArray admins = group.getAsJsonArray("groupAdmins");
                admins.remove(JsonParser.parseString('"' + memberId + '"'));
                boolean add = Backend.text(in, "action").equals("add");
                if (add)
                    admins.add(memberId);
                for (JsonElement member : group.getAsJsonArray("groupMembers"))
                    if (Backend.text(member.getAsJsonObject(), "userId").equals(memberId))
                        member.getAsJsonObject().addProperty("isAdmin", add ? 1 : 0);
                return answer(1, "Admins changed", null);
            }
        }
        return Reply.json(404, new JsonObject());
    }

    private static void addMember(JsonObject group, String userId, int isAdmin) {
        JsonObject member = new JsonObject();
        member.addProperty("userId", userId);
        member.addProperty("isAdmin", isAdmin);
        group.getAsJsonArray("groupMembers").add(member);
        if (isAdmin == 1)
            group.getAsJsonArray("groupAdmins").add(userId);
    }

    private static void removeMember(JsonObject group, String userId) {
        JsonArray members = group.getAsJsonArray("groupMembers");
        for (int i = members.size() - 1; i >= 0; i--)
            if (Backend.text(members.get(i).getAsJsonObject(), "userId").equals(userId))
                members.remove(i);
        group.getAsJsonArray("groupAdmins").remove(JsonParser.parseString('"' + userId + '"'));
    }

    /**
     * A page (pageNumber, from 1; 1 when not given) of a conversation ("for" 0: fromUserName with toUserName) or of a
     * group's messages ("for" 1: toUserName is the group id, which fromUserName must be a member of), newest page
     * first, each page oldest first. A group message's convertedMsg is its translation into the reader's language.
     */
    private static JsonArray messages(JsonObject in) throws Exception {
        String reader = Backend.text(in, "fromUserName"), with = Backend.text(in, "toUserName");
        List<JsonObject> all = new ArrayList<>();
        if (Backend.text(in, "for").equals("1")) {
            JsonObject group = ChatServer.group(with);
            String language = languageName(ChatServer.user(reader));
            if (group != null && ChatServer.members(group).contains(reader))
                for (JsonElement element : Backend.records("chat/groupMessages"))
                    if (Backend.text(element.getAsJsonObject(), "roomToJoin").equals(with)) {
                        JsonObject message = element.getAsJsonObject().deepCopy();
                        message.addProperty("convertedMsg", Backend.text(message, "convertedMsg" + language));
                        all.add(message);
                    }
        } else {
            for (JsonElement element : ChatServer.conversation(reader, with))
                all.add(element.getAsJsonObject());
        }
        int page = in.has("pageNumber") ? in.get("pageNumber").getAsInt() : 1;
        JsonArray answer = new JsonArray();
        for (int i = Math.max(0, all.size() - page * PAGE); i < all.size() - (page - 1) * PAGE; i++)
            answer.add(all.get(i));
        return answer;
    }

    private static String languageName(JsonObject user) throws Exception {
        String code = user == null || !user.has("userPrefrences") ? "en" : Backend.text(user.getAsJsonObject("userPrefrences"), "preferredLanguage");
        for (JsonElement language : Backend.records("chat/languages"))
            if (Backend.text(language.getAsJsonObject(), "langCode").equals(code))
                return Backend.text(language.getAsJsonObject(), "langName");
        return "";
    }

    /** A user's (images/profilepic-ID.png) or group's (groupImages/groupProfilepic-ID.png) picture. */
    static Reply picture(Request request) throws Exception {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        String id = name.substring(name.indexOf('-') + 1, name.length() - ".png".length());
        JsonObject owner = request.path.startsWith("images/") ? ChatServer.user(id) : ChatServer.group(id);
        if (owner == null || !owner.has("picture"))
            return new Reply(404, "text/plain", new byte[0]);
        return new Reply(200, "image/png", Base64.getDecoder().decode(Backend.text(owner, "picture")));
    }

    /** The translator: [{"Text": ...}] and the codes in "to" give [{"translations": [{"text": ..., "to": code}]}]. */
    static Reply translate(Request request) throws Exception {
        JsonArray answer = new JsonArray();
        for (JsonElement item : JsonParser.parseString(request.body).getAsJsonArray()) {
            JsonArray translations = new JsonArray();
            for (String code : request.query.getOrDefault("to", "en").split(",")) {
                StringBuilder text = new StringBuilder();
                for (String word : Backend.text(item.getAsJsonObject(), "Text").trim().split("\\s+"))
                    text.append(text.length() > 0 ? " " : "").append(translateWord(word, code));
                JsonObject translation = new JsonObject();
                translation.addProperty("text", text.toString());
                translation.addProperty("to", code);
                translations.add(translation);
            }
            JsonObject result = new JsonObject();
            result.add("translations", translations);
            answer.add(result);
        }
        return Reply.json(200, answer);
    }

    private static String translateWord(String word, String code) throws Exception {
        for (JsonElement row : Backend.records("translator/words"))
            for (String language : row.getAsJsonObject().keySet())
                if (Backend.text(row.getAsJsonObject(), language).equalsIgnoreCase(word) && row.getAsJsonObject().has(code))
                    return Backend.text(row.getAsJsonObject(), code);
        return word;
    }
}
