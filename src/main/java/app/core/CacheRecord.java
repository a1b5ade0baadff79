/*
 * Immutable cache entry that bundles a key, its byte payload, a creation time and a size. The
 * static accessors take the record as an argument, so they can be passed around as plain
 * functions.
 */
package app.core;

public final class CacheRecord {

    public final String key;

    public final byte[] data;

    public final long createdAt;

    public final long size;

    public CacheRecord(String key, byte[] data, long createdAt, long size) {
        this.key = key;
        // The array reference is stored as given, so later writes to the caller's array show
        // through this record.
        this.data = data;
        this.createdAt = createdAt;
        this.size = size;
    }

    public static long getCreatedAt(CacheRecord record) {
        return record.createdAt;
    }

    public static long getSize(CacheRecord record) {
        return record.size;
    }

    public static String getKey(CacheRecord record) {
        return record.key;
    }

    public static byte[] getData(CacheRecord record) {
        return record.data;
    }
}
