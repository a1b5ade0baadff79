package app.core;

public interface Provider<T> {
    ProvidedValue provide();
}
