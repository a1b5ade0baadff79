/*
 * Nanosecond clock: getTimeNanos gives a reading, and hasElapsed takes an earlier reading to
 * compare against.
 */
package app.core;

public interface Clock2 {
    long getTimeNanos();

    boolean hasElapsed(long previousTimeNanos);
}
