package unnamed;

/** Filters for elements that exist in [ItemRegistry.LOOKUP]. */
public final class ItemAvailability implements IndexFilter {
    /**
     * Shared instance; the filter keeps no state, so one is enough.
     */
    public static final IndexFilter FILTER = new ItemAvailability();
    /** Accepts the index if it exists in [ItemRegistry.LOOKUP]. */
    @Override
    public final boolean accept(int i) {
        return ItemRegistry.LOOKUP.find(i) != null;
    }
}
