/*
 * Pairs an executor with a callback registry; the Dispatcher passed in is stored directly as the
 * executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorConfig2 {
    public final Executor executor;
    public final CallbackRegistry callbacks;

    public ExecutorConfig2(Dispatcher dispatcher, CallbackRegistry callbacks) {
        this.executor = dispatcher;
        this.callbacks = callbacks;
    }
}
