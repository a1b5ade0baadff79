package app.core;

/**
 * Represents a time range.
 */
public final class TimeRange {
    public final String name;
    public final long start;
    public final long end;

    public TimeRange(long start, long end, String name) {
        this.name = name;
        this.start = start;
        this.end = end;
    }
}
