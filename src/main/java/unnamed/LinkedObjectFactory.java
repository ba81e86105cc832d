package unnamed;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONAwareEx;
import net.minidev.json.writer.JsonReader;
import net.minidev.json.writer.JsonReaderI;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds JSON values as JSONArray arrays and insertion-ordered maps. Nested arrays and maps use
 * factory.orderedAdapter, so key order holds at every depth.
 */
public class LinkedObjectFactory extends JsonReaderI<JSONAwareEx> {

    public LinkedObjectFactory(JsonReader ctx) {
        super(ctx);
    }

    @Override
    public void addValue(Object obj, Object property) {
        // obj must be the JSONArray returned by newArray; any other type throws ClassCastException.
        JSONArray list = (JSONArray) obj;
        list.add(property);
    }

    @Override
    public Object createArray() {
        return new JSONArray();
    }

    // Insertion-ordered map keeps the source key order.
    @Override
    public Object createObject() {
        return new LinkedHashMap();
    }

    @Override
    public void setValue(Object obj, String key, Object value) {
        Map m = (Map) obj;
        m.put(key, value);
    }

    @Override
    public JsonReaderI<JSONAwareEx> startArray(String name) {
        return base.DEFAULT_ORDERED;
    }

    @Override
    public JsonReaderI<JSONAwareEx> startObject(String name) {
        return base.DEFAULT_ORDERED;
    }
}
