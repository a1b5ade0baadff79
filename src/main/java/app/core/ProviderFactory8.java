/*
 * Provider that builds one of two loader factories on each get, chosen by kind, pulling every
 * dependency from its providers at that moment. The same fields feed both branches with different
 * expected types. The providers passed in must therefore match the kind, or a ClassCastException
 * follows.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ProviderFactory8 implements Provider2 {
    public final int kind;
    public final Provider3 contextProvider;
    public final Provider3 executorProvider;
    public final Provider3 serviceProvider;
    public final Provider3 configProvider;
    public final Provider3 storeProvider;
    public final Provider3 extraProvider;
    public final Provider3 signalsProvider;

    public ProviderFactory8(InstanceProvider contextProvider, Provider3 executorProvider, InstanceProvider serviceProvider, Provider3 configProvider, Provider3 storeProvider, Provider3 extraProvider, ServiceSource signalsProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.extraProvider = extraProvider;
        this.signalsProvider = signalsProvider;
    }

    @Override
    public final Object get() {
        // A nonzero kind builds AdLoaderFactory2 with a fresh RequestOptions and ignores
        // extraProvider. Kind 0 builds InterstitialLoaderFactory, reading executorProvider as a
        // TaskExecutor and serviceProvider as a String.
        return this.kind != 0 ? new AdLoaderFactory2((Context) this.contextProvider.get(), (Executor) this.executorProvider.get(), (AdServiceClient) this.serviceProvider.get(), ((ConfigSource) this.configProvider).get(), (AdStore) this.storeProvider.get(), new RequestOptions(), ((ServiceSource) this.signalsProvider).provide()) : new InterstitialLoaderFactory((Context) this.contextProvider.get(), (TaskExecutor) this.executorProvider.get(), (String) this.serviceProvider.get(), (InterstitialAdLoader) this.configProvider.get(), (AdConfiguration) this.storeProvider.get(), (AdCallbackRelay) this.extraProvider.get(), ((ServiceSource) this.signalsProvider).provide());
    }
}
