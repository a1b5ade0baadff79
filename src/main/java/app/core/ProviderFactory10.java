/*
 * Provider whose get() branches on a mode fixed at construction. Mode 0 pairs a CompositeListener
 * from secondarySource with an Executor from primarySource in a Tuple. Mode 1 builds an
 * ExecutorConfig2 from Tags.primaryKey and a SignalSource from primarySource. Any other mode
 * returns a one-element set holding a Tuple of a Policy from secondarySource and Tags.executor.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ProviderFactory10 implements Provider2 {
    public final Provider3 secondarySource;
    public final int mode;
    public final Object primarySource;

    public ProviderFactory10(ModuleHolder holder, Provider3 downCallback) {
        // This constructor fixes mode 2, so get() only reads secondarySource and never casts the
        // ModuleHolder.
        this.mode = 2;
        this.primarySource = holder;
        this.secondarySource = downCallback;
    }

    public ProviderFactory10(Provider3 firstProvider, Provider3 secondProvider, int callback) {
        this.mode = callback;
        // The first provider goes to secondarySource and the second to primarySource, in reverse
        // order of the parameters.
        this.secondarySource = firstProvider;
        this.primarySource = secondProvider;
    }

    @Override
    public final Object get() {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                Policy b = (Policy)this.secondarySource.get();
                Set<Tuple> of = Collections.singleton(new Tuple(b, Tags.executor));
                Checks.checkProvidesNotNull(of);
                return of;
            }
            Key k2 = Tags.primaryKey;
            Checks.checkProvidesNotNull(k2);
            SignalSource toolbar = (SignalSource)((Provider3)this.primarySource).get();
            return new ExecutorConfig2(k2, toolbar);
        }
        CompositeListener e = (CompositeListener)this.secondarySource.get();
        Executor executor = (Executor)((Provider3) this.primarySource).get();
        return new Tuple(e, executor);
    }
}
