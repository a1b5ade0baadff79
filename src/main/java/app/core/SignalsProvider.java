/*
 * Collects a signal as an asynchronous AdRequest built from an info fetch, with each step chosen
 * by flags in the shared tertiary store. When signals are disabled or skipped, it returns an
 * already-complete InfoResult with code -1. Otherwise the info comes either from the owned
 * SharedConfigProvider or from SharedInfoCache. It is converted through InfoToSignal or
 * InfoToSignalAsync on the direct executor. On the fallback-enabled path it may also get a
 * scheduler-based timeout, and it is always wrapped with an Exception-typed SignalFallback.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalsProvider implements SignalCollector {
    public SharedConfigProvider adIdClient;

    public final Context context;

    public final SignalRegistry signalSource;

    public final ScheduledExecutorService scheduler;

    public final TaskExecutorSer timeoutHelper;

    public SignalsProvider(Context context, SignalRegistry signalSource,
                           ScheduledExecutorService scheduledExecutorService, Key timeoutHelper) {
        DefaultStore store = SharedServices.DEFAULT.tertiaryStore;
        BooleanFlagKey enableAdIdClient = FlagKeys.USE_SHARED_INFO_CLIENT;
        // The provider is created only when USE_SHARED_INFO_CLIENT is false; otherwise adIdClient
        // stays null.
        if (!(Boolean) store.get(enableAdIdClient)) {
            adIdClient = new SharedConfigProvider(context);
        }
        this.context = context;
        this.signalSource = signalSource;
        this.scheduler = scheduledExecutorService;
        this.timeoutHelper = timeoutHelper;
    }

    @Override
    public final AdRequest collect() {
        SharedServices services = SharedServices.DEFAULT;
        if ((Boolean) services.tertiaryStore.get(FlagKeys.SIGNAL_ENABLED)) {
            if (!(Boolean) services.tertiaryStore.get(FlagKeys.SIGNAL_SKIPPED)) {
                AdRequest request;
                // With INFO_FALLBACK_ENABLED off, the provider's fetch is chained asynchronously,
                // with no timeout and no fallback.
                if (!(Boolean) services.tertiaryStore.get(FlagKeys.INFO_FALLBACK_ENABLED)) {
                    request = AppUtils3.chainAsync(TaskFutures.from(adIdClient.fetch()), InfoToSignalAsync.INSTANCE, Task5.directExecutor);
                } else {
                    Task info;
                    if ((Boolean) services.tertiaryStore.get(FlagKeys.USE_SHARED_INFO_CLIENT)) {
                        // On the shared path, the cache is started first and its pending task is
                        // then read while holding the cache's lock.
                        SharedInfoCache.ensureStarted(context, false);
                        synchronized (SharedInfoCache.lock) {
                            info = SharedInfoCache.pending;
                        }
                    } else {
                        info = adIdClient.fetch();
                    }
                    // A null task gives the same -1 result as the disabled case.
                    if (info == null) {
                        request = AppUtils3.wrapNullableValue(new InfoResult(-1, null));
                    } else {
                        AdRequest chainWithExecutor = AppUtils3.chainWithExecutor(TaskFutures.from(info), InfoToSignal.INSTANCE, Task5.directExecutor);
                        if ((Boolean) services.tertiaryStore.get(FlagKeys.TIMEOUT_ENABLED)) {
                            // The timeout length is read from TIMEOUT_MS, treated as milliseconds,
                            // and enforced on this provider's scheduler.
                            chainWithExecutor = AppUtils3.scheduleTimeout(chainWithExecutor,
                                    (Long) services.tertiaryStore.get(FlagKeys.TIMEOUT_MS), TimeUnit.MILLISECONDS, this.scheduler);
                        }
                        // Failures of type Exception in the chain are handed to a SignalFallback
                        // that holds this provider.
                        request = AppUtils3.createAsyncCall(chainWithExecutor, Exception.class, new SignalFallback(this), this.timeoutHelper);
                    }
                }
                return request;
            }
        }
        return AppUtils3.wrapNullableValue(new InfoResult(-1, null));
    }

    @Override
    public final int getSignalType() {
        return 11;
    }
}
