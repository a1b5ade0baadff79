/*
 * Holds two shared interpolator constants, each set to its type's STANDARD value.
 */
package app.core;

public final class DefaultInterpolators {
   public static final Interpolator interpolator = Interpolator.STANDARD;
   public static final FallbackInterpolator fallbackInterpolator;

   static {
      int mode = EasingDefaults.MODE;
      fallbackInterpolator = FallbackInterpolator.STANDARD;
   }
}
