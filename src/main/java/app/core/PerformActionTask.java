/*
 * Activity event that, when run, passes its bundle, its callback and the event's timestamp to the
 * host's observer.
 */
package app.core;

import android.os.Bundle;

public final class PerformActionTask extends ActivityEvent {
    public final ActionCallback callback;
    public final ActivityHost host;
    public final Bundle args;

    public PerformActionTask(
            ActivityHost host,
            Bundle args,
            ActionCallback callback
    ) {

        super(host, true);
        this.host = host;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ActivityObserver activityObserver = this.host.observer;
        NullChecks.check(activityObserver);
        activityObserver.performAction(this.args, this.callback, this.timestamp);
    }

    /**
     * Cancelling still completes the callback, with a null result, so the caller is not left
     * waiting.
     */
    @Override
    public final void cancel() {
        this.callback.deliverResult(null);
    }
}
