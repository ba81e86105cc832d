/*
 * Rethrows any Throwable unchecked: Errors and RuntimeExceptions as they are, anything else
 * wrapped in a new RuntimeException.
 */
package unnamed;

public class ExceptionUtils {
  public static RuntimeException rethrowUnchecked(Throwable t) {
    throwIfInstanceOf(t, Error.class);
    throwIfInstanceOf(t, RuntimeException.class);
    throw new RuntimeException(t);
  }

  public static <T extends Throwable> void throwIfInstanceOf(Throwable t, Class<T> type)
      throws T {
    if (type.isInstance(t)) {
      throw type.cast(t);
    }
  }
}
