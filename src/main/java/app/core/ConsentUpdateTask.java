/*
 * Task that, when run, passes its consent bundle and the event's timestamp to the handler's
 * current service.
 */
package app.core;

import android.os.Bundle;

public final class ConsentUpdateTask extends ActivityEvent {
    public final Bundle consent;
    public final AnalyticsHandler core;

    public ConsentUpdateTask(AnalyticsHandler handler, Bundle bundle) {
        super(handler, true);
        this.core = handler;
        this.consent = bundle;
    }

    @Override
    public final void run() {
        ActivityObserver service = this.core.service;
        // The service is read when the task runs, not when it is built, and it must be set by that
        // time.
        Preconditions2.checkNotNull(service);
        service.setConsent(this.consent, this.timestamp);
    }
}
