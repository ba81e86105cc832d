/*
 * Delegates string conversion to the held RequestAdapter, using encode for a plain value and
 * format for a target class. When either returns null, the onEncodeFailed hook runs, which does
 * nothing unless a subclass overrides it, and the null is still returned to the caller.
 */
package unnamed;

public abstract class AbstractEncoder extends Encoder {
    public final RequestAdapter encoder;
    public final BeanProperty settings;

    @Override
    public String getTag() {
        return null;
    }

    public void onEncodeFailed(Object obj) {
    }

    public AbstractEncoder(RequestAdapter requestAdapter, BeanProperty beanProperty) {
        this.encoder = requestAdapter;
        this.settings = beanProperty;
    }

    public String encode(Object obj) {
        String encode = this.encoder.encode(obj);
        if (encode == null) {
            onEncodeFailed(obj);
        }
        return encode;
    }

    public String encodeAs(Object obj, Class<?> cls) {
        String format = this.encoder.format(obj, cls);
        if (format == null) {
            onEncodeFailed(obj);
        }
        return format;
    }
}
