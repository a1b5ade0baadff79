/*
 * Interface exposing a time span as start and end values in milliseconds.
 */
package app.core;

public interface TimeRange2 {

    long getStartMillis();

    long getEndMillis();
}
