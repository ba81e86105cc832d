/*
 * Builds character lookup tables for JSON once in the static initializer, and offers an escaper
 * and a hex-digit reader that index into them. The int[] getters return the shared arrays
 * themselves, so a write by any caller changes the tables for every user; the hex-digit getters
 * hand out copies.
 */
package unnamed;

import java.util.Arrays;

public final class JsonUtil {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public static final byte[] HEX_DIGIT_BYTES = new byte[HEX_DIGITS.length];
    public static final int[] ESCAPE_CHARS;
    public static final int[] ASCII_ESCAPES;
    /**
     * For bytes 128-255, holds the length of the UTF-8 sequence a lead byte starts: 0xE2 (226)
     * gives 224 under the 0xF0 mask, so 3. Continuation bytes 0x80-0xBF and bytes from 0xF8 up get
     * -1. Entries below 128 are copied from ASCII_ESCAPES.
     */
    public static final int[] UTF8_LENGTHS;
    public static final int[] IDENTIFIER_CHARS;
    public static final int[] HEX_VALUES;

    static {
        for (int i = 0; i < HEX_DIGITS.length; i++) {
            HEX_DIGIT_BYTES[i] = (byte) HEX_DIGITS[i];
        }
        ESCAPE_CHARS = new int[128];
        for (int i = 0; i < 32; i++) {
            ESCAPE_CHARS[i] = -1;
        }
        ESCAPE_CHARS[34] = 34;
        ESCAPE_CHARS[92] = 92;
        ESCAPE_CHARS[8] = 98;
        ESCAPE_CHARS[9] = 116;
        ESCAPE_CHARS[12] = 102;
        ESCAPE_CHARS[10] = 110;
        ESCAPE_CHARS[13] = 114;
        ASCII_ESCAPES = new int[256];
        for (int i = 0; i < 32; i++) {
            ASCII_ESCAPES[i] = -1;
        }
        ASCII_ESCAPES[34] = 1;
        ASCII_ESCAPES[92] = 1;
        UTF8_LENGTHS = new int[ASCII_ESCAPES.length];
        System.arraycopy(ASCII_ESCAPES, 0, UTF8_LENGTHS, 0, UTF8_LENGTHS.length);
        for (int i = 128; i < 256; i++) {
            UTF8_LENGTHS[i] = (i & 224) == 192 ? 2 : (i & 240) == 224 ? 3 : (i & 248) == 240 ? 4 : -1;
        }
        // Marks with 0 the bytes from 33 up that Java accepts inside identifiers, plus @ # * - and
        // +. Everything else, including space and all codes below it, stays -1.
        IDENTIFIER_CHARS = new int[256];
        Arrays.fill(IDENTIFIER_CHARS, -1);
        for (int i = 33; i < 256; i++) {
            if (Character.isJavaIdentifierPart((char) i)) {
                IDENTIFIER_CHARS[i] = 0;
            }
        }
        IDENTIFIER_CHARS[64] = 0;
        IDENTIFIER_CHARS[35] = 0;
        IDENTIFIER_CHARS[42] = 0;
        IDENTIFIER_CHARS[45] = 0;
        IDENTIFIER_CHARS[43] = 0;
        int[] identifierCopy = new int[256];
        System.arraycopy(IDENTIFIER_CHARS, 0, identifierCopy, 0, 256);
        Arrays.fill(identifierCopy, 128, 128, 0);
        int[] commentCodes = new int[256];
        System.arraycopy(UTF8_LENGTHS, 128, commentCodes, 128, 128);
        Arrays.fill(commentCodes, 0, 32, -1);
        commentCodes[9] = 0;
        commentCodes[10] = 10;
        commentCodes[13] = 13;
        commentCodes[42] = 42;
        int[] whitespaceCodes = new int[256];
        System.arraycopy(UTF8_LENGTHS, 128, whitespaceCodes, 128, 128);
        Arrays.fill(whitespaceCodes, 0, 32, -1);
        whitespaceCodes[32] = 1;
        whitespaceCodes[9] = 1;
        whitespaceCodes[10] = 10;
        whitespaceCodes[13] = 13;
        whitespaceCodes[47] = 47;
        whitespaceCodes[35] = 35;
        // Maps '0'-'9' to 0-9 and both 'a'-'f' and 'A'-'F' to 10-15; every other ASCII code gives
        // -1.
        HEX_VALUES = new int[128];
        Arrays.fill(HEX_VALUES, -1);
        for (int i = 0; i < 10; i++) {
            HEX_VALUES[i + 48] = i;
        }
        for (int i = 0; i < 6; i++) {
            HEX_VALUES[i + 97] = i + 10;
            HEX_VALUES[i + 65] = i + 10;
        }
    }

    public static byte[] getHexDigitBytes() {
        return (byte[]) HEX_DIGIT_BYTES.clone();
    }

    public static char[] getHexDigits() {
        return (char[]) HEX_DIGITS.clone();
    }

    public static int[] getEscapeChars() {
        return ESCAPE_CHARS;
    }

    public static int[] getAsciiEscapes() {
        return ASCII_ESCAPES;
    }

    public static int[] getIdentifierChars() {
        return IDENTIFIER_CHARS;
    }

    public static void escape(StringBuilder sb, String string) {
        int[] escapes = ESCAPE_CHARS;
        int length = escapes.length;
        int stringLength = string.length();
        for (int i = 0; i < stringLength; i++) {
            char charAt = string.charAt(i);
            if (charAt >= length || escapes[charAt] == 0) {
                sb.append(charAt);
            } else {
                sb.append('\\');
                int escape = escapes[charAt];
                if (escape < 0) {
                    sb.append('u');
                    sb.append('0');
                    sb.append('0');
                    sb.append(HEX_DIGITS[charAt >> 4]);
                    charAt = HEX_DIGITS[charAt & 15];
                } else {
                    charAt = (char) escape;
                }
                sb.append(charAt);
            }
        }
    }

    /**
     * Returns -1 above 127. A negative argument falls outside the table and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int hexValue(int ch) {
        if (ch > 127) {
            return -1;
        }
        return HEX_VALUES[ch];
    }
}
