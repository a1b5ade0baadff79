/*
 * Provider that, on each get, reads the set from the MergedSetProvider given at construction and
 * wraps it in a new SetHolder.
 */
package app.core;

import java.util.Set;

public final class SetWrapperFactory implements ProviderFactory {
    public final Provider3 sourceProvider;

    public SetWrapperFactory(MergedSetProvider mergedSetProvider) {
        this.sourceProvider = mergedSetProvider;
    }

    @Override
    public final Object get() {
        Set set = ((MergedSetProvider) this.sourceProvider).get();
        SetHolder setHolder = new SetHolder(set);
        return setHolder;
    }
}
