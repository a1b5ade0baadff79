/*
 * Provider that assembles a TimeoutFallbackSupplier from a TaskSource, a ScheduledExecutorService
 * and Tags.primaryKey. Before that, get() touches its other inputs in a fixed order: it reads the
 * module config value as an int, calls fetch on the context provider, and passes both the key and
 * the nested delegate's value to Checks.checkProvidesNotNull. Each dependency is requested again
 * on every call.
 */
package app.core;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerSupplier implements Provider2 {
    public final Provider3 settings;
    public final Provider3 tracker;
    public final Provider3 configProvider;
    public final Provider3 executorProvider;
    public final Provider3 dataSource;

    public SchedulerSupplier(ModuleProvider moduleProvider, ContextProvider contextProvider, Provider3 configSource, Provider3 executorSource, NestedProvider nestedProvider) {
        this.settings = moduleProvider;
        this.tracker = contextProvider;
        this.configProvider = configSource;
        this.executorProvider = executorSource;
        this.dataSource = nestedProvider;
    }

    @Override
    public final Object get() {
        // The int is discarded, but the read still runs on every call.
        Integer.valueOf(((ModuleProvider) this.settings).config.value).intValue();
        ((ContextProvider) this.tracker).fetch();
        TaskSource taskSource = (TaskSource) this.configProvider.get();
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.executorProvider.get();
        Key dispatcher = Tags.primaryKey;
        Checks.checkProvidesNotNull(dispatcher);
        // The delegate's value is fetched only for this check and is not passed to the built
        // supplier.
        Checks.checkProvidesNotNull(((NestedProvider) this.dataSource).delegate.get());
        return new TimeoutFallbackSupplier(taskSource, scheduledExecutorService, dispatcher);
    }
}
