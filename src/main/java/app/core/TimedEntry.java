/*
 * Holds a long timestamp, a TimelineEntry and an untyped payload in final fields set once by the
 * constructor.
 */
package app.core;

public final class TimedEntry {
    public final long timestamp;
    public final TimelineEntry entry;
    public final Object payload;

    public TimedEntry(long timestamp, TimelineEntry entry, Object payload) {
        this.timestamp = timestamp;
        this.entry = entry;
        this.payload = payload;
    }
}
