/*
 * Keeps e2a entries in a time-ordered list within a sliding window of windowMillis and counts
 * evictions in an s2a. evictExpired checks only the head, so entries must be appended oldest
 * first.
 */
package app.core;

import java.util.LinkedList;

import app.core.e2a;
import app.core.s2a;

public final class RateLimiter {
    public final LinkedList timestamps = new LinkedList<>();
    public final s2a stats;
    public final int maxCount;
    public final int windowMillis;

    public RateLimiter(int limit, int durationMillis) {
        this.maxCount = limit;
        this.windowMillis = durationMillis;
        this.stats = new s2a();
    }

    // Drops entries older than the window, counting each eviction.
    public final void evictExpired() {
        while (!this.timestamps.isEmpty()) {
            e2a first = (e2a) this.timestamps.getFirst();
            // An entry exactly windowMillis old is evicted: with a window of 1000, d = 5000 and
            // now = 6000, the age of 1000 is not below 1000.
            if (System.currentTimeMillis() - first.d < (long) this.windowMillis) {
                break;
            }

            s2a rateStats;
            (rateStats = this.stats).f++;
            ++rateStats.b.E;
            this.timestamps.remove();
        }

    }

}
