package app.core;

import java.util.ArrayDeque;

/**
 * Passes two queues to manager.c with the same session when run: the pending queue first, then the
 * retry queue.
 */
public final class QueueFlushTask implements Runnable {
    public final t98 manager;
    public final ArrayDeque pendingQueue;
    public final ArrayDeque retryQueue;
    public final kb9 session;

    public QueueFlushTask(t98 manager, kb9 session, ArrayDeque arrayDeque, ArrayDeque arrayDeque2) {
        this.manager = manager;
        this.session = session;
        this.pendingQueue = arrayDeque;
        this.retryQueue = arrayDeque2;
    }

    @Override
    public final void run() {
        // The pending queue is handled before the retry queue. Changing the order would change
        // which entries manager.c sees first.
        this.manager.c(this.session, this.pendingQueue, "");
        this.manager.c(this.session, this.retryQueue, "");
    }
}
