/*
 * Builds a new ResultFetcher on each get from the static dispatcher, a
 * RemoteUrlAndCacheKeyClientTask made with the context reached through the ContextFactory, and the
 * clock provider wrapped by Suppliers.wrap.
 */
package app.core;

import android.content.Context;

public final class ServiceProvider2 implements ProviderFactory {

    public final Provider3 sessionProvider;
    public final Provider3 configProvider;
    public final Provider3 clockProvider;

    public ServiceProvider2(ContextFactory contextFactory, ClockSource clockProvider) {
        ProviderScope scope = AppUtils.executorP;
        this.sessionProvider = scope;
        this.configProvider = contextFactory;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        Dispatcher dispatcher = DispatcherHolder.instance;
        // The dispatcher goes through KeyData2.requireValid before use, and each get creates a new
        // client task.
        KeyData2.requireValid(dispatcher);
        ContextProvider ctxProvider = (ContextProvider)
                ((ContextFactory) this.configProvider).contextProvider;
        Context context = ctxProvider.requireContext();
        RemoteUrlAndCacheKeyClientTask clientTask = new RemoteUrlAndCacheKeyClientTask(context);
        LazyProvider wrapped = Suppliers.wrap(this.clockProvider);
        return new ResultFetcher(dispatcher, clientTask, wrapped);
    }
}
