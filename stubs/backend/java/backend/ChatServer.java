/*
 * The replacement for the chat service's server (stubs/backend, README): socket.io (io.socket:socket.io-server on
 * engine.io-server, which speak the protocol of the app's socket.io-client 2.x) in Jetty, at http://chat.example:3000,
 * the address that sign-in hands the app as "MeChat". Requests of other paths there (the chat's REST calls and
 * pictures) go to this process's backend (routes/Chat.java). The events that the app emits are answered from the
 * records chat/users, chat/messages, chat/groups and chat/groupMessages, and change them; each socket is kept with the
 * user id that the app connects with (query userId).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.socket.engineio.server.EngineIoServer;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.JSONObject;

public final class ChatServer {

    public static final int PORT = 3000;
    /** The connected sockets, each with its user's id. */
    private static final Map<SocketIoSocket, String> SOCKETS = new ConcurrentHashMap<>();
    /**
     * Sends go out on one thread of their own: a request's thread holds its socket while its event is handled, and two
     * such threads sending to each other's sockets (or the room list's lock, taken while a socket disconnects) would
     * wait for each other for ever.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "chat sender");
        thread.setDaemon(true);
        return thread;
    });

    private ChatServer() {
    }

    public static void start() throws Exception {
        System.setProperty("org.eclipse.jetty.LEVEL", "WARN");
        EngineIoServer engine = new EngineIoServer();
        SocketIoNamespace chat = new SocketIoServer(engine).namespace("/");
        chat.on("connection", args -> connected((SocketIoSocket) args[0]));
        ServletHolder servlet = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                if (request.getRequestURI().startsWith("/socket.io/"))
                    engine.handleRequest(request, response);
                else
                    forward(request, response);
            }
        });
        servlet.setAsyncSupported(true);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(servlet, "/*");
        Server server = new Server(new InetSocketAddress(System.getProperty("backend.address"), PORT));
        server.setHandler(context);
        server.start();
    }

    private static void forward(HttpServletRequest request, HttpServletResponse response) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String name : Collections.list(request.getHeaderNames()))
            headers.put(name.toLowerCase(), request.getHeader(name));
        String target = request.getRequestURI() + (request.getQueryString() == null ? "" : "?" + request.getQueryString());
        Backend.Reply reply;
        try {
            reply = Backend.handle(new Backend.Request(request.getMethod(), target, headers,
                    new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        response.setStatus(reply.status);
        response.setContentType(reply.type);
        reply.headers.forEach(response::setHeader);
        response.getOutputStream().write(reply.body);
    }

    public static String now() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.format(new Date());
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** The record of the user with this id, or null. */
    public static JsonObject user(String userId) throws Exception {
        for (JsonElement user : Backend.records("chat/users"))
            if (Backend.text(user.getAsJsonObject(), "userId").equals(userId))
                return user.getAsJsonObject();
        return null;
    }

    public static JsonObject group(String groupId) throws Exception {
        for (JsonElement group : Backend.records("chat/groups"))
            if (Backend.text(group.getAsJsonObject(), "groupId").equals(groupId))
                return group.getAsJsonObject();
        return null;
    }

    /** A user as the app reads a contact: without the picture. */
    public static JsonObject contact(JsonObject user) {
        JsonObject contact = user.deepCopy();
        contact.remove("picture");
        return contact;
    }

    /** The messages between two users, oldest first. */
    public static JsonArray conversation(String one, String other) throws Exception {
        JsonArray messages = new JsonArray();
        for (JsonElement element : Backend.records("chat/messages")) {
            JsonObject message = element.getAsJsonObject();
            String from = Backend.text(message, "fromUserName"), to = Backend.text(message, "toUserName");
            if (from.equals(one) && to.equals(other) || from.equals(other) && to.equals(one))
                messages.add(message);
        }
        return messages;
    }

    /** The users that userId has messages with, each with the last message's text and time. */
    static JsonArray chatList(String userId) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement element : Backend.records("chat/users")) {
            JsonObject user = element.getAsJsonObject();
            JsonArray messages = conversation(userId, Backend.text(user, "userId"));
            if (Backend.text(user, "userId").equals(userId) || messages.size() == 0)
                continue;
            JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
            JsonObject contact = contact(user);
            contact.add("lastMessage", last.get("text"));
            contact.add("lastMessageTimestamp", last.get("timestamp"));
            list.add(contact);
        }
        return list;
    }

    /** The groups that userId is a member of. */
    public static JsonArray groupsOf(String userId) throws Exception {
        JsonArray groups = new JsonArray();
        for (JsonElement group : Backend.records("chat/groups"))
            if (members(group.getAsJsonObject()).contains(userId))
                groups.add(contact(group.getAsJsonObject()));
        return groups;
    }

    public static Set<String> members(JsonObject group) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement member : group.getAsJsonArray("groupMembers"))
            ids.add(Backend.text(member.getAsJsonObject(), "userId"));
        return ids;
    }

    private static JSONObject answer(JsonElement value) throws Exception {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseStatus", 1);
        answer.add("ResponseObject", value);
        return new JSONObject(answer.toString());
    }

    private static JsonObject fields(Object arg) {
        return JsonParser.parseString(arg.toString()).getAsJsonObject();
    }

    private interface Event {
        void handle(Object[] args) throws Exception;
    }

    /** The sends of the event being handled: they go once the records are let go, as sending waits for the sockets. */
    private static final ThreadLocal<List<Runnable>> OUTBOX = ThreadLocal.withInitial(ArrayList::new);

    private static void on(SocketIoSocket socket, String event, Event handler) {
        socket.on(event, args -> handle(() -> handler.handle(args)));
    }

    private interface Work {
        void run() throws Exception;
    }

    private static void handle(Work work) {
        try {
            synchronized (Backend.class) {
                work.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Runnable> sends = new ArrayList<>(OUTBOX.get());
        OUTBOX.get().clear();
        sends.forEach(SENDER::execute);
    }

    private static void send(SocketIoSocket socket, String event, JSONObject data) {
        OUTBOX.get().add(() -> socket.send(event, data));
    }

    /** To the sockets of a user, or to all when userId is null. */
    private static void broadcast(String userId, String event, JSONObject data) {
        OUTBOX.get().add(() -> SOCKETS.forEach((socket, user) -> {
            if (userId == null || userId.equals(user))
                socket.send(event, data);
        }));
    }

    private static void toUsers(Set<String> userIds, String event, JSONObject data) {
        for (String userId : userIds)
            broadcast(userId, event, data);
    }

    private static void setOnline(String userId, int online) throws Exception {
        JsonObject user = user(userId);
        if (user == null)
            return;
        user.addProperty("isOnline", online);
        if (online == 0)
            user.addProperty("lastSeen", now());
        JsonArray users = new JsonArray();
        for (JsonElement each : Backend.records("chat/users"))
            users.add(contact(each.getAsJsonObject()));
        broadcast(null, "RESPONSE:update-chat-list", answer(users));
    }

    private static void connected(SocketIoSocket socket) {
        String userId = String.valueOf(socket.getInitialQuery().get("userId"));
        SOCKETS.put(socket, userId);
        handle(() -> {
            JsonObject user = user(userId);
            if (user != null)
                user.addProperty("socketId", socket.getId());
            setOnline(userId, 1);
        });
        on(socket, "disconnect", args -> {
            SOCKETS.remove(socket);
            setOnline(userId, 0);
        });
        on(socket, "logout", args -> setOnline(userId, 0));
        on(socket, "chat-list", args -> send(socket, "RESPONSE:chat-list", answer(chatList(userId))));
        on(socket, "add-message", args -> {
            JsonObject sent = fields(args[0]);
            JsonObject message = sent.deepCopy();
            message.addProperty("_id", newId());
            message.addProperty("timestamp", now());
            message.addProperty("fromSocketId", socket.getId());
            JsonObject recipient = user(Backend.text(sent, "toUserName"));
            message.addProperty("isDelivered", recipient != null && Backend.text(recipient, "isOnline").equals("1") ? 1 : 0);
            Backend.records("chat/messages").add(message);
            broadcast(Backend.text(message, "toUserName"), "RESPONSE:add-message", answer(message));
            JsonObject echo = message.deepCopy();
            echo.add("localTimestamp", sent.get("timestamp"));
            send(socket, "RESPONSE:msg-recieved", answer(echo));
        });
        on(socket, "FromUI:UpdateConvertedText", args -> {
            JsonObject update = fields(args[0]);
            for (JsonElement message : conversation(Backend.text(update, "fromUserName"), Backend.text(update, "toUserName")))
                if (Backend.text(message.getAsJsonObject(), "timestamp").equals(Backend.text(update, "timestamp")))
                    message.getAsJsonObject().add("convertedMsg", update.get("convertedMsg"));
        });
        on(socket, "FromUI:UpdateConvertedGroupText", args -> {
            JsonObject update = fields(args[0]);
            for (JsonElement element : Backend.records("chat/groupMessages")) {
                JsonObject message = element.getAsJsonObject();
                if (Backend.text(message, "roomToJoin").equals(Backend.text(update, "roomToJoin"))
                        && Backend.text(message, "timestamp").equals(Backend.text(update, "timestamp")))
                    for (String name : update.keySet())
                        if (name.startsWith("convertedMsg") && !name.equals("convertedMsg"))
                            message.add(name, update.get(name));
            }
        });
        on(socket, "GetChatRoomsForUser", args -> send(socket, "RESPONSE:GetChatRoomsForUser", answer(groupsOf(String.valueOf(args[0])))));
        on(socket, "NewMessageInGroup", args -> {
            JsonObject message = fields(args[0]);
            JsonObject group = group(Backend.text(message, "roomToJoin"));
            if (group == null || !members(group).contains(userId))
                return;
            message.addProperty("_id", newId());
            message.addProperty("timestamp", now());
            Backend.records("chat/groupMessages").add(message);
            group.add("lastMessage", message.get("text"));
            group.add("lastMessageTimestamp", message.get("timestamp"));
            toUsers(members(group), "RESPONSE:NewMessageInGroup", answer(message));
        });
        on(socket, "GetUserGroupDetails", args -> {
            JsonObject change = fields(args[0]);
            JsonObject details = change.getAsJsonObject("groupDetails");
            JsonObject group = group(Backend.text(details, "groupId"));
            Set<String> told = group == null ? new LinkedHashSet<>() : members(group);
            told.addAll(members(details));
            JsonObject data = new JsonObject();
            data.add("flag", change.get("flag"));
            data.add("groupDetails", details);
            toUsers(told, "RESPONSE:updateUserForGroupCReation", answer(data));
        });
        on(socket, "GetAdminRemoveAddedDetails", args -> {
            JsonObject change = fields(args[0]);
            JsonObject group = group(Backend.text(change, "groupId"));
            if (group == null)
                return;
            JsonObject data = new JsonObject();
            data.addProperty("IsSucessful", 1);
            data.add("ResponseObject", change);
            data.addProperty("EventDescription", Backend.text(change, "userName")
                    + (Backend.text(change, "action").equals("add") ? " is now an admin" : " is no longer an admin"));
            toUsers(members(group), "RESPONSE:GetAdminRemoveAddedDetails", new JSONObject(data.toString()));
        });
        on(socket, "updategroupprofile", args -> {
            JsonObject change = fields(args[0]);
            JsonObject group = group(Backend.text(change, "groupId"));
            JsonObject data = new JsonObject();
            data.add("groupId", change.get("groupId"));
            if (group != null)
                toUsers(members(group), "RESPONSE:updategroupprofile", answer(data));
        });
        on(socket, "updateuserpreference", args ->
                broadcast(null, "RESPONSE:updateuserpreference", answer(fields(args[0]).get("userId"))));
        on(socket, "updateuserstatus", args -> {
            JsonObject change = fields(args[0]);
            JsonObject data = new JsonObject();
            data.add("userId", change.get("userId"));
            data.add("status", change.get("userStatus"));
            broadcast(null, "RESPONSE:updateuserstatus", answer(data));
        });
    }
}
