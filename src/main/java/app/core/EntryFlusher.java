/*
 * StoreGuard section that walks the map and records each entry as dropped in the owner's health
 * store. It passes the entry's Integer value, the invalid-payload reason and the String key, and
 * returns null.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class EntryFlusher implements StoreGuard.Section {
    public final UploadWorker owner;
    public final Map entries;

    public EntryFlusher(final UploadWorker owner, final HashMap entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public final Object execute() {
        final UploadWorker owner = this.owner;
        final Map entries = this.entries;
        for (final Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            // Values must be Integers and keys Strings, or the casts throw.
            owner.healthStore.recordDropped(((Integer) entry.getValue()).intValue(), DropEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }
}
