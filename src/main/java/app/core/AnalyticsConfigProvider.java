/*
 * Singleton provider whose get builds and returns a new object from the delegate that
 * ServiceHolder2 holds.
 */
package app.core;

public final class AnalyticsConfigProvider implements MapFactory {
   public static final AnalyticsConfigProvider INSTANCE = new AnalyticsConfigProvider();

   @Override
   public final Object get() {
      AnalyticsMode mode = AnalyticsModes.NONE;
      return ServiceHolder2.INSTANCE.getDelegate().build();
   }
}
