/*
 * Dispatcher base whose timed scheduling delegates to the default DelayCapable implementation.
 */
package app.core;

public abstract class ScheduledDispatcher extends DispatcherBase implements DelayCapable {
    @Override
    public Disposable schedule(long timeMillis, Runnable block, CoroutineContext context) {
        return DelayCapable.Defaults.schedule(timeMillis, block, context);
    }
}
