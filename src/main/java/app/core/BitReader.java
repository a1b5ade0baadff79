/*
 * Keeps a cursor made of a byte index plus a bit offset from 0 to 7 into a fixed array. readBits
 * and readBoolean take values at the cursor and then move it through skipBits, which rejects any
 * move past the end.
 */
package app.core;

import androidx.core.util.Preconditions;

// Reads bit fields from a byte array, least significant bit first.
public final class BitReader {
    public int bitPosition;
    public int bytePosition;
    public final byte[] buffer;
    public final int limit;

    public BitReader(byte[] bArr) {
        this.buffer = bArr;
        this.limit = bArr.length;
    }

    /**
     * Takes at most the bits left in the current byte, shifted down by the bit offset, then ORs in
     * whole later bytes at rising shifts. For example, at offset 6 a 4-bit read takes 2 bits here
     * and 2 from the next byte, and the result is masked to 4 bits.
     */
    public final int readBits(int i) {
        int i3 = this.bytePosition;
        int min = Math.min(i, 8 - this.bitPosition);
        int i4 = i3 + 1;
        byte[] bArr = this.buffer;
        int i5 = ((bArr[i3] & 255) >> this.bitPosition) & (255 >> (8 - min));
        while (min < i) {
            i5 |= (bArr[i4] & 255) << min;
            min += 8;
            i4++;
        }
        skipBits(i);
        return i5 & (-1 >>> (32 - i));
    }

    /**
     * Splits the count into whole bytes and leftover bits, carrying into the next byte when the
     * offset passes 7. For example, at offset 5, skipping 11 bits moves 1 byte, then 5+3=8 carries
     * to one more byte at offset 0. The cursor may rest exactly at the end only on a byte
     * boundary; otherwise checkState throws after the cursor has already moved.
     */
    public final void skipBits(int i) {
        boolean z;
        int i2 = i / 8;
        int i3 = this.bytePosition + i2;
        this.bytePosition = i3;
        int i4 = (i - (i2 * 8)) + this.bitPosition;
        this.bitPosition = i4;
        if (i4 > 7) {
            this.bytePosition = i3 + 1;
            this.bitPosition = i4 - 8;
        }
        int i5 = this.bytePosition;
        if (i5 >= 0) {
            int i6 = this.limit;
            z = i5 < i6 || (i5 == i6 && this.bitPosition == 0);
        } else {
            z = false;
        }
        Preconditions.checkState(z);
    }

    public final boolean readBoolean() {
        boolean z = true;
        // Reads the single bit at the cursor directly, then advances one bit.
        if (1 != (((this.buffer[this.bytePosition] & 255) >> this.bitPosition) & 1)) {
            z = false;
        }
        skipBits(1);
        return z;
    }
}
