package unnamed;

/**
 * Request that carries an arbitrary payload in data, next to what BaseRequest holds.
 */
public class ObjectRequest extends BaseRequest
{
    public final Object data;

    public ObjectRequest(Endpoint endpoint, String s, Object value, Class<?> type)
    {
        super(endpoint, s);

        this.data = value;

    }

    public static ObjectRequest create(Endpoint endpoint, String s, Object value, Class<?> type)
    {
        return new ObjectRequest(endpoint, s, value, type);
    }
}
