package unnamed;

/**
 * An {@link IndexFilter} that accepts an index for which {@link CodedMessage.Code#forNumber(int)}
 * returns a value.
 */
public final class NullCheckPredicate implements IndexFilter {

    /**
     * Shared instance.
     */
    public static final IndexFilter INSTANCE = new NullCheckPredicate();

    @Override
    public final boolean accept(int index) {
        // Accepts exactly the numbers that forNumber maps to a code; unknown numbers give null and
        // are rejected.
        return CodedMessage.Code.forNumber(index) != null;
    }

}
