/*
 * A threshold that sits a fixed Dp offset past the start value, toward the target; equality and
 * hashing use only that offset.
 */
package app.core;

public final class FixedThreshold implements FloatInterpolator {
   public final float offset;

   public FixedThreshold(float offset) {
      this.offset = offset;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FixedThreshold)) {
         return false;
      } else {
         FixedThreshold threshold = (FixedThreshold)other;
         return Dp.isEqual(this.offset, threshold.offset);
      }
   }

   @Override
   public final int hashCode() {
      return Float.floatToIntBits(this.offset);
   }

   @Override
   public final float interpolate(DensityScope density, float from, float to) {
      // The offset is converted to pixels and then stepped from `from` toward `to`. From 100 to 50
      // with 8px gives 92; when `from` equals `to`, signum is 0 and `from` is returned.
      float offsetPx = density.toPx(this.offset);
      return Math.signum(to - from) * offsetPx + from;
   }

   @Override
   public final String toString() {
      StringBuilder builder = StringBuilderHelper.b("FixedThreshold(offset=");
      builder.append((Object)Dp.format(this.offset));
      builder.append(')');
      return builder.toString();
   }
}
