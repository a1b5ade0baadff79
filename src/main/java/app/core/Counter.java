package app.core;

/**
 * Mutable integer holder.
 */
public final class Counter {
    /**
     * Starts at 0; a plain field with no synchronization or overflow check.
     */
    public int count;
}
