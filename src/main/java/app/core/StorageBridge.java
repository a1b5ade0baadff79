/*
 * Key-value storage contract covering lookup, storing a value with a timestamp and an entry, a
 * readiness check, and a key check.
 */
package app.core;

public interface StorageBridge {
    Placeholder4 getEntry(String key);

    void put(String key, String value, long timestampMs, StorageValue entry);

    boolean isReady();

    boolean contains(String key);
}
