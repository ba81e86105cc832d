/*
 * The replacement for the company's servers (SAP Gateway OData, SuccessFactors, the .asmx and Cordys SOAP services,
 * the portal's REST services): one small HTTP and HTTPS server that keeps records and answers the app's requests
 * from them. Tests and the start command call Backend.start().
 *
 * Where it listens: on 443 (HTTPS), 80 and 8080 (HTTP) of the loopback address that the build's hosts file gives every
 * host name in stubs/backend/hosts.txt (see Setup.java; the JVM gets -Djdk.net.hosts.file and the properties in
 * target/backend/backend.properties, as surefire's configuration in pom.xml does).
 *
 * Records: a collection per OData entity set (<Service>/<EntitySet>, <Service> being the URL's segment before the
 * entity set, e.g. ZCLAIMS_SRV or v2), per SOAP operation (soap/<Operation>) and per REST path (the path itself,
 * e.g. back2office/decl_status). Each is seeded from stubs/backend/data/<collection>.json, if there is one: a JSON
 * array of records, or an object {"records": [...]} with options (see Soap, rest() and OData's "user"). A data file may
 * begin with // comments. A text of a data file written today+N or today-N is the date N days from today, as yyyyMMdd,
 * or in the java.time pattern after a colon (today:yyyy/MM/dd is today so written). Requests change the records in
 * memory only.
 *
 * Adding a service: its data files, and when the generic answers don't do (a reply that another path's records make,
 * an action that changes other records), a class in package backend.routes whose static initializer calls
 * Backend.route(collection, handler); start() loads every class of that package.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Backend {

    /** Answers the requests of one collection, or of every collection under it; an OData route answers null to leave a request to the generic answer. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?(?::(.+))?");
    /** The records of the running servers, kept where every sandbox's copy of this class finds the same map. */
    @SuppressWarnings("unchecked")
    private static final Map<String, Object> DATA = (Map<String, Object>) System.getProperties().computeIfAbsent("backend.records", k -> new java.util.concurrent.ConcurrentHashMap<>());

    private Backend() {
    }

    /**
     * Starts the servers once per JVM (the flag is a system property, as Robolectric loads this class again in each of
     * its sandboxes) and loads the classes of backend.routes. Each call sets the records back to the seed data, so that
     * each test starts from the same records.
     */
    public static synchronized void start() throws Exception {
        DATA.clear();
        if (System.getProperty("backend.running") != null)
            return;
        URL routes = Backend.class.getResource("routes");
        for (String name : routes == null ? new String[0] : new File(routes.toURI()).list())
            if (name.endsWith(".class") && !name.contains("$"))
                Class.forName("backend.routes." + name.substring(0, name.length() - 6));

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keyStore"))) {
            keys.load(in, "backend".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "backend".toCharArray());
        // the first provider's TLS: under Robolectric that is Conscrypt, beside which the JDK's own TLS fails to start
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        InetAddress address = InetAddress.getByName(System.getProperty("backend.address"));
        listen(tls.getServerSocketFactory().createServerSocket(443, 50, address));
        listen(new ServerSocket(80, 50, address));
        listen(new ServerSocket(8080, 50, address));
        System.setProperty("backend.running", "true");
    }

    /** Has handler answer the requests of collection and of the collections under it (collection + "/..."). */
    public static synchronized void route(String collection, Handler handler) {
        ROUTES.put(collection, handler);
    }

    static Handler routeOf(String collection) {
        for (String name = collection; ; name = name.substring(0, name.lastIndexOf('/'))) {
            if (ROUTES.containsKey(name))
                return ROUTES.get(name);
            if (name.indexOf('/') < 0)
                return null;
        }
    }

    /** The records of a collection, which requests change in place. */
    public static JsonArray records(String collection) throws Exception {
        return data(collection).getAsJsonArray("records");
    }

    /** A collection's data: its records and the options that its data file gives. */
    public static synchronized JsonObject data(String collection) throws Exception {
        if (!DATA.containsKey(collection)) {
            File file = new File(System.getProperty("backend.data"), collection + ".json");
            JsonElement seed = new JsonArray();
            if (file.isFile())
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    seed = dated(JsonParser.parseReader(reader));
                }
            JsonObject data = seed.isJsonObject() ? seed.getAsJsonObject() : new JsonObject();
            if (!data.has("records"))
                data.add("records", seed.isJsonArray() ? seed : new JsonArray());
            DATA.put(collection, data);
        }
        return (JsonObject) DATA.get(collection);
    }

    /** The seed with its texts today+N, today-N and today:pattern (with or without an offset) made dates from today. */
    static JsonElement dated(JsonElement element) {
        Matcher day = element.isJsonPrimitive() ? RELATIVE.matcher(element.getAsString()) : null;
        if (day != null && day.matches() && (day.group(1) != null || day.group(2) != null))
            return new JsonPrimitive(LocalDate.now().plusDays(day.group(1) == null ? 0 : Long.parseLong(day.group(1)))
                    .format(DateTimeFormatter.ofPattern(day.group(2) == null ? "yyyyMMdd" : day.group(2), Locale.ENGLISH)));
        if (element.isJsonArray())
            for (int i = 0; i < element.getAsJsonArray().size(); i++)
                element.getAsJsonArray().set(i, dated(element.getAsJsonArray().get(i)));
        if (element.isJsonObject())
            element.getAsJsonObject().entrySet().forEach(field -> field.setValue(dated(field.getValue())));
        return element;
    }

    /**
     * The signed-in user whom a request's Authorization names: the user of Basic credentials, or the one to whom the
     * sign-in gave a Bearer token (loginapp/tokens); empty for none.
     */
    public static String user(Request request) throws Exception {
        String authorization = request.headers.getOrDefault("authorization", "");
        if (authorization.startsWith("Basic "))
            return new String(Base64.getMimeDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).replaceAll(":.*", "");
        for (JsonObject token : select(records("loginapp/tokens"), Map.of("token", authorization.replaceFirst("^Bearer ", ""))))
            return text(token, "userId");
        return "";
    }

    /** The records whose fields equal the given values; a name that a record lacks doesn't count for it. */
    public static List<JsonObject> select(JsonArray records, Map<String, String> values) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, String> value : values.entrySet())
                if (record.has(value.getKey()) && !value.getValue().equals(text(record, value.getKey())))
                    match = false;
            if (match)
                selected.add(record);
        }
        return selected;
    }

    /** A field's text: a primitive's string, empty when the record lacks it or holds null. */
    public static String text(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static synchronized Reply handle(Request request) throws Exception {
        int odata = request.path.indexOf("odata/");
        if (odata >= 0)
            return OData.handle(request, request.path.substring(odata + 6));
        if (request.headers.containsKey("soapaction") || request.body.startsWith("<") && request.body.contains("Envelope"))
            return Soap.handle(request);
        Handler route = routeOf(request.path);
        return route != null ? route.handle(request) : rest(request);
    }

    /**
     * A REST path's records: GET answers those that the query's parameters select, as a JSON array, or the first as an
     * object when the data file sets "one": true (404 when there is none); DELETE removes them; POST and PUT store the
     * request's fields as a record and answer it.
     */
    static Reply rest(Request request) throws Exception {
        JsonObject data = data(request.path);
        JsonArray records = data.getAsJsonArray("records");
        List<JsonObject> selected = select(records, request.query);
        if (request.method.equals("POST") || request.method.equals("PUT")) {
            JsonObject record = request.fields();
            records.add(record);
            return Reply.json(200, record);
        }
        if (request.method.equals("DELETE"))
            selected.forEach(records::remove);
        if (data.has("one") && data.get("one").getAsBoolean())
            return selected.isEmpty() ? Reply.json(404, new JsonObject()) : Reply.json(200, selected.get(0));
        JsonArray answer = new JsonArray();
        selected.forEach(answer::add);
        return Reply.json(200, answer);
    }

    private static void listen(ServerSocket server) {
        Thread thread = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread connection = new Thread(() -> serve(socket), "backend connection");
                    connection.setDaemon(true);
                    connection.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "backend " + server.getLocalPort());
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * One request and its reply, then the connection closes. The request line is read up to its last space, as the
     * app's URLs carry unencoded spaces.
     */
    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = readLine(in);
            if (line == null || line.isEmpty())
                return;
            Map<String, String> headers = new HashMap<>();
            for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in))
                headers.put(header.substring(0, header.indexOf(':')).trim().toLowerCase(), header.substring(header.indexOf(':') + 1).trim());
            if ("100-continue".equalsIgnoreCase(headers.get("expect")))
                s.getOutputStream().write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Reply reply;
            try {
                reply = handle(new Request(line.substring(0, line.indexOf(' ')), line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' ')),
                        headers, new String(body, StandardCharsets.UTF_8)));
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 " + reply.status + (reply.status < 400 ? " OK" : " Error") + "\r\n");
            reply.headers.put("Content-Type", reply.type);
            reply.headers.put("Content-Length", String.valueOf(reply.body.length));
            reply.headers.put("Connection", "close");
            reply.headers.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
            OutputStream out = s.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(reply.body);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0)
                return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            if (c != '\r')
                line.write(c);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    /** Decodes the %XX escapes in text, leaving a '%' that starts none as it is. */
    static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B").replaceAll("%(?![0-9A-Fa-f]{2})", "%25"), StandardCharsets.UTF_8);
    }

    /** A request: its method, its path (decoded, without the leading '/', empty segments dropped), query and body (trimmed). */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        /** Header names in lower case. */
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String target, Map<String, String> headers, String body) {
            this.method = method;
            this.headers = headers;
            this.body = body.trim();
            int mark = target.indexOf('?');
            this.path = decode(mark < 0 ? target : target.substring(0, mark)).replaceAll("/+", "/").replaceAll("^/|/$", "");
            if (mark >= 0)
                for (String pair : target.substring(mark + 1).split("&"))
                    if (!pair.isEmpty())
                        query.put(decode(pair.replaceAll("=.*", "")), pair.contains("=") ? decode(pair.substring(pair.indexOf('=') + 1)) : "");
        }

        /**
         * The fields that the request sends: a JSON object; an OData Atom entry's properties or a SOAP body's operation
         * parameters (by local name); a form; else the query's parameters that aren't OData options.
         */
        public JsonObject fields() throws Exception {
            JsonObject fields = new JsonObject();
            if (body.startsWith("{"))
                return JsonParser.parseString(body).getAsJsonObject();
            if (body.startsWith("<")) {
                for (Node child = fieldsOf(xml(body)).getFirstChild(); child != null; child = child.getNextSibling())
                    if (child instanceof Element)
                        fields.addProperty(child.getLocalName(), child.getTextContent());
            } else if (headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&"))
                    if (pair.contains("="))
                        fields.addProperty(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
            } else {
                query.forEach((name, value) -> {
                    if (!name.startsWith("$"))
                        fields.addProperty(name, value);
                });
            }
            return fields;
        }
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Element xml(String text) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(text))).getDocumentElement();
    }

    /** The element whose children are a request's fields: an Atom entry's m:properties, or a SOAP body's operation. */
    static Element fieldsOf(Element root) {
        Node properties = root.getElementsByTagNameNS("*", "properties").item(0);
        if (properties != null)
            return (Element) properties;
        Node child = root.getElementsByTagNameNS("*", "Body").item(0).getFirstChild();
        while (!(child instanceof Element))
            child = child.getNextSibling();
        return (Element) child;
    }

    /** A reply: status, content type, body and further headers. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply xml(int status, String body) {
            return new Reply(status, "application/xml; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
