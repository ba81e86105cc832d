/*
 * The replacement's answers for the manager approvals where a plain entity set's records don't do:
 * - ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/LtCountSet('<type>'): the pending count of an approval type. A LtCountSet
 *   record with a "Source" counts that collection's records (the requests still waiting), those whose fields equal
 *   its "Where" values when it has them; one without keeps its own AppCount.
 * - HCM_LEAVE_REQ_APPROVE_SRV/ApplyLeaveRequestDecision?RequestId='..'&Decision='..': decides a leave request; it
 *   leaves LeaveRequestSet and is kept in Decisions.
 * - ZHR_IO_APPR_SRV/ES_Header(PERNR='..',APPR_FLAG='A'|'R',RQ_ID='id,id'): decides an employee's time in/out
 *   corrections; they leave LEAVE_IO_CORR_ES, the decision is kept in ES_Header and answered with its MESSAGE.
 * - ZHR_FLEXI_TIME_APPR_SRV/FLEXI_TIME_ES(PERNR='p$p',UPDATE_STATUS='A'|'R'): decides those employees' flexi time;
 *   they leave FLEXI_TIME_ES, and the answer's UPDATE_STATUS tells the outcome. Without a key, the plain list.
 * - ZCLAM_OFLN_SRV/ES_CLM_APPRV(ExpenseID='..',ExpLnItems='r@r',PersonalNumber='..'): processes a claim of
 *   ES_EXPENSE_HEADER, rejecting the receipts flagged (named) and approving the others; it leaves the list, the
 *   decision is kept in ES_CLM_APPRV and answered with its Ret_msg.
 * - getAllLeavesforMeconnect (POST, header personNumber): the portal leave requests waiting for that manager.
 * - getLeaveRequestDoc (POST, header requestId): the document of a portal leave request, or a msg when it has none.
 * - approvebymanager, refusebymanager (POST, headers RequestId, personNumber, comment): decide a portal leave request;
 *   it leaves the list, is kept in leaveDecisions and answered with a msg.
 * - meconnect/service (POST, header Pernr): the benefit registrations of ZHR_ENROL_SRV/ES_MANG_ENRLEMP waiting for that
 *   manager, one result a benefit (ENROL_TEXT) with their COUNT and the registrations in NAV_MANG_ENRLEMP.
 * - ZHR_ENROL_SRV/ES_MANG_APP_MECONNECT(ENROL_NO='..',ENROL_CODE='..',PERNR='..',STATUS='A'|'R',...): decides a
 *   registration; it leaves ES_MANG_ENRLEMP and the decision is kept.
 * - v2/approveWfRequest, v2/rejectWfRequest?wfRequestId=<id>L (SuccessFactors): decide a time-off request of the
 *   v2/Todo entries; it leaves the to-do list, is kept in v2/WfRequestDecisions, and the answer's status is success.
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
        Backend.route("ZHR_IO_APPR_SRV/ES_Header", ManagerApprovals::timeDecision);
        Backend.route("ZHR_FLEXI_TIME_APPR_SRV/FLEXI_TIME_ES", ManagerApprovals::flexiDecision);
        Backend.route("ZCLAM_OFLN_SRV/ES_CLM_APPRV", ManagerApprovals::claimDecision);
        Backend.route("getAllLeavesforMeconnect", request -> Backend.Reply.json(200, array(Backend.select(
                Backend.records("getAllLeavesforMeconnect"), Collections.singletonMap("managerId", request.headers.getOrDefault("personnumber", ""))))));
        Backend.route("getLeaveRequestDoc", ManagerApprovals::leaveDocument);
        Backend.route("approvebymanager", request -> portalLeaveDecision(request, "Approved"));
        Backend.route("refusebymanager", request -> portalLeaveDecision(request, "Rejected"));
        Backend.route("meconnect/service", ManagerApprovals::registrations);
        Backend.route("ZHR_ENROL_SRV/ES_MANG_APP_MECONNECT", ManagerApprovals::registrationDecision);
        Backend.route("v2/approveWfRequest", request -> workflowDecision(request, "APPROVED"));
        Backend.route("v2/rejectWfRequest", request -> workflowDecision(request, "REJECTED"));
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

    /** A key predicate's named values: PERNR='1',RQ_ID='2,3' gives PERNR=1 and RQ_ID=2,3. */
    static Map<String, String> keys(String key) {
        Map<String, String> keys = new java.util.LinkedHashMap<>();
        for (String pair : key.split(",(?=\\w+=)"))
            keys.put(pair.substring(0, pair.indexOf('=')), unquote(pair.substring(pair.indexOf('=') + 1)));
        return keys;
    }

    /** Removes from collection the records of each of ids (in field) that also hold the given values; answers how many left. */
    static int decide(String collection, String field, String[] ids, Map<String, String> also) throws Exception {
        JsonArray records = Backend.records(collection);
        int removed = 0;
        for (String id : ids) {
            Map<String, String> selection = new java.util.HashMap<>(also);
            selection.put(field, id.trim());
            List<JsonObject> selected = Backend.select(records, selection);
            selected.forEach(records::remove);
            removed += selected.size();
        }
        return removed;
    }

    static Backend.Reply timeDecision(Backend.Request request) throws Exception {
        Map<String, String> keys = keys(key(request));
        String pernr = keys.getOrDefault("PERNR", ""), flag = keys.getOrDefault("APPR_FLAG", "");
        int decided = decide("ZHR_IO_APPR_SRV/LEAVE_IO_CORR_ES", "RequestId", keys.getOrDefault("RQ_ID", "").split(","), Collections.singletonMap("Pernr", pernr));
        if (decided == 0 || !flag.matches("[AR]"))
            return OData.entry(404, false, new JsonObject());
        JsonObject decision = new JsonObject();
        keys.forEach(decision::addProperty);
        decision.addProperty("MESSAGE", decided + " time correction(s) of " + pernr + (flag.equals("A") ? " approved" : " rejected"));
        Backend.records("ZHR_IO_APPR_SRV/ES_Header").add(decision);
        return OData.entry(200, false, decision);
    }

    static Backend.Reply flexiDecision(Backend.Request request) throws Exception {
        if (key(request) == null)
            return null;
        Map<String, String> keys = keys(key(request));
        String flag = keys.getOrDefault("UPDATE_STATUS", "");
        int decided = decide("ZHR_FLEXI_TIME_APPR_SRV/FLEXI_TIME_ES", "PERNR", keys.getOrDefault("PERNR", "").split("\\$"), Collections.emptyMap());
        if (decided == 0 || !flag.matches("[AR]"))
            return OData.entry(404, false, new JsonObject());
        JsonObject decision = new JsonObject();
        decision.addProperty("PERNR", keys.get("PERNR"));
        decision.addProperty("UPDATE_STATUS", "Flexi time of " + decided + " employee(s) " + (flag.equals("A") ? "approved" : "rejected"));
        return OData.entry(200, false, decision);
    }

    static Backend.Reply claimDecision(Backend.Request request) throws Exception {
        Map<String, String> keys = keys(key(request));
        JsonArray claims = Backend.records("ZCLAM_OFLN_SRV/ES_EXPENSE_HEADER");
        Map<String, String> selection = new java.util.HashMap<>();
        selection.put("Id", keys.getOrDefault("ExpenseID", ""));
        selection.put("PersonalNumber", keys.getOrDefault("PersonalNumber", ""));
        List<JsonObject> selected = Backend.select(claims, selection);
        if (selected.isEmpty())
            return OData.entry(404, false, new JsonObject());
        claims.remove(selected.get(0));
        String items = keys.getOrDefault("ExpLnItems", "");
        int receipts = selected.get(0).getAsJsonArray("NAV_EXPENSE_HEADER_RECEIPTS").size();
        JsonObject decision = new JsonObject();
        keys.forEach(decision::addProperty);
        decision.addProperty("Ret_msg", "Claim " + selection.get("Id") + " processed: "
                + (receipts - (items.isEmpty() ? 0 : items.split("@").length)) + " of " + receipts + " receipts approved");
        Backend.records("ZCLAM_OFLN_SRV/ES_CLM_APPRV").add(decision);
        return OData.entry(200, false, decision);
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }

    static Backend.Reply leaveDocument(Backend.Request request) throws Exception {
        List<JsonObject> documents = Backend.select(Backend.records("getLeaveRequestDoc"),
                Collections.singletonMap("requestId", request.headers.getOrDefault("requestid", "")));
        JsonObject none = new JsonObject();
        none.addProperty("msg", "No document");
        return Backend.Reply.json(200, array(documents.isEmpty() ? List.of(none) : documents));
    }

    static Backend.Reply portalLeaveDecision(Backend.Request request, String status) throws Exception {
        Map<String, String> selection = new java.util.HashMap<>();
        selection.put("requestId", request.headers.getOrDefault("requestid", ""));
        selection.put("personNumber", request.headers.getOrDefault("personnumber", ""));
        JsonArray leaves = Backend.records("getAllLeavesforMeconnect");
        List<JsonObject> selected = Backend.select(leaves, selection);
        JsonObject answer = new JsonObject();
        if (selection.get("requestId").isEmpty() || selected.isEmpty()) {
            answer.addProperty("msg", "Leave request not found");
            return Backend.Reply.json(404, answer);
        }
        leaves.remove(selected.get(0));
        JsonObject decision = selected.get(0).deepCopy();
        decision.addProperty("requestStatus", status);
        decision.addProperty("comment", request.headers.getOrDefault("comment", ""));
        Backend.records("leaveDecisions").add(decision);
        answer.addProperty("msg", "Leave request " + selection.get("requestId") + " " + status.toLowerCase());
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply registrations(Backend.Request request) throws Exception {
        Map<String, JsonObject> benefits = new java.util.LinkedHashMap<>();
        for (JsonObject registration : Backend.select(Backend.records("ZHR_ENROL_SRV/ES_MANG_ENRLEMP"),
                Collections.singletonMap("MANAGER", request.headers.getOrDefault("pernr", "")))) {
            JsonObject benefit = benefits.computeIfAbsent(Backend.text(registration, "ENROL_TEXT"), text -> {
                JsonObject b = new JsonObject(), employees = new JsonObject();
                b.addProperty("ENROL_TEXT", text);
                employees.add("results", new JsonArray());
                b.add("NAV_MANG_ENRLEMP", employees);
                return b;
            });
            JsonArray employees = benefit.getAsJsonObject("NAV_MANG_ENRLEMP").getAsJsonArray("results");
            employees.add(registration);
            benefit.addProperty("COUNT", String.valueOf(employees.size()));
        }
        JsonObject results = new JsonObject(), body = new JsonObject();
        results.add("results", array(new ArrayList<>(benefits.values())));
        body.add("d", results);
        return Backend.Reply.json(200, body);
    }

    static Backend.Reply registrationDecision(Backend.Request request) throws Exception {
        Map<String, String> keys = keys(key(request));
        JsonArray pending = Backend.records("ZHR_ENROL_SRV/ES_MANG_ENRLEMP");
        Map<String, String> selection = new java.util.HashMap<>();
        for (String field : new String[]{"ENROL_NO", "ENROL_CODE", "PERNR", "WI_ID"})
            selection.put(field, keys.getOrDefault(field, ""));
        List<JsonObject> selected = Backend.select(pending, selection);
        if (selected.isEmpty() || !keys.getOrDefault("STATUS", "").matches("[AR]"))
            return OData.entry(404, false, new JsonObject());
        pending.remove(selected.get(0));
        JsonObject decision = new JsonObject();
        keys.forEach(decision::addProperty);
        Backend.records("ZHR_ENROL_SRV/ES_MANG_APP_MECONNECT").add(decision);
        return OData.entry(200, false, decision);
    }

    static Backend.Reply workflowDecision(Backend.Request request, String outcome) throws Exception {
        String id = request.query.getOrDefault("wfRequestId", "").replaceAll("L$", "");
        JsonObject status = new JsonObject(), body = new JsonObject();
        status.addProperty("status", "failed");
        for (JsonElement category : Backend.records("v2/Todo"))
            for (JsonElement todo : category.getAsJsonObject().getAsJsonArray("todos")) {
                JsonArray entries = todo.getAsJsonObject().getAsJsonArray("entries");
                for (JsonObject entry : Backend.select(entries, Collections.singletonMap("subjectId", id))) {
                    entries.remove(entry);
                    JsonObject decision = entry.deepCopy();
                    decision.addProperty("outcome", outcome);
                    decision.addProperty("comment", unquote(request.query.getOrDefault("comment", "")));
                    Backend.records("v2/WfRequestDecisions").add(decision);
                    status.addProperty("status", "success");
                }
            }
        body.add("d", new JsonArray());
        body.getAsJsonArray("d").add(status);
        return Backend.Reply.json(status.get("status").getAsString().equals("success") ? 200 : 404, body);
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
        Map<String, String> keys = keys(key);
        String description = keys.getOrDefault("Description", ""), flag = keys.getOrDefault("Flag", "");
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
