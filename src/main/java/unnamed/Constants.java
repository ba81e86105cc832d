package unnamed;

/**
 * Holds shared compile-time constants; being final, it cannot be subclassed.
 */
public final class Constants {

    public static final int VALUE_ONE = 1;
}
