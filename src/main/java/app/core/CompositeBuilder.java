/*
 * Each build call returns a new view model provider that shares the stored configuration.
 */
package app.core;

public final class CompositeBuilder implements ObjectBuilder {
    public final Configuration configuration;

    public CompositeBuilder(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public final ViewModelProvider build() {
        return new ViewModelProvider(this.configuration);
    }
}
