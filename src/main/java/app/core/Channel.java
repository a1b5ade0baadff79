/*
 * Holds the default channel buffer size, read once at class load from a system property with
 * default 64 and bounds 1 and 2147483646.
 */
package app.core;

public interface Channel<E> extends ReceiveSource<E>, AsyncSource<E> {
   Defaults DEFAULTS = Defaults.INSTANCE;

   public static final class Defaults {
      public static final int DEFAULT_BUFFER;
      public static final Defaults INSTANCE = new Defaults();

      static {
         DEFAULT_BUFFER = (int)SystemProps.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
      }
   }
}
