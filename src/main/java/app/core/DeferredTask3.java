/*
 * Runs one of two deferred actions, chosen by kind. A nonzero kind hands an observer to a
 * Lifecycle through its `c` method. Zero adds a ValueProvider to a LazyProviderSet: the provider
 * itself while the set is unresolved, or the provider's value once it is resolved.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

import eltatro.tts.utils.LifecycleAwareCallbackHelp$addCallback$observer$1;

public final class DeferredTask3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTask3(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any nonzero kind takes this branch, so target must be a Lifecycle and argument the
        // observer type, or the casts throw ClassCastException.
        if (this.kind != 0) {
            ((Lifecycle) this.target).c((LifecycleAwareCallbackHelp$addCallback$observer$1) this.argument);
            return;
        }
        LazyProviderSet providerSet = (LazyProviderSet) this.target;
        ValueProvider provider = (ValueProvider) this.argument;
        // The null check of resolved, the choice of list and the add all happen under the set's
        // monitor, so code that changes resolved under the same lock cannot run between them.
        synchronized (providerSet) {
            (providerSet.resolved == null ? providerSet.providers : providerSet.resolved).add(providerSet.resolved == null ? provider : provider.get());
        }
    }
}
