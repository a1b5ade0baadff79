/*
 * Signal provider with a fixed priority of 17. Its create submits a new ScheduledTaskCallable,
 * bound to this provider, to the background client and returns the resulting future. Options,
 * store and endpoint are kept as public fields alongside the client.
 */
package app.core;

public final class ScheduledTaskProvider implements SignalProvider {

    public final TaskExecutorService client;
    public final SignalConfig options;
    public final TargetingInfo store;
    public final String endpoint;

    public ScheduledTaskProvider(BackgroundExecutor client, SignalConfig options,
                                 TargetingInfo store, String endpoint) {
        this.client = client;
        this.options = options;
        this.store = store;
        this.endpoint = endpoint;
    }

    @Override
    public final int getPriority() {
        return 17;
    }

    @Override
    public final ResultFuture create() {
        return client.submitTask(new ScheduledTaskCallable(this, 0));
    }
}
