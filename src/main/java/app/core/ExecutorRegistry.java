/*
 * Keeps a map from event class to a ConcurrentHashMap of handler-to-executor entries. call()
 * registers DefaultHandler for ChangeEvent with an executor built inline.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ExecutorRegistry implements Callback3, EventPublisher {
    public final Executor executor;
    /**
     * A plain HashMap, so every access to it must hold this instance's lock, as call() does.
     */
    public final HashMap executors = new HashMap<>();

    public ExecutorRegistry(Executor executor) {
        this.executor = executor;
    }

    public ArrayDeque pending = new ArrayDeque<>();

    @Override
    public final void call() {
        // the default handler runs on the calling thread
        Executor directExecutor = Runnable::run;
        DefaultHandler handler = DefaultHandler.INSTANCE;
        // Checking for the per-class map and creating it happen under one lock. Without the lock,
        // two callers could each install a fresh map and one registration would be lost. Repeat
        // calls overwrite the same handler key rather than adding duplicates.
        synchronized (this) {
            if (!this.executors.containsKey(ChangeEvent.class)) {
                this.executors.put(ChangeEvent.class, new ConcurrentHashMap<>());
            }
            ((ConcurrentHashMap) this.executors.get(ChangeEvent.class)).put(handler, directExecutor);
        }
    }
}
