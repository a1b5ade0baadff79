/*
 * Adapts an EventCallback to the event-handler stub, forwarding each logged event with all its
 * arguments.
 */
package app.core;

import android.os.Bundle;

public final class EventBinderStub extends EventHandlerStub {
    public final EventCallback delegate;

    public EventBinderStub(EventCallback callback) {
        this.delegate = callback;
    }

    @Override
    public final int getVersion() {
        // The version is the delegate's identity hash, so it changes only when a different
        // callback object is wrapped.
        return System.identityHashCode(this.delegate);
    }

    @Override
    public final void logEvent(long timeStamp, Bundle params, String name, String requestId) {
        this.delegate.onEvent(timeStamp, params, name, requestId);
    }
}
