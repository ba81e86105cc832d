/*
 * Escapes strings and writes any value as JSON text through the json-smart writers. writeValue
 * picks a writer for each runtime class and caches it in typeRegistry, so later values of that
 * class skip the search.
 */
package unnamed;

import net.minidev.json.JSONStyle;
import net.minidev.json.reader.JsonWriter;
import net.minidev.json.reader.JsonWriterI;
import net.minidev.json.writer.JsonReader;
import java.io.IOException;

public class ValueSerializer {

	/**
	 * Shared and mutable: changing it alters what escape produces for every caller.
	 */
	public static JSONStyle defaultEscaper = JSONStyle.NO_COMPRESS;

	public static final JsonWriter typeRegistry = new JsonWriter();
	public static final JsonReader bufferFactory = new JsonReader();

	public static String escape(String raw) {
		return escapeWith(raw, defaultEscaper);
	}

	public static String escapeWith(String raw, JSONStyle escaper) {
		// A null string gives null, not the text "null".
		if (raw == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		escaper.escape(raw, builder);
		return builder.toString();
	}

	public static void escapeTo(String raw, Appendable buffer, JSONStyle escaper) {
		if (raw == null) {
			return;
		}
		escaper.escape(raw, buffer);
	}

	public static void writeValue(Object value, Appendable buffer,
			JSONStyle escaper) throws IOException {
		if (value == null) {
			buffer.append("null");
			return;
		}

		Class valueClass = value.getClass();

		// Falls back from an exact-class writer to the array writer, then an interface-based
		// writer, then the bean writer; registering the choice makes this first lookup succeed
		// next time.
		JsonWriterI adapter = typeRegistry.getWrite(valueClass);
		if (adapter == null) {
			if (valueClass.isArray()) {
				adapter = JsonWriter.arrayWriter;
			} else {
				adapter = typeRegistry.getWriterByInterface(value.getClass());
				if (adapter == null) {
					adapter = JsonWriter.beansWriterASM;
				}
			}
			typeRegistry.registerWriter(adapter, valueClass);
		}
		adapter.writeJSONString(value, buffer, escaper);
	}

}
