/*
 * Integer state flow backed by a buffered flow that starts with the given value, where getValue
 * returns the newest buffered entry.
 */
package app.core;

public final class IntStateFlow extends BufferedStateFlow<Integer> implements StateFlow {

    public IntStateFlow(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        setValue(initialValue);
    }

    @Override
    public final Object getValue() {
        synchronized (this) {
            // The mask wraps the position only when the buffer length is a power of two. With
            // length 8, a computed position of 9 maps to slot 8 & 7 = 0.
            Object value = this.buffer[(int) ((this.head + (int) (size() + this.tail - this.head) - 1) & (this.buffer.length - 1))];
            return Integer.valueOf(((Number) value).intValue());
        }
    }
}
