/*
 * Presents a map entry whose stored value is a LazyField as an entry with plain Object values.
 * Keys and the underlying LazyField are read straight from the wrapped entry, and setValue accepts
 * only MessageLite values before delegating to the stored LazyField.
 */
package unnamed;

import java.util.Map;

public final class LazyFieldEntry<K> implements Map.Entry<K, Object>
{
    public Map.Entry<K, LazyField> entry;
    
    public LazyFieldEntry(final Map.Entry<K, LazyField> entry) {
        this.entry = entry;
    }
    
    public final LazyField getLazyField() {
        return this.entry.getValue();
    }
    
    @Override
    public final K getKey() {
        return this.entry.getKey();
    }
    
    @Override
    public final Object getValue() {
        final LazyField lazyField = this.entry.getValue();
        if (lazyField != null) {
            LazyField.e();
            throw null;
        }
        return null;
    }
    
    @Override
    public final Object setValue(final Object o) {
        // Rejects anything that is not a MessageLite with IllegalArgumentException before touching
        // the wrapped entry.
        if (!(o instanceof MessageLite)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        return this.entry.getValue().a((MessageLite)o);
    }
}
