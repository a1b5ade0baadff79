/*
 * Provider that wraps its delegate's product in a new object on each get: a SettingsProvider when
 * kind is non-zero, otherwise a StorageProvider.
 */
package app.core;

public final class ProviderSwitch implements Provider2 {
   public final int kind;
   public final Provider2 delegate;

   public ProviderSwitch(Provider2 delegate, int colorMode) {
      this.kind = colorMode;
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      // The cast throws ClassCastException if the delegate's product does not match the chosen
      // branch.
      return this.kind != 0 ? new SettingsProvider((TtsSettings) this.delegate.get())
              : new StorageProvider((StorageSource) this.delegate.get());
   }
}
