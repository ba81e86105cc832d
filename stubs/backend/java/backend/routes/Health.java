/*
 * The replacement's answers for health, emergency and vaccine slots where a plain collection's records
 * don't do:
 * - ZHR_EMERGENCY_DTLS_SRV_01/EMP_LIST(EpName='X',Name='')/AS_EMP_LIST: for a user id that a record of EMP_LIST has,
 *   the generic answer (that record's name/value rows); else a search: the records whose EmpName contains X (any
 *   case), or, for "@digits", whose PersNo contains the digits, each as a row Name = user id, Value = name.
 * - back2office/decl_save (form fields of a self-declaration, tokenId the user): keeps it as the user's declaration
 *   in back2office/declarations, dated today, coloured red when an answer in RED_FLAGS is "yes", else green, and
 *   answers {"status": "filled", color, message, formData}. back2office/decl_status?tokenId=: the same for the
 *   user's declaration, "expired" when it is older than the data file's validDays, "pending" when there is none.
 * - The vaccine-slot service's calendarByPin?pincode=&date=dd-MM-yyyy (at its own host): the centers of cowin/centers
 *   with that pincode and their sessions on the seven days from that date; a session's "day" in the data file is
 *   its day from today. Unknown pincodes answer no centers; a pincode not of six digits answers 400.
 * - cowinsetu/cowin/register (JSON: empId, pincode, aboveEighteen, aboveFourtyFive, notification, deviceId): keeps
 *   it as the user's subscription in cowinsetu/cowin/registrations; cowinsetu/cowin/getCowinData?empId= answers
 *   {"data": that subscription}, or {"data": null}.
 */
package backend.routes;

import backend.Backend;
import backend.OData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Health {

    static final String DECLARATIONS = "back2office/declarations";
    static final String REGISTRATIONS = "cowinsetu/cowin/registrations";
    static final String[] RED_FLAGS = {"fever", "cough", "soreThroat", "breathlessness", "inContactWithCovidCase", "hasSymptoms2FamilyMember"};
    private static final DateTimeFormatter SESSION_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    private static final Pattern EP_NAME = Pattern.compile("EpName='((?:[^']|'')*)'");

    static {
        Backend.route("ZHR_EMERGENCY_DTLS_SRV_01/EMP_LIST", Health::emergency);
        Backend.route("back2office/decl_save", Health::saveDeclaration);
        Backend.route("back2office/decl_status", Health::declarationStatus);
        Backend.route("api/v2/appointment/sessions/public/calendarByPin", Health::calendarByPin);
        Backend.route("cowinsetu/cowin/register", Health::register);
        Backend.route("cowinsetu/cowin/getCowinData", Health::subscription);
    }

    private Health() {
    }

    static Backend.Reply emergency(Backend.Request request) throws Exception {
        Matcher key = EP_NAME.matcher(request.path);
        if (!key.find())
            return null;
        String term = key.group(1).replace("''", "'");
        JsonArray records = Backend.records("ZHR_EMERGENCY_DTLS_SRV_01/EMP_LIST");
        if (!Backend.select(records, Collections.singletonMap("EpName", term)).isEmpty())
            return null;
        boolean number = term.startsWith("@");
        String wanted = (number ? term.substring(1) : term).toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (!wanted.isEmpty() && Backend.text(record, number ? "PersNo" : "EmpName").toLowerCase(Locale.ROOT).contains(wanted)) {
                JsonObject row = new JsonObject();
                row.addProperty("Name", Backend.text(record, "EpName"));
                row.addProperty("Value", Backend.text(record, "EmpName"));
                found.add(row);
            }
        }
        return OData.feed(request, false, "AS_EMP_LIST", found);
    }

    static Backend.Reply saveDeclaration(Backend.Request request) throws Exception {
        JsonObject form = request.fields();
        JsonArray declarations = Backend.records(DECLARATIONS);
        Backend.select(declarations, Collections.singletonMap("tokenId", Backend.text(form, "tokenId"))).forEach(declarations::remove);
        form.addProperty("declarationDate", LocalDate.now().toString());
        declarations.add(form);
        JsonObject answer = declaration(form);
        answer.addProperty("message", "Your declaration is saved");
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply declarationStatus(Backend.Request request) throws Exception {
        List<JsonObject> mine = Backend.select(Backend.records(DECLARATIONS), Collections.singletonMap("tokenId", request.query.getOrDefault("tokenId", "")));
        if (mine.isEmpty()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "pending");
            answer.addProperty("message", "No declaration yet");
            return Backend.Reply.json(200, answer);
        }
        JsonObject answer = declaration(mine.get(0));
        int validDays = Backend.data(DECLARATIONS).get("validDays").getAsInt();
        if (LocalDate.parse(Backend.text(mine.get(0), "declarationDate")).plusDays(validDays).isBefore(LocalDate.now()))
            answer.addProperty("status", "expired");
        return Backend.Reply.json(200, answer);
    }

    /** A kept declaration as the service answers it: filled, its colour and its answers. */
    static JsonObject declaration(JsonObject form) {
        boolean concern = false;
        for (String flag : RED_FLAGS)
            concern |= Backend.text(form, flag).equalsIgnoreCase("yes");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "filled");
        answer.addProperty("color", concern ? "red" : "green");
        answer.add("formData", form.deepCopy());
        return answer;
    }

    static Backend.Reply calendarByPin(Backend.Request request) throws Exception {
        String pincode = request.query.getOrDefault("pincode", "");
        if (!pincode.matches("[1-9][0-9]{5}")) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "APPOIN0018");
            error.addProperty("error", "Invalid Pincode");
            return Backend.Reply.json(400, error);
        }
        LocalDate from = LocalDate.parse(request.query.get("date"), SESSION_DATE);
        JsonArray centers = new JsonArray();
        for (JsonObject record : Backend.select(Backend.records("cowin/centers"), Collections.singletonMap("pincode", pincode))) {
            JsonObject center = record.deepCopy();
            JsonArray sessions = new JsonArray();
            for (JsonElement element : record.getAsJsonArray("sessions")) {
                JsonObject session = element.getAsJsonObject().deepCopy();
                LocalDate date = LocalDate.now().plusDays(session.remove("day").getAsInt());
                if (!date.isBefore(from) && date.isBefore(from.plusDays(7))) {
                    session.addProperty("date", date.format(SESSION_DATE));
                    sessions.add(session);
                }
            }
            center.add("sessions", sessions);
            centers.add(center);
        }
        JsonObject answer = new JsonObject();
        answer.add("centers", centers);
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply register(Backend.Request request) throws Exception {
        JsonObject subscription = request.fields();
        JsonArray registrations = Backend.records(REGISTRATIONS);
        Backend.select(registrations, Collections.singletonMap("empId", Backend.text(subscription, "empId"))).forEach(registrations::remove);
        registrations.add(subscription);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply subscription(Backend.Request request) throws Exception {
        List<JsonObject> mine = Backend.select(Backend.records(REGISTRATIONS), Collections.singletonMap("empId", request.query.getOrDefault("empId", "")));
        JsonObject answer = new JsonObject();
        answer.add("data", mine.isEmpty() ? null : mine.get(0));
        return Backend.Reply.json(200, answer);
    }
}
