/*
 * Chooses, once at class initialization, the delay source that the static field exposes, using the
 * main dispatcher only when the property is set to true.
 */
package app.core;

/**
 * Picks the main dispatcher as delay source when the
 * "kotlinx.coroutines.main.delay" property is true, else the fallback executor.
 */
public final class MainDispatcherLoader {
   public static final DelaySupport mainDispatcher;

   static {
      int limit = RuntimeLimits.value;
      String property = null;
      try {
         // A SecurityException leaves the property null, which selects the fallback executor.
         property = System.getProperty("kotlinx.coroutines.main.delay");
      } catch (SecurityException e) {}
      DelaySupport delay;
      if (property != null ? Boolean.parseBoolean(property) : false) {
         BaseDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
         UiDispatcher main = MainDispatcherHolder.dispatcher;
         // The dispatcher is prepared before the type check; a main dispatcher without
         // DelaySupport still gets the fallback.
         main.prepare();
         if (main instanceof DelaySupport) {
            delay = (DelaySupport) main;
         } else {
            delay = FallbackExecutor.instance;
         }
      } else {
         delay = FallbackExecutor.instance;
      }
      mainDispatcher = delay;
   }
}
