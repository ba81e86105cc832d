/*
 * Builds and reads an immutable map whose keys sit at even indices of one array, with each value
 * at the odd index right after its key. create checks every pair, rejects duplicate keys and fills
 * a linear-probing hash table whose slots hold the even array index of a key, using a byte, short
 * or int array depending on table size. get repeats the same probe sequence, and the entry, key
 * and value views are built over the same array. Maps of zero or one entry carry no table.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Immutable map that stores its keys and values alternately in one array and
 * finds them through an open-addressing hash table with linear probing. The
 * table is a {@code byte}, {@code short} or {@code int} array, depending on its
 * size, and holds the array index of each key.
 */
public final class HashedImmutableMap<K, V> extends ImmutableMapBase<K, V> {

  /**
   * Shared by every key and value type through an unchecked cast in create; get on it returns null
   * because its table is null and its size is not 1.
   */
  public static final ImmutableMapBase<Object, Object> EMPTY =
          new HashedImmutableMap<>(null, new Object[0], 0);
  /**
   * Null when size is 0 or 1; otherwise each slot holds -1 for empty or the even index of a key,
   * so the value is found at that index ^ 1.
   */
  public final transient Object hashTable;

  public final transient Object[] alternatingKeysAndValues;

  /**
   * Entry count, not array length: create only checks n against length >> 1, so the array may hold
   * more slots than size * 2.
   */
  public final transient int size;

  public HashedImmutableMap(Object hashTable, Object[] alternatingKeysAndValues, int size) {
    this.hashTable = hashTable;
    this.alternatingKeysAndValues = alternatingKeysAndValues;
    this.size = size;
  }

  public static <K, V> HashedImmutableMap<K, V> create(
          int n, Object[] alternatingKeysAndValues) {
    if (n == 0) {
      return (HashedImmutableMap<K, V>) EMPTY;
    } else if (n == 1) {
      Entries.checkEntryNotNull(alternatingKeysAndValues[0], alternatingKeysAndValues[1]);
      return new HashedImmutableMap<>(null, alternatingKeysAndValues, 1);
    }
    CheckUtil.checkPositionIndex(n, alternatingKeysAndValues.length >> 1);
    Object hashTable = null;
    int tableSize = ImmutableSetBase.chooseTableSize(n);
    if (n == 1) {
      Entries.checkEntryNotNull(alternatingKeysAndValues[0], alternatingKeysAndValues[1]);
    } else {
      int mask = tableSize - 1;
      // Slots are read back with & 0xFF, so the -1 fill reads as 0xFF, the empty mark, and an
      // index stored as a negative byte is recovered: 200 is stored as -56 and reads back as 200.
      if (tableSize <= 128) {
        // for small collections, use byte array
        byte[] table = new byte[tableSize];
        Arrays.fill(table, (byte) -1);
        for (int keyIndex = 0; keyIndex < n; keyIndex++) {
          // the index of the key in the alternating array
          int outputKeyIndex = keyIndex * 2;
          Object key = alternatingKeysAndValues[outputKeyIndex];
          // The value sits right after its key: outputKeyIndex is even, so ^ 1 adds one, e.g. 4 ^
          // 1 = 5.
          Object value = alternatingKeysAndValues[outputKeyIndex ^ 1];
          Entries.checkEntryNotNull(key, value);
          // Linear probing: start at the mixed hash, step one slot at a time and let the mask wrap
          // around, e.g. with mask 7 slot 7 is followed by slot 0.
          for (int h = HashUtil.mix(key.hashCode()); ; h++) {
            h &= mask;
            int previousKeyIndex = table[h] & 0xFF;
            if (previousKeyIndex == 0xFF) {
              table[h] = (byte) outputKeyIndex;
              break;
            } else if (alternatingKeysAndValues[previousKeyIndex].equals(key)) {
              // An equal key already in the table is a duplicate; the earlier pair is named in the
              // message through previousKeyIndex.
              throw duplicateKeyException(key, value, alternatingKeysAndValues, previousKeyIndex);
            }
          }
        }
        hashTable = table;
      } else if (tableSize <= 32768) {
        short[] table = new short[tableSize];
        Arrays.fill(table, (short) -1);
        for (int keyIndex = 0; keyIndex < n; keyIndex++) {
          // the index of the key in the alternating array
          int outputKeyIndex = keyIndex * 2;
          Object key = alternatingKeysAndValues[outputKeyIndex];
          Object value = alternatingKeysAndValues[outputKeyIndex ^ 1];
          Entries.checkEntryNotNull(key, value);
          for (int h = HashUtil.mix(key.hashCode()); ; h++) {
            h &= mask;
            int previousKeyIndex = table[h] & 0xFFFF;
            if (previousKeyIndex == 0xFFFF) {
              table[h] = (short) outputKeyIndex;
              break;
            } else if (alternatingKeysAndValues[previousKeyIndex].equals(key)) {
              throw duplicateKeyException(key, value, alternatingKeysAndValues, previousKeyIndex);
            }
          }
        }
        hashTable = table;
      } else {
        int[] table = new int[tableSize];
        Arrays.fill(table, -1);
        for (int keyIndex = 0; keyIndex < n; keyIndex++) {
          // the index of the key in the alternating array
          int outputKeyIndex = keyIndex * 2;
          Object key = alternatingKeysAndValues[outputKeyIndex];
          Object value = alternatingKeysAndValues[outputKeyIndex ^ 1];
          Entries.checkEntryNotNull(key, value);
          for (int h = HashUtil.mix(key.hashCode()); ; h++) {
            h &= mask;
            int previousKeyIndex = table[h];
            if (previousKeyIndex == -1) {
              table[h] = outputKeyIndex;
              break;
            } else if (alternatingKeysAndValues[previousKeyIndex].equals(key)) {
              throw duplicateKeyException(key, value, alternatingKeysAndValues, previousKeyIndex);
            }
          }
        }
        hashTable = table;
      }
    }
    return new HashedImmutableMap<>(
            hashTable, alternatingKeysAndValues, n);
  }

  /**
   * Returns the exception rather than throwing it, so callers write throw. With key k, new value 2
   * and an earlier pair k=1 the message reads "Multiple entries with same key: k=2 and k=1".
   */
  public static IllegalArgumentException duplicateKeyException(
          Object key, Object value, Object[] alternatingKeysAndValues, int keyIndex) {
    String valueString = String.valueOf(value);
    String conflictsString =
            String.valueOf(alternatingKeysAndValues[keyIndex])
                    + "="
                    + String.valueOf(alternatingKeysAndValues[keyIndex ^ 1]);
    return new IllegalArgumentException(
            "Multiple entries with same key: " + key + "=" + valueString + " and " + conflictsString);
  }

  /**
   * The entry set and the key set both start at offset 0 of the shared array and the values at
   * offset 1, all limited to size.
   */
  @Override public final ImmutableSetBase<Map.Entry<K, V>> createEntrySet() {
    return new EntrySetImpl<>(this, alternatingKeysAndValues, 0, size);
  }

  @Override public final ImmutableSetBase<K> createKeySet() {
    return new KeySetImpl<K, V>(this,
            new StridedObjectList(alternatingKeysAndValues, 0, size));
  }

  @Override public final ImmutableCollectionBase<V> createValues() {
    return new StridedObjectList(alternatingKeysAndValues, 1, size);
  }

  /**
   * A null key is answered without hashing; a one-entry map compares kv[0] directly since it has
   * no table, and a null table covers the empty map. Otherwise the probe mirrors create, so a
   * present key is met before the first empty slot, and reaching an empty slot ends a miss with
   * null.
   */
  @Override @NullableDecl public final V get(@NullableDecl Object key) {
    final Object result;
    final Object hashTableObj = this.hashTable;
    final Object[] kv = this.alternatingKeysAndValues;
    final int size = this.size;

    if (key == null) {
      result = null;
    } else if (size == 1) {
      result = kv[0].equals(key) ? kv[1] : null;
    } else if (hashTableObj == null) {
      result = null;
    } else if (hashTableObj instanceof byte[]) {
      byte[] hashTable = (byte[]) hashTableObj;
      int mask = hashTable.length - 1;
      for (int h = HashUtil.mix(key.hashCode()); ; h++) {
        h &= mask;
        int index = hashTable[h] & 0xFF;
        if (index == 0xFF) {
          result = null;
          break;
        } else if (kv[index].equals(key)) {
          result = kv[index ^ 1];
          break;
        }
      }
    } else if (hashTableObj instanceof short[]) {
      short[] hashTable = (short[]) hashTableObj;
      int mask = hashTable.length - 1;
      for (int h = HashUtil.mix(key.hashCode()); ; h++) {
        h &= mask;
        int index = hashTable[h] & 0xFFFF;
        if (index == 0xFFFF) {
          result = null;
          break;
        } else if (kv[index].equals(key)) {
          result = kv[index ^ 1];
          break;
        }
      }
    } else {
      int[] hashTable = (int[]) hashTableObj;
      int mask = hashTable.length - 1;
      for (int h = HashUtil.mix(key.hashCode()); ; h++) {
        h &= mask;
        int index = hashTable[h];
        if (index == -1) {
          result = null;
          break;
        } else if (kv[index].equals(key)) {
          result = kv[index ^ 1];
          break;
        }
      }
    }
    // The cast is safe because of the containment invariant: every key X in this map corresponds to
    // an associated value V in the values array.
    return (V) result;
  }

  @Override public final int size() {
    return size;
  }
}
