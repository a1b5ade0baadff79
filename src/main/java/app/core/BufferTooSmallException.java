/*
 * Unchecked exception whose message reports a size that fell below the capacity it needed.
 */
package app.core;

public final class BufferTooSmallException extends IllegalStateException {

    public BufferTooSmallException(int size, int capacity) {
        super("Buffer too small (" + size + " < " + capacity + ")");
    }

}
