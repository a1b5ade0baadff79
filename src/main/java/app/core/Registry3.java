/*
 * Pairs a lock with a map from registry keys to holders.
 */
package app.core;

public final class Registry3 {
    public final SimpleLock lock = new SimpleLock();
    public final EntryMap<RegistryKey, Holder> entries = new EntryMap<>();
}
