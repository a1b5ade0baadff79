/*
 * Immutable cache key whose identity is its slot and timestamp, with the key string carried
 * alongside.
 */
package app.core;

public final class CacheEntryKey {
    public final long timestamp;
    public final String key;
    public final int slot;

    public CacheEntryKey(int slot, long timestamp, String key) {
        this.timestamp = timestamp;
        this.key = key;
        this.slot = slot;
    }

    // The key string is not part of equality.
    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof CacheEntryKey) {
            CacheEntryKey other = (CacheEntryKey) o;
            if (other.timestamp == timestamp && other.slot == slot) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Keeps the low 32 bits of the timestamp and ignores slot, so equal keys always share a
        // hash; timestamps 1 and 4294967297 both hash to 1.
        return (int) timestamp;
    }
}
