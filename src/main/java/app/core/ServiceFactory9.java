/*
 * Factory whose get builds a new AdLoader on every call. Context, executor, client, callback relay
 * and options are pulled from their providers at call time, the config comes from
 * RewardedAdFactory.get, and a fresh EventTracker is made each time. No provider is read until get
 * runs.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory9 implements InstanceFactory {
    public final Provider3 contextProvider;
    public final Provider3 executorProvider;
    public final Provider3 clientProvider;
    public final Provider3 configProvider;
    public final Provider3 dataProvider;
    public final Provider3 optionsProvider;

    public ServiceFactory9(final ProviderSource context, final Provider3 executor, final ProviderSource client, final RewardedAdFactory config, final Provider3 data,
                           final Provider3 options) {
        this.contextProvider = context;
        this.executorProvider = executor;
        this.clientProvider = client;
        // Stored under the Provider3 type but cast back to RewardedAdFactory inside get.
        this.configProvider = config;
        this.dataProvider = data;
        this.optionsProvider = options;
    }

    @Override
    public final Object get() {
        return new AdLoader((Context) contextProvider.get(), (Executor) executorProvider.get(), (AdClient) clientProvider.get(),
                ((RewardedAdFactory) configProvider).get(),
                (AdCallbackRelay) dataProvider.get(), new EventTracker(), (OptionsHolder) optionsProvider.get());
    }
}
