/*
 * Memoizes the delegate's AdRequest for ttl milliseconds in an atomic reference and rebuilds the
 * entry once it has expired.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class CachedSupplier implements BatchSource {
    public final AtomicReference cache = new AtomicReference();
    public final Clock clock;
    public final BatchSource delegate;
    public final long ttl;

    public CachedSupplier(BatchSource delegate, long ttlMillis, Clock clock) {
        this.clock = clock;
        this.delegate = delegate;
        ttl = ttlMillis;
    }

    @Override
    public final AdRequest get() {
        ExpiringEntry entry = (ExpiringEntry) cache.get();
        // An empty cache counts as expired; an entry stays valid while expiresAt is not before its
        // own clock's now.
        if (entry == null || entry.expiresAt < entry.clock.now()) {
            entry = new ExpiringEntry(delegate.get(), ttl, clock);
            cache.set(entry);
        }
        return entry.value;
    }

    @Override
    public final int getTypeId() {
        return 16;
    }
}
