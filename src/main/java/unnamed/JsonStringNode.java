/*
 * Holds one JSON string value. fromString maps null to null and the empty string to the shared
 * EMPTY instance. write emits a JSON string, or JSON null when value is null, and toString
 * produces the quoted, escaped text through appendQuoted.
 */
package unnamed;

import java.io.IOException;

public class JsonStringNode extends JsonValue {
    public static final JsonStringNode EMPTY = new JsonStringNode("");
    public final String value;

    public JsonStringNode(String str) {
        this.value = str;
    }

    public static void appendQuoted(StringBuilder builder, String value) {
        builder.append('\"');
        JsonUtil.escape(builder, value);
        builder.append('\"');
    }

    public static JsonStringNode fromString(String str) {
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return EMPTY;
        }
        return new JsonStringNode(str);
    }

    @Override
    public final void write(ParseLocation generator, SerializerContext context) throws IOException {
        String str = this.value;
        if (str == null) {
            generator.writeNull();
        } else {
            generator.writeString(str);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof JsonStringNode) {
            // Equality and the hash both rest on value alone, so any two nodes with the same text
            // are equal.
            return ((JsonStringNode) obj).value.equals(this.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String asText() {
        return this.value;
    }

    @Override
    public String toString() {
        int length = this.value.length();
        // Capacity is the length, plus a sixteenth of it as room for escapes, plus 2 for the
        // quotes; e.g. 32 characters reserve 36.
        StringBuilder sb = new StringBuilder((length >> 4) + length + 2);
        appendQuoted(sb, this.value);
        return sb.toString();
    }
}
