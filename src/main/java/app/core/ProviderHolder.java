package app.core;

/**
 * Holds a lazily invoked callback.
 */
public abstract class ProviderHolder<T> {
   public final Lambda0<T> callback;

   public ProviderHolder() {
      // Callers must use the callback constructor.
      throw null;
   }

   public ProviderHolder(Lambda0 callback) {
      this.callback = callback;
   }
}
