/*
 * Final ConfigException subtype whose three constructors pass a message, a message with a cause,
 * or a cause straight to the superclass.
 */
package app.core;

public final class ConfigException2 extends ConfigException {
   public ConfigException2(String message) {
      super(message);
   }

   public ConfigException2(String message, Exception cause) {
      super(message, cause);
   }

   public ConfigException2(Exception cause) {
      super(cause);
   }
}
