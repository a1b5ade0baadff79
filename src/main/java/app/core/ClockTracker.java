/*
 * Mutable holder of current and last values that both start at origin, tagged with a fixed shard;
 * volatile makes updates visible across threads.
 */
package app.core;

public final class ClockTracker {
    public volatile long current;
    public volatile long last;
    public final int shard;
    public final long origin;

    public ClockTracker(long origin, int shard) {
        this.shard = shard;
        this.origin = origin;
        this.current = origin;
        this.last = origin;
    }
}
