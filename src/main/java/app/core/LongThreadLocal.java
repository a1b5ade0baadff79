/*
 * Thread-local whose value starts as a boxed Long zero in each thread.
 */
package app.core;

public final class LongThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return 0L;
    }
}
