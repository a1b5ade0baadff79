package app.core;

/**
 * Functional interface for an action that takes one value and returns nothing.
 */
@FunctionalInterface
public interface ValueConsumer<T> {
  void apply(T value);
}
