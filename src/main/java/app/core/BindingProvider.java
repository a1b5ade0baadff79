/*
 * Supplies a value chosen by the variant number fixed at construction, and every branch first
 * pulls a fresh object from the upstream provider. Variants 0 and 3 return sets of pairs for
 * multi-binding, variant 1 pairs a listener with an executor taken from the secondary provider,
 * and variant 2 returns a single session-and-key pair. Nothing is cached, so each call to get
 * reads upstream again.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class BindingProvider implements Provider2 {
    /**
     * Selects the branch of get: 0, 1 and 2 pick their own cases, and any other value, including
     * the 3 set by the second constructor, falls to the default branch.
     */
    public final int variant;
    public final Provider3 upstream;
    /**
     * Held as Object because it is a Provider3 from the first constructor but a SecondarySource
     * from the second; only case 1 reads it, casting it back to Provider3.
     */
    public final Object secondary;

    public BindingProvider(Provider3 upstream, Provider3 secondary, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.secondary = secondary;
    }

    public BindingProvider(SecondarySource secondary, Provider3 upstream) {
        this.variant = 3;
        this.secondary = secondary;
        this.upstream = upstream;
    }

    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                Store store = (Store) upstream.get();
                Key executorKey = Tags.dispatcherKey;
                Checks.checkProvidesNotNull(executorKey);
                Set set;
                FlagKey flag = FlagKeys.storeEnabled;
                SharedServices services = SharedServices.DEFAULT;
                // The store is bound only when both flags read from the shared tertiary store are
                // true; if either is false the result is an empty set, so callers get no binding
                // rather than null.
                if ((Boolean) services.tertiaryStore.get(flag)) {
                    FlagKey flag2 = FlagKeys.storeBindingEnabled;
                    if ((Boolean) services.tertiaryStore.get(flag2)) {
                        set = Collections.singleton(new Tuple(store, executorKey));
                    } else {
                        set = Collections.emptySet();
                    }
                } else {
                    set = Collections.emptySet();
                }
                Checks.checkProvidesNotNull(set);
                return set;
            case 1:
                CompositeListener listener = (CompositeListener) upstream.get();
                Executor executor = (Executor) ((Provider3) secondary).get();
                return new Tuple(listener, executor);
            case 2:
                Session session = (Session) upstream.get();
                Key dispatcherKey = Tags.dispatcherKey;
                Checks.checkProvidesNotNull(dispatcherKey);
                return new Tuple(session, dispatcherKey);
            default:
                ImpressionTracker tracker = (ImpressionTracker) upstream.get();
                Key impressionKey = Tags.impressionKey;
                // Default branch for variant 3 and any unknown variant: the tracker is wrapped
                // with the impression key in a one-element set.
                Set deps = Collections.singleton(new Tuple(tracker, impressionKey));
                Checks.checkProvidesNotNull(deps);
                return deps;
        }
    }
}
