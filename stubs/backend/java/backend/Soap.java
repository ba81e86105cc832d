/*
 * The replacement for the company's servers: the SOAP 1.1 services (the .asmx services and the Cordys gateway). An
 * operation's records are the collection soap/<Operation>; a request selects those whose fields equal its parameters
 * (a parameter that a record lacks doesn't count) and gets back
 * <soap:Envelope><soap:Body><OperationResponse xmlns="the operation's namespace">result</OperationResponse>...
 * where result is, inside the data file's "result" path (default <Operation>Result; "" for none), each record inside
 * its "record" path (default "": the record's fields directly), paths such as "tuple/old/TABLE". A field holding an
 * object is an element with those children, one holding an array is that element repeated.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

final class Soap {

    private Soap() {
    }

    static Backend.Reply handle(Backend.Request request) throws Exception {
        Element operation = Backend.fieldsOf(Backend.xml(request.body));
        String name = operation.getLocalName(), collection = "soap/" + name;
        Backend.Handler route = Backend.routeOf(collection);
        if (route != null)
            return route.handle(request);
        Map<String, String> parameters = new LinkedHashMap<>();
        request.fields().entrySet().forEach(field -> parameters.put(field.getKey(), field.getValue().getAsString()));
        JsonObject data = Backend.data(collection);
        String result = data.has("result") ? data.get("result").getAsString() : name + "Result";
        String record = data.has("record") ? data.get("record").getAsString() : "";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><" + name + "Response"
                + (operation.getNamespaceURI() == null ? "" : " xmlns=\"" + operation.getNamespaceURI() + "\"") + ">");
        open(xml, result);
        for (JsonObject selected : Backend.select(data.getAsJsonArray("records"), parameters)) {
            open(xml, record);
            fields(xml, selected);
            close(xml, record);
        }
        close(xml, result);
        xml.append("</").append(name).append("Response></soap:Body></soap:Envelope>");
        return new Backend.Reply(200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void open(StringBuilder xml, String path) {
        if (!path.isEmpty())
            for (String element : path.split("/"))
                xml.append('<').append(element).append('>');
    }

    private static void close(StringBuilder xml, String path) {
        String[] elements = path.isEmpty() ? new String[0] : path.split("/");
        for (int i = elements.length - 1; i >= 0; i--)
            xml.append("</").append(elements[i]).append('>');
    }

    private static void fields(StringBuilder xml, JsonObject record) {
        record.entrySet().forEach(field -> {
            if (field.getValue().isJsonArray())
                field.getValue().getAsJsonArray().forEach(value -> element(xml, field.getKey(), value));
            else
                element(xml, field.getKey(), field.getValue());
        });
    }

    private static void element(StringBuilder xml, String name, JsonElement value) {
        if (value.isJsonNull()) {
            xml.append('<').append(name).append("/>");
            return;
        }
        xml.append('<').append(name).append('>');
        if (value.isJsonObject())
            fields(xml, value.getAsJsonObject());
        else
            xml.append(Backend.escape(value.getAsString()));
        xml.append("</").append(name).append('>');
    }
}
