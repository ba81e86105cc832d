/*
 * Presents a map's entries as an immutable set backed by an array of which the first length slots
 * count. Iteration and copying go through the list view from createAsList, while contains asks the
 * map directly instead of scanning the array.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class RegularEntrySet<K, V> extends ImmutableSet<Map.Entry<K, V>> {

    public final transient ImmutableMap<K, V> map;
    public final transient Object[] entries;
    public final transient int length;

    public RegularEntrySet(ImmutableMap<K, V> map, Object[] entries, int i, int length) {
        this.map = map;
        this.entries = entries;
        this.length = length;
    }

    public static int getLength(RegularEntrySet set) {
        return set.length;
    }

    public static Object[] getEntries(RegularEntrySet set) {
        return set.entries;
    }

    @Override
    public final Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public final boolean isPartialView() {
        // The set views an array it does not own, so it reports itself as a partial view.
        return true;
    }

    @Override
    public final int copyIntoArray(Object[] objects, int offset) {
        return this.asList().copyIntoArray(objects, offset);
    }

    @Override
    public final ImmutableList<Map.Entry<K, V>> createAsList() {
        return new ArrayMapEntryList(this);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            K key = (K) entry.getKey();
            V value = (V) entry.getValue();

            // An entry matches only when the map maps its key to an equal non-null value. With map
            // {a=1}, (a,1) is contained, but (a,2) and (a,null) are not.
            return value != null && value.equals(map.get(key));
        }
        return false;
    }

    /**
     * Retrieves an unmodifiable iterator over the list view of this set.
     *
     * @return An {@link UnmodifiableIterator}.
     */
    @Override
    public final UnmodifiableIterator<Map.Entry<K, V>> unmodifiableIterator() {
        // Iteration is delegated to the list view, and its iterator is cast to the unmodifiable
        // type.
        return (UnmodifiableIterator) this.asList().iterator();
    }
}
