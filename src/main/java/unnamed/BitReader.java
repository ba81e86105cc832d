/*
 * Reads bit fields from a byte array starting at the lowest bit of each byte. bitOffset counts
 * bits inside the current byte from its low end, and in a multi-bit read the earliest bits land in
 * the low bits of the result. Every read moves forward through skipBits, which checks the position
 * again afterwards.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

public final class BitReader {
    public final byte[] data;
    public final int length;

    public int bitOffset;
    public int byteOffset;

    public BitReader(byte[] data) {
        this.data = data;
        this.length = data.length;
    }

    /**
     * A position is valid inside the array, or exactly at its end with bitOffset 0; any other
     * position makes Assertions.checkState throw.
     */
    public final void checkBounds() {
        boolean valid = true;
        if (this.byteOffset < 0 || this.byteOffset >= this.length) {
            if (this.byteOffset != this.length || this.bitOffset != 0) {
                valid = false;
            }
        }
        Assertions.checkState(valid);
    }

    public int getBitPosition() {
        return (this.byteOffset * 8) + this.bitOffset;
    }

    public boolean readBit() {
        boolean value = (((this.data[this.byteOffset] & 255) >> this.bitOffset) & 1) == 1;
        skipBits(1);
        return value;
    }

    public int readBits(int numBits) {
        int result = this.byteOffset;
        int remainingBitsToRead = Math.min(numBits, 8 - this.bitOffset);
        int result2 = result + 1;
        // Takes up to the rest of the current byte. With bitOffset 3 and numBits 10, five bits are
        // masked with 0x1F shifted to bits 3..7, then moved down; the loop then ORs in the next
        // byte shifted left by 5.
        result = (((255 >> (8 - remainingBitsToRead)) << this.bitOffset) & (this.data[result] & 255)) >> this.bitOffset;
        int remainingBitsToRead2 = remainingBitsToRead;
        remainingBitsToRead = result2;
        while (remainingBitsToRead2 < numBits) {
            result |= (this.data[remainingBitsToRead] & 255) << remainingBitsToRead2;
            remainingBitsToRead2 += 8;
            remainingBitsToRead++;
        }
        skipBits(numBits);
        // The loop can gather more bits than asked, so this mask keeps only the low numBits bits.
        // In the example above, 13 gathered bits become 10.
        return (-1 >>> (32 - numBits)) & result;
    }

    public void skipBits(int numBits) {
        this.byteOffset += numBits / 8;
        // Adds numBits mod 8. With bitOffset 6, skipping 5 gives 11, which carries into the next
        // byte as bitOffset 3.
        this.bitOffset += numBits - ((numBits / 8) * 8);
        if (this.bitOffset > 7) {
            this.byteOffset++;
            this.bitOffset -= 8;
        }
        checkBounds();
    }
}
