/*
 * Forwards each start request to whatever handler the shared atomic reference currently holds.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingStarter extends InputHandler<Object> {
    public final AtomicReference<InputHandler<Object>> delegateRef;

    public DelegatingStarter(AtomicReference<InputHandler<Object>> atomicReference) {
        super();
        this.delegateRef = atomicReference;
    }

    @Override
    public final void start(Object obj, LaunchOptions options) {
        // The reference is read once per call. While it is still empty, the start fails with
        // IllegalStateException and is not queued.
        InputHandler<Object> inputHandler = this.delegateRef.get();
        if (inputHandler != null) {
            inputHandler.start(obj, options);
            return;
        }
        throw new IllegalStateException("Operation cannot be started before fragment is in created state");
    }
}
