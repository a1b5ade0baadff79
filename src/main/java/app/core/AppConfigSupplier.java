/*
 * A shared factory whose createValue loads a new value from the ConfigProvider singleton's
 * delegate on every call.
 */
package app.core;

public final class AppConfigSupplier implements MapFactory {
   public static final AppConfigSupplier INSTANCE = new AppConfigSupplier();

   public AppConfigSupplier() {
   }

   @Override
   public final Object createValue() {
      FlagSet flags = FlagRegistry.DEFAULT;
      return ConfigProvider.INSTANCE.getDelegate().load();
   }
}
