/*
 * Builds a SetWrapper2 that pairs the default key with a set read from a second provider, after
 * asking the first provider for its context.
 */
package app.core;

import java.util.Set;

public final class CombinedSetProvider implements ValueFactory
{
    public final ValueProvider firstProvider;
    public final ValueProvider setProvider;

    public CombinedSetProvider(ContextProvider provider, ValueProvider set) {
        this.firstProvider = provider;
        this.setProvider = set;
    }

    @Override
    public final Object get() {
        Key key = Tags.DEFAULT_KEY;
        // The context is required before the set is read, so a failing context check stops the
        // call before the set provider runs; the cast always holds because the constructor only
        // accepts a ContextProvider.
        Checks.checkNotNull(key);
        ((ContextProvider) this.firstProvider).requireContext();
        Set set = (Set) setProvider.get();
        return new SetWrapper2(key, set);
    }
}
