package app.core;

public final class DelegatingProvider3 implements Provider2 {
    public Provider3 delegate;

    @Override
    public final Object get() {
        Provider3 provider = this.delegate;
        if (provider != null) {
            return provider.get();
        }
        throw new IllegalStateException();
    }
}
