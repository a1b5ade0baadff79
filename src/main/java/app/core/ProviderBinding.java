/*
 * BindingContract that holds an adapter loader, a key-value store, ad parameters and a tagged
 * value, all fixed at construction.
 */
package app.core;

public final class ProviderBinding implements BindingContract {
    public final AdapterLoader provider;
    public final AdParameters savedState;
    public final TaggedValue3 registry;
    public final KeyValueStore store;

    public ProviderBinding(AdapterLoader adapterLoader, KeyValueStore keyValueStore, AdParameters adParameters, TaggedValue3 taggedValue3) {
        this.provider = adapterLoader;
        this.store = keyValueStore;
        this.savedState = adParameters;
        this.registry = taggedValue3;
    }
}
