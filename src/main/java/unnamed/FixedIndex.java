package unnamed;

import java.util.List;

/**
 * Index that treats its whole list as one slot: lookups by offset miss and every index maps to the
 * same list.
 */
public final class FixedIndex implements IndexedItems {
    public final List<IndexedItem> items;

    public FixedIndex(List<IndexedItem> items) {
        this.items = items;
    }

    @Override
    public int indexOf(long offset) {
        return -1;
    }

    @Override
    public long offsetOf(int index) {
        return 0;
    }

    @Override
    public int size() {
        // Always one slot; itemsAt ignores its argument and returns the same list.
        return 1;
    }

    @Override
    public List<IndexedItem> itemsAt(long index) {
        return items;
    }
}
