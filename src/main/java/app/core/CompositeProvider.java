package app.core;

/**
 * Builds a ResultBundle from three providers, fetching a fresh value from each on every get
 * call.
 */
public final class CompositeProvider implements ProviderFactory {
    public final Provider3 primary;
    public final Provider3 secondary;
    public final Provider3 configProvider;

    public CompositeProvider(Provider3 primary, Provider3 secondary, ResultProvider2 configProvider) {
        this.primary = primary;
        this.secondary = secondary;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        PrimaryResult primaryResult = (PrimaryResult) primary.get();
        Serializer2 serializer = (Serializer2) secondary.get();
        // The field is typed Provider3 but the constructor only accepts a ResultProvider2, so this
        // cast holds for every instance.
        SessionTracker sessionTracker = ((ResultProvider2) configProvider).get();
        return new ResultBundle(primaryResult, serializer, sessionTracker);
    }
}
