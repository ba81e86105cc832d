/*
 * A registry with no serializers: it answers false for every type and throws if asked for one.
 */
package unnamed;

public final class EmptyTypeRegistry implements TypeRegistry {
  @Override
  public final boolean hasSerializer(Class<?> type) {
    return false;
  }

  @Override
  public final Serializer getSerializer(Class<?> type) {
    throw new IllegalStateException("This should never be called.");
  }
}
