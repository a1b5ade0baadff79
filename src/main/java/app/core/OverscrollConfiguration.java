/*
 * Holds overscroll glow settings: a packed glow color and zero padding on every side, both fixed
 * at construction. equals, hashCode and toString use exactly these two fields, so any two
 * instances built by the constructor compare equal and hash alike.
 */
package app.core;

public final class OverscrollConfiguration {
   public final long glowColor;
   public final SizeCalculator drawPadding;

   public OverscrollConfiguration() {
      long color = OffsetMath.packColor(4284900966L);
      float padding = 0;
      EdgeInsets insets = new EdgeInsets(padding, padding, padding, padding);
      this.glowColor = color;
      this.drawPadding = insets;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         Class otherClass = null;
         if (other != null) {
            otherClass = other.getClass();
         }

         // Exact runtime classes are compared, so null or an object of any other class is unequal.
         if (!Objects2.equalsNullSafe(OverscrollConfiguration.class, otherClass)) {
            return false;
         } else {
            OverscrollConfiguration configuration = (OverscrollConfiguration)other;
            if (!ItemInfo.equalsColor(this.glowColor, configuration.glowColor)) {
               return false;
            } else if (!Objects2.equalsNullSafe(this.drawPadding, configuration.drawPadding)) {
               return false;
            } else {
               return result;
            }
         }
      } else {
         return result;
      }
   }

   @Override
   public final int hashCode() {
      long color = this.glowColor;
      int defaultValue = ItemInfo.defaultValue;
      // Combines the color's long hash and the padding's hash with the usual 31 multiplier, so it
      // stays consistent with equals, which checks the same two fields.
      return LongHasher.hash(color) * 31 + this.drawPadding.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = StringBuilderHelper.b("OverscrollConfiguration(glowColor=");
      // The color goes through ItemInfo.colorToString instead of appearing as the raw packed long.
      builder.append((Object)ItemInfo.colorToString(this.glowColor));
      builder.append(", drawPadding=");
      builder.append(this.drawPadding);
      builder.append(')');
      return builder.toString();
   }
}
