/*
 * Clock abstraction in microseconds, with an availability check and an offset adjustment.
 */
package app.core;

public interface TimeSource {

    boolean isAvailable();

    long getTimeMicros();

    long adjustTime(long offsetUs);
}
