package app.core;

/**
 * Holds the module and source needed to create a dependency; it only stores them.
 */
public final class ProviderFactory2 implements DependencyProvider {
    public final DependencyModule first;
    public final DependencySource second;

    public ProviderFactory2(DependencyModule module, DependencySource source) {
        this.first = module;
        this.second = source;
    }
}
