/*
 * No-argument function that, when invoked, asks the scheduler of the service obtained from the
 * holder to schedule a start after the stored delay, then returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelayedStartAction extends Lambda implements Function0 {
    public final ServiceHolder holder;
    public final long delayMillis;

    public DelayedStartAction(ServiceHolder holder, long delayMillis) {
        super(0);
        this.holder = holder;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object invoke() {
        // The service is fetched from the holder on each call rather than at construction.
        this.holder.get().scheduler.scheduleStart(this.delayMillis);
        return UnitValue.INSTANCE;
    }
}
