/*
 * Peeks at the start of an input, without consuming it, to decide whether it begins with a
 * well-formed EBML header. readEbmlHeader searches the first 1024 bytes, or the whole input if it
 * is shorter, for the header id, then walks the header's child elements with readVarInt, which
 * adds the bytes it peeks to the shared position counter. The result is true only when the element
 * sizes end exactly at the header's declared end.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.io.IOException;

/**
 * Checks whether the input starts with an EBML header.
 */
public final class EbmlHeaderChecker {
    /**
     * Holds the first byte of a varint plus up to seven following bytes.
     */
    public final ParsableByteArray buffer = new ParsableByteArray(8);
    /**
     * Count of bytes peeked since the start of the input, kept in step by both methods.
     */
    public int position;

    /**
     * Reads a variable-length integer, or returns Long.MIN_VALUE if the leading byte is zero.
     */
    public final long readVarInt(ExtractorInput extractorInput) throws IOException {
        extractorInput.peekFully(buffer.getData(), 0, 1);
        int byteByte = buffer.getData()[0] & 0xFF;
        if (byteByte==0) {
            return Long.MIN_VALUE;
        }
        int varintDecodedBytes = 0, mask = 0x80;
        // Counts leading zero bits to find the number of extra bytes, e.g. first byte 0x42 stops
        // at mask 0x40 with one extra byte.
        while ((byteByte&mask)==0) {
            mask >>= 1;
            varintDecodedBytes++;
        }
        // Clears the length marker bit, e.g. 0x42 becomes 0x02; with a next byte 0x86 the loop
        // gives (2 << 8) + 0x86 = 646.
        byteByte &= ~mask;
        extractorInput.peekFully(buffer.getData(), 1, varintDecodedBytes);
        for (int i=0; i<varintDecodedBytes; i++) {
            byteByte = (byteByte<<8)+(buffer.getData()[i+1]&0xFF);
        }
        position += 1 + varintDecodedBytes;
        return byteByte;
    }

    public boolean readEbmlHeader(ExtractorInput extractorInput) throws IOException {
        final long length = extractorInput.getLength();
        // Search limit: the input length if known and at most 1024, otherwise 1024.
        int headerEnd = (int) (length != -1L && length <= 1024L ? length : 1024L);
        extractorInput.peekFully(buffer.getData(), 0, 4);
        long data = buffer.readUnsignedInt();

        position = 4;
        // Scan byte by byte for the EBML header id
        while (data != 440786851L) {
            if (++position == headerEnd) {
                return false;
            }
            extractorInput.peekFully(buffer.getData(), 0, 1);
            data = ((data << 8) & ~0xFFL) | (buffer.getData()[0] & 0xFF);
        }

        long headerSize = readVarInt(extractorInput);
        long headerStart = position;
        // Fails on a bad size byte, or when the header would reach or pass the end of an input of
        // known length.
        if (headerSize == Long.MIN_VALUE || (length != -1L && headerStart + headerSize >= length)) {
            return false;
        }
        // Skip over every element of the header
        while (position < headerStart + headerSize) {
            // Element id, read only for its length and to reject a zero leading byte.
            if (readVarInt(extractorInput) == Long.MIN_VALUE) {
                return false;
            }
            long elementSize = readVarInt(extractorInput);
            // Sizes above Integer.MAX_VALUE are rejected so the int cast below cannot wrap.
            if (elementSize < 0L || elementSize > Integer.MAX_VALUE) {
                return false;
            }
            if (elementSize != 0L) {
                int size = (int) elementSize;
                // Skips the element body by moving the peek position instead of reading it.
                extractorInput.advancePeekPosition(size);
                position += size;
            }
        }
        // An element that runs past the declared header end makes this false.
        return position == headerStart + headerSize;
    }
}
