/*
 * Abstract policy exposing an attempt count, a per-record delay in milliseconds, a reset and a
 * stats object.
 */
package app.core;

public abstract class BackoffPolicy2 {
    public abstract int getAttemptCount();

    public abstract long nextDelayMillis(TalkRecord contact);

    public abstract void reset();

    public abstract MessageListLoader getStats();
}
