/*
 * Maps a requested class to a substitute class using two sources, either of which may be null.
 * classMap is not assigned in this class.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class FallbackClassResolver implements ClassIntrospector.Resolver, Serializable {
    public Map<ClassKey, Class<?>> classMap;
    public final ClassIntrospector.Resolver delegate;

    public FallbackClassResolver(ClassIntrospector.Resolver delegate) {
        this.delegate = delegate;
    }

    // Asks the delegate first and falls back to the local class map.
    @Override
    public Class<?> resolve(Class<?> cls) {
        ClassIntrospector.Resolver resolver = this.delegate;
        Class<?> cls2 = resolver == null ? null : resolver.resolve(cls);
        // The delegate's answer wins whenever it is non-null, and a null classMap returns it as
        // is. For example, with no delegate and classMap holding ClassKey(A) mapped to B,
        // resolve(A) returns B, and an unmapped class returns null.
        return (cls2 != null || this.classMap == null) ? cls2 : this.classMap.get(new ClassKey(cls));
    }
}
