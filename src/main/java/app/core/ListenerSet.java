/*
 * Holds a copy-on-write list of listeners together with flags and an owner. The no-argument form
 * starts with an empty list, flags 0 and no owner.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    /**
     * Copy-on-write lets the list be iterated while entries are added or removed.
     */
    public final CopyOnWriteArrayList listeners;
    public final int flags;
    public final ListenerOwner owner;

    public ListenerSet() {
        this(new CopyOnWriteArrayList(), 0, null);
    }

    public ListenerSet(CopyOnWriteArrayList listeners, int flags, ListenerOwner owner) {
        this.listeners = listeners;
        this.flags = flags;
        this.owner = owner;
    }
}
