/*
 * Provider that builds a RequestWrapper from nine injected providers plus the shared Tags.instance
 * key. Each dependency is fetched from its provider at call time. The merged event set is wrapped
 * in a new JsonErrorHandler, and every call returns a new RequestWrapper instead of a cached one.
 */
package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class DatabaseCacheFactory implements Provider2 {
    public final Provider3 executorProvider;
    public final Provider3 contextProvider;
    public final Provider3 cacheProvider;
    public final Provider3 mainHandlerProvider;
    public final Provider3 scheduledExecutorProvider;
    public final Provider3 timingProvider;
    public final Provider3 settingsProvider;
    public final Provider3 eventBusProvider;
    public final Provider3 clockProvider;

    /**
     * Four parameters take specific subtypes rather than Provider3. get casts them back to reach
     * requireContext, holder.reference, getConfig and the merged set provider, so passing any
     * other Provider3 kind would throw ClassCastException there.
     */
    public DatabaseCacheFactory(Provider3 executorProvider, ContextProvider contextProvider, WeakReferenceSupplier cacheProvider, Provider3 mainHandlerProvider, Provider3 scheduledExecutorProvider, Provider3 timingProvider, ServiceSource settingsProvider, MergedSetHolder eventBusProvider, Provider3 clockProvider) {
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.mainHandlerProvider = mainHandlerProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.timingProvider = timingProvider;
        this.settingsProvider = settingsProvider;
        this.eventBusProvider = eventBusProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        Executor executor = (Executor) this.executorProvider.get();
        Context context = ((ContextProvider) this.contextProvider).requireContext();
        // The weak reference is read directly from the supplier's holder instead of through get,
        // and it is checked with checkProvidesNotNull before use, as the dispatcher key is.
        WeakReference cache = ((WeakReferenceSupplier) this.cacheProvider).holder.reference;
        KeyData2.checkProvidesNotNull(cache);
        Key dispatcher = Tags.instance;
        KeyData2.checkProvidesNotNull(dispatcher);
        MainThreadHandler mainHandler = (MainThreadHandler) this.mainHandlerProvider.get();
        ScheduledExecutorService service = (ScheduledExecutorService) this.scheduledExecutorProvider.get();
        TimingSource timing = (TimingSource) this.timingProvider.get();
        AdConfig config = ((ServiceSource) this.settingsProvider).getConfig();
        Set set = ((MergedSetProvider) ((MergedSetHolder) this.eventBusProvider).provider).collect();
        JsonErrorHandler errorHandler = new JsonErrorHandler(set);
        ClockSource clock = (ClockSource) this.clockProvider.get();
        return new RequestWrapper(executor, context, cache, dispatcher, mainHandler, service, timing, config, errorHandler, clock);
    }
}
