/*
 * Contract for a value meant to be acted on once, offering separate check, read and consume steps
 * or the single take call.
 */
package app.core;

/**
 * A value handed to observers once (an event): the first observer that handles it marks it
 * consumed, so a redelivery (after a configuration change, to a second observer) does nothing.
 * The usual observer: {@code if (!r.isConsumed()) { T v = r.getValue(); r.markConsumed(); ... }}
 * or {@code T v = r.take(); if (v != null) ...}.
 */
public interface Resource<T> {
    boolean isConsumed();

    /**
     * The held value, without consuming it; throws once it was consumed.
     */
    T getValue();

    /**
     * After this call isConsumed is true for every observer that shares the same instance.
     */
    void markConsumed();

    /**
     * The value, marking it consumed; null once consumed.
     */
    T take();
}
