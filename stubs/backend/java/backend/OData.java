/*
 * The replacement for the company's servers: the OData v2 services (SAP Gateway, /sap/opu/odata/sap/<Service>/..., and
 * SuccessFactors, /odata/v2/...). The path after the service names an entity set (or function import), with an
 * optional key predicate, ('K') for the records' first field or (A='x',B=datetime'...') by name, and an optional
 * navigation property (a field of the record that holds an array or object) or $value (the record's "$value" field,
 * base64, as bytes; the field isn't shown otherwise).
 * GET answers Atom XML (feed/entry/content/m:properties/d:Field), or JSON ({"d":{"results":[...]}} / {"d":{...}}) with
 * $format=json or a JSON Accept header; a feed applies $filter, $orderby, $skip, $top, $select and $inlinecount, and
 * selects by the query's other parameters too, as function imports take them. POST to an entity set stores the
 * request's fields (JSON, Atom entry or, without a body, the query's parameters) and answers the record; PUT, MERGE,
 * PATCH and POST with a key merge the fields into the records that the key selects; DELETE removes them.
 * "x-csrf-token: fetch" gets a token back. A data file's option "user" names the field that tells each record's owner:
 * a GET sees only the signed-in user's records (Backend.user), as SAP answers its services for the user they sign in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OData {

    static final String M = "http://schemas.microsoft.com/ado/2007/08/dataservices/metadata";
    static final String D = "http://schemas.microsoft.com/ado/2007/08/dataservices";
    private static final String LITERAL = "(?:datetime|datetimeoffset|guid|time)?'(?:[^']|'')*'";
    private static final Pattern SEGMENT = Pattern.compile("([^(]*)(?:\\((.*)\\))?");
    private static final Pattern NAMED_KEY = Pattern.compile("(\\w+)=(" + LITERAL + "|[^,]*)");
    private static final Pattern TOKEN = Pattern.compile(LITERAL + "|[()]|[^\\s()']+");

    private OData() {
    }

    /** rest: the path after "odata/". */
    static Backend.Reply handle(Backend.Request request, String rest) throws Exception {
        String[] segments = rest.split("/");
        int at = segments[0].equalsIgnoreCase("sap") ? 1 : 0;
        Matcher target = SEGMENT.matcher(segments[at + 1]);
        target.matches();
        String set = target.group(1), keys = target.group(2), collection = segments[at] + "/" + set;
        String navigation = segments.length > at + 2 ? segments[at + 2] : null;
        Backend.Handler route = Backend.routeOf(collection);
        Backend.Reply routed = route == null ? null : route.handle(request);
        if (routed != null)
            return routed;
        boolean json = "json".equals(request.query.get("$format")) || request.headers.getOrDefault("accept", "").contains("json");
        JsonArray records = Backend.records(collection);
        String owner = Backend.text(Backend.data(collection), "user");
        if (!owner.isEmpty() && request.method.equals("GET")) {
            records = new JsonArray();
            Backend.select(Backend.records(collection), Map.of(owner, Backend.user(request))).forEach(records::add);
        }
        Backend.Reply reply = answer(request, records, set, keys, navigation, json);
        if ("fetch".equalsIgnoreCase(request.headers.get("x-csrf-token")))
            reply.headers.put("x-csrf-token", UUID.randomUUID().toString());
        return reply;
    }

    private static Backend.Reply answer(Backend.Request request, JsonArray records, String set, String keys, String navigation, boolean json) throws Exception {
        if (keys == null && request.method.equals("POST")) {
            JsonObject record = request.fields();
            records.add(record);
            return entry(201, json || request.headers.getOrDefault("content-type", "").contains("json"), record);
        }
        Map<String, String> selection = new LinkedHashMap<>();
        if (keys != null)
            keys(keys, records, selection);
        else
            request.query.forEach((name, value) -> {
                if (!name.startsWith("$"))
                    selection.put(name, literal(value));
            });
        List<JsonObject> selected = Backend.select(records, selection);
        if (keys != null && selected.isEmpty())
            return error(json, "Resource not found for the key (" + keys + ")");
        if (!request.method.equals("GET")) {
            JsonObject fields = request.method.equals("DELETE") ? new JsonObject() : request.fields();
            for (JsonObject record : selected) {
                if (request.method.equals("DELETE"))
                    records.remove(record);
                fields.entrySet().forEach(field -> record.add(field.getKey(), field.getValue()));
            }
            return new Backend.Reply(204, "text/plain", new byte[0]);
        }
        if ("$value".equals(navigation))
            return new Backend.Reply(200, "application/octet-stream", Base64.getDecoder().decode(Backend.text(selected.get(0), "$value")));
        if (navigation != null) {
            JsonElement value = selected.get(0).get(navigation);
            if (value == null)
                return error(json, "No navigation property " + navigation);
            if (value.isJsonObject())
                return entry(200, json, value.getAsJsonObject());
            selected = new ArrayList<>();
            for (JsonElement element : value.getAsJsonArray())
                selected.add(element.getAsJsonObject());
            set = navigation;
        } else if (keys != null) {
            return entry(200, json, selected.get(0));
        }
        return feed(request, json, set, selected);
    }

    /** The selection that a key predicate makes: ('K') names the records' first field. */
    private static void keys(String predicate, JsonArray records, Map<String, String> selection) {
        for (Matcher key = NAMED_KEY.matcher(predicate); key.find(); )
            selection.put(key.group(1), literal(key.group(2)));
        if (selection.isEmpty() && records.size() > 0)
            selection.put(records.get(0).getAsJsonObject().keySet().iterator().next(), literal(predicate));
    }

    /** A literal's value: 'it''s' is it's, datetime'2020-01-01T00:00:00' is the quoted text, 12 is 12. */
    static String literal(String token) {
        return token.endsWith("'") && token.indexOf('\'') < token.length() - 1
                ? token.substring(token.indexOf('\'') + 1, token.length() - 1).replace("''", "'") : token;
    }

    /** The selected records after the query's options, as a feed. */
    public static Backend.Reply feed(Backend.Request request, boolean json, String set, List<JsonObject> selected) {
        List<JsonObject> records = new ArrayList<>(selected);
        if (request.query.containsKey("$filter"))
            records.removeIf(new Filter(request.query.get("$filter")).or().negate());
        if (request.query.containsKey("$orderby"))
            records.sort(order(request.query.get("$orderby")));
        int count = records.size();
        int skip = Math.min(count, Integer.parseInt(request.query.getOrDefault("$skip", "0")));
        int top = Integer.parseInt(request.query.getOrDefault("$top", String.valueOf(count)));
        records = records.subList(skip, Math.min(count, skip + top));
        if (request.query.containsKey("$select")) {
            List<JsonObject> projected = new ArrayList<>();
            for (JsonObject record : records) {
                JsonObject projection = new JsonObject();
                for (String name : request.query.get("$select").split(","))
                    if (record.has(name.trim()))
                        projection.add(name.trim(), record.get(name.trim()));
                projected.add(projection);
            }
            records = projected;
        }
        boolean counted = "allpages".equals(request.query.get("$inlinecount"));
        if (json) {
            JsonArray results = new JsonArray();
            records.forEach(results::add);
            JsonObject d = json(results).getAsJsonObject();
            if (counted)
                d.addProperty("__count", String.valueOf(count));
            JsonObject body = new JsonObject();
            body.add("d", d);
            return Backend.Reply.json(200, body);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        atomFeed(xml, set, records, counted ? count : null, true);
        return new Backend.Reply(200, "application/atom+xml;type=feed; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One record as an entry. */
    public static Backend.Reply entry(int status, boolean json, JsonObject record) {
        if (json) {
            JsonObject body = new JsonObject();
            body.add("d", json(record));
            return Backend.Reply.json(status, body);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        atomEntry(xml, record, true);
        return new Backend.Reply(status, "application/atom+xml;type=entry; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Backend.Reply error(boolean json, String message) {
        if (json) {
            JsonObject text = new JsonObject(), error = new JsonObject(), body = new JsonObject();
            text.addProperty("lang", "en");
            text.addProperty("value", message);
            error.addProperty("code", "404");
            error.add("message", text);
            body.add("error", error);
            return Backend.Reply.json(404, body);
        }
        return Backend.Reply.xml(404, "<?xml version=\"1.0\" encoding=\"utf-8\"?><error xmlns=\"" + M + "\"><code>404</code><message xml:lang=\"en\">"
                + Backend.escape(message) + "</message></error>");
    }

    /** OData v2 JSON: an array (a navigation property's records too) is {"results": [...]}. */
    private static JsonElement json(JsonElement value) {
        if (value.isJsonArray()) {
            JsonArray results = new JsonArray();
            value.getAsJsonArray().forEach(element -> results.add(json(element)));
            JsonObject wrapped = new JsonObject();
            wrapped.add("results", results);
            return wrapped;
        }
        if (value.isJsonObject()) {
            JsonObject object = new JsonObject();
            value.getAsJsonObject().entrySet().stream().filter(field -> !field.getKey().equals("$value"))
                    .forEach(field -> object.add(field.getKey(), json(field.getValue())));
            return object;
        }
        return value;
    }

    private static void atomFeed(StringBuilder xml, String set, Iterable<? extends JsonElement> records, Integer count, boolean top) {
        xml.append("<feed").append(top ? namespaces() : "").append("><title type=\"text\">").append(set).append("</title>");
        if (count != null)
            xml.append("<m:count>").append(count).append("</m:count>");
        records.forEach(record -> atomEntry(xml, record.getAsJsonObject(), false));
        xml.append("</feed>");
    }

    /** An entry: its array fields as inline feeds, the others as d: properties (an object's as nested ones). */
    private static void atomEntry(StringBuilder xml, JsonObject record, boolean top) {
        xml.append("<entry").append(top ? namespaces() : "").append('>');
        record.entrySet().stream().filter(field -> field.getValue().isJsonArray()).forEach(field -> {
            xml.append("<link rel=\"").append(D).append("/related/").append(field.getKey()).append("\" type=\"application/atom+xml;type=feed\" title=\"")
                    .append(field.getKey()).append("\"><m:inline>");
            atomFeed(xml, field.getKey(), field.getValue().getAsJsonArray(), null, false);
            xml.append("</m:inline></link>");
        });
        xml.append("<content type=\"application/xml\"><m:properties>");
        properties(xml, record);
        xml.append("</m:properties></content></entry>");
    }

    private static void properties(StringBuilder xml, JsonObject record) {
        record.entrySet().stream().filter(field -> !field.getValue().isJsonArray() && !field.getKey().equals("$value")).forEach(field -> {
            JsonElement value = field.getValue();
            if (value.isJsonNull()) {
                xml.append("<d:").append(field.getKey()).append(" m:null=\"true\"/>");
                return;
            }
            xml.append("<d:").append(field.getKey()).append('>');
            if (value.isJsonObject())
                properties(xml, value.getAsJsonObject());
            else
                xml.append(Backend.escape(value.getAsString()));
            xml.append("</d:").append(field.getKey()).append('>');
        });
    }

    private static String namespaces() {
        return " xmlns=\"http://www.w3.org/2005/Atom\" xmlns:m=\"" + M + "\" xmlns:d=\"" + D + "\"";
    }

    /** $orderby: fields, each optionally desc; numbers compare as numbers. */
    private static Comparator<JsonObject> order(String orderby) {
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String part : orderby.trim().split("\\s*,\\s*")) {
            String[] words = part.split("\\s+");
            Comparator<JsonObject> by = (a, b) -> compare(Backend.text(a, words[0]), Backend.text(b, words[0]));
            order = order.thenComparing(words.length > 1 && words[1].equals("desc") ? by.reversed() : by);
        }
        return order;
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * A $filter: eq and ne comparisons of a field with a literal, joined by and and or, in parentheses or not, with or
     * without spaces around the quotes (Empid eq'1' and Year eq '2024'and ...). A field that a record lacks is empty.
     */
    private static final class Filter {
        private final List<String> tokens = new ArrayList<>();
        private int at;

        Filter(String text) {
            for (Matcher token = TOKEN.matcher(text); token.find(); )
                tokens.add(token.group());
        }

        private boolean next(String word) {
            if (at < tokens.size() && tokens.get(at).equals(word)) {
                at++;
                return true;
            }
            return false;
        }

        Predicate<JsonObject> or() {
            Predicate<JsonObject> test = and();
            while (next("or"))
                test = test.or(and());
            return test;
        }

        private Predicate<JsonObject> and() {
            Predicate<JsonObject> test = comparison();
            while (next("and"))
                test = test.and(comparison());
            return test;
        }

        private Predicate<JsonObject> comparison() {
            if (next("(")) {
                Predicate<JsonObject> test = or();
                next(")");
                return test;
            }
            String field = tokens.get(at++), operator = tokens.get(at++), value = literal(tokens.get(at++));
            Predicate<JsonObject> equal = record -> Backend.text(record, field).equals(value);
            return operator.equals("ne") ? equal.negate() : equal;
        }
    }
}
