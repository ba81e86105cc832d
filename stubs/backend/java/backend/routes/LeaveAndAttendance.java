/*
 * The replacement for the company's servers (stubs/backend), leave, time in/out and attendance: the actions that the
 * generic record answers don't cover. The SAP services take a leave or a correction as a GET of an entity with the
 * request in its key, which stores a record and answers it; the month of time in/out rows, the colleagues whose leave
 * covers a day, and the attendance portal's REST calls (locations, punches, the selfie check) answer from records too.
 */
package backend.routes;

import backend.Backend;
import backend.OData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LeaveAndAttendance {

    private static final Pattern KEY = Pattern.compile("(\\w+)=((?:datetime|time)?'(?:[^']|'')*'|[^,)]*)");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    static {
        Backend.route("ZABSENCE_TYPE_SRV/ES_SaveLeave", LeaveAndAttendance::saveLeave);
        Backend.route("ZHR_LEAVE_COCKPIT_SRV/ES_CreateLeaveSet", LeaveAndAttendance::createLeave);
        Backend.route("ZHR_CLOCKINOUT_SRV/ClockInOutSaveWfMsgSet", request -> store(request, "ZHR_CLOCKINOUT_SRV/ClockInOutSaveWfMsgSet"));
        Backend.route("ZHR_TIMEINOUT_SRV/TimeInOutSet", LeaveAndAttendance::monthOfTimes);
        Backend.route("ZCOL1_SRV/ColleaguesLeave", LeaveAndAttendance::colleaguesOnLeave);
        Backend.route("AttendanceApp/controller", LeaveAndAttendance::locations);
        Backend.route("econnect/AttendanceAPI", LeaveAndAttendance::punch);
        Backend.route("massmail/detectmask", LeaveAndAttendance::detectMask);
    }

    private LeaveAndAttendance() {
    }

    /** The fields of the key predicate after the path's entity set, literals unquoted. */
    static JsonObject keys(Backend.Request request) {
        JsonObject keys = new JsonObject();
        String path = request.path;
        int open = path.indexOf('(', path.lastIndexOf("_SRV/"));
        for (Matcher key = KEY.matcher(path.substring(open + 1, path.lastIndexOf(')'))); key.find(); ) {
            String value = key.group(2);
            keys.addProperty(key.group(1), value.endsWith("'") ? value.substring(value.indexOf('\'') + 1, value.length() - 1).replace("''", "'") : value);
        }
        return keys;
    }

    static Backend.Reply store(Backend.Request request, String collection) throws Exception {
        JsonObject record = keys(request);
        Backend.records(collection).add(record);
        return OData.entry(200, false, record);
    }

    static Backend.Reply error(int status, String message) {
        return Backend.Reply.xml(status, "<?xml version=\"1.0\" encoding=\"utf-8\"?><error><code>" + status + "</code><message>"
                + Backend.escape(message) + "</message></error>");
    }

    static LocalDate day(String text) {
        return LocalDate.parse(text.replace("-", "").substring(0, 8), DAY);
    }

    /** A leave request of the SAP absence service: refused when it ends before it starts or overlaps one already applied. */
    static Backend.Reply saveLeave(Backend.Request request) throws Exception {
        JsonObject leave = keys(request);
        LocalDate start = day(Backend.text(leave, "StartDate")), end = day(Backend.text(leave, "EndDate"));
        if (end.isBefore(start))
            return error(400, "The end date is before the start date");
        JsonArray saved = Backend.records("ZABSENCE_TYPE_SRV/ES_SaveLeave");
        for (JsonElement element : saved) {
            JsonObject other = element.getAsJsonObject();
            if (Backend.text(other, "Pernr").equals(Backend.text(leave, "Pernr"))
                    && !day(Backend.text(other, "StartDate")).isAfter(end) && !day(Backend.text(other, "EndDate")).isBefore(start))
                return error(400, "Leave is already applied for " + Backend.text(other, "StartDate").substring(0, 10));
        }
        saved.add(leave);
        leave.addProperty("Response", "Leave applied from " + start + " to " + end);
        return OData.entry(200, false, leave);
    }

    /**
     * A request of the leave cockpit (leave or, with IV_REGULARIZE X, a time correction). A leave type that has a
     * balance needs enough of it for its days (half a day for a pre or post lunch half), which it then takes.
     */
    static Backend.Reply createLeave(Backend.Request request) throws Exception {
        JsonObject leave = keys(request);
        String employee = Backend.text(leave, "employee_id");
        double days = Backend.text(leave, "IV_HALF_FULL_DAY").matches("[12]") ? 0.5
                : ChronoUnit.DAYS.between(day(Backend.text(leave, "IV_START_DT")), day(Backend.text(leave, "IV_END_DT"))) + 1;
        JsonObject balance = null;
        for (JsonObject type : nav("ZHR_LEAVE_COCKPIT_SRV/ESTimeType", employee, "NAV_Get_Time_Type"))
            if (Backend.text(type, "timetype").equals(Backend.text(leave, "IV_TIME_TYPE")))
                for (JsonObject account : nav("ZHR_LEAVE_COCKPIT_SRV/ESLeaveBalance", employee, "NAV_Get_Leave_Balance"))
                    if (Backend.text(account, "externalname_localized").equalsIgnoreCase(Backend.text(type, "externalname_localized")))
                        balance = account;
        if (balance != null && Double.parseDouble(Backend.text(balance, "balance")) < days) {
            leave.addProperty("EV_OUTPUT_STR", "Insufficient leave balance: " + Backend.text(balance, "balance") + " days left");
            return OData.entry(200, false, leave);
        }
        if (balance != null)
            balance.addProperty("balance", String.valueOf(Double.parseDouble(Backend.text(balance, "balance")) - days));
        Backend.records("ZHR_LEAVE_COCKPIT_SRV/ES_CreateLeaveSet").add(leave);
        leave.addProperty("EV_OUTPUT_STR", "Request submitted for " + days + " day(s)");
        return OData.entry(200, false, leave);
    }

    /** The rows of a navigation property of the records of collection that belong to employee. */
    static List<JsonObject> nav(String collection, String employee, String navigation) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : Backend.records(collection)) {
            JsonObject record = element.getAsJsonObject();
            if ((!record.has("employee_id") || Backend.text(record, "employee_id").equals(employee)) && record.has(navigation))
                record.getAsJsonArray(navigation).forEach(row -> rows.add(row.getAsJsonObject()));
        }
        return rows;
    }

    /**
     * TimeInOutSet?$filter=PERNR eq 'P' and DATE eq 'yyyyMMdd': the employee's rows of that date's month; a row without
     * a DAY gets its date's (MO, TU, ...).
     */
    static Backend.Reply monthOfTimes(Backend.Request request) throws Exception {
        Matcher filter = Pattern.compile("PERNR eq '([^']*)' and DATE eq '(\\d{6})").matcher(request.query.getOrDefault("$filter", ""));
        List<JsonObject> rows = new ArrayList<>();
        if (filter.find())
            for (JsonElement element : Backend.records("ZHR_TIMEINOUT_SRV/TimeInOutSet")) {
                JsonObject row = element.getAsJsonObject();
                if (Backend.text(row, "PERNR").equals(filter.group(1)) && Backend.text(row, "DATE").startsWith(filter.group(2)))
                    rows.add(row);
                if (!row.has("DAY"))
                    row.addProperty("DAY", day(Backend.text(row, "DATE")).getDayOfWeek().name().substring(0, 2));
            }
        request.query.remove("$filter");
        return OData.feed(request, false, "TimeInOutSet", rows);
    }

    /**
     * ColleaguesLeave(...,Begda=datetime'D1',Endda=datetime'D2')/ColleaguesLeaveNav: the leaves that overlap D1..D2; a
     * search's Ename eq 'V' (the field's "Token No./Name") takes V as a name or a token number (Pernr).
     */
    static Backend.Reply colleaguesOnLeave(Backend.Request request) throws Exception {
        request.query.computeIfPresent("$filter", (name, filter) -> filter.replaceAll("Ename eq ('(?:[^']|'')*')", "(Ename eq $1 or Pernr eq $1)"));
        JsonObject window = keys(request);
        LocalDate from = day(Backend.text(window, "Begda")), to = day(Backend.text(window, "Endda"));
        List<JsonObject> leaves = new ArrayList<>();
        for (JsonElement element : Backend.records("ZCOL1_SRV/ColleaguesLeave")) {
            JsonObject leave = element.getAsJsonObject();
            if (!day(Backend.text(leave, "Begda")).isAfter(to) && !day(Backend.text(leave, "Endda")).isBefore(from))
                leaves.add(leave);
        }
        return OData.feed(request, false, "ColleaguesLeaveNav", leaves);
    }

    /** The attendance locations with their Wi-Fi networks (form opr=getLocationDetails). */
    static Backend.Reply locations(Backend.Request request) throws Exception {
        if (!"getLocationDetails".equals(Backend.text(request.fields(), "opr")))
            return Backend.Reply.json(400, new JsonArray());
        return Backend.Reply.json(200, Backend.records("AttendanceApp/controller"));
    }

    /** A punch, given in headers; a person's second punch of one type on one day is refused. */
    static Backend.Reply punch(Backend.Request request) throws Exception {
        String person = request.headers.getOrDefault("personnumber", ""), type = request.headers.getOrDefault("type", "");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", person.isEmpty() || type.isEmpty() ? "" : "success");
        JsonArray punches = Backend.records("econnect/AttendanceAPI");
        for (JsonElement element : punches) {
            JsonObject other = element.getAsJsonObject();
            if (Backend.text(other, "personNumber").equals(person) && Backend.text(other, "type").equals(type)
                    && Backend.text(other, "datetime").startsWith(today))
                answer.addProperty("msg", type + " already recorded today");
        }
        if (answer.get("msg").getAsString().equals("success")) {
            JsonObject record = new JsonObject();
            record.addProperty("personNumber", person);
            record.addProperty("type", type);
            for (String header : new String[]{"location", "latitude", "longitude"})
                record.addProperty(header, request.headers.getOrDefault(header, ""));
            record.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).format(new Date()));
            punches.add(record);
            answer.addProperty("datetime", Backend.text(record, "datetime"));
        }
        JsonArray reply = new JsonArray();
        reply.add(answer);
        return Backend.Reply.json(200, reply);
    }

    /**
     * The selfie check, a plain stand-in for the face and mask recognition that can't be had: a non-empty image part
     * counts as a face with a mask, none as no face. The upload is kept as a record.
     */
    static Backend.Reply detectMask(Backend.Request request) throws Exception {
        Matcher part = Pattern.compile("name=\"image\"; filename=\"([^\"]*)\"[^\\n]*\\n(?:[^\\n]*\\S[^\\n]*\\n)*\\r?\\n", Pattern.DOTALL).matcher(request.body);
        int size = 0;
        String file = "";
        if (part.find()) {
            file = part.group(1);
            String rest = request.body.substring(part.end());
            size = Math.max(0, rest.indexOf("\r\n--") < 0 ? rest.length() : rest.indexOf("\r\n--"));
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("file", file);
        upload.addProperty("size", size);
        Backend.records("massmail/detectmask").add(upload);
        JsonObject answer = new JsonObject();
        answer.addProperty("Face Status", size > 0 ? "Face Detected" : "No Face Found");
        answer.addProperty("Mask Status", size > 0 ? "Wearing Mask" : "NA");
        return Backend.Reply.json(200, answer);
    }
}
