/*
 * Throws IndexOutOfBoundsException unless 0 <= index < length, and also exposes a shared lock
 * object.
 */
package app.core;

public final class IndexChecks {
    public static final Object LOCK = new Object();

    public static final void checkIndex(int index, int length) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index (" + index + ") is out of bound of [0, " + length + ")");
        }
    }
}
