/*
 * The car insurance service's answers that other records make (ZCTC_INSURANCE_SRV): whether a car's transaction may
 * intimate a new claim (not while one of its claims is intimated, status E), and the claims that an intimation
 * creates, with their numbers and their entries in the claim history.
 */
package backend.routes;

import backend.Backend;
import backend.OData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MeCar {

    private static final String SERVICE = "ZCTC_INSURANCE_SRV/";
    private static final Pattern TRAN_ID = Pattern.compile("TranId='([^']*)'");

    static {
        Backend.route(SERVICE + "Claim_ValidateSet", MeCar::validate);
        Backend.route(SERVICE + "ClaimDetailSet", request -> intimate(request, "ClaimDetailSet", "A"));
        Backend.route(SERVICE + "Theft_ClaimSet", request -> intimate(request, "Theft_ClaimSet", "T"));
    }

    private MeCar() {
    }

    private static Backend.Reply validate(Backend.Request request) throws Exception {
        Matcher key = TRAN_ID.matcher(request.path);
        String tranId = key.find() ? key.group(1) : "";
        String status = "S";
        for (JsonObject claim : Claims.list(Backend.records(SERVICE + "ClaimHistorySet")))
            if (Backend.text(claim, "TranId").equals(tranId) && Backend.text(claim, "Status").equals("E"))
                status = "E";
        JsonObject answer = new JsonObject();
        answer.addProperty("TranId", tranId);
        answer.addProperty("Status", status);
        return OData.entry(200, false, answer);
    }

    /**
     * A POST to the entity set (no key) creates a claim: it gets the next claim number, MC_<kind>_<year>_<nnnn>, and
     * the history lists it as intimated (status E) under MC/<kind>/<year>/<nnnn>. Other requests get the generic answer.
     */
    private static Backend.Reply intimate(Backend.Request request, String set, String kind) throws Exception {
        if (!request.method.equals("POST") || request.path.endsWith(")"))
            return null;
        JsonObject claim = request.fields();
        if (Backend.text(claim, "TranId").isEmpty())
            return Backend.Reply.xml(400, "<?xml version=\"1.0\" encoding=\"utf-8\"?><error><message>TranId is required</message></error>");
        JsonArray history = Backend.records(SERVICE + "ClaimHistorySet");
        LocalDate today = LocalDate.now();
        String number = String.format("MC_%s_%d_%04d", kind, today.getYear(), history.size() + 1);
        claim.addProperty("ClaimId", number);
        Backend.records(SERVICE + set).add(claim);
        JsonObject entry = new JsonObject();
        entry.addProperty("TranId", Backend.text(claim, "TranId"));
        entry.addProperty("ClaimId", number.replace('_', '/'));
        entry.addProperty("ClaimDate", today + "T00:00:00");
        entry.addProperty("Status", "E");
        entry.addProperty("Status_Text", "Claim Intimated");
        history.add(entry);
        return OData.entry(201, false, claim);
    }
}
