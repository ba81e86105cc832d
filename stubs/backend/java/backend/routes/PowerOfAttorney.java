/*
 * The replacement's power-of-attorney service (POAService/api/*), answering from the records of
 * POAService/api/requests: each request with its pending approver (CurrentUser, a domain login), its State, and its
 * PowerDetails, Attachment (each file's text in "Content"), RequestStatus (history) and ApproverDetails.
 * - getpendinglist (header ListToken_Number): the requests pending with that approver, in the {"aaData": [...]} list.
 * - getpoarequestdetails (headers TokenNumber, POARequestNumber): that request's four detail lists.
 * - poaapprovalpost (JSON POARequestID, StatusID, LoginName, ApproveAction "1"/"0", Comments): decides a request
 *   pending with LoginName at that status; a rejection needs comments. The answer is plain text; a decision's says
 *   "sucessfully", as the service spells it.
 * - getfile (header URL, the URL-encoded file path): the attachment's bytes, Base64-encoded.
 */
package backend.routes;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

public final class PowerOfAttorney {

    static final String REQUESTS = "POAService/api/requests";
    static final String[] DETAILS = {"ApproverDetails", "Attachment", "PowerDetails", "RequestStatus"};

    static {
        Backend.route("POAService/api", PowerOfAttorney::handle);
    }

    private PowerOfAttorney() {
    }

    static Backend.Reply handle(Backend.Request request) throws Exception {
        switch (request.path.substring("POAService/api/".length())) {
            case "getpendinglist":
                return pending(request.headers.getOrDefault("listtoken_number", ""));
            case "getpoarequestdetails":
                return details(request.headers.getOrDefault("tokennumber", ""), request.headers.getOrDefault("poarequestnumber", ""));
            case "poaapprovalpost":
                return decide(request.fields());
            case "getfile":
                return file(URLDecoder.decode(request.headers.getOrDefault("url", ""), StandardCharsets.UTF_8));
            default:
                return plain(404, "Unknown path");
        }
    }

    static Backend.Reply plain(int status, String text) {
        return new Backend.Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Backend.Reply pending(String approver) throws Exception {
        JsonArray rows = new JsonArray();
        for (JsonElement element : Backend.records(REQUESTS)) {
            JsonObject request = element.getAsJsonObject();
            if (Backend.text(request, "State").equals("Pending") && Backend.text(request, "CurrentUser").equalsIgnoreCase(approver)) {
                JsonObject row = request.deepCopy();
                for (String name : DETAILS)
                    row.remove(name);
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("aaData", rows);
        answer.addProperty("iTotalRecords", rows.size());
        answer.addProperty("iTotalDisplayRecords", rows.size());
        return Backend.Reply.json(200, answer);
    }

    static JsonObject find(String id) throws Exception {
        for (JsonElement element : Backend.records(REQUESTS))
            if (Backend.text(element.getAsJsonObject(), "POARequestID").equals(id))
                return element.getAsJsonObject();
        return null;
    }

    static Backend.Reply details(String employee, String id) throws Exception {
        JsonObject request = find(id);
        if (request == null || !Backend.text(request, "EmployeeNO").equalsIgnoreCase(employee))
            return Backend.Reply.json(404, new JsonObject());
        JsonObject answer = new JsonObject();
        for (String name : DETAILS) {
            JsonArray list = request.has(name) ? request.getAsJsonArray(name).deepCopy() : new JsonArray();
            if (name.equals("Attachment"))
                list.forEach(file -> file.getAsJsonObject().remove("Content"));
            answer.add(name, list);
        }
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply decide(JsonObject decision) throws Exception {
        JsonObject request = find(Backend.text(decision, "POARequestID"));
        if (request == null || !Backend.text(request, "State").equals("Pending")
                || !Backend.text(request, "CurrentUser").equalsIgnoreCase(Backend.text(decision, "LoginName")))
            return plain(200, "No such request is pending with you");
        if (!Backend.text(request, "StatusID").trim().equals(Backend.text(decision, "StatusID")))
            return plain(200, "The request has moved on to another step");
        boolean approve = Backend.text(decision, "ApproveAction").equals("1");
        if (!approve && Backend.text(decision, "Comments").isBlank())
            return plain(200, "A reason is required to reject the request");
        request.addProperty("State", approve ? "Approved" : "Rejected");
        JsonObject step = new JsonObject();
        step.addProperty("ActionBy", Backend.text(decision, "LoginName"));
        step.addProperty("ActionDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        step.addProperty("Status", (approve ? "Approved" : "Rejected") + (Backend.text(decision, "Comments").isBlank() ? "" : ": " + Backend.text(decision, "Comments")));
        request.getAsJsonArray("RequestStatus").add(step);
        return plain(200, "POA request " + (approve ? "approved" : "rejected") + " sucessfully");
    }

    static Backend.Reply file(String path) throws Exception {
        for (JsonElement element : Backend.records(REQUESTS))
            for (JsonElement file : element.getAsJsonObject().getAsJsonArray("Attachment"))
                if (Backend.text(file.getAsJsonObject(), "FilePath").equals(path))
                    return plain(200, Base64.getEncoder().encodeToString(Backend.text(file.getAsJsonObject(), "Content").getBytes(StandardCharsets.UTF_8)));
        return plain(404, "No such file");
    }
}
