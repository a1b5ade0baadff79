/*
 * Character matcher that decides whitespace with one comparison, plus two static helpers: one
 * draws a path on a canvas, and one forwards list-item arguments to a transition handler.
 */
package app.core;

public final class WhitespaceMatcher implements CharMatchers.CharMatcher {
   // Space and all control characters count as whitespace.
   @Override
   public boolean matches(char c, int index, CharSequence text) {
      return c <= ' ';
   }

   public static void applyPath(Canvas2 canvas, PathBuilder path) {
      canvas.drawPath(path, 1);
   }

   /**
    * Mask bit 2 replaces key with null; bit 4 sets contentType to NullResultFunction.INSTANCE, and
    * otherwise it stays null.
    */
   public static void animateDefault(TransitionHandler handler, int count, Function1 key, ComposableLambda4 content, int mask) {
      if((mask & 2) != 0) {
         key = null;
      }

      NullResultFunction contentType = null;
      if((mask & 4) != 0) {
         contentType = NullResultFunction.INSTANCE;
      }

      handler.items(count, key, contentType, content);
   }
}
