/*
 * Keeps listener entries in a copy-on-write list, so removeListener can iterate a snapshot while
 * removing entries from the live list.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public final void removeListener(CompositeContract contract) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.listeners) {
            // Matches by identity, so every entry for that listener is flagged and removed,
            // including duplicates.
            if (entry.listener == contract) {
                // Sets the flag before removal, so any code still holding the entry can see it was
                // removed.
                entry.removed = true;
                this.listeners.remove(entry);
            }
        }
    }
}
