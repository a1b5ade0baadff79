/*
 * Releases screen states by queuing a Deletion for the current value and for every cached state,
 * then empties both the holder and the cache.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

public final class ScreenNode implements Dismissable2 {
    public final ValueHolder valueHolder;
    public final Map cache;
    public final ComposeContext releaseQueue;

    public ScreenNode(ValueHolder valueHolder, Map cache2, ComposeContext releaseQueue2) {
        this.valueHolder = valueHolder;
        this.cache = cache2;
        this.releaseQueue = releaseQueue2;
    }

    @Override
    public final void release() {
        ScreenState value = (ScreenState) this.valueHolder.getValue();
        if (value != null) {
            Deletion deletion = new Deletion(value);
            this.releaseQueue.enqueue(deletion);
            // Clearing the holder after queuing means a repeat release finds null and queues
            // nothing twice. The cache clear below does the same for cached states.
            this.valueHolder.setValue(null);
        }
        for (ScreenState o : (Collection<ScreenState>) this.cache.values()) {
            this.releaseQueue.enqueue(new Deletion(o));
        }
        this.cache.clear();
    }
}
