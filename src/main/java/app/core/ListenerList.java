/*
 * Holds listener entries and releases the stores of the entries registered for a given owner.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of listeners that can be released by their owner.
 */
public final class ListenerList implements Iterable {
    public final ArrayList listeners = new ArrayList();

    /**
     * Works in two passes. The first collects the entries whose owner is the same object
     * (identity, not equals), and the second releases each one's store. Returns false if none
     * matched. Every element must be a QueuedCallTask, or the cast throws. Released entries stay
     * in the list.
     */
    public final boolean releaseFor(ListenerOwner lifecycleOwner) {
        ArrayList listenerLifecycles = new ArrayList();
        Iterator it = iterator();

        while (it.hasNext()) {
            Object element = it.next();
            QueuedCallTask listener = (QueuedCallTask)element;
            if (listener.owner == lifecycleOwner) {
                listenerLifecycles.add(element);
            }
        }

        if (listenerLifecycles.isEmpty()) {
            return false;
        } else {
            Iterator releaseIterator = listenerLifecycles.iterator();

            while (releaseIterator.hasNext()) {
                QueuedCallTask listenerLifecycle = (QueuedCallTask)releaseIterator.next();
                listenerLifecycle.store.release();
            }

            return true;
        }
    }

    @Override
    public final Iterator iterator() {
        return listeners.iterator();
    }
}
