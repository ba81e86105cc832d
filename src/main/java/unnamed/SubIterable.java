/*
 * Entry-set view over a SmallSortedMap whose iterator walks the map's entries through
 * EntryIterator.
 */
package unnamed;

import java.util.Iterator;

public final class SubIterable extends EntrySetView {
  public final SmallSortedMap map;

  public SubIterable(SmallSortedMap smallSortedMap) {
    super(smallSortedMap, null);
    this.map = smallSortedMap;
  }

  /**
   * The marker is ignored; this only forwards to the one-argument constructor.
   */
  public SubIterable(SmallSortedMap smallSortedMap, MapAccessMarker marker) {
    this(smallSortedMap);
  }

  @Override
  public final Iterator iterator() {
    // A new iterator per call, so separate loops do not share position.
    return new EntryIterator(this.map, null);
  }
}
