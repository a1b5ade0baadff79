/*
 * Component that holds its ServiceHost, passed through Preconditions2.checkNotNull at
 * construction, and forwards stop to the host's scheduler.
 */
package app.core;

import android.content.Context;

import org.checkerframework.dataflow.qual.Pure;

public class BaseServiceImpl implements ServiceComponent {
    public final ServiceHost service;

    public BaseServiceImpl(ServiceHost service) {
        Preconditions2.checkNotNull(service);
        this.service = service;
    }

    /**
     * Stopping only asks the host's scheduler to ensureReady; no field of this object changes.
     */
    public void stop() {
        this.service.getScheduler().ensureReady();
    }

    @Override
    @Pure
    public final ServiceClock getClock() {
        throw null;
    }

    @Override
    @Pure
    public final ServiceLogger getLogger() {
        throw null;
    }

    @Override
    @Pure
    public final ServiceScheduler getScheduler() {
        throw null;
    }

    @Override
    @Pure
    public final Context getContext() {
        throw null;
    }

    @Override
    @Pure
    public final Checks getChecks() {
        throw null;
    }
}
