/*
 * The expense cockpit's analytical views (ZHR_CNS_HREXPENSE_CDS, one's own expenses, and ZHR_CNS_MGNEXP_CDS, the
 * team's): the records are expense lines, and a query's $select names the dimensions to sum over, as the views do.
 * Each answer row holds the selected dimensions and FYEAR, the summed amount, and the row's share of its year's total
 * (Percentage and per_amount, in percent); $filter, $orderby and $select then apply as to any feed.
 */
package backend.routes;

import backend.Backend;
import backend.OData;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExpenseCockpit {

    private static final List<String> MEASURES = List.of("amount", "Percentage", "per_amount");

    static {
        Backend.route("ZHR_CNS_HREXPENSE_CDS/ZHR_CNS_HREXPENSE", request -> sums(request, "ZHR_CNS_HREXPENSE_CDS/ZHR_CNS_HREXPENSE"));
        Backend.route("ZHR_CNS_MGNEXP_CDS/ZHR_CNS_MGNEXP", request -> sums(request, "ZHR_CNS_MGNEXP_CDS/ZHR_CNS_MGNEXP"));
    }

    private ExpenseCockpit() {
    }

    private static Backend.Reply sums(Backend.Request request, String collection) throws Exception {
        List<String> dimensions = new ArrayList<>();
        dimensions.add("FYEAR");
        for (String name : request.query.getOrDefault("$select", "").split(","))
            if (!name.trim().isEmpty() && !MEASURES.contains(name.trim()) && !dimensions.contains(name.trim()))
                dimensions.add(name.trim());
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, BigDecimal> yearTotals = new LinkedHashMap<>();
        for (JsonObject line : Claims.list(Backend.records(collection))) {
            StringBuilder key = new StringBuilder();
            for (String dimension : dimensions)
                key.append(Backend.text(line, dimension)).append('\u0000');
            JsonObject row = rows.computeIfAbsent(key.toString(), k -> {
                JsonObject r = new JsonObject();
                dimensions.forEach(dimension -> r.addProperty(dimension, Backend.text(line, dimension)));
                r.addProperty("amount", "0");
                return r;
            });
            BigDecimal amount = Claims.amount(line, "amount");
            row.addProperty("amount", Claims.amount(row, "amount").add(amount).toPlainString());
            yearTotals.merge(Backend.text(line, "FYEAR"), amount, BigDecimal::add);
        }
        for (JsonObject row : rows.values()) {
            BigDecimal total = yearTotals.get(Backend.text(row, "FYEAR"));
            String share = total.signum() == 0 ? "0.00"
                    : Claims.amount(row, "amount").multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP).toPlainString();
            row.addProperty("Percentage", share);
            row.addProperty("per_amount", share);
        }
        return OData.feed(request, true, collection.substring(collection.indexOf('/') + 1), new ArrayList<>(rows.values()));
    }
}
