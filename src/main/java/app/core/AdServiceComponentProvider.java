/*
 * Builds an AdServiceComponent from eight injected providers plus a background executor taken from
 * a static field. The constructor only stores the providers. Each get() call asks every provider
 * again, so whether the component's dependencies are shared depends on the providers passed in.
 * The context and config providers are read through their own typed methods rather than get().
 * Those casts hold because the constructor's parameter types guarantee the stored objects are a
 * ContextProvider and a ServiceSource.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class AdServiceComponentProvider implements Provider2 {
    public final Provider3 coreProvider;
    public final Provider3 contextProvider;
    public final Provider3 clockProvider;
    public final Provider3 storageProvider;
    public final Provider3 schedulerProvider;
    public final Provider3 settingsProvider;
    public final Provider3 timerProvider;
    public final Provider3 configProvider;

    public AdServiceComponentProvider(SingletonProvider core, ContextProvider context, Provider3 clock, Provider3 storage, Provider3 scheduler, Provider3 settings, Provider3 timer, ServiceSource config) {
        this.coreProvider = core;
        this.contextProvider = context;
        this.clockProvider = clock;
        this.storageProvider = storage;
        this.schedulerProvider = scheduler;
        this.settingsProvider = settings;
        this.timerProvider = timer;
        this.configProvider = config;
    }

    @Override
    public final Object get() {
        CoreComponent core = (CoreComponent) this.coreProvider.get();
        Context context = ((ContextProvider) this.contextProvider).provideContext();
        AdClock clock = (AdClock) this.clockProvider.get();
        AdStorage storage = (AdStorage) this.storageProvider.get();
        // The executor is not injected but read from a shared static field, and it is null-checked
        // before it is passed to the component.
        AdTaskExecutor executor = AdExecutors.background;
        Utils5.checkNotNull(executor);

        ScheduledExecutorService scheduler = (ScheduledExecutorService) this.schedulerProvider.get();
        AdSettings settings = (AdSettings) this.settingsProvider.get();
        AdTimer timer = (AdTimer) this.timerProvider.get();
        AdConfig config = ((ServiceSource) this.configProvider).provideConfig();
        return new AdServiceComponent(core, context, clock, storage, executor, scheduler, settings, timer, config);
    }
}
