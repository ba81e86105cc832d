/*
 * Exposes a RegularEntrySet's flat entries array as a read-only list. Each get builds a new
 * immutable pair from slots 2*index and 2*index+1.
 */
package unnamed;

import java.util.AbstractMap;

public final class ArrayMapEntryList extends ImmutableList {
  public final RegularEntrySet source;

  public ArrayMapEntryList(RegularEntrySet map) {
    source = map;
  }

  @Override
  public final Object get(int index) {
    // Bounds come from source.size, not from the length of the entries array.
    IndexChecks.checkElementIndex(index, source.size);
    Object k = source.entries[2 * index];
    Object v = source.entries[2 * index + 1];
    return new AbstractMap.SimpleImmutableEntry<Object, Object>(k, v);
  }

  @Override
  public final boolean isPartialView() {
    return true;
  }

  @Override
  public final int size() {
    return source.size;
  }
}
