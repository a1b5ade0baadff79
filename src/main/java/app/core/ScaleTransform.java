/*
 * Forwards the scale factor to the target with zero as its second value.
 */
package app.core;

public class ScaleTransform {
   public void scaleAround(float scale, float pivotX, float pivotY, ScaleTarget xy) {
      xy.apply(scale, 0.0F);
   }
}
