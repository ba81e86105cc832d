/*
 * The replacement's cab-ride approvals. The rides are the OData entity set ZHR_CAB_EXPENSE_SRV/
 * ET_CabExpenseSet, which the generic answer lists. A decision is posted to sf/cab_expense/ET_CabExpenseSet as one
 * Atom entry whose inline NAV_CabExpenseSet feed holds an entry per ride (EMPID, TRIPID, RequestStatus A or R): each
 * ride of that employee and trip still waiting (P) takes the new status and the time of the action. The answer is
 * 201 with the entry, or 400 when no ride in it was waiting.
 */
package backend.routes;

import backend.Backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class CabRides {

    static {
        Backend.route("sf/cab_expense/ET_CabExpenseSet", CabRides::decide);
    }

    private CabRides() {
    }

    static String field(Element properties, String name) {
        NodeList found = properties.getElementsByTagNameNS("*", name);
        return found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
    }

    static Backend.Reply decide(Backend.Request request) throws Exception {
        Element entry = javax.xml.parsers.DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
                .parse(new org.xml.sax.InputSource(new java.io.StringReader(request.body))).getDocumentElement();
        NodeList properties = entry.getElementsByTagNameNS("*", "properties");
        LocalDateTime now = LocalDateTime.now();
        int decided = 0;
        // the first properties are the entry's own; the rides' follow in the inline feed
        for (int i = 1; i < properties.getLength(); i++) {
            Element ride = (Element) properties.item(i);
            Map<String, String> waiting = new LinkedHashMap<>();
            waiting.put("Empid", field(ride, "EMPID"));
            waiting.put("Tripid", field(ride, "TRIPID"));
            waiting.put("RequestStatus", "P");
            List<JsonObject> rides = Backend.select(Backend.records("ZHR_CAB_EXPENSE_SRV/ET_CabExpenseSet"), waiting);
            for (JsonObject record : rides) {
                record.addProperty("RequestStatus", field(ride, "RequestStatus"));
                record.addProperty("ACTION_ON", now.format(DateTimeFormatter.BASIC_ISO_DATE));
                record.addProperty("ACTION_IN", now.format(DateTimeFormatter.ofPattern("HHmmss")));
            }
            decided += rides.size();
        }
        return new Backend.Reply(decided == 0 ? 400 : 201, "application/atom+xml; charset=utf-8", request.body.getBytes(StandardCharsets.UTF_8));
    }
}
