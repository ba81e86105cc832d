/*
 * The replacement's rewards and recognition service: the portal's rnr/* REST paths, answering from the
 * records of rnr/users (the rewards users and their budgets), rnr/employees (the directory, with each one's head of
 * department), rnr/awards, rnr/ecards, rnr/awardtypes and rnr/cardtypes. Lists come in the service's envelope
 * {"sEcho", "iTotalRecords", "iTotalDisplayRecords", "aaData": [...]}; actions answer their message as plain text.
 * - Awards and e-cards received and given, within the query's date range (dd-MMM-yyyy).
 * - myawardsaction redeems an award not yet redeemed (C: with the salary, K: as voucher points).
 * - awardsubmit gives an award of a known type to a known employee, with a reason, within the giver's balance, which
 *   it spends; revertaward takes back one not yet redeemed or mailed, and gives the amount back.
 * - previewImage makes the picture of an e-card to be sent; sendecard sends it. A picture (rnr/images/<name>) is drawn
 *   from the record that names it, in the colour of its card or award type.
 * - kwenchlinkurl answers the address of the voucher site, rnr/vouchers, which lists the user's voucher points.
 * A date field of a data file may be a number: that many days from today (the records then stay in the app's
 * default range, the last six months).
 */
package backend.routes;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class Rewards {

    static final String USERS = "rnr/users", EMPLOYEES = "rnr/employees", AWARDS = "rnr/awards", ECARDS = "rnr/ecards";
    static final String IMAGES = "https://portal.example/rnr/images/";
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static {
        Backend.route("rnr", Rewards::handle);
    }

    private Rewards() {
    }

    static Backend.Reply handle(Backend.Request request) throws Exception {
        JsonObject q = request.method.equals("POST") ? request.fields() : new JsonObject();
        request.query.forEach(q::addProperty);
        String me;
        switch (request.path.substring(4).replaceAll("/.*", "")) {
            case "getrnruserauth":
                return list(find(USERS, "TokenNumber", text(q, "TokenNumber")));
            case "getbudget":
                return list(find(USERS, "TokenNumber", text(q, "UserBudgetTokenNumber")));
            case "getmyaward":
                me = text(q, "TokenNumber");
                return list(inRange(AWARDS, "AwardedDate", q, "fromDate", "toDate", r -> text(r, "RecipientTokenNumber").equalsIgnoreCase(me)));
            case "eCardHistory":
                me = text(q, "TokenNumber");
                return list(inRange(ECARDS, "DateTime", q, "fromDate", "toDate", r -> text(r, "TokenNumber").equalsIgnoreCase(me)));
            case "awardGivenByMeEcard":
                me = text(q, "HODTokenNumber");
                List<JsonObject> given = new ArrayList<>();
                for (JsonObject ecard : inRange(ECARDS, "DateTime", q, "FromDate", "ToDate", r -> text(r, "GiverTokenNumber").equalsIgnoreCase(me))) {
                    JsonObject row = ecard.deepCopy();
                    row.addProperty("AwardDate", text(ecard, "DateTime"));
                    row.addProperty("RecipientName", text(ecard, "Name"));
                    row.addProperty("Reason", text(ecard, "Message"));
                    given.add(row);
                }
                return list(given);
            case "awardgiven":
                return awardsGiven(q);
            case "myawardsaction":
                return redeem(q);
            case "revertaward":
                return revert(text(q, "AwardID"));
            case "awardsubmit":
                return submit(q);
            case "cardType":
                return list(find("rnr/cardtypes", null, null));
            case "getawardstype":
                List<JsonObject> types = new ArrayList<>();
                for (JsonObject type : find("rnr/awardtypes", null, null))
                    if (List.of(text(type, "EligibilityLevels").split(",")).contains(text(q, "EligibilityLevels")))
                        types.add(type);
                return list(types);
            case "reportiesdetail":
                return list(find(EMPLOYEES, "HODTokenNumber", text(q, "HODTokenNumber")));
            case "getemployees":
                return list(search(text(q, "EmployeeTokenNumber")));
            case "getemployeesecard":
                return list(search(text(q, "RecipientTokenNumber")));
            case "getemailforcc":
                return list(search(text(q, "TokenNumberForCC")));
            case "previewImage":
                return preview(q);
            case "sendecard":
                return sendCard(q);
            case "serverImagePath":
                return plain(IMAGES + text(q, "ImageName"));
            case "images":
                return image(request.path.substring("rnr/images/".length()));
            case "kwenchlinkurl":
                return plain("https://portal.example/rnr/vouchers?TokenNumber=" + text(q, "KTokenNumber"));
            case "vouchers":
                return vouchers(text(q, "TokenNumber"));
            default:
                return new Backend.Reply(404, "text/plain", "No such service".getBytes(StandardCharsets.UTF_8));
        }
    }

    static String text(JsonObject record, String name) {
        return Backend.text(record, name);
    }

    static Backend.Reply plain(String text) {
        return new Backend.Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Backend.Reply list(List<JsonObject> rows) {
        return Backend.Reply.json(200, envelope(rows));
    }

    static JsonObject envelope(List<JsonObject> rows) {
        JsonObject answer = new JsonObject();
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        answer.addProperty("sEcho", rows.isEmpty() ? "No records found" : "Success");
        answer.addProperty("iTotalRecords", rows.size());
        answer.addProperty("iTotalDisplayRecords", rows.size());
        answer.add("aaData", data);
        return answer;
    }

    /** A collection's records (whose day-count dates become dates from today), those whose field has the value, or all. */
    static List<JsonObject> find(String collection, String field, String value) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Backend.records(collection)) {
            JsonObject record = element.getAsJsonObject();
            for (String name : record.keySet())
                if ((name.endsWith("Date") || name.equals("DateTime")) && record.get(name).isJsonPrimitive()
                        && record.get(name).getAsJsonPrimitive().isNumber())
                    record.addProperty(name, LocalDate.now().plusDays(record.get(name).getAsLong()).atTime(10, 0).format(STORED));
            if (field == null || text(record, field).equalsIgnoreCase(value))
                found.add(record);
        }
        return found;
    }

    static JsonObject first(String collection, String field, String value) throws Exception {
        List<JsonObject> found = find(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The records that the test accepts, whose date lies between the query's two dates (both included). */
    static List<JsonObject> inRange(String collection, String field, JsonObject q, String from, String to, Predicate<JsonObject> test) throws Exception {
        LocalDate start = LocalDate.parse(text(q, from), SHOWN), end = LocalDate.parse(text(q, to), SHOWN);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : find(collection, null, null)) {
            LocalDate day = LocalDate.parse(text(record, field).substring(0, 10));
            if (test.test(record) && !day.isBefore(start) && !day.isAfter(end))
                found.add(record);
        }
        return found;
    }

    /** The employees whose token number is the word, or whose name holds it. */
    static List<JsonObject> search(String word) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject employee : find(EMPLOYEES, null, null))
            if (text(employee, "TokenNumber").equalsIgnoreCase(word.trim())
                    || text(employee, "EmployeeName").toLowerCase().contains(word.trim().toLowerCase()))
                found.add(employee);
        return found;
    }

    static Backend.Reply awardsGiven(JsonObject q) throws Exception {
        String me = text(q, "TokenNumber");
        List<JsonObject> direct = new ArrayList<>(), other = new ArrayList<>(), reverted = new ArrayList<>();
        for (JsonObject award : inRange(AWARDS, "AwardedDate", q, "StartDate", "EndDate", r -> text(r, "GiverTokenNumber").equalsIgnoreCase(me))) {
            JsonObject recipient = first(EMPLOYEES, "TokenNumber", text(award, "RecipientTokenNumber"));
            if (!text(award, "RevertDate").isEmpty())
                reverted.add(award);
            else if (recipient != null && text(recipient, "HODTokenNumber").equalsIgnoreCase(me))
                direct.add(award);
            else
                other.add(award);
        }
        JsonObject answer = new JsonObject();
        answer.add("AwardGivenByDirectReporties", envelope(direct));
        answer.add("AwardGivenByOtherReporties", envelope(other));
        answer.add("AwardGivenByRevertAward", envelope(reverted));
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply redeem(JsonObject q) throws Exception {
        JsonObject award = first(AWARDS, "ID", text(q, "ID"));
        if (award == null)
            return plain("No such award");
        if (!text(award, "RedeemType").isEmpty() || !text(award, "RevertDate").isEmpty())
            return plain("This award cannot be redeemed again");
        if (!text(q, "RedeemType").equals("C") && !text(q, "RedeemType").equals("K"))
            return plain("Please select your redeem type");
        award.addProperty("RedeemType", text(q, "RedeemType"));
        award.addProperty("RedeemDate", LocalDateTime.now().format(STORED));
        award.addProperty("Feedback", text(q, "Feedback").trim());
        return plain("Award redeemed successfully");
    }

    static Backend.Reply revert(String id) throws Exception {
        JsonObject award = first(AWARDS, "ID", id);
        if (award == null)
            return plain("No such award");
        if (!text(award, "RedeemType").isEmpty() || !text(award, "EmailedDate").isEmpty() || !text(award, "RevertDate").isEmpty())
            return plain("This award can no longer be reverted");
        award.addProperty("RevertDate", LocalDateTime.now().format(STORED));
        spend(text(award, "GiverTokenNumber"), -award.get("AwardAmount").getAsInt());
        return plain("Award reverted successfully");
    }

    /** Adds amount to the user's expenses and takes it from the balance (a negative amount gives it back). */
    static void spend(String token, int amount) throws Exception {
        JsonObject user = first(USERS, "TokenNumber", token);
        user.addProperty("Expenses", user.get("Expenses").getAsInt() + amount);
        user.addProperty("Balance", user.get("Balance").getAsInt() - amount);
    }

    static Backend.Reply submit(JsonObject q) throws Exception {
        JsonObject giver = first(USERS, "TokenNumber", text(q, "GiverTokenNumber"));
        JsonObject recipient = first(EMPLOYEES, "TokenNumber", text(q, "TokenNumber"));
        JsonObject type = first("rnr/awardtypes", "ID", text(q, "MasAwardID"));
        if (giver == null || recipient == null)
            return plain("Unknown employee");
        if (type == null || !text(type, "Amount").equals(text(q, "AwardAmount")))
            return plain("Please select a valid award and amount");
        if (text(q, "ReasonForNomination").trim().isEmpty())
            return plain("Please enter the reason");
        int amount = type.get("Amount").getAsInt();
        if (amount > giver.get("Balance").getAsInt())
            return plain("Insufficient budget");
        int id = 0;
        for (JsonObject award : find(AWARDS, null, null))
            id = Math.max(id, award.get("ID").getAsInt());
        JsonObject award = new JsonObject();
        award.addProperty("ID", id + 1);
        award.addProperty("MasAwardID", type.get("ID").getAsInt());
        award.addProperty("AwardID", "AW" + (id + 1));
        award.addProperty("AwardName", text(type, "Name"));
        award.addProperty("AwardType", text(type, "AwardType"));
        award.addProperty("AwardAmount", amount);
        award.addProperty("RecipientTokenNumber", text(recipient, "TokenNumber"));
        award.addProperty("RecipientName", text(recipient, "EmployeeName"));
        award.addProperty("GiverTokenNumber", text(giver, "TokenNumber"));
        award.addProperty("GiverName", text(giver, "UserName"));
        award.addProperty("ReasonForNomination", text(q, "ReasonForNomination"));
        award.addProperty("AwardedDate", LocalDateTime.now().format(STORED));
        award.addProperty("CoffeeDate", text(q, "CoffeeDate"));
        award.addProperty("CCEmailID", text(q, "CCEmailID"));
        award.addProperty("Pillar", text(q, "Pillar"));
        award.addProperty("ImageURL", "awards/" + (id + 1) + ".jpg");
        award.addProperty("Status", 1);
        Backend.records(AWARDS).add(award);
        spend(text(giver, "TokenNumber"), amount);
        return plain("Award submitted successfully");
    }

    static Backend.Reply preview(JsonObject q) throws Exception {
        JsonObject card = first("rnr/cardtypes", "CardCode", text(q, "CardType"));
        if (card == null || first(EMPLOYEES, "TokenNumber", text(q, "RecipientTokenNumber")) == null)
            return plain("Unknown card or employee");
        String path = "ecards/" + System.nanoTime() + ".jpg";
        JsonObject preview = q.deepCopy();
        preview.addProperty("ImageURL", path);
        Backend.records("rnr/previews").add(preview);
        JsonObject answer = new JsonObject();
        answer.addProperty("Base64Image", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(picture(text(q, "CardType"))));
        answer.addProperty("Path", path);
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply sendCard(JsonObject q) throws Exception {
        JsonObject card = first("rnr/cardtypes", "CardCode", text(q, "CardType"));
        JsonObject recipient = first(EMPLOYEES, "TokenNumber", text(q, "RecipientTokenNumber"));
        JsonObject giver = first(EMPLOYEES, "TokenNumber", text(q, "GiverTokenNUmber"));
        if (card == null || recipient == null || giver == null)
            return plain("Unknown card or employee");
        if (text(q, "Message").trim().isEmpty())
            return plain("Please enter the message");
        int id = 0;
        for (JsonObject ecard : find(ECARDS, null, null))
            id = Math.max(id, ecard.get("ID").getAsInt());
        JsonObject ecard = new JsonObject();
        ecard.addProperty("ID", id + 1);
        ecard.addProperty("TokenNumber", text(recipient, "TokenNumber"));
        ecard.addProperty("Name", text(recipient, "EmployeeName"));
        ecard.addProperty("GiverTokenNumber", text(giver, "TokenNumber"));
        ecard.addProperty("GiverName", text(giver, "EmployeeName"));
        ecard.addProperty("CardType", text(card, "CardCode"));
        ecard.addProperty("CardName", text(card, "CardName"));
        ecard.addProperty("Message", text(q, "Message"));
        ecard.addProperty("CCEmailID", text(q, "CCEmailID"));
        ecard.addProperty("DateTime", LocalDateTime.now().format(STORED));
        ecard.addProperty("ImageURL", text(q, "ImageURL"));
        Backend.records(ECARDS).add(ecard);
        return plain("E-Card sent successfully");
    }

    static Backend.Reply image(String name) throws Exception {
        for (String collection : new String[]{ECARDS, "rnr/previews", AWARDS}) {
            JsonObject record = first(collection, "ImageURL", name);
            if (record != null)
                return new Backend.Reply(200, "image/jpeg", picture(text(record, record.has("AwardType") ? "AwardType" : "CardType")));
        }
        return new Backend.Reply(404, "text/plain", "No such image".getBytes(StandardCharsets.UTF_8));
    }

    /** A card in the colour of its type, with a white band. */
    static byte[] picture(String type) throws Exception {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((type.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        g.fillRect(0, 0, 240, 160);
        g.setColor(Color.WHITE);
        g.fillRect(0, 110, 240, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static Backend.Reply vouchers(String token) throws Exception {
        StringBuilder html = new StringBuilder("<html><body><h3>Voucher points</h3><ul>");
        for (JsonObject award : find(AWARDS, "RecipientTokenNumber", token))
            if (text(award, "RedeemType").equals("K"))
                html.append("<li>").append(Backend.escape(text(award, "AwardName"))).append(": ").append(text(award, "AwardAmount")).append("</li>");
        return new Backend.Reply(200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
