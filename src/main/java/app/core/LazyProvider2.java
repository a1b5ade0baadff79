package app.core;

import javax.inject.Provider;

/**
 * Delegate provider that lazily initializes provided instances. The first injection will delegate to the underlying
 * provider and store the result in a volatile field. Future injections will always return the same instance.
 */
public final class LazyProvider2<T> implements Provider<T> {
  /**
   * Marks "not yet created", so a provider that returns null is still cached as a real value.
   */
  public static final Object UNINITIALIZED = new Object();
  public volatile Provider<T> provider; // Set to null after the instance is initialized.
  public volatile Object instance = UNINITIALIZED;

  public LazyProvider2(Provider provider) {
    this.provider = provider;
  }

  /** Factory method that skips wrapping if the provider is already an instance of {@link LazyProvider2}. */
  public static Provider of(Provider provider) {
    // Never wraps twice, so one instance stays shared per provider.
    if ((Object) provider instanceof LazyProvider2) {
      return provider;
    }
    return new LazyProvider2<>(provider);
  }

  public static void checkRecursiveLoad(Object currentInstance, Object newInstance) {
    if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
          + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    // Double-checked locking: the volatile read avoids the lock once the instance is set.
    Object result = instance;

    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // If provider.get() re-entered this method and stored a different value, this throws
          // instead of overwriting it.
          checkRecursiveLoad(instance, result);
          instance = result;
          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          provider = null;
        }
      }
    }

    return (T) result;
  }
}
