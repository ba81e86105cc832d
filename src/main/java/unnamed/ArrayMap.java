/*
 * Adapts SimpleArrayMap to the java.util.Map interface. The entry, key and value views all come
 * from one lazily built MapCollections. Its callbacks read this map's size and flat array
 * directly, and they send put, remove, set-value and clear back to this map, so changes made
 * through a view reach the map. putAll reserves room for both maps before it inserts each entry
 * through put.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    /**
     * Built on first use by getCollectionView and then reused, so every view returned afterwards
     * is backed by the same object.
     */
    public MapCollections<K, V> collectionView;

    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(SimpleArrayMap simpleArrayMap) {
        super(simpleArrayMap);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return getCollectionView().entrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollectionView().keySet();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Reserves room for the current size plus the incoming count before inserting. When keys
        // overlap, the reservation is larger than the final size.
        ensureCapacity(this.size + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public final MapCollections<K, V> getCollectionView() {
        // The adapter is created only once. Later calls return the cached instance.
        if (this.collectionView == null) {
            this.collectionView = new MapCollections<K, V>() {
                @Override
                public int colGetSize() {
                    return ArrayMap.this.size;
                }

                @Override
                public Object colGetEntry(int index, int offset) {
                    // The slot for an entry is (index << 1) + offset. For example, index 3 with
                    // offset 1 reads slot 7.
                    return ArrayMap.this.array[(index << 1) + offset];
                }

                @Override
                public void colPut(K key, V value) {
                    ArrayMap.this.put(key, value);
                }

                @Override
                public int colIndexOfKey(Object key) {
                    return ArrayMap.this.indexOfKey(key);
                }

                @Override
                public int colIndexOfValue(Object value) {
                    return ArrayMap.this.indexOfValue(value);
                }

                @Override
                public V colSetValue(int index, V value) {
                    return ArrayMap.this.setValueAt(index, value);
                }

                @Override
                public Map<K, V> colGetMap() {
                    return ArrayMap.this;
                }

                @Override
                public void colRemoveAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override
                public void colClear() {
                    ArrayMap.this.clear();
                }
            };
        }
        return this.collectionView;
    }

    @Override
    public Collection<V> values() {
        return getCollectionView().values();
    }

    /**
     * Removal is delegated to MapCollections.removeAllHelper, which receives this map and the
     * collection.
     */
    public boolean removeAllEntries(Collection<?> collection) {
        return MapCollections.removeAllHelper(this, collection);
    }
}
