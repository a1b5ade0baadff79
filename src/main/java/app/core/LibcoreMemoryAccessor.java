package app.core;

import libcore.io.Memory;

import sun.misc.Unsafe;

/**
 * Provides memory access on top of Unsafe. Reads and byte copies at a raw address go through
 * libcore.io.Memory, with the address narrowed to int. Boolean and byte access at an object offset
 * goes through fxa helpers, which pick a path from fxa.h. Doubles and floats are handled as their
 * raw long or int bits, using the accessor's word read and write methods.
 */
public final class LibcoreMemoryAccessor extends exa {
    public LibcoreMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    // Reads the byte out of its aligned int word, honouring the byte order.
    @Override
    public final boolean r(long j, Object obj) {
        if (fxa.h) {
            // Example: for j = 5, the word is read at offset 4. When fxa.h is set, the shift is
            // ((~5 & 3) << 3) = 16 bits. Otherwise it is ((5 & 3) << 3) = 8 bits. The chosen byte
            // is true when it is not zero.
            return (byte) (fxa.c.w(~3L & j, obj) >>> (int) ((~j & 3L) << 3) & 0xff) != 0;
        }
        return (byte) (fxa.c.w(~3L & j, obj) >>> (int) ((j & 3L) << 3) & 0xff) != 0;
    }

    @Override
    public final byte a(long j) {
        // The long address is cast to int, so only its low 32 bits reach Memory.peekByte.
        return Memory.peekByte((int) j);
    }

    @Override
    public final double c(long j, Object obj) {
        return Double.longBitsToDouble(y(j, obj));
    }

    @Override
    public final float e(long j, Object obj) {
        return Float.intBitsToFloat(w(j, obj));
    }

    @Override
    public final void g(long j, byte[] bArr, long j2, long j3) {
        // The address, the array offset and the count are all narrowed to int before the copy.
        Memory.peekByteArray((int) j, bArr, (int) j2, (int) j3);
    }

    @Override
    public final void j(Object obj, long j, boolean z) {
        if (fxa.h) {
            // A boolean is stored as byte 1 or 0 through the same byte writer that k uses, chosen
            // by fxa.h.
            fxa.d(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            fxa.e(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void k(Object obj, long j, byte b) {
        if (fxa.h) {
            fxa.d(obj, j, b);
        } else {
            fxa.e(obj, j, b);
        }
    }

    @Override
    public final void m(Object obj, long j, double d) {
        // The double is written as its long bit pattern, so c can rebuild it exactly through
        // longBitsToDouble.
        G(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void p(Object obj, long j, float f) {
        E(Float.floatToIntBits(f), j, obj);
    }
}
