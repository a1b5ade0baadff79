/*
 * Shows a wrapped field's negative values shifted up by one, so get turns -1 into 0. set maps
 * values of zero or less back down by one, after checking them against the shifted minimum.
 */
package app.core;

// Maps a wrapped field that skips zero onto a continuous range (-1 becomes 0).
public final class OffsetDateTimeField2 extends DelegatedDateTimeField {

   public transient int minimum;

   public OffsetDateTimeField2(DateTimeField field) {
      super(field, null, null);
      int v = super.getMinimumValue();
      // A minimum of -5 becomes -4, and a minimum of 1 becomes 0.
      if (v < 0) {
         v++;
      } else if (v == 1) {
         v--;
      }
      this.minimum = v;
   }

   @Override
   public int get(long instant) {
      int v = super.get(instant);
      return v < 0 ? v + 1 : v;
   }

   @Override
   public int getMinimumValue() {
      return minimum;
   }

   @Override
   public long set(long instant, int value) {
      CoreUtils.checkIndexInRange(this, value, minimum, getMaximumValue());
      return super.set(instant, value <= 0 ? value - 1 : value);
   }
}
