/*
 * The replacement's answers for pay, benefits and personal records where the generic OData answer doesn't do:
 * - ZHR_SF_PAYROLL_SRV/ES_CS_DETAIL(MemberDate='<year>'): the credit society screens send the year of ES_CS_MASTER as
 *   the key; the answer is the signed-in member's record of that year (its Year field), whose MemberDate is the
 *   member's own date.
 * - ZHR_CLUB_SRV/Es_VALIDATE_USERSet(...)/NAV_GET_CLUBS?$filter=ClubCity eq '<x>': the clubs of ZHR_CLUB_SRV/ClubSet;
 *   'Cities' lists their cities (each once, as ClubCity), 'All' every club, any other value the clubs of that city.
 * - ZHR_CLUB_SRV/ES_CREATE_CLUBSet(ivuser='<user>',ClubCode='<codes joined by @>'): the user applies to those clubs.
 *   Each must be a known club with a vacancy that the user has not applied to or joined yet; then each application
 *   takes a vacancy and adds its line to the user's membership details (ES_MEM_DET_TABSet), and the answer's ClubCode
 *   is SUCCESS. Otherwise nothing changes and ClubCode says why.
 */
package backend.routes;

import backend.Backend;
import backend.OData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PayAndRecords {

    private static final String CLUB = "ZHR_CLUB_SRV/";
    private static final Pattern MEMBER_DATE = Pattern.compile("MemberDate='([^']*)'");
    private static final Pattern CITY = Pattern.compile("ClubCity\\s+eq\\s+'([^']*)'");
    private static final Pattern APPLICATION = Pattern.compile("ivuser='([^']*)',ClubCode='([^']*)'");

    static {
        Backend.route("ZHR_SF_PAYROLL_SRV/ES_CS_DETAIL", PayAndRecords::creditSocietyYear);
        Backend.route(CLUB + "Es_VALIDATE_USERSet", PayAndRecords::clubs);
        Backend.route(CLUB + "ES_CREATE_CLUBSet", PayAndRecords::apply);
    }

    private PayAndRecords() {
    }

    private static Backend.Reply creditSocietyYear(Backend.Request request) throws Exception {
        Matcher key = MEMBER_DATE.matcher(request.path);
        if (!key.find())
            return null;
        for (JsonObject record : Backend.select(Backend.records("ZHR_SF_PAYROLL_SRV/ES_CS_DETAIL"), Map.of("Year", key.group(1), "Pernr", Backend.user(request))))
            return OData.entry(200, false, record);
        return OData.feed(request, false, "ES_CS_DETAIL", new ArrayList<>());
    }

    private static Backend.Reply clubs(Backend.Request request) throws Exception {
        if (!request.path.endsWith("/NAV_GET_CLUBS"))
            return null;
        Matcher filter = CITY.matcher(request.query.getOrDefault("$filter", ""));
        String city = filter.find() ? filter.group(1) : "All";
        List<JsonObject> answer = new ArrayList<>();
        Set<String> cities = new LinkedHashSet<>();
        for (JsonElement element : Backend.records(CLUB + "ClubSet")) {
            JsonObject club = element.getAsJsonObject();
            if (city.equals("Cities"))
                cities.add(Backend.text(club, "ClubCity"));
            else if (city.equals("All") || Backend.text(club, "ClubCity").equals(city))
                answer.add(club);
        }
        for (String name : cities) {
            JsonObject record = new JsonObject();
            record.addProperty("ClubCity", name);
            answer.add(record);
        }
        request.query.remove("$filter");
        return OData.feed(request, false, "NAV_GET_CLUBS", answer);
    }

    private static Backend.Reply apply(Backend.Request request) throws Exception {
        Matcher key = APPLICATION.matcher(request.path);
        if (!key.find())
            return null;
        String user = key.group(1), problem = null;
        List<JsonObject> chosen = new ArrayList<>();
        for (String code : key.group(2).split("@")) {
            JsonObject club = null;
            for (JsonElement element : Backend.records(CLUB + "ClubSet"))
                if (Backend.text(element.getAsJsonObject(), "ClubCode").equals(code))
                    club = element.getAsJsonObject();
            if (club == null)
                problem = "Unknown club " + code;
            else if (Integer.parseInt(Backend.text(club, "ClubVacancies")) < 1)
                problem = "No vacancy in " + Backend.text(club, "ClubName");
            else
                for (JsonElement line : Backend.records(CLUB + "ES_MEM_DET_TABSet"))
                    if (Backend.text(line.getAsJsonObject(), "ivuser").equals(user) && Backend.text(line.getAsJsonObject(), "CLUB_CODE").equals(code))
                        problem = "Already applied to " + Backend.text(club, "ClubName");
            chosen.add(club);
        }
        if (problem == null)
            for (JsonObject club : chosen) {
                club.addProperty("ClubVacancies", String.valueOf(Integer.parseInt(Backend.text(club, "ClubVacancies")) - 1));
                JsonObject line = new JsonObject();
                line.addProperty("ivuser", user);
                line.addProperty("CLUB_CODE", Backend.text(club, "ClubCode"));
                line.addProperty("FIELD_NAME", "Application");
                line.addProperty("FIELD_VALUE", "Submitted on " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
                Backend.records(CLUB + "ES_MEM_DET_TABSet").add(line);
            }
        JsonObject answer = new JsonObject();
        answer.addProperty("ivuser", user);
        answer.addProperty("ClubCode", problem == null ? "SUCCESS" : problem);
        return OData.entry(200, false, answer);
    }
}
