/*
 * The replacement's answers for the manager approvals (part P05) where a plain entity set's records don't do:
 * - ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/LtCountSet('<type>'): the pending count of an approval type. A LtCountSet
 *   record with a "Source" counts that collection's records (the requests still waiting), those whose fields equal
 *   its "Where" values when it has them; one without keeps its own AppCount.
 * - HCM_LEAVE_REQ_APPROVE_SRV/ApplyLeaveRequestDecision?RequestId='..'&Decision='..': decides a leave request; it
 *   leaves LeaveRequestSet and is kept in Decisions.
 * - ZME_CONNECT_SRV/notificationsSet: the list; read with a key it deletes that notification (key = its Guid), or
 *   all of them (key = the user id), and answers the deleted entry, as the service does.
 * - ZNOTIFICATION_SRV/ZNotficationTypeSet(Description='..',Flag='E'|'D'): turns a notification type on or off
 *   (ZDisabledNotificationSet holds the disabled ones) and answers the setting with its Flag.
 * - CeoCfoPortal/restValidateUser (form field username): the certificate users of that name, as an array.
 */
package backend.routes;

import backend.Backend;
import backend.OData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ManagerApprovals {

    static {
        Backend.route("ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/LtCountSet", ManagerApprovals::count);
        Backend.route("HCM_LEAVE_REQ_APPROVE_SRV/ApplyLeaveRequestDecision", ManagerApprovals::leaveDecision);
        Backend.route("ZME_CONNECT_SRV/notificationsSet", ManagerApprovals::notifications);
        Backend.route("ZNOTIFICATION_SRV/ZNotficationTypeSet", ManagerApprovals::notificationSetting);
        Backend.route("CeoCfoPortal/restValidateUser", ManagerApprovals::validateUser);
    }

    private ManagerApprovals() {
    }

    /** The text between the entity set's parentheses, or null. */
    static String key(Backend.Request request) {
        int open = request.path.lastIndexOf('(');
        return open < 0 ? null : request.path.substring(open + 1, request.path.lastIndexOf(')'));
    }

    /** A quoted OData literal's text: 'a''b' gives a'b. */
    static String unquote(String literal) {
        return literal.startsWith("'") ? literal.substring(1, literal.length() - 1).replace("''", "'") : literal;
    }

    static boolean json(Backend.Request request) {
        return "json".equals(request.query.get("$format"));
    }

    static Backend.Reply count(Backend.Request request) throws Exception {
        String type = unquote(key(request));
        for (JsonElement element : Backend.records("ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/LtCountSet")) {
            JsonObject record = element.getAsJsonObject();
            if (Backend.text(record, "AppName").equalsIgnoreCase(type)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("AppName", Backend.text(record, "AppName"));
                Map<String, String> where = new java.util.HashMap<>();
                if (record.has("Where"))
                    record.getAsJsonObject("Where").entrySet().forEach(field -> where.put(field.getKey(), field.getValue().getAsString()));
                answer.addProperty("AppCount", record.has("Source")
                        ? Backend.select(Backend.records(Backend.text(record, "Source")), where).size() : record.get("AppCount").getAsInt());
                return OData.entry(200, json(request), answer);
            }
        }
        return OData.entry(404, json(request), new JsonObject());
    }

    static Backend.Reply leaveDecision(Backend.Request request) throws Exception {
        String id = unquote(request.query.getOrDefault("RequestId", ""));
        JsonArray leaves = Backend.records("HCM_LEAVE_REQ_APPROVE_SRV/LeaveRequestSet");
        List<JsonObject> selected = Backend.select(leaves, Collections.singletonMap("RequestId", id));
        if (id.isEmpty() || selected.isEmpty())
            return OData.entry(404, json(request), new JsonObject());
        leaves.remove(selected.get(0));
        JsonObject decision = new JsonObject();
        decision.addProperty("RequestId", id);
        decision.addProperty("Decision", unquote(request.query.getOrDefault("Decision", "")));
        decision.addProperty("Comment", unquote(request.query.getOrDefault("Comment", "")));
        Backend.records("HCM_LEAVE_REQ_APPROVE_SRV/Decisions").add(decision);
        return OData.entry(200, json(request), decision);
    }

    static Backend.Reply notifications(Backend.Request request) throws Exception {
        JsonArray records = Backend.records("ZME_CONNECT_SRV/notificationsSet");
        String key = key(request);
        List<JsonObject> all = new ArrayList<>();
        records.forEach(element -> all.add(element.getAsJsonObject()));
        if (key == null)
            return OData.feed(request, json(request), "notificationsSet", all);
        String id = unquote(key);
        List<JsonObject> deleted = Backend.select(records, Collections.singletonMap("Guid", id));
        JsonObject answer = new JsonObject();
        answer.addProperty("Guid", id);
        if (deleted.isEmpty()) {
            deleted = all;
            answer.addProperty("User", id);
        }
        deleted.forEach(records::remove);
        return OData.entry(200, json(request), answer);
    }

    static Backend.Reply notificationSetting(Backend.Request request) throws Exception {
        String key = key(request);
        if (key == null) {
            List<JsonObject> all = new ArrayList<>();
            Backend.records("ZNOTIFICATION_SRV/ZNotficationTypeSet").forEach(element -> all.add(element.getAsJsonObject()));
            return OData.feed(request, json(request), "ZNotficationTypeSet", all);
        }
        String description = "", flag = "";
        for (String pair : key.split(",(?=\\w+=)")) {
            String value = unquote(pair.substring(pair.indexOf('=') + 1));
            if (pair.startsWith("Description="))
                description = value;
            else if (pair.startsWith("Flag="))
                flag = value;
        }
        Map<String, String> selection = Collections.singletonMap("Description", description);
        if (description.isEmpty() || Backend.select(Backend.records("ZNOTIFICATION_SRV/ZNotficationTypeSet"), selection).isEmpty())
            return OData.entry(404, json(request), new JsonObject());
        JsonArray disabled = Backend.records("ZNOTIFICATION_SRV/ZDisabledNotificationSet");
        Backend.select(disabled, selection).forEach(disabled::remove);
        JsonObject setting = new JsonObject();
        setting.addProperty("Description", description);
        setting.addProperty("Flag", flag);
        if (flag.equals("D"))
            disabled.add(setting);
        return OData.entry(200, json(request), setting);
    }

    static Backend.Reply validateUser(Backend.Request request) throws Exception {
        JsonArray users = new JsonArray();
        String name = Backend.text(request.fields(), "username");
        for (JsonElement element : Backend.records("CeoCfoPortal/restValidateUser"))
            if (Backend.text(element.getAsJsonObject(), "userId").equalsIgnoreCase(name))
                users.add(element);
        return Backend.Reply.json(200, users);
    }
}
