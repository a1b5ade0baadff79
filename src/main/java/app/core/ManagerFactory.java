/*
 * A provider that builds a new StateTracker from the current context and player store on every get
 * call. The registry is only dereferenced through getClass, which throws if it is null.
 */
package app.core;

import android.content.Context;

public final class ManagerFactory implements Provider2 {
    public final Registry registry;
    public final Provider2<Context> contextProvider;
    public final Provider2<PlayerStore> playerProvider;

    public ManagerFactory(Registry registry, Provider2<Context> provider, Provider2<PlayerStore> provider2) {
        this.registry = registry;
        this.contextProvider = provider;
        this.playerProvider = provider2;
    }

    @Override
    public final Object get() {
        Registry registry = this.registry;
        Context context = this.contextProvider.get();
        PlayerStore playerStore = this.playerProvider.get();
        registry.getClass();
        return new StateTracker(context, playerStore);
    }
}
