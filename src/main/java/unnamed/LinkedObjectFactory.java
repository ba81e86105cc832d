package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds JSON values as JsonList arrays and insertion-ordered maps. Nested arrays and maps use
 * factory.orderedAdapter, so key order holds at every depth.
 */
public class LinkedObjectFactory extends AbstractObjectAdapter<JsonArrayType> {

    public LinkedObjectFactory(AdapterFactory ctx) {
        super(ctx);
    }

    @Override
    public void addItem(Object obj, Object property) {
        // obj must be the JsonList returned by newArray; any other type throws ClassCastException.
        JsonList list = (JsonList) obj;
        list.add(property);
    }

    @Override
    public Object newArray() {
        return new JsonList();
    }

    // Insertion-ordered map keeps the source key order.
    @Override
    public Object newMap() {
        LinkedHashMap map = new LinkedHashMap();
        return map;
    }

    @Override
    public void putEntry(Object obj, String key, Object value) {
        Map m = (Map) obj;
        m.put(key, value);
    }

    @Override
    public AbstractObjectAdapter<JsonArrayType> getNestedArrayType(String name) {
        return factory.orderedAdapter;
    }

    @Override
    public AbstractObjectAdapter<JsonArrayType> getNestedMapType(String name) {
        return factory.orderedAdapter;
    }
}
