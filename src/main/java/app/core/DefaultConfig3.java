/*
 * Builds a DefaultConfig from one of two default message instances, chosen by the constructor
 * used.
 */
package app.core;

public final class DefaultConfig3 extends DefaultConfig {
   public DefaultConfig3() {
      super(DefaultInstances.getDefaultInstance());
   }

   public DefaultConfig3(int marker) {
      super(SettingsMessage2.getDefaultInstance());
   }
}
