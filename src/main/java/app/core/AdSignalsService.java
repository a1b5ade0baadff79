/*
 * Collects ad signals asynchronously on the injected executor as a SignalsSource. fetchSignals
 * submits a per-adapter task, may bound it with a timeout read from a shared flag store, and then
 * attaches an error handler for the adapter.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdSignalsService implements SignalsSource {
    public final TaskExecutorService executor;
    public final String packageName;
    public final SignalsProvider signalsProvider;
    public final Context context;
    public final TargetingInfo storage;
    public final ScheduledExecutorService scheduler;
    public final LazyCache cache;
    public final AdSettings settings;

    public AdSignalsService(Key executor, ScheduledExecutorService scheduledExecutorService, String packageName, SignalsProvider signalsProvider, Context context, TargetingInfo storage, LazyCache cache, AdSettings settings) {
        this.executor = executor;
        this.scheduler = scheduledExecutorService;
        this.packageName = packageName;
        this.signalsProvider = signalsProvider;
        this.context = context;
        this.storage = storage;
        this.cache = cache;
        this.settings = settings;
    }

    @Override
    public final AdRequest getSignals() {
        // getSignals passes this service to a SignalsTask and runs it on the executor, returning
        // the async result as an AdRequest.
        return AppUtils3.executeAsync(new SignalsTask(5, this), this.executor);
    }

    public final ResultWrapper fetchSignals(String adapterName, List list, Bundle bundle, boolean firstFlag, boolean secondFlag) {
        ResultWrapper wrap = ResultWrapper.wrap(AppUtils3.executeAsync(new FetchSignalsTask(this, adapterName, list, bundle, firstFlag, secondFlag), this.executor));
        FlagKey flagKey = FlagKeys.SKIP_TIMEOUT;
        // The timeout is added only when the SKIP_TIMEOUT flag reads false. Its length comes from
        // TIMEOUT_MILLIS, in milliseconds, and the scheduler enforces it.
        if (!((Boolean) SharedServices.DEFAULT.tertiaryStore.get(flagKey))) {
            LongFlagKey longFlagKey = FlagKeys.TIMEOUT_MILLIS;
            wrap = (ResultWrapper) AppUtils3.scheduleTimeout(wrap, (Long) SharedServices.DEFAULT.tertiaryStore.get(longFlagKey), TimeUnit.MILLISECONDS, this.scheduler);
        }
        // The Throwable handler is attached after the optional timeout step and carries the
        // adapter name.
        return AppUtils3.createAsyncCall(wrap, Throwable.class, new AdapterErrorHandler(adapterName), this.executor);
    }

    @Override
    public final int getPriority() {
        return 32;
    }
}
