/*
 * Date-time field that shows a zero-based wrapped field as running from 1 to its maximum plus one,
 * with the top value standing for the wrapped 0. Arithmetic, rounding and leap checks go straight
 * to the wrapped field.
 */
package app.core;

public final class OneBasedDateTimeField extends DelegatingDateTimeField {
   @Override
   public final long set(long instant, int value) {
      int max = this.getMaximumValue();
      FieldUtils.verifyValueBounds(this, value, 1, max);
      // Example: wrapped 0–23 gives 1–24, so set(t, 24) stores 0 and set(t, 5) stores 5; values
      // outside 1–24 fail the bound check first.
      int adjusted = value == max ? 0 : value;
      return this.wrappedField.set(instant, adjusted);
   }

   @Override
   public final long add(long instant, int amount) {
      return this.wrappedField.add(instant, amount);
   }

   @Override
   public final long addWrapped(long instant, long amount) {
      return this.wrappedField.addWrapped(instant, amount);
   }

   @Override
   public final int get(long instant) {
      int value = this.wrappedField.get(instant);
      // Reverse mapping: in the example above a wrapped 0 reads as 24, and other values are
      // unchanged.
      return value == 0 ? this.getMaximumValue() : value;
   }

   @Override
   public final DurationField getRangeDurationField() {
      return this.wrappedField.getRangeDurationField();
   }

   @Override
   public final int getMaximumValue() {
      return this.wrappedField.getMaximumValue() + 1;
   }

   @Override
   public final int getMinimumValue() {
      return 1;
   }

   @Override
   public final boolean isLeap(long instant) {
      return this.wrappedField.isLeap(instant);
   }

   @Override
   public final long roundFloor(long instant) {
      return this.wrappedField.roundFloor(instant);
   }

   @Override
   public final long roundCeiling(long instant) {
      return this.wrappedField.roundCeiling(instant);
   }

   @Override
   public final long remainder(long instant) {
      return this.wrappedField.remainder(instant);
   }

   public OneBasedDateTimeField(BasicDateTimeField field, DurationFieldType.Standard type) {
      super(field, type);
   }
}
