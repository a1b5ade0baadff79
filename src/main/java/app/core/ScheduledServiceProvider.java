/*
 * Factory for ScheduledService objects. It keeps providers for the executor, context and config,
 * plus the default scheduler. Each get call builds a new service from the current executor, a
 * shared TypedMap, a background context and a lazily resolved config.
 */
package app.core;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledServiceProvider implements ProviderFactory {
    public final Provider3 configProvider;
    public final Provider3 contextProvider;
    public final Provider3 executorProvider;
    public final Provider3 schedulerProvider;

    public ScheduledServiceProvider(Provider3 executor, ContextHolder context, ConfigHolder config) {
        ScheduledScheduler scheduler = AppUtils.defaultScheduler;
        this.executorProvider = executor;
        this.schedulerProvider = scheduler;
        this.contextProvider = context;
        this.configProvider = config;
    }

    @Override
    public final ScheduledService get() {
        ScheduledExecutorService executorService = (ScheduledExecutorService) this.executorProvider.get();
        Provider provider = TypedMap.instance;
        // Fails early if the shared TypedMap instance is missing, before a service is built with
        // it.
        Checks.checkNotNull(provider);
        // The context provider must be a ContextHolder whose source is a ContextProvider, or the
        // casts throw. The config provider is wrapped so that it is resolved only when first used.
        return new ScheduledService(executorService, provider, new BgContext(((ContextProvider) ((ContextHolder) this.contextProvider).source).requireContext()), LazyProviders.lazy(this.configProvider));
    }
}
