/*
 * The replacement's compliance-certificate portal (CeoCfoPortal/*), answering from the records of
 * CeoCfoPortal/certificates, certificateTypes, sectors and divisions (the certificate users, restValidateUser, are
 * ManagerApprovals'). A certificate goes up the approval chain of its type, one level at a time: "stage" is the index
 * of the level it waits for, and it is approved when it has passed the last. Its "year" is a financial year as the
 * screens send it ("2025-2026"); in a data file it may be a number, that many years from the current one.
 * - restgetApprovalStatusList (year, role, ctype; "all" for any): the types, the last three financial years, the
 *   certificates waiting for the role (those with a "group" under pendingGrpCertificates) and the upcoming ones, still
 *   with a level below it in their chain.
 * - restapproveDivCerti (role, array of {"certificateId"}) passes each to the next level; restrejectCertificate (role,
 *   remark, array of {"rejectCmapId"}) rejects each. Only certificates waiting for that role; the answer is a JSON
 *   text "Success:<message>" or "Failed:<message>".
 * - restgetAllApprovedList (year, ctype, sector, division: a position in the sector or division list, or "all"): the
 *   approved certificates, with the types, years, sectors and divisions.
 * - restgetAnnexsignimage?path=<id>: the address of the certificate's signed image, getAnnexsign?path=<id>, which is
 *   drawn from its record; resources/viewer.html and getCertificateControllerMobileNew (?path=<id>[_<n>]) show it.
 * - initiateCertificate: GET answers the form; POST (userId, role, type, certificateName, sectorName, divisionName,
 *   sdate, edate) starts a certificate of a known type at the first level of its chain.
 */
package backend.routes;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class Certificates {

    static final String CERTIFICATES = "CeoCfoPortal/certificates", TYPES = "CeoCfoPortal/certificateTypes";
    static final String SIGNED = "https://portal.example/CeoCfoPortal/getAnnexsign?path=";

    static {
        Backend.route("CeoCfoPortal", Certificates::handle);
    }

    private Certificates() {
    }

    static Backend.Reply handle(Backend.Request request) throws Exception {
        JsonObject q = request.fields();
        request.query.forEach(q::addProperty);
        String role = text(q, "role");
        switch (request.path.substring("CeoCfoPortal/".length())) {
            case "restgetApprovalStatusList":
                return Backend.Reply.json(200, statusList(role, text(q, "year"), text(q, "ctype")));
            case "restapproveDivCerti":
                return decide(role, text(q, "array"), "certificateId", null);
            case "restrejectCertificate":
                return decide(role, text(q, "array"), "rejectCmapId", text(q, "remark"));
            case "restgetAllApprovedList":
                return Backend.Reply.json(200, approvedList(q));
            case "restgetAnnexsignimage":
                JsonObject certificate = certificate(text(q, "path"));
                return certificate == null ? Backend.Reply.json(404, new JsonPrimitive("No such certificate"))
                        : Backend.Reply.json(200, new JsonPrimitive(SIGNED + text(certificate, "certificateId")));
            case "getAnnexsign":
                return image(certificate(text(q, "path")));
            case "resources/viewer.html":
            case "getCertificateControllerMobileNew":
                return page(certificate(text(q, "path").replaceAll("_.*", "")));
            case "initiateCertificate":
                return request.method.equals("POST") ? initiate(q) : form(q);
            default:
                return Backend.Reply.json(404, new JsonPrimitive("Unknown path"));
        }
    }

    static String text(JsonObject record, String name) {
        return Backend.text(record, name);
    }

    /** The financial year that starts in April of the given year, as the screens send it: "2025-2026". */
    static String year(int start) {
        return start + "-" + (start + 1);
    }

    static int thisYear() {
        LocalDate today = LocalDate.now();
        return today.getMonthValue() < 4 ? today.getYear() - 1 : today.getYear();
    }

    static JsonArray years() {
        JsonArray years = new JsonArray();
        for (int i = 0; i < 3; i++) {
            int start = thisYear() - i;
            JsonObject year = new JsonObject();
            year.addProperty("year_id", start);
            year.addProperty("financialYear", "FY " + start + "-" + String.valueOf(start + 1).substring(2));
            year.addProperty("displayDate", year(start));
            year.addProperty("status", i == 0 ? "Y" : "N");
            years.add(year);
        }
        return years;
    }

    /** The certificates, their year numbers made financial years. */
    static List<JsonObject> certificates() throws Exception {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : Backend.records(CERTIFICATES)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("year").getAsJsonPrimitive().isNumber())
                record.addProperty("year", year(thisYear() + record.get("year").getAsInt()));
            all.add(record);
        }
        return all;
    }

    static JsonObject certificate(String id) throws Exception {
        for (JsonObject record : certificates())
            if (text(record, "certificateId").equalsIgnoreCase(id))
                return record;
        return null;
    }

    static JsonObject type(String name) throws Exception {
        for (JsonElement element : Backend.records(TYPES))
            if (text(element.getAsJsonObject(), "certificatetype_name").equalsIgnoreCase(name))
                return element.getAsJsonObject();
        return null;
    }

    static List<String> chain(JsonObject certificate) throws Exception {
        List<String> chain = new ArrayList<>();
        type(text(certificate, "type")).getAsJsonArray("chain").forEach(level -> chain.add(level.getAsString()));
        return chain;
    }

    static String shown(String level) {
        return level.replace('_', ' ');
    }

    static boolean any(String filter) {
        return filter.isEmpty() || filter.equalsIgnoreCase("all");
    }

    /** The certificates of that year and type ("all" or empty for any) whose status is given. */
    static List<JsonObject> select(String status, String year, String type) throws Exception {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject record : certificates())
            if (text(record, "status").equals(status) && (any(year) || text(record, "year").equals(year))
                    && (any(type) || text(record, "type").equalsIgnoreCase(type)))
                selected.add(record);
        return selected;
    }

    /** A certificate as the screens read it; its level's place in the chain gives the map and sequence numbers. */
    static JsonObject entry(JsonObject record, List<String> chain) {
        int stage = record.get("stage").getAsInt();
        JsonObject entry = new JsonObject();
        for (String name : new String[]{"certificateId", "certificateName", "sdate", "edate", "sectorName", "divisionName"})
            entry.addProperty(name, text(record, name));
        entry.addProperty("startDate", text(record, "sdate"));
        entry.addProperty("endDate", text(record, "edate"));
        entry.add("certificate_Id", record.get("certificate_Id"));
        entry.add("certificate_map_id", record.get("certificate_Id"));
        entry.addProperty("certi_level_map_id", stage + 1);
        entry.addProperty("sequence", stage + 1);
        entry.addProperty("pastStatus", stage == 0 ? "Initiated" : "Approved by " + shown(chain.get(stage - 1)));
        if (stage < chain.size())
            entry.addProperty("upcoming_status", "Pending with " + shown(chain.get(stage)));
        return entry;
    }

    static JsonObject statusList(String role, String year, String type) throws Exception {
        JsonArray pending = new JsonArray(), upper = new JsonArray();
        JsonObject groups = new JsonObject();
        for (JsonObject record : select("Pending", year, type)) {
            List<String> chain = chain(record);
            int stage = record.get("stage").getAsInt(), at = chain.stream().map(String::toLowerCase).toList().indexOf(role.toLowerCase());
            if (at == stage && !text(record, "group").isEmpty()) {
                if (!groups.has(text(record, "group")))
                    groups.add(text(record, "group"), new JsonArray());
                groups.getAsJsonArray(text(record, "group")).add(entry(record, chain));
            } else if (at == stage) {
                pending.add(entry(record, chain));
            } else if (at > stage) {
                upper.add(entry(record, chain));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("certificateType", Backend.records(TYPES));
        answer.add("Year", years());
        answer.add("pendingCertificates", pending);
        answer.add("pendingGrpCertificates", groups);
        answer.add("UpperCertificates", upper);
        return answer;
    }

    static Backend.Reply decide(String role, String array, String idName, String remark) throws Exception {
        if (remark != null && remark.isBlank())
            return Backend.Reply.json(200, new JsonPrimitive("Failed:Remarks are required"));
        int decided = 0;
        for (JsonElement element : JsonParser.parseString(array.isEmpty() ? "[]" : array).getAsJsonArray()) {
            JsonObject record = certificate(text(element.getAsJsonObject(), idName));
            if (record == null || !text(record, "status").equals("Pending"))
                continue;
            List<String> chain = chain(record);
            int stage = record.get("stage").getAsInt();
            if (!chain.get(stage).equalsIgnoreCase(role))
                continue;
            if (remark != null) {
                record.addProperty("status", "Rejected");
                record.addProperty("remark", remark);
            } else {
                record.addProperty("stage", stage + 1);
                if (stage + 1 == chain.size())
                    record.addProperty("status", "Approved");
            }
            decided++;
        }
        if (decided == 0)
            return Backend.Reply.json(200, new JsonPrimitive("Failed:No certificate waits for " + shown(role)));
        String what = decided == 1 ? "Certificate " : decided + " certificates ";
        return Backend.Reply.json(200, new JsonPrimitive("Success:" + what + (remark != null ? "rejected" : "approved")));
    }

    /** The name at a position of a list (1 for its first), or null (any) for "all" or a position outside it. */
    static String nameAt(String collection, String position, String field) throws Exception {
        JsonArray records = Backend.records(collection);
        if (!position.matches("\\d+") || Integer.parseInt(position) < 1 || Integer.parseInt(position) > records.size())
            return null;
        return text(records.get(Integer.parseInt(position) - 1).getAsJsonObject(), field);
    }

    static JsonObject approvedList(JsonObject q) throws Exception {
        String sector = nameAt("CeoCfoPortal/sectors", text(q, "sector"), "sector_name");
        String division = nameAt("CeoCfoPortal/divisions", text(q, "division"), "division_name");
        JsonArray certificates = new JsonArray();
        for (JsonObject record : select("Approved", text(q, "year"), text(q, "ctype"))) {
            List<String> chain = chain(record);
            if ((sector == null || text(record, "sectorName").equals(sector)) && (division == null || text(record, "divisionName").equals(division)))
                certificates.add(entry(record, chain));
        }
        JsonArray groupTypes = new JsonArray(), divisionTypes = new JsonArray();
        for (JsonElement type : Backend.records(TYPES))
            (text(type.getAsJsonObject(), "scope").equals("group") ? groupTypes : divisionTypes).add(type);
        JsonObject answer = new JsonObject();
        answer.add("Years", years());
        answer.add("AllSector", Backend.records("CeoCfoPortal/sectors"));
        answer.add("AllDivision", Backend.records("CeoCfoPortal/divisions"));
        answer.add("GroupcertificateType", groupTypes);
        answer.add("DivisionSectorcertificateType", divisionTypes);
        answer.add("GroupApprovedCert", certificates);
        answer.add("SectorApprovedCert", certificates);
        answer.add("DivisionApprovedCert", certificates);
        return answer;
    }

    static Backend.Reply html(int status, String body) {
        return new Backend.Reply(status, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String describe(JsonObject certificate) {
        return "<h3>" + Backend.escape(text(certificate, "certificateName")) + "</h3><p>" + Backend.escape(text(certificate, "sdate") + " to "
                + text(certificate, "edate")) + "</p><p>" + Backend.escape(text(certificate, "sectorName") + ", " + text(certificate, "divisionName"))
                + "</p><p>" + Backend.escape(text(certificate, "status")) + "</p>";
    }

    static Backend.Reply page(JsonObject certificate) {
        return certificate == null ? html(404, "No such certificate") : html(200, describe(certificate));
    }

    /** The certificate's name and status on a plain card, green once approved. */
    static Backend.Reply image(JsonObject certificate) throws Exception {
        if (certificate == null)
            return html(404, "No such certificate");
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 200);
        g.setColor(text(certificate, "status").equals("Approved") ? new Color(0x2E7D32) : new Color(0x37474F));
        g.fillRect(0, 0, 320, 40);
        g.drawString(text(certificate, "certificateName"), 12, 80);
        g.drawString(text(certificate, "status"), 12, 110);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Backend.Reply(200, "image/png", out.toByteArray());
    }

    static Backend.Reply form(JsonObject q) throws Exception {
        StringBuilder options = new StringBuilder();
        for (JsonElement type : Backend.records(TYPES))
            options.append("<option>").append(Backend.escape(text(type.getAsJsonObject(), "certificatetype_name"))).append("</option>");
        return html(200, "<form method=\"post\"><input type=\"hidden\" name=\"userId\" value=\"" + Backend.escape(text(q, "userId"))
                + "\"><input type=\"hidden\" name=\"role\" value=\"" + Backend.escape(text(q, "role")) + "\"><select name=\"type\">" + options
                + "</select><input name=\"certificateName\"><input name=\"sectorName\"><input name=\"divisionName\"><input name=\"sdate\">"
                + "<input name=\"edate\"><button>Initiate</button></form>");
    }

    static Backend.Reply initiate(JsonObject q) throws Exception {
        if (type(text(q, "type")) == null || text(q, "certificateName").isBlank())
            return html(400, "A known type and a certificate name are required");
        int number = 0;
        for (JsonObject record : certificates())
            number = Math.max(number, record.get("certificate_Id").getAsInt());
        JsonObject certificate = new JsonObject();
        certificate.addProperty("certificateId", "C" + (number + 1));
        certificate.addProperty("certificate_Id", number + 1);
        for (String name : new String[]{"certificateName", "sectorName", "divisionName", "sdate", "edate", "type"})
            certificate.addProperty(name, text(q, name));
        certificate.addProperty("year", year(thisYear()));
        certificate.addProperty("stage", 0);
        certificate.addProperty("status", "Pending");
        certificate.addProperty("initiatedBy", text(q, "role"));
        Backend.records(CERTIFICATES).add(certificate);
        return html(200, "Certificate " + text(certificate, "certificateId") + " initiated");
    }
}
