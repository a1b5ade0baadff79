/*
 * Settings provider whose get always throws an AppException carrying the stored message.
 */
package app.core;

public final class ThrowingProvider implements SettingsProvider<Object> {
   public final String message;

   public ThrowingProvider(String message) {
      super();
      this.message = message;
   }

   @Override
   public final Object get() {
      throw new AppException(this.message);
   }
}
