/*
 * Provider that builds one of two signal sources from three injected providers, choosing by a
 * variant number fixed at construction. Both branches take the main dispatcher and check that it
 * is not null.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory4 implements ProviderFactory {
    public final int variant;
    public final Provider3 contextProvider;
    public final Provider3 configProvider;
    public final Provider3 executorProvider;

    public ProviderFactory4(Provider3 context, Provider3 serviceSource, Provider3 dispatcher, int variant) {
        this.variant = variant;
        this.contextProvider = context;
        this.configProvider = serviceSource;
        this.executorProvider = dispatcher;
    }

    @Override
    public final Object get() {
        // Any nonzero variant builds a ContextSignalSource; only 0 builds the scheduled source.
        if (this.variant != 0) {
            // The same three providers are cast differently in each branch, so they must be wired
            // to match the variant or a ClassCastException follows.
            var context = (Context) contextProvider.get();
            // configProvider is itself cast rather than asked for get(), so it must implement
            // ServiceSource here and SettingsSource in the other branch.
            var serviceSource = ((ServiceSource) configProvider).provide();
            var dispatcher = (RequestTracker) executorProvider.get();
            var mainDispatcher = DispatcherHolder.MAIN;
            Checks.checkNotNull(mainDispatcher);
            return new ContextSignalSource(context, serviceSource, dispatcher, mainDispatcher);
        } else {
            var collector = (SignalCollector) contextProvider.get();
            var settings = ((SettingsSource) configProvider).provide();
            var executor = (ScheduledExecutorService) executorProvider.get();
            var mainDispatcher = DispatcherHolder.MAIN;
            Checks.checkNotNull(mainDispatcher);
            return new ScheduledSignalSource(collector, settings, executor, mainDispatcher);
        }
    }
}
