/*
 * A handle that can be closed and reports a count.
 */
package app.core;

public interface CountedHandle {
    void close();
    int getCount();
}
