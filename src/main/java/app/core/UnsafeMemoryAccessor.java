/*
 * Gives Unsafe-backed access to byte and boolean slots using 4-byte word reads and endian-aware
 * byte writes, and maps float and double onto int and long bits. Boolean reads fetch the aligned
 * int that holds the offset and shift out the addressed byte, choosing the shift by
 * ByteAccessHelper.bigEndian.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // app.core.UnsafeAccessor
    public final boolean getBoolean(long j, Object obj) {
        if (ByteAccessHelper.bigEndian) {
            // Aligns j down to a multiple of 4 and shifts by eight times the byte's position,
            // counted from the high end in big-endian order: j = 5 gives shift 16 big-endian and 8
            // little-endian.
            return (byte) (ByteAccessHelper.accessor.getInt(~3L & j, obj) >>> (int) ((~j & 3L) << 3) & 0xff) != 0;
        }
        return (byte) (ByteAccessHelper.accessor.getInt(~3L & j, obj) >>> (int) ((j & 3L) << 3) & 0xff) != 0;
    }

    @Override // app.core.UnsafeAccessor
    public final double getDouble(long j, Object obj) {
        return Double.longBitsToDouble(getLong(j, obj));
    }

    @Override // app.core.UnsafeAccessor
    public final float getFloat(long j, Object obj) {
        return Float.intBitsToFloat(getInt(j, obj));
    }

    @Override // app.core.UnsafeAccessor
    public final void putBoolean(Object obj, long j, boolean z) {
        if (ByteAccessHelper.bigEndian) {
            // Booleans are stored as byte 1 or 0 through the same endian-specific byte writers
            // that putByte uses.
            ByteAccessHelper.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            ByteAccessHelper.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override // app.core.UnsafeAccessor
    public final void putByte(Object obj, long j, byte b) {
        if (ByteAccessHelper.bigEndian) {
            ByteAccessHelper.putByteBigEndian(obj, j, b);
        } else {
            ByteAccessHelper.putByteLittleEndian(obj, j, b);
        }
    }

    @Override // app.core.UnsafeAccessor
    public final void putDouble(Object obj, long j, double d) {
        putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override // app.core.UnsafeAccessor
    public final void putFloat(Object obj, long j, float f) {
        // putInt here takes the value first, then the offset and the object.
        putInt(Float.floatToIntBits(f), j, obj);
    }
}
