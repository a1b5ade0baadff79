/*
 * Changes a RefCounted object's count and backing set while holding a lock on that object, so
 * concurrent calls on the same target run one at a time.
 */
package app.core;

import java.util.Set;

public final class ReferenceCountTracker extends RefCountBase {

    public ReferenceCountTracker() {
        super(null);
    }

    @Override
    public final int decrementRefCount(RefCounted target) {
        synchronized (target) {
            // Returns the count after the decrement, e.g. 1 becomes 0.
            int i = target.refCount - 1;
            target.refCount = i;
            return i;
        }
    }

    @Override
    public final void setBackingSet(RefCounted target, Set set) {
        synchronized (target) {
            // The first set wins; later calls leave a set that is already there in place.
            if (target.backingSet == null) {
                target.backingSet = set;
            }
        }
    }
}
