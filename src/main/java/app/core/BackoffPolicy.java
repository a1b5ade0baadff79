/*
 * Tracks HTTP response codes and computes when the next attempt may be made. The constructor
 * reuses the shared CommonHelpers and ClockUtils instances, creating each one on first use.
 * onResponseCode resets the failure count on 2xx, 401 or 404 and leaves nextAttemptMillis as it
 * is. Any other code raises the count and sets nextAttemptMillis to now plus a delay. For 429 or
 * 5xx that delay is exponential and capped; for everything else it is a flat 24 hours.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class BackoffPolicy {

    public static final long DEFAULT_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24L);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    public final ClockUtils clock;
    public int failureCount;
    public long nextAttemptMillis;

    public BackoffPolicy() {
        if (CommonHelpers.sharedInstance == null) {
            Pattern pattern = ClockUtils.PATTERN;
            CommonHelpers.sharedInstance = new CommonHelpers();
        }

        CommonHelpers screenContent = CommonHelpers.sharedInstance;
        if (ClockUtils.instance != null) {
            this.clock = ClockUtils.instance;
        } else {
            ClockUtils created = new ClockUtils(screenContent);
            ClockUtils.instance = created;
            this.clock = ClockUtils.instance;
        }
    }

    public final void onResponseCode(int code) {
        synchronized (this) {
            // 401 and 404 count as success, so they clear the failure streak instead of delaying
            // retries.
            if (code >= 200 && code < 300 || code == 401 || code == 404) {
                synchronized (this) {
                    this.failureCount = 0;
                }
                return;
            }
            this.failureCount++;
            long delay;
            synchronized (this) {
                // Only 429 and 5xx get the short exponential delay; other failures, for example
                // 400, wait DEFAULT_BACKOFF_MILLIS.
                if (!(code == 429 || code >= 500 && code < 600)) {
                    delay = DEFAULT_BACKOFF_MILLIS;
                } else {
                    // exponential backoff with up to one second of random jitter, capped
                    double pow = Math.pow(2.0, this.failureCount);
                    // The power is used directly as milliseconds: on the third straight 503,
                    // failureCount is 3, pow is 8, and with jitter of 0 to 999 the delay is 8 to
                    // 1007 ms, well under the 30-minute cap.
                    delay = (long) Math.min(pow + (long) (Math.random() * 1000.0), MAX_BACKOFF_MILLIS);
                }
            }
            this.nextAttemptMillis = System.currentTimeMillis() + delay;
        }
    }
}
