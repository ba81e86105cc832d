/*
 * The travel services' answers that other records make. Trips are the records of ZHR_DOMESTIC_TRAVEL_SRV/Trips (each
 * with its LEGS, COST assignment and booked FLIGHTS); the employee's header data are ZHR_DOMESTIC_TRAVEL_SRV/ES_HEADER;
 * the flights on sale are the daily schedule sf/travel_request/Flights. From them: a user's trip list and expense list,
 * trip validation, cancel and delete, the header for editing a trip, flight search, repricing and the request's
 * submission (sf/travel_request/...), the manager's list of trips to approve, a trip's approval request and the
 * manager's decision with a reprice when the manager swaps a flight (sf/travel_approval/ES_FINAL), web check-in for
 * flights leaving within two days, the tickets of ZHR_TRV_PERSONAL_DET_SRV, the passport update, and the travel
 * expense claims awaiting a manager (ZHR_TRAVEL_EXPENSE_SRV) with the manager's decision.
 * Dates in the data files are written today+N or today-N (days), which Backend turns into yyyyMMdd.
 */
package backend.routes;

import backend.Backend;
import backend.OData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Travel {

    private static final String SRV = "ZHR_DOMESTIC_TRAVEL_SRV/";
    private static final String EXPENSE = "ZHR_TRAVEL_EXPENSE_SRV/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Pattern KEY = Pattern.compile("(\\w+)='((?:[^']|'')*)'");
    private static final String PENDING = "Pending for Approval";

    static {
        Backend.route(SRV + "ES_TRIP_GET_LIST_OF_EMPSet", Travel::tripList);
        Backend.route(SRV + "ES_TRIP_GETEXPNS_LIST_OF_EMPSet", Travel::expenseList);
        Backend.route(SRV + "ES_TRIPVALD", Travel::validate);
        Backend.route(SRV + "ES_TRIP_CANCEL", request -> changeStatus(request, "Cancelled"));
        Backend.route(SRV + "ES_TRIP_DELETE", request -> changeStatus(request, null));
        Backend.route(SRV + "ES_HEADER", Travel::header);
        Backend.route(SRV + "ES_WEB_CHECKIN", Travel::webCheckin);
        Backend.route(SRV + "ES_TRIP_DATA", Travel::approvalList);
        Backend.route(SRV + "ES_GET_APPR_REQUEST", Travel::approvalRequest);
        Backend.route("sf/travel_request/ES_GET", Travel::search);
        Backend.route("sf/travel_request/ES_REPRICE", Travel::reprice);
        Backend.route("sf/travel_request/ES_FINAL", Travel::submit);
        Backend.route("sf/travel_approval/ES_FINAL", Travel::decide);
        Backend.route("ZHR_TRV_PERSONAL_DET_SRV/CurrTicketDetSet", request -> tickets(request, true));
        Backend.route("ZHR_TRV_PERSONAL_DET_SRV/PrevTicketDet", request -> tickets(request, false));
        Backend.route("ZHR_TRV_PERSONAL_DET_SRV/PpUpdateSet", Travel::passportUpdate);
        Backend.route(EXPENSE + "ES_PENDING_APP", Travel::pendingClaims);
        Backend.route(EXPENSE + "TRCEXP_HEADER_ES", Travel::claim);
    }

    private Travel() {
    }

    // ---- records ----

    /** The key predicate of the path's entity set, e.g. (PERNR='1',TRIPNO='2'), by name. */
    static Map<String, String> keys(Backend.Request request) {
        Map<String, String> keys = new LinkedHashMap<>();
        int open = request.path.indexOf('(');
        if (open < 0)
            return keys;
        // Only name='value' pairs whose values are quoted strings are read. A key given without
        // its name, as in Trips('4000100'), or an unquoted literal such as a number, is allowed in
        // OData key predicates but is left out of this map.
        Matcher key = KEY.matcher(request.path.substring(open));
        while (key.find())
            keys.put(key.group(1), key.group(2).replace("''", "'"));
        return keys;
    }

    static List<JsonObject> list(JsonElement value) {
        List<JsonObject> list = new ArrayList<>();
        if (value != null && value.isJsonObject() && value.getAsJsonObject().has("results"))
            value = value.getAsJsonObject().get("results");
        if (value != null && value.isJsonArray())
            for (JsonElement element : value.getAsJsonArray())
                list.add(element.getAsJsonObject());
        return list;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** A collection's records (the relative dates of its data file Backend has made absolute). */
    static List<JsonObject> records(String collection) throws Exception {
        return list(Backend.records(collection));
    }

    static String text(JsonObject record, String name) {
        return Backend.text(record, name);
    }

    static JsonObject trip(String reinr) throws Exception {
        for (JsonObject trip : records(SRV + "Trips"))
            if (text(trip, "REINR").equals(reinr))
                return trip;
        return null;
    }

    static JsonObject header(String pernr) throws Exception {
        for (JsonObject header : records(SRV + "ES_HEADER"))
            if (text(header, "PERNR").equals(pernr))
                return header;
        return null;
    }

    static String name(String pernr) throws Exception {
        JsonObject header = header(pernr);
        return header == null ? pernr : text(header, "FNAME") + " " + text(header, "LNAME");
    }

    static BigDecimal amount(JsonObject record, String name) {
        String text = text(record, name);
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /** A date as yyyyMMdd, from yyyyMMdd, yyyy-MM-dd or yyyy-MM-ddT00:00:00. */
    static String day(String date) {
        String digits = date.length() >= 10 && date.charAt(4) == '-' ? date.substring(0, 10).replace("-", "") : date;
        return digits.length() >= 8 ? digits.substring(0, 8) : digits;
    }

    static JsonObject message(String type, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("MESSAGE_TYPE", type);
        d.addProperty("MESSAGE", message);
        return d;
    }

    static Backend.Reply d(int status, JsonObject d) {
        JsonObject body = new JsonObject();
        body.add("d", d);
        return Backend.Reply.json(status, body);
    }

    /** OData v2 JSON for a record whose array fields are lists: each becomes {"results": [...]}. */
    static JsonObject wrapped(JsonObject record) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            if (field.getValue().isJsonArray()) {
                JsonObject results = new JsonObject();
                results.add("results", field.getValue());
                out.add(field.getKey(), results);
            } else {
                out.add(field.getKey(), field.getValue());
            }
        }
        return out;
    }

    // ---- the trip list, validation, cancel and delete ----

    /** A user's trips that overlap the STARTDATE to ENDDATE window, the latest start first. */
    private static Backend.Reply tripList(Backend.Request request) throws Exception {
        Map<String, String> keys = keys(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trip : records(SRV + "Trips")) {
            if (!text(trip, "PERNR").equals(keys.get("USER_ID")) || text(trip, "ENDDATE").compareTo(keys.get("STARTDATE")) < 0
                    || text(trip, "STARTDATE").compareTo(keys.get("ENDDATE")) > 0)
                continue;
            rows.add(tripRow(trip));
        }
        rows.sort((a, b) -> text(b, "STARTDATE").compareTo(text(a, "STARTDATE")));
        return OData.feed(request, true, "NAV_Get_Emp_Trips_List", rows);
    }

    private static JsonObject tripRow(JsonObject trip) throws Exception {
        String status = text(trip, "STATUS");
        boolean open = status.equals(PENDING) || status.equals("Approved");
        JsonObject row = new JsonObject();
        row.addProperty("USER_ID", text(trip, "PERNR"));
        row.addProperty("EMP_ID", text(trip, "PERNR"));
        row.addProperty("TRIP_NUMBER", text(trip, "REINR"));
        row.addProperty("EMP_NAME", name(text(trip, "PERNR")));
        row.addProperty("TRVL_REQ_CREATED_DATE", text(trip, "CREATED"));
        row.addProperty("SOURCE", text(trip, "SOURCE"));
        row.addProperty("DESTINATION", text(trip, "DESTINATION"));
        row.addProperty("STARTDATE", text(trip, "STARTDATE"));
        row.addProperty("ENDDATE", text(trip, "ENDDATE"));
        row.addProperty("PURPOSE_OF_TRIP", text(trip, "PURPOSE"));
        row.addProperty("APPROVALSTATUS", status);
        row.addProperty("TRVL_EXPENSE_CREATED_ON", expenseStage(trip));
        // a trip can be changed or cancelled until it starts, and deleted while it waits for approval
        boolean future = text(trip, "STARTDATE").compareTo(LocalDate.now().format(DAY)) > 0;
        row.addProperty("CANCEL", open && future ? "X" : "");
        row.addProperty("MODIFY", open && future ? "X" : "");
        row.addProperty("DELETE", status.equals(PENDING) ? "X" : "");
        row.addProperty("ETCKT_DOWNLOAD", text(trip, "PNR").isEmpty() ? "" : "X");
        row.addProperty("PENDING_WITH", status.equals(PENDING) ? name(text(trip, "APPROVER")) : "");
        row.addProperty("WEBCHECKIN_FLG", checkinFlights(trip).isEmpty() ? "" : "X");
        return row;
    }

    /** "Create" for an approved trip that has ended without a claim, "Saved" when its claim is saved, else empty. */
    private static String expenseStage(JsonObject trip) throws Exception {
        if (!text(trip, "STATUS").equals("Approved"))
            return "";
        for (JsonObject claim : records(EXPENSE + "TRCEXP_HEADER_ES"))
            if (text(claim, "REINR").equals(text(trip, "REINR")))
                return text(claim, "STATUS").equals("Saved") ? "Saved" : "";
        return text(trip, "ENDDATE").compareTo(LocalDate.now().format(DAY)) < 0 ? "Create" : "";
    }

    /** The user's travel expense statements, one per claimed trip in the window. */
    private static Backend.Reply expenseList(Backend.Request request) throws Exception {
        Map<String, String> keys = keys(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject claim : records(EXPENSE + "TRCEXP_HEADER_ES")) {
            JsonObject trip = trip(text(claim, "REINR"));
            if (!text(claim, "PERNR").equals(keys.get("USER_ID")) || trip == null || text(trip, "ENDDATE").compareTo(keys.get("STARTDATE")) < 0
                    || text(trip, "STARTDATE").compareTo(keys.get("ENDDATE")) > 0)
                continue;
            JsonObject row = new JsonObject();
            row.addProperty("USER_ID", text(claim, "PERNR"));
            row.addProperty("EMP_ID", text(claim, "PERNR"));
            row.addProperty("TRIP_NUMBER", text(claim, "REINR"));
            row.addProperty("EMP_NAME", text(claim, "CNAME"));
            row.addProperty("STARTDATE", text(trip, "STARTDATE"));
            row.addProperty("ENDDATE", text(trip, "ENDDATE"));
            row.addProperty("SOURCE", text(trip, "SOURCE"));
            row.addProperty("DESTINATION", text(trip, "DESTINATION"));
            row.addProperty("PURPOSE_OF_TRIP", text(trip, "PURPOSE"));
            row.addProperty("TOT_TRIP_EXPENSE_AMOUNT", text(claim, "CL_AMT"));
            row.addProperty("TOT_TRIP_APPROVED_AMOUNT", text(claim, "STATUS").equals("Approved") ? text(claim, "CL_AMT") : "0.00");
            row.addProperty("EXPENSE_STATUS", text(claim, "STATUS").equals("Approved") ? "Expense Approved" : text(claim, "STATUS").equals("Pending")
                    ? PENDING : text(claim, "STATUS"));
            row.addProperty("PENDING_WITH", text(claim, "STATUS").equals("Pending") ? name(text(claim, "APPROVER")) : "");
            rows.add(row);
        }
        return OData.feed(request, true, "NAV_Get_Emp_TripExpenses_List", rows);
    }

    /** A new or changed trip's dates: the end after the start, and no overlap with the user's other open trips. */
    private static Backend.Reply validate(Backend.Request request) throws Exception {
        Map<String, String> keys = keys(request);
        String start = keys.get("DEPT_DATE") + keys.get("DEPT_TIME"), end = keys.get("ARR_DATE") + keys.get("ARR_TIME");
        JsonObject d = new JsonObject();
        keys.forEach(d::addProperty);
        String remarks = "";
        if (end.compareTo(start) <= 0)
            remarks = "The trip must end after it starts";
        for (JsonObject trip : records(SRV + "Trips")) {
            String status = text(trip, "STATUS");
            if (remarks.isEmpty() && text(trip, "PERNR").equals(keys.get("PERNR")) && !text(trip, "REINR").equals(keys.get("TRIPNO"))
                    && (status.equals(PENDING) || status.equals("Approved"))
                    && keys.get("DEPT_DATE").compareTo(text(trip, "ENDDATE")) <= 0 && keys.get("ARR_DATE").compareTo(text(trip, "STARTDATE")) >= 0)
                remarks = "The dates overlap trip " + text(trip, "REINR");
        }
        d.addProperty("STATUS", remarks.isEmpty() ? "S" : "E");
        d.addProperty("REMARKS", remarks);
        return d(200, d);
    }

    /** Cancels (status) or, with a null status, deletes the trip. */
    private static Backend.Reply changeStatus(Backend.Request request, String status) throws Exception {
        Map<String, String> keys = keys(request);
        JsonObject trip = trip(keys.get("TRIPNO"));
        if (trip == null || !text(trip, "PERNR").equals(keys.get("PERNR")))
            return d(200, message("E", "Trip " + keys.get("TRIPNO") + " not found"));
        if (status == null) {
            Backend.records(SRV + "Trips").remove(trip);
            return d(200, message("S", "Trip " + keys.get("TRIPNO") + " deleted"));
        }
        trip.addProperty("STATUS", status);
        trip.addProperty("COMMENT", keys.getOrDefault("COMMENTS", ""));
        return d(200, message("S", "Trip " + keys.get("TRIPNO") + " cancelled"));
    }

    // ---- the header ----

    /**
     * The employee's header; for a trip (REINR with MODE CHANGE), with that trip's purpose, cities, dates, legs and cost
     * assignment.
     */
    private static Backend.Reply header(Backend.Request request) throws Exception {
        Map<String, String> keys = keys(request);
        JsonObject base = header(keys.get("PERNR"));
        if (base == null)
            return Backend.Reply.json(404, new JsonObject());
        JsonObject header = base.deepCopy();
        JsonObject trip = keys.get("REINR").isEmpty() ? null : trip(keys.get("REINR"));
        if (trip != null) {
            header.addProperty("REINR", text(trip, "REINR"));
            header.addProperty("MODE", keys.get("MODE"));
            header.addProperty("PURPOSE", text(trip, "PURPOSE"));
            header.addProperty("SOURCE_CITY", text(trip, "SOURCE"));
            header.addProperty("DESTINATION_CITY", text(trip, "DESTINATION"));
            header.addProperty("START_DATE", text(trip, "STARTDATE"));
            header.addProperty("END_DATE", text(trip, "ENDDATE"));
            header.addProperty("START_TIME", text(trip, "STARTTIME"));
            header.addProperty("END_TIME", text(trip, "ENDTIME"));
            JsonArray legs = new JsonArray();
            for (JsonObject leg : list(trip.get("LEGS"))) {
                JsonObject row = leg.deepCopy();
                row.addProperty("DATE_BEG", "/Date(" + millis(text(leg, "DATE_BEG")) + ")/");
                row.addProperty("DATE_END", "/Date(" + millis(text(leg, "DATE_END")) + ")/");
                row.addProperty("EDIT_BUTTON_READ_ONLY", "");
                row.addProperty("DEL_BUTTON_READ_ONLY", "");
                legs.add(row);
            }
            header.add("NAV_TRAVELDET", legs);
            header.add("NAV_COSTASSIGN", trip.get("COST").deepCopy());
        }
        return OData.entry(200, true, header);
    }

    static long millis(String date) {
        return LocalDate.parse(day(date), DAY).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    // ---- flights: search, reprice, submit ----

    /** The schedule's flights from origin to destination, as search results on the day. */
    static List<JsonObject> flights(String origin, String destination, String day, String pernr) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject flight : records("sf/travel_request/Flights")) {
            if (!text(flight, "ORIGIN_CODE").equals(origin) || !text(flight, "DEST_CODE").equals(destination))
                continue;
            JsonObject result = flight.deepCopy();
            result.addProperty("PERNR", pernr);
            result.addProperty("DEPT_DATE", day);
            result.addProperty("ARR_DATE", day);
            result.addProperty("FLIGHT_KEY", text(flight, "FLIGHT_NUMBER") + "-" + day);
            result.addProperty("OPTION_ID", text(flight, "FLIGHT_NUMBER") + "-" + day);
            result.addProperty("PRIARITY_FLIGHT", "");
            found.add(result);
        }
        return found;
    }

    /**
     * Finds flights for the company-booked flight legs of a trip; the cheapest of each leg is the preferred one. A leg
     * outside the trip's dates is refused.
     */
    private static Backend.Reply search(Backend.Request request) throws Exception {
        JsonObject query = request.fields();
        String pernr = text(query, "PERNR");
        JsonObject header = header(pernr);
        JsonObject d = new JsonObject();
        for (String name : new String[]{"PERNR", "REINR", "ACTION", "DATE_BEG", "DATE_END", "TIME_BEG", "TIME_END", "LOC_START", "LOCATION_END",
                "PAYMODE", "PERSA", "PERSK", "REASON", "MOBILE", "TRAVADV", "ADDADV", "OLOC_START", "OLOCATION_END", "OTHERREASON", "FLAG"})
            d.addProperty(name, text(query, name));
        d.addProperty("SEARCHMANDT", text(header, "SEARCHMANDT"));
        d.addProperty("SEARCHVISIBLE", text(header, "SEARCHVISIBLE"));
        List<JsonObject> legs = list(query.get("NAV_TRAVELDET"));
        List<JsonObject> all = new ArrayList<>(), preferred = new ArrayList<>(), ways = new ArrayList<>();
        String refusal = "";
        boolean flight = false;
        for (JsonObject leg : legs) {
            String day = day(text(leg, "DATE_BEG"));
            if (day.compareTo(text(query, "DATE_BEG")) < 0 || day.compareTo(text(query, "DATE_END")) > 0)
                refusal = "The itinerary from " + text(leg, "LOCATION_BEG") + " lies outside the trip dates";
            if (!text(leg, "TRAVEL_MODE").equals("F"))
                continue;
            flight = true;
            if (!text(leg, "TICK_METH_TXT").equals("Company Booked"))
                continue;
            List<JsonObject> found = flights(text(leg, "ORIGIN_CODE"), text(leg, "DEST_CODE"), day, pernr);
            all.addAll(found);
            found.stream().min((a, b) -> amount(a, "AIR_FARE").compareTo(amount(b, "AIR_FARE"))).ifPresent(cheapest -> {
                JsonObject pick = cheapest.deepCopy();
                pick.addProperty("PRIARITY_FLIGHT", "1");
                preferred.add(pick);
            });
            boolean back = legs.stream().anyMatch(other -> text(other, "ORIGIN_CODE").equals(text(leg, "DEST_CODE"))
                    && text(other, "DEST_CODE").equals(text(leg, "ORIGIN_CODE")));
            JsonObject way = new JsonObject();
            way.addProperty("TWO_WAY_FLIGHT_SEARCH_LA", back ? "Round Trip" : "One Way");
            way.addProperty("SOURCE_CODE", text(leg, "ORIGIN_CODE"));
            way.addProperty("DESTINATION_CODE", text(leg, "DEST_CODE"));
            way.addProperty("SOURCE", text(leg, "LOCATION_BEG"));
            way.addProperty("DESTINATION", text(leg, "LOCATION_END"));
            ways.add(way);
        }
        d.addProperty("FLT_NONFLT_FLG", flight ? "X" : "");
        d.addProperty("VALIDATION_CHK", refusal.isEmpty() ? "" : "E");
        d.addProperty("VALIDATION_MSG", refusal);
        d.addProperty("VALIDATION_TYPE", "");
        d.add("NAV_TRAVELDET", array(legs));
        d.add("NAV_GETSEARCH", array(all));
        d.add("NAV_PREFERRED_FLIGHT", array(preferred));
        d.add("NAV_J12WAY", array(ways));
        d.add("NAV_REPRICE", new JsonArray());
        JsonArray approvers = new JsonArray();
        JsonObject approver = new JsonObject();
        approver.addProperty("SNO", "1");
        approver.addProperty("PERNR", text(header, "APPROVER"));
        approver.addProperty("NAME", name(text(header, "APPROVER")));
        approvers.add(approver);
        d.add("NAV_APPROVERS", approvers);
        return d(201, wrapped(d));
    }

    /** A flight's segment with its fare from the schedule as it stands now. */
    static JsonObject segment(String flightNumber, String day, String pernr) throws Exception {
        for (JsonObject flight : records("sf/travel_request/Flights")) {
            if (!text(flight, "FLIGHT_NUMBER").equals(flightNumber))
                continue;
            JsonObject segment = new JsonObject();
            segment.addProperty("PERNR", pernr);
            segment.addProperty("CARRIERCODE", text(flight, "FLIGHT_CODE"));
            segment.addProperty("OPERATINGAIRLINE", text(flight, "FLIGHT_NAME"));
            segment.addProperty("FLIGHTNUMBER", flightNumber);
            segment.addProperty("DEPARTUREAIRPORT", text(flight, "ORIGIN_CODE"));
            segment.addProperty("ARRIVALAIRPORT", text(flight, "DEST_CODE"));
            segment.addProperty("ORG_SOURCE", text(flight, "SOURCE_CITY"));
            segment.addProperty("ORG_DESTINATION", text(flight, "DESTN_CITY"));
            segment.addProperty("DEPARTUREDATE", day);
            segment.addProperty("DEPARTURETIME", text(flight, "DEP_TIME"));
            segment.addProperty("ARRIVALDATE", day);
            segment.addProperty("ARRIVALTIME", text(flight, "ARR_TIME"));
            segment.addProperty("TOTALPRICE", text(flight, "AIR_FARE"));
            segment.addProperty("BASEPRICE", text(flight, "AIR_FARE"));
            return segment;
        }
        throw new IllegalArgumentException("No flight " + flightNumber);
    }

    /** The segments of the flights and, last, the total row, which has no airports. */
    static JsonArray segments(List<JsonObject> flights, String number, String day, String pernr) throws Exception {
        JsonArray segments = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject flight : flights) {
            JsonObject segment = segment(text(flight, number), day(text(flight, day)), pernr);
            total = total.add(amount(segment, "TOTALPRICE"));
            segments.add(segment);
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("TOTALPRICE", total.setScale(2).toPlainString());
        segments.add(sum);
        return segments;
    }

    /** Prices the chosen flights anew and holds them in a cart. */
    private static Backend.Reply reprice(Backend.Request request) throws Exception {
        JsonObject query = request.fields();
        List<JsonObject> chosen = list(query.get("NAV_REP_FLT"));
        String pernr = chosen.isEmpty() ? "" : text(chosen.get(0), "PERNR");
        JsonArray segments = segments(chosen, "FLIGHT_NUMBER", "DEPT_DATE", pernr);
        JsonObject d = new JsonObject();
        d.addProperty("PERNR", pernr);
        d.addProperty("CARTBOOKINGID", "CB" + (1000 + Backend.records("sf/travel_request/Carts").size()));
        d.addProperty("TRIPID", d.get("CARTBOOKINGID").getAsString());
        d.addProperty("TOTAL_AMOUNT", text(segments.get(segments.size() - 1).getAsJsonObject(), "TOTALPRICE"));
        d.addProperty("INFO_TEXT", "Fares are held until the trip is approved");
        JsonObject header = header(pernr);
        d.addProperty("TRVL_ADVANCE", text(header, "TRAVADV"));
        d.addProperty("ADDN_ADVANCE", text(header, "ADDADV"));
        d.addProperty("EMP_COMMENTS", "");
        d.addProperty("AUTO_APPR_FLAG", "");
        d.addProperty("ENABLEDPAYMENTMEDIUM", text(header, "PAYMODE"));
        d.add("NAV_REP_FLT", array(chosen));
        d.add("NAV_REPRICE", segments);
        Backend.records("sf/travel_request/Carts").add(d);
        return d(201, wrapped(d));
    }

    /**
     * Stores the travel request: a new trip when REINR is empty, else the trip's new version. The cost assignment must
     * add up to 100 percent. The outcome goes back in the sap-message header.
     */
    private static Backend.Reply submit(Backend.Request request) throws Exception {
        JsonObject payload = request.fields();
        String pernr = text(payload, "PERNR");
        BigDecimal percent = BigDecimal.ZERO;
        for (JsonObject cost : list(payload.get("NAV_FIN_COST")))
            percent = percent.add(amount(cost, "PERCENT"));
        JsonObject outcome = new JsonObject();
        outcome.addProperty("code", "");
        outcome.addProperty("target", "");
        outcome.add("details", new JsonArray());
        if (percent.compareTo(BigDecimal.valueOf(100)) != 0) {
            outcome.addProperty("severity", "error");
            outcome.addProperty("message", "The cost assignment adds up to " + percent.stripTrailingZeros().toPlainString() + "%, not 100%");
        } else {
            JsonObject trip = text(payload, "REINR").isEmpty() ? null : trip(text(payload, "REINR"));
            if (trip == null) {
                trip = new JsonObject();
                int number = 4000100;
                for (JsonObject other : records(SRV + "Trips"))
                    number = Math.max(number, Integer.parseInt(text(other, "REINR")) + 1);
                trip.addProperty("REINR", String.valueOf(number));
                trip.addProperty("PERNR", pernr);
                trip.addProperty("CREATED", LocalDate.now().format(DAY));
                Backend.records(SRV + "Trips").add(trip);
            }
            trip.addProperty("APPROVER", text(header(pernr), "APPROVER"));
            trip.addProperty("PURPOSE", text(payload, "REASON"));
            trip.addProperty("SOURCE", text(payload, "LOC_START"));
            trip.addProperty("DESTINATION", text(payload, "LOCATION_END"));
            trip.addProperty("STARTDATE", day(text(payload, "DATE_BEG")));
            trip.addProperty("ENDDATE", day(text(payload, "DATE_END")));
            trip.addProperty("STARTTIME", (text(payload, "TIME_BEG") + "00").substring(0, 6));
            trip.addProperty("ENDTIME", (text(payload, "TIME_END") + "00").substring(0, 6));
            trip.addProperty("COMMENT", text(payload, "COMMENT"));
            trip.addProperty("TRAVADV", text(payload, "TRAVADV"));
            trip.addProperty("ADDADV", text(payload, "ADDADV"));
            trip.addProperty("STATUS", PENDING);
            JsonArray legs = new JsonArray();
            for (JsonObject leg : list(payload.get("NAV_FIN_TO_IT"))) {
                JsonObject row = leg.deepCopy();
                row.addProperty("DATE_BEG", day(text(leg, "DATE_BEG")));
                row.addProperty("DATE_END", day(text(leg, "DATE_END")));
                legs.add(row);
            }
            trip.add("LEGS", legs);
            JsonArray cost = new JsonArray();
            list(payload.get("NAV_FIN_COST")).forEach(cost::add);
            trip.add("COST", cost);
            JsonArray flights = new JsonArray();
            for (JsonObject segment : list(payload.get("NAV_FIN_SEGMENT")))
                if (!text(segment, "FLIGHTNUMBER").isEmpty())
                    flights.add(booked(segment(text(segment, "FLIGHTNUMBER"), text(segment, "DEPARTUREDATE"), pernr)));
            trip.add("FLIGHTS", flights);
            outcome.addProperty("severity", "success");
            outcome.addProperty("message", "Trip " + text(trip, "REINR") + (text(payload, "REINR").isEmpty() ? " created" : " changed")
                    + " and sent to " + name(text(trip, "APPROVER")) + " for approval");
        }
        Backend.Reply reply = new Backend.Reply(201, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        reply.headers.put("sap-message", outcome.toString());
        return reply;
    }

    /** A booked flight in the manager's option shape, from a segment. */
    static JsonObject booked(JsonObject segment) {
        JsonObject flight = new JsonObject();
        flight.addProperty("FLT_NO", text(segment, "FLIGHTNUMBER"));
        flight.addProperty("FLT_NAME", text(segment, "OPERATINGAIRLINE"));
        flight.addProperty("FLIGHT_CODE", text(segment, "CARRIERCODE"));
        flight.addProperty("SOURCE_CITY_CODE", text(segment, "DEPARTUREAIRPORT"));
        flight.addProperty("DESTN_CITY_CODE", text(segment, "ARRIVALAIRPORT"));
        flight.addProperty("SOURCE_CITY", text(segment, "ORG_SOURCE"));
        flight.addProperty("DESTN_CITY", text(segment, "ORG_DESTINATION"));
        flight.addProperty("DEPART_DATE", text(segment, "DEPARTUREDATE"));
        flight.addProperty("DEPART_TIME", text(segment, "DEPARTURETIME"));
        flight.addProperty("ARR_DATE", text(segment, "ARRIVALDATE"));
        flight.addProperty("ARR_TIME", text(segment, "ARRIVALTIME"));
        flight.addProperty("AIR_FARE", text(segment, "TOTALPRICE"));
        return flight;
    }

    // ---- the manager's approval ----

    /** The trips that wait for approval. */
    private static Backend.Reply approvalList(Backend.Request request) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trip : records(SRV + "Trips"))
            if (text(trip, "STATUS").equals(PENDING))
                rows.add(tripData(trip));
        return OData.feed(request, true, "ES_TRIP_DATA", rows);
    }

    static JsonObject tripData(JsonObject trip) throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("REINR", text(trip, "REINR"));
        row.addProperty("EMPNO", text(trip, "PERNR"));
        row.addProperty("EMPNAME", name(text(trip, "PERNR")));
        row.addProperty("START_DATE", text(trip, "STARTDATE"));
        row.addProperty("END_DATE", text(trip, "ENDDATE"));
        row.addProperty("REASON", text(trip, "PURPOSE"));
        row.addProperty("DESTINATION", text(trip, "DESTINATION"));
        row.addProperty("MOREI", "");
        return row;
    }

    /**
     * A trip as the manager reviews it: its legs, cost assignment, the booked flights (approved options) and, for each
     * booked flight, the other flights on that route and day.
     */
    private static Backend.Reply approvalRequest(Backend.Request request) throws Exception {
        JsonObject trip = trip(keys(request).get("REINR"));
        if (trip == null)
            return Backend.Reply.json(404, new JsonObject());
        JsonObject d = wrapped(approval(trip));
        // NAV_REPRICE comes as a bare array here, unlike the other lists and the decision's reply
        d.add("NAV_REPRICE", new JsonArray());
        return d(200, d);
    }

    static JsonObject approval(JsonObject trip) throws Exception {
        String reinr = text(trip, "REINR"), pernr = text(trip, "PERNR");
        JsonObject d = new JsonObject();
        d.addProperty("REINR", reinr);
        d.addProperty("EMPNO", pernr);
        d.addProperty("EMPNAME", name(pernr));
        d.addProperty("UNAME", pernr);
        d.addProperty("DESTINATION", text(trip, "DESTINATION"));
        d.addProperty("REASON_TRVL", text(trip, "PURPOSE"));
        d.addProperty("EMP_COMMENTS", text(trip, "COMMENT"));
        BigDecimal cost = BigDecimal.ZERO;
        for (JsonObject flight : list(trip.get("FLIGHTS")))
            cost = cost.add(amount(flight, "AIR_FARE"));
        d.addProperty("TCK_COST", cost.setScale(2).toPlainString());
        d.addProperty("ADVANCE_AMT", text(trip, "TRAVADV"));
        d.addProperty("TOTAL_ADV_AMT", amount(trip, "TRAVADV").add(amount(trip, "ADDADV")).toPlainString());
        d.addProperty("FLT_TCK_STATUS", "Not booked");
        for (String name : new String[]{"ACTION", "CONFIRMATION_FLG", "LOWESTFARE_FLG", "MANAGER_COMMENTS"})
            d.addProperty(name, "");
        JsonArray legs = new JsonArray(), options = new JsonArray(), costs = new JsonArray();
        int seq = 1;
        for (JsonObject leg : list(trip.get("LEGS"))) {
            JsonObject row = new JsonObject();
            row.addProperty("PERNR", pernr);
            row.addProperty("REINR", reinr);
            row.addProperty("SEQNR", String.valueOf(seq++));
            row.addProperty("DATE_BEG", text(leg, "DATE_BEG"));
            row.addProperty("TIME_BEG", text(leg, "TIME_BEG"));
            row.addProperty("LOCATIN_BEG", text(leg, "LOCATION_BEG"));
            row.addProperty("LOCATION_END", text(leg, "LOCATION_END"));
            row.addProperty("LOC_BEG_CODE", text(leg, "ORIGIN_CODE"));
            row.addProperty("LOC_END_CODE", text(leg, "DEST_CODE"));
            row.addProperty("TRMODE", text(leg, "TRAVEL_MODE_CODE"));
            row.addProperty("CLASS", text(leg, "TRAVEL_CLASS_TEXT"));
            row.addProperty("METHOD", text(leg, "TICK_METH_TXT"));
            row.addProperty("LOWESTFLIGHT", "");
            legs.add(row);
        }
        for (JsonObject bookedFlight : list(trip.get("FLIGHTS"))) {
            String day = text(bookedFlight, "DEPART_DATE");
            for (JsonObject flight : flights(text(bookedFlight, "SOURCE_CITY_CODE"), text(bookedFlight, "DESTN_CITY_CODE"), day, pernr)) {
                JsonObject option = booked(segment(text(flight, "FLIGHT_NUMBER"), day, pernr));
                option.addProperty("PERNR", pernr);
                option.addProperty("REINR", reinr);
                option.addProperty("OPTION_ID", text(flight, "OPTION_ID"));
                option.addProperty("ISFREEMEAL", text(flight, "ISFREEMEAL"));
                option.addProperty("STOPOVERCOUNT", text(flight, "STOPOVERCOUNT"));
                option.addProperty("APPR_FLAG", text(flight, "FLIGHT_NUMBER").equals(text(bookedFlight, "FLT_NO")) ? "1" : "0");
                options.add(option);
            }
        }
        for (JsonObject assignment : list(trip.get("COST"))) {
            JsonObject row = assignment.deepCopy();
            row.addProperty("EMPNO", pernr);
            row.addProperty("REINR", reinr);
            costs.add(row);
        }
        d.add("NAV_MTREQITN", legs);
        d.add("NAV_MANAGER_OPTIONS", options);
        d.add("NAV_COST_ASSIGNMENT", costs);
        d.add("NAV_SELECT_E", trip.get("FLIGHTS").deepCopy());
        d.add("NAV_SELECT_M", new JsonArray());
        JsonArray data = new JsonArray();
        data.add(tripData(trip));
        d.add("NAV_TRIP_DATA", data);
        d.add("NAV_GETSEARCH", new JsonArray());
        d.add("NAV_REPRICE", new JsonArray());
        return d;
    }

    /**
     * The manager's decision. A rejection closes the trip. An approval of other flights than those booked (NAV_SELECT_M)
     * first comes back repriced (REPRICE_FLAG X) for the manager to confirm (CONFIRMATION_FLG X); then the trip takes
     * the manager's flights and is approved.
     */
    private static Backend.Reply decide(Backend.Request request) throws Exception {
        JsonObject decision = request.fields();
        JsonObject trip = trip(text(decision, "REINR"));
        if (trip == null || !text(trip, "STATUS").equals(PENDING))
            return Backend.Reply.json(400, error("Trip " + text(decision, "REINR") + " is not waiting for approval"));
        trip.addProperty("MANAGER_COMMENTS", text(decision, "MANAGER_COMMENTS"));
        if (text(decision, "ACTION").equals("R")) {
            trip.addProperty("STATUS", "Rejected");
            return d(201, decided(decision, "Trip " + text(trip, "REINR") + " rejected"));
        }
        List<JsonObject> selected = list(decision.get("NAV_SELECT_M"));
        List<String> booked = new ArrayList<>(), chosen = new ArrayList<>();
        list(trip.get("FLIGHTS")).forEach(flight -> booked.add(text(flight, "FLT_NO")));
        selected.forEach(flight -> chosen.add(text(flight, "FLT_NO")));
        if (!chosen.isEmpty() && !chosen.containsAll(booked) && !text(decision, "CONFIRMATION_FLG").equals("X")) {
            JsonObject d = wrapped(approval(trip));
            JsonArray segments = segments(selected, "FLT_NO", "DEPART_DATE", text(trip, "PERNR"));
            JsonObject results = new JsonObject();
            results.add("results", segments);
            d.add("NAV_REPRICE", results);
            JsonObject choice = new JsonObject();
            choice.add("results", array(selected));
            d.add("NAV_SELECT_M", choice);
            d.addProperty("MANAGER_COMMENTS", text(decision, "MANAGER_COMMENTS"));
            d.addProperty("ACTION", "A");
            d.addProperty("REPRICE_FLAG", "X");
            d.addProperty("MESSAGE_TYPE", "");
            d.addProperty("MESSAGE", "The changed flights cost " + text(segments.get(segments.size() - 1).getAsJsonObject(), "TOTALPRICE"));
            return d(201, d);
        }
        if (!chosen.isEmpty()) {
            JsonArray flights = new JsonArray();
            for (JsonObject flight : selected)
                flights.add(booked(segment(text(flight, "FLT_NO"), text(flight, "DEPART_DATE"), text(trip, "PERNR"))));
            trip.add("FLIGHTS", flights);
        }
        trip.addProperty("STATUS", "Approved");
        return d(201, decided(decision, "Trip " + text(trip, "REINR") + " approved"));
    }

    private static JsonObject decided(JsonObject decision, String message) {
        JsonObject d = message("S", message);
        d.addProperty("REINR", text(decision, "REINR"));
        d.addProperty("REPRICE_FLAG", "");
        return d;
    }

    /**
     * The body carries only error.message.value. The OData v2 JSON error format also has
     * error.code and a lang beside the message's value, and neither is set here.
     */
    static JsonObject error(String message) {
        JsonObject text = new JsonObject(), error = new JsonObject(), body = new JsonObject();
        text.addProperty("value", message);
        error.add("message", text);
        body.add("error", error);
        return body;
    }

    // ---- check-in and tickets ----

    /** The approved trip's flights that leave within the next two days, when web check-in is open. */
    static List<JsonObject> checkinFlights(JsonObject trip) {
        List<JsonObject> open = new ArrayList<>();
        if (!text(trip, "STATUS").equals("Approved"))
            return open;
        String today = LocalDate.now().format(DAY), last = LocalDate.now().plusDays(2).format(DAY);
        for (JsonObject flight : list(trip.get("FLIGHTS")))
            if (text(flight, "DEPART_DATE").compareTo(today) >= 0 && text(flight, "DEPART_DATE").compareTo(last) <= 0)
                open.add(flight);
        return open;
    }

    private static Backend.Reply webCheckin(Backend.Request request) throws Exception {
        Map<String, String> keys = keys(request);
        JsonObject trip = trip(keys.get("TRIPNO"));
        List<JsonObject> rows = new ArrayList<>();
        if (trip != null && text(trip, "PERNR").equals(keys.get("PERNR")))
            for (JsonObject flight : checkinFlights(trip)) {
                JsonObject row = new JsonObject();
                row.addProperty("PERNR", keys.get("PERNR"));
                row.addProperty("TRIPNO", keys.get("TRIPNO"));
                row.addProperty("FLIGHTNAME", text(flight, "FLT_NAME"));
                row.addProperty("FLIGHTNO", text(flight, "FLT_NO"));
                row.addProperty("DEPTAIRPORT", text(flight, "SOURCE_CITY"));
                row.addProperty("ARRAIRPORT", text(flight, "DESTN_CITY"));
                row.addProperty("DEPTAIRPORT_CODE", text(flight, "SOURCE_CITY_CODE"));
                row.addProperty("ARRAIRPORT_CODE", text(flight, "DESTN_CITY_CODE"));
                row.addProperty("DEPARTUREDATE", text(flight, "DEPART_DATE"));
                row.addProperty("DEPARTURETIME", text(flight, "DEPART_TIME"));
                row.addProperty("ARRIVALDATE", text(flight, "ARR_DATE"));
                row.addProperty("ARRIVALTIME", text(flight, "ARR_TIME"));
                row.addProperty("AIRLINEPNR", text(trip, "PNR"));
                row.addProperty("TOTALPRICE", text(flight, "AIR_FARE"));
                row.addProperty("WEBCHECK_FLG", "X");
                row.addProperty("WEBCHECK_URL", "https://travel.example/checkin?pnr=" + text(trip, "PNR"));
                rows.add(row);
            }
        return OData.feed(request, true, "NAV_WEB_CHECKIN", rows);
    }

    /** The booked flights of approved trips: those still to fly (current) or flown (previous). */
    private static Backend.Reply tickets(Backend.Request request, boolean current) throws Exception {
        String today = LocalDate.now().format(DAY);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trip : records(SRV + "Trips")) {
            if (!text(trip, "STATUS").equals("Approved"))
                continue;
            for (JsonObject flight : list(trip.get("FLIGHTS"))) {
                if (text(flight, "DEPART_DATE").compareTo(today) >= 0 != current)
                    continue;
                String date = text(flight, "DEPART_DATE");
                JsonObject row = new JsonObject();
                row.addProperty("UserId", text(trip, "PERNR"));
                row.addProperty("TripId", text(trip, "REINR"));
                row.addProperty("TravelDate", date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8));
                row.addProperty("FlightNo", text(flight, "FLT_NO"));
                row.addProperty("FlightName", text(flight, "FLT_NAME"));
                row.addProperty("DepartureTime", duration(text(flight, "DEPART_TIME")));
                row.addProperty("ArrivalTime", duration(text(flight, "ARR_TIME")));
                row.addProperty("FromLocation", text(flight, "SOURCE_CITY"));
                row.addProperty("ToLocation", text(flight, "DESTN_CITY"));
                row.addProperty("Pnr", text(trip, "PNR"));
                row.addProperty("Terminal", "1");
                row.addProperty("Status", "Confirmed");
                row.addProperty("Name", name(text(trip, "PERNR")));
                boolean open = checkinFlights(trip).contains(flight);
                row.addProperty("WebCheckin", open ? "X" : "");
                row.addProperty("CheckinUrl", open ? "https://travel.example/checkin?pnr=" + text(trip, "PNR") : "");
                row.addProperty("TicketUrl", "https://travel.example/ticket?pnr=" + text(trip, "PNR"));
                rows.add(row);
            }
        }
        return OData.feed(request, false, current ? "CurrTicketDetSet" : "PrevTicketDet", rows);
    }

    /** HHmm as an OData time, PT07H10M00S. */
    static String duration(String time) {
        return "PT" + time.substring(0, 2) + "H" + time.substring(2, 4) + "M00S";
    }

    // ---- passport ----

    /** Writes the posted passport fields into the user's passport rows (PpDetSet). */
    private static Backend.Reply passportUpdate(Backend.Request request) throws Exception {
        JsonObject fields = request.fields();
        JsonObject posted = fields.has("d") ? fields.getAsJsonObject("d") : fields;
        Map<String, String> values = new LinkedHashMap<>();
        values.put("Passport No.", text(posted, "Icnum"));
        values.put("Nationality", text(posted, "Iscot"));
        values.put("Place of Issue", text(posted, "Isspl"));
        values.put("Date of Issue", dotted(text(posted, "Fpdat")));
        values.put("Date of Expiry", dotted(text(posted, "Expid")));
        if (text(posted, "Expid").compareTo(text(posted, "Fpdat")) <= 0)
            return Backend.Reply.json(400, error("The passport must expire after it is issued"));
        JsonArray rows = Backend.records("ZHR_TRV_PERSONAL_DET_SRV/PpDetSet");
        for (Map.Entry<String, String> value : values.entrySet()) {
            JsonObject row = null;
            for (JsonElement element : rows)
                if (text(element.getAsJsonObject(), "Fnam").equals(value.getKey()))
                    row = element.getAsJsonObject();
            if (row == null) {
                row = new JsonObject();
                row.addProperty("Key1", String.format("%06d", rows.size() + 1));
                row.addProperty("Fnam", value.getKey());
                rows.add(row);
            }
            row.addProperty("Fval", value.getValue());
        }
        return OData.entry(201, true, posted);
    }

    /** yyyyMMdd as dd.MM.yyyy. */
    static String dotted(String date) {
        return date.length() < 8 ? date : date.substring(6, 8) + "." + date.substring(4, 6) + "." + date.substring(0, 4);
    }

    // ---- travel expense claims ----

    /** The claims that wait for the approver that the $filter names (PERNR eq '...'). */
    private static Backend.Reply pendingClaims(Backend.Request request) throws Exception {
        Matcher approver = KEY.matcher(request.query.getOrDefault("$filter", "").replace(" eq ", "="));
        String pernr = approver.find() ? approver.group(2) : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject claim : records(EXPENSE + "TRCEXP_HEADER_ES")) {
            if (!text(claim, "APPROVER").equals(pernr) || !text(claim, "STATUS").equals("Pending"))
                continue;
            JsonObject row = new JsonObject();
            for (String name : new String[]{"WI_ID", "REINR", "PERNR", "CNAME", "CL_DATE", "CL_AMT", "CL_CUK"})
                row.addProperty(name, text(claim, name));
            rows.add(row);
        }
        // the $filter names the approver, not the claims' PERNR, so it is not applied to the rows as a feed's would be
        JsonObject results = new JsonObject();
        results.add("results", array(rows));
        return d(200, results);
    }

    /** GET: one claim with its items. POST: the manager's decision on a pending claim's items (APP_REJ A or R). */
    private static Backend.Reply claim(Backend.Request request) throws Exception {
        Map<String, String> keys = keys(request);
        JsonObject posted = request.method.equals("POST") ? request.fields() : null;
        String pernr = posted != null ? text(posted, "PERNR") : keys.get("PERNR"), reinr = posted != null ? text(posted, "REINR") : keys.get("REINR");
        JsonObject claim = null;
        for (JsonObject record : records(EXPENSE + "TRCEXP_HEADER_ES"))
            if (text(record, "PERNR").equals(pernr) && text(record, "REINR").equals(reinr))
                claim = record;
        if (claim == null)
            return Backend.Reply.json(404, error("No claim for trip " + reinr));
        if (posted == null)
            return OData.entry(200, true, claim);
        if (!text(claim, "STATUS").equals("Pending"))
            return Backend.Reply.json(400, error("The claim for trip " + reinr + " is not waiting for approval"));
        List<JsonObject> items = list(posted.get("NAV_HDR_ITEM"));
        boolean approved = !items.isEmpty() && items.stream().allMatch(item -> text(item, "APP_REJ").equals("A"));
        claim.addProperty("STATUS", approved ? "Approved" : "Rejected");
        claim.addProperty("MANREMARKS", text(posted, "MANREMARKS"));
        claim.add("NAV_HDR_ITEM", array(items));
        return OData.entry(201, true, claim);
    }
}
