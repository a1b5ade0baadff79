/*
 * Holds at most one pending request, a code plus a callback, in an atomic slot, alongside a
 * dispatcher from AdsUtils.createDefault.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class RequestHolder {
    /**
     * Starts empty; the AtomicReference lets threads swap the pending request without locking.
     */
    public final AtomicReference<PendingRequest> pending;
    public final Dispatcher dispatcher;

    public static final class PendingRequest {
        public final int code;
        public final ListenerType callback;

        public PendingRequest(int code, ListenerType callback) {
            this.code = code;
            this.callback = callback;
        }
    }

    public RequestHolder() {
        AtomicReference<PendingRequest> atomicReference = new AtomicReference<>(null);
        this.pending = atomicReference;
        this.dispatcher = AdsUtils.createDefault();
    }
}
