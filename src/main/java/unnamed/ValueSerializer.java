package unnamed;

import java.io.IOException;

/**
 * Static helpers that escape strings and write values through per-class serializers.
 */
public class ValueSerializer {

	/**
	 * Public and mutable, so changing it affects every escape(String) call.
	 */
	public static Escaper defaultEscaper = Escaper.DEFAULT;

	public static final TypeRegistry typeRegistry = new TypeRegistry();
	public static final ChunkWriter bufferFactory = new ChunkWriter();

	public static String escape(String raw) {
		return escapeWith(raw, defaultEscaper);
	}

	/**
	 * Null input returns null.
	 */
	public static String escapeWith(String raw, Escaper escaper) {
		if (raw == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		escaper.escapeInto(raw, builder);
		return builder.toString();
	}

	/**
	 * Null input appends nothing.
	 */
	public static void escapeTo(String raw, Appendable buffer, Escaper escaper) {
		if (raw == null) {
			return;
		}
		escaper.escapeInto(raw, buffer);
	}

	public static void writeValue(Object value, Appendable buffer,
			Escaper escaper) throws IOException {
		if (value == null) {
			// Null values are written as the literal text null.
			buffer.append("null");
			return;
		}

		Class valueClass = value.getClass();

		// Lookup order is exact class, then array, then fallback, then default. The choice is
		// cached per class.
		TypeSerializer adapter = typeRegistry.findSerializer(valueClass);
		if (adapter == null) {
			if (valueClass.isArray()) {
				adapter = TypeRegistry.ARRAY_ADAPTER;
			} else {
				adapter = typeRegistry.findFallbackSerializer(value.getClass());
				if (adapter == null) {
					adapter = TypeRegistry.DEFAULT_ADAPTER;
				}
			}
			typeRegistry.cacheSerializer(adapter, valueClass);
		}
		adapter.write(value, buffer, escaper);
	}

}
