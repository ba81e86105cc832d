/*
 * Supplies two map schemas: a lite one, always built, and a full one looked up by class name when
 * the class loads.
 */
package unnamed;

public final class MapFieldSchemas {
  public static final MapSchema FULL_SCHEMA = loadSchemaForFullRuntime();
  public static final MapSchema LITE_SCHEMA = new LiteMapSchema();

  public static MapSchema getFullSchema() {
    return FULL_SCHEMA;
  }

  public static MapSchema getLiteSchema() {
    return LITE_SCHEMA;
  }

  public static MapSchema loadSchemaForFullRuntime() {
    try {
      // Any exception, including a missing class, is caught and gives null, so callers of
      // getFullSchema must handle null.
      return (MapSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
