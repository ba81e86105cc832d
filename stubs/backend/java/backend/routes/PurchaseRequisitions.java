/*
 * The replacement's answers for the purchase-requisition workflow on the Cordys SOAP gateway. Each
 * operation answers a JSON text inside <OperationResponse><tuple><old><response><Operation>json</Operation>, which
 * is where pd.SOAPRequestHelper reads it. Records are kept per operation (soap/<Operation>) and selected by the
 * request's parameters (a parameter that a record lacks doesn't count):
 * - MyCurrentTask (type, userId): the tasks of that type, as {"status":"200","task":[..]}, or "tasks" for the type
 *   "clarification", as the two lists are read.
 * - GetPrNoDetails (prNo, refNo): {"status":"200","data":{"response_object":{"prNo_details":{..}}}}, "404" for none.
 * - GetLineItems, GetDocuments, GetRemarksHistory (prNo, refNo): the PR's pr_items, pr_documents, pr_remarks.
 * - GetSeekClarificationByRefNo (prRefNo): {"seek":[..]}, the clarifications sought on the PR.
 * - UpdatePrDetails (prNo, refNo, statusTypeDefinition, comments, ..): decides the PR; its task leaves MyCurrentTask
 *   and the request is kept in soap/UpdatePrDetails. "404" when no task waits for that PR.
 * - GetPrAdvice (advRefNo, advRemarks, ..): answers a clarification task; the task leaves MyCurrentTask and its
 *   clarification (GetSeekClarificationByRefNo record with that refno) gets the remarks. "FAILED" for an unknown task.
 * - cordys/UPLOADS/PR/<prNo>/<uri>, the documents' address: the file of that PR's document (the "$value" of its
 *   record of cordys/UPLOADS/PR, Base64), 404 for none.
 */
package backend.routes;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PurchaseRequisitions {

    static {
        Backend.route("soap/MyCurrentTask", request -> answer("MyCurrentTask", tasks(request)));
        Backend.route("soap/GetPrNoDetails", request -> answer("GetPrNoDetails", header(request)));
        Backend.route("soap/GetLineItems", request -> answer("GetLineItems", list(request, "GetLineItems", "pr_items")));
        Backend.route("soap/GetDocuments", request -> answer("GetDocuments", list(request, "GetDocuments", "pr_documents")));
        Backend.route("soap/GetRemarksHistory", request -> answer("GetRemarksHistory", list(request, "GetRemarksHistory", "pr_remarks")));
        Backend.route("soap/GetSeekClarificationByRefNo", request -> answer("GetSeekClarificationByRefNo", seek(request)));
        Backend.route("soap/UpdatePrDetails", request -> answer("UpdatePrDetails", decide(request)));
        Backend.route("soap/GetPrAdvice", request -> answer("GetPrAdvice", advise(request)));
        Backend.route("cordys/UPLOADS/PR", PurchaseRequisitions::file);
    }

    private PurchaseRequisitions() {
    }

    static Map<String, String> parameters(Backend.Request request) throws Exception {
        Map<String, String> parameters = new LinkedHashMap<>();
        request.fields().entrySet().forEach(field -> parameters.put(field.getKey(), field.getValue().getAsString()));
        return parameters;
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }

    static JsonObject status(String status) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        return json;
    }

    static JsonObject tasks(Backend.Request request) throws Exception {
        Map<String, String> parameters = parameters(request);
        JsonObject json = status("200");
        json.add("clarification".equals(parameters.get("type")) ? "tasks" : "task",
                array(Backend.select(Backend.records("soap/MyCurrentTask"), parameters)));
        return json;
    }

    static JsonObject data(String status, String name, JsonElement value) {
        JsonObject json = status(status), data = new JsonObject(), responseObject = new JsonObject();
        responseObject.add(name, value);
        data.add("response_object", responseObject);
        json.add("data", data);
        return json;
    }

    static JsonObject header(Backend.Request request) throws Exception {
        List<JsonObject> headers = Backend.select(Backend.records("soap/GetPrNoDetails"), parameters(request));
        return headers.isEmpty() ? status("404") : data("200", "prNo_details", headers.get(0));
    }

    static JsonObject list(Backend.Request request, String operation, String name) throws Exception {
        return data("200", name, array(Backend.select(Backend.records("soap/" + operation), parameters(request))));
    }

    static JsonObject seek(Backend.Request request) throws Exception {
        JsonObject json = status("200");
        json.add("seek", array(Backend.select(Backend.records("soap/GetSeekClarificationByRefNo"), parameters(request))));
        return json;
    }

    static JsonObject decide(Backend.Request request) throws Exception {
        JsonObject decision = request.fields();
        Map<String, String> task = new LinkedHashMap<>();
        task.put("type", "task");
        task.put("prno", Backend.text(decision, "prNo"));
        task.put("pr_refno", Backend.text(decision, "refNo"));
        JsonArray tasks = Backend.records("soap/MyCurrentTask");
        List<JsonObject> waiting = Backend.select(tasks, task);
        if (waiting.isEmpty())
            return status("404");
        waiting.forEach(tasks::remove);
        Backend.records("soap/UpdatePrDetails").add(decision);
        return status("200");
    }

    static JsonObject advise(Backend.Request request) throws Exception {
        JsonObject advice = request.fields(), json = new JsonObject();
        Map<String, String> task = new LinkedHashMap<>();
        task.put("type", "clarification");
        task.put("refno", Backend.text(advice, "advRefNo"));
        JsonArray tasks = Backend.records("soap/MyCurrentTask");
        List<JsonObject> waiting = Backend.select(tasks, task);
        if (Backend.text(advice, "advRefNo").isEmpty() || waiting.isEmpty()) {
            json.addProperty("message", "FAILED");
            return json;
        }
        waiting.forEach(tasks::remove);
        for (JsonObject sought : Backend.select(Backend.records("soap/GetSeekClarificationByRefNo"),
                Collections.singletonMap("refno", Backend.text(advice, "advRefNo"))))
            sought.addProperty("advisor_remarks", Backend.text(advice, "advRemarks"));
        json.addProperty("message", "SUCCESS");
        json.addProperty("info", "Clarification submitted");
        return json;
    }

    static Backend.Reply file(Backend.Request request) throws Exception {
        String[] path = request.path.split("/");
        for (JsonObject file : Backend.select(Backend.records("cordys/UPLOADS/PR"), Map.of("prNo", path[path.length - 2], "uri", path[path.length - 1])))
            return new Backend.Reply(200, "application/octet-stream", Base64.getDecoder().decode(Backend.text(file, "$value")));
        return new Backend.Reply(404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
    }

    static Backend.Reply answer(String operation, JsonObject json) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + operation + "Response xmlns=\"http://schemas.cordys.com/PRWSAPPPackage\"><tuple><old><response><" + operation + ">"
                + Backend.escape(json.toString()) + "</" + operation + "></response></old></tuple></" + operation + "Response></soap:Body></soap:Envelope>";
        return new Backend.Reply(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }
}
