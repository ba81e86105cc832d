/*
 * The claim services' answers that other records make: the credited months of ZCLAIMS_SRV (sums of the credited
 * vouchers), the auto- and manager-approved summaries of ZME_CLAIMS_SRV (sums per claim type) and the history and
 * trends of ZHR_SF_CLAIMS_APPR_SRV/ES_HIST_TRND (one employee's claims of a code: sums per month, and a month's claims).
 */
package backend.routes;

import backend.Backend;
import backend.OData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Claims {

    private static final Pattern COMPARISON = Pattern.compile("(\\w+)\\s*eq\\s*(?:'((?:[^']|'')*)'|([^\\s)']+))");

    static {
        Backend.route("ZCLAIMS_SRV/Credited_HeadSet", Claims::creditedMonths);
        Backend.route("ZME_CLAIMS_SRV/Auto_apprSet", request -> approvalSummary(request, "ZME_CLAIMS_SRV/Auto_apprSet", "Year", "AUTO"));
        Backend.route("ZME_CLAIMS_SRV/Manager_ApprSet", request -> approvalSummary(request, "ZME_CLAIMS_SRV/Manager_ApprSet", "Zyear", "MANA"));
        Backend.route("ZHR_SF_CLAIMS_APPR_SRV/ES_HIST_TRND", Claims::historyAndTrends);
    }

    private Claims() {
    }

    /** The field = value comparisons of a $filter (all joined by and). */
    static Map<String, String> comparisons(Backend.Request request) {
        Map<String, String> values = new LinkedHashMap<>();
        Matcher m = COMPARISON.matcher(request.query.getOrDefault("$filter", ""));
        while (m.find())
            values.put(m.group(1), m.group(2) != null ? m.group(2).replace("''", "'") : m.group(3));
        return values;
    }

    static List<JsonObject> list(JsonArray records) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement record : records)
            list.add(record.getAsJsonObject());
        return list;
    }

    static BigDecimal amount(JsonObject record, String field) {
        String text = Backend.text(record, field);
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /** One row per month of the year's credited vouchers of the type: the month, its name and the sum credited. */
    private static Backend.Reply creditedMonths(Backend.Request request) throws Exception {
        Map<String, String> filter = comparisons(request);
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject voucher : list(Backend.records("ZCLAIMS_SRV/VoucherSet"))) {
            if (!Backend.text(voucher, "Year").equals(filter.get("Year")) || !Backend.text(voucher, "ClaimType").equals(filter.get("ClaimType")))
                continue;
            String month = Backend.text(voucher, "Month");
            JsonObject row = months.computeIfAbsent(month, m -> {
                JsonObject r = new JsonObject();
                r.addProperty("ClaimType", filter.get("ClaimType"));
                r.addProperty("Year", filter.get("Year"));
                r.addProperty("Month", m);
                r.addProperty("MonthText", new DateFormatSymbols(Locale.ENGLISH).getMonths()[Integer.parseInt(m) - 1]);
                r.addProperty("Amount", "0");
                return r;
            });
            row.addProperty("Amount", amount(row, "Amount").add(amount(voucher, "Claimedamount")).toPlainString());
        }
        return OData.feed(request, false, "Credited_HeadSet", new ArrayList<>(months.values()));
    }

    /**
     * Claim type AUTO or MANA asks for the year's summary: one row per claim type with its text and the sum of its
     * reimbursements. Any other claim type is the generic answer, that type's reimbursements.
     */
    private static Backend.Reply approvalSummary(Backend.Request request, String collection, String yearField, String summaryType) throws Exception {
        Map<String, String> filter = comparisons(request);
        if (!summaryType.equals(filter.get("Claimtype")))
            return null;
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject claim : list(Backend.records(collection))) {
            if (!Backend.text(claim, yearField).equals(filter.get(yearField)))
                continue;
            JsonObject row = types.computeIfAbsent(Backend.text(claim, "Claimtype"), type -> {
                JsonObject r = new JsonObject();
                r.addProperty("Claimtype", type);
                r.addProperty("Claimtext", Backend.text(claim, "Claimtext"));
                r.addProperty("Amount", "0");
                return r;
            });
            row.addProperty("Amount", amount(row, "Amount").add(amount(claim, "Amount")).toPlainString());
        }
        return OData.feed(withoutFilter(request), false, collection.substring(collection.indexOf('/') + 1), new ArrayList<>(types.values()));
    }

    private static Backend.Request withoutFilter(Backend.Request request) {
        request.query.remove("$filter");
        return request;
    }

    /**
     * The employee's (PERNR) claims of the code (SPKZL) as one result: NAV_TRENDS, the sum reimbursed (REC_AMOUNT)
     * per year and month, and NAV_HISTORY, the claims of the MONTH and YEAR asked for, each with its exceptions.
     */
    private static Backend.Reply historyAndTrends(Backend.Request request) throws Exception {
        Map<String, String> filter = comparisons(request);
        Map<String, JsonObject> trends = new LinkedHashMap<>();
        JsonArray history = new JsonArray();
        for (JsonObject claim : list(Backend.records("ZHR_SF_CLAIMS_APPR_SRV/ES_HIST_TRND"))) {
            if (!Backend.text(claim, "PERNR").equals(filter.get("PERNR")) || !Backend.text(claim, "SPKZL").equals(filter.get("SPKZL")))
                continue;
            String year = Backend.text(claim, "YEAR"), month = Backend.text(claim, "MONTH");
            JsonObject trend = trends.computeIfAbsent(year + "/" + month, key -> {
                JsonObject t = new JsonObject();
                t.addProperty("FYEAR", year);
                t.addProperty("FMONTH", month);
                t.addProperty("TOTAL_REC_AMT", "0");
                return t;
            });
            trend.addProperty("TOTAL_REC_AMT", amount(trend, "TOTAL_REC_AMT").add(amount(claim, "REC_AMOUNT")).toPlainString());
            if (year.equals(filter.get("YEAR")) && month.equals(filter.get("MONTH"))) {
                JsonObject row = claim.deepCopy();
                row.add("NAV_HISTORY_EXCEPTION", results(claim.getAsJsonArray("NAV_HISTORY_EXCEPTION")));
                history.add(row);
            }
        }
        JsonArray trendRows = new JsonArray();
        trends.values().forEach(trendRows::add);
        JsonObject result = new JsonObject();
        result.addProperty("PERNR", filter.get("PERNR"));
        result.addProperty("SPKZL", filter.get("SPKZL"));
        result.add("NAV_TRENDS", results(trendRows));
        result.add("NAV_HISTORY", results(history));
        JsonArray rows = new JsonArray();
        rows.add(result);
        JsonObject body = new JsonObject();
        body.add("d", results(rows));
        return Backend.Reply.json(200, body);
    }

    private static JsonObject results(JsonArray rows) {
        JsonObject wrapped = new JsonObject();
        wrapped.add("results", rows == null ? new JsonArray() : rows);
        return wrapped;
    }
}
