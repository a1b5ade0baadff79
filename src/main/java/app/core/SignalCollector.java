/*
 * Produces signal 49 as a future. An empty Bundle is wrapped as an already-resolved future and
 * given a timeout, read in milliseconds from a flag store and run on the scheduled executor. The
 * result is then mapped into a BundleSignal on the shared executor.
 */
package app.core;

import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalCollector implements SignalSource {
    public final ScheduledExecutorService executor;
    public SignalCollector(ScheduledExecutorService executorService) {
        executor = executorService;
    }

    @Override
    public AdRequest collectSignal() {
        ResolvedFuture limitAdTrackingSignal =
                AppUtils3.wrapNullableValue(new Bundle());
        return AppUtils3.transformWithExecutor(
                AppUtils3.scheduleTimeout(limitAdTrackingSignal,
                        ((Long) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.SIGNAL_TIMEOUT_MS)),
                        TimeUnit.MILLISECONDS,
                        executor
                ),
                BundleSignal::new,
                Tags.EXECUTOR);
    }

    @Override
    public int getSignalId() {
        // Fixed identifier that reports this source's signal kind.
        return 49;
    }
}
