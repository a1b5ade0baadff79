package app.core;

public final class ExpiringEntry {
    public final AdRequest value;

    // Absolute time at which this entry expires.
    public final long expiresAt;
    public final TimeSource clock;

    public ExpiringEntry(AdRequest value, long ttl, TimeSource clock) {
        this.value = value;
        this.clock = clock;
        this.expiresAt = clock.now() + ttl;
    }
}
