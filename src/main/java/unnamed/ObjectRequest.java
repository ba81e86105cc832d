package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonMappingException;

/**
 * Request that carries an arbitrary payload in data, next to what JsonMappingException holds.
 */
public class ObjectRequest extends JsonMappingException
{
    public final Object data;

    public ObjectRequest(JsonParser parser, String message, Object value, Class<?> type)
    {
        super(parser, message);

        this.data = value;

    }

    public static ObjectRequest create(JsonParser parser, String message, Object value, Class<?> type)
    {
        return new ObjectRequest(parser, message, value, type);
    }
}
