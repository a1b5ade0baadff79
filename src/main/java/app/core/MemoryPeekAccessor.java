/*
 * Gives raw-memory and volatile field access. Plain address reads go through libcore Memory peeks.
 * Boolean and byte volatile accesses read the containing aligned int, or write through
 * MemoryAccessor's byte writer for the byte order chosen by MemoryAccessor.bigEndian. Float and
 * double accesses reuse the int and long volatile methods with bit conversions.
 */
package app.core;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class MemoryPeekAccessor extends UnsafeAccessor {
    public MemoryPeekAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public byte getByte(long address) {
        // Reads the absolute address through Memory.peekByte rather than through Unsafe.
        return Memory.peekByte(address);
    }

    @Override
    public void copyMemory(long srcAddress, byte[] dst, long dstOffset, long length) {
        // dstOffset and length are narrowed to int, so values above Integer.MAX_VALUE do not pass
        // through unchanged.
        Memory.peekByteArray(srcAddress, dst, (int) dstOffset, (int) length);
    }

    /**
     * Example: offset 6 reads the int at 4. Little-endian shifts by (6 & 3) * 8 = 16 bits and
     * big-endian by (~6 & 3) * 8 = 8 bits; any nonzero byte reads as true.
     */
    @Override
    public boolean getBooleanVolatile(long offset, Object object) {
        // reads the aligned int that holds the byte and shifts the byte out of it
        return MemoryAccessor.bigEndian
            ? ((byte) (MemoryAccessor.unsafe.getIntVolatile(~3L & offset, object) >>> (int) ((~offset & 3L) << 3) & 0xff) != 0)
            : ((byte) (MemoryAccessor.unsafe.getIntVolatile(~3L & offset, object) >>> (int) ((offset & 3L) << 3) & 0xff) != 0);
    }

    @Override
    public void putBooleanVolatile(Object object, long offset, boolean value) {
        // A boolean is stored as byte 1 or 0, using the same byte writer for each byte order as
        // putByteVolatile.
        if (MemoryAccessor.bigEndian) {
            MemoryAccessor.putByteBigEndian(object, offset, value ? ((byte) 1) : ((byte) 0));
        } else {
            MemoryAccessor.putByteLittleEndian(object, offset, value ? ((byte) 1) : ((byte) 0));
        }
    }

    @Override
    public void putByteVolatile(Object object, long offset, byte value) {
        if (MemoryAccessor.bigEndian) {
            MemoryAccessor.putByteBigEndian(object, offset, value);
        } else {
            MemoryAccessor.putByteLittleEndian(object, offset, value);
        }
    }

    @Override
    public float getFloatVolatile(long offset, Object object) {
        // Floats and doubles travel as their raw int or long bit patterns through the matching int
        // and long volatile accessors.
        return Float.intBitsToFloat(getIntVolatile(offset, object));
    }

    @Override
    public void putFloatVolatile(Object object, long offset, float value) {
        int x = Float.floatToIntBits(value);
        putIntVolatile(x, offset, object);
    }

    @Override
    public double getDoubleVolatile(long offset, Object object) {
        return Double.longBitsToDouble(getLongVolatile(offset, object));
    }

    @Override
    public void putDoubleVolatile(Object object, long offset, double value) {
        long x = Double.doubleToLongBits(value);
        putLongVolatile(object, offset, x);
    }
}
