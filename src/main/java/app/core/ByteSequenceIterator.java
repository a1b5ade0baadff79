/*
 * Adapts a primitive byte source to the raw Iterator interface: subclasses supply nextByte, next
 * boxes each byte, and remove throws UnsupportedOperationException whatever the mode value.
 */
package app.core;

import java.util.Iterator;

public abstract class ByteSequenceIterator implements Iterator {
    public final int mode;

    public ByteSequenceIterator(int mode) {
        this.mode = mode;
    }

    public abstract byte nextByte();

    @Override
    public Object next() {
        return Byte.valueOf(nextByte());
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
