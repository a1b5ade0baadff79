/*
 * Date-time field that shows a wrapped field's values shifted by a fixed nonzero offset, adding it
 * on get and subtracting it on set. Its bounds are the wrapped bounds plus the offset, limited to
 * the int range, and the results of add and addWrapped are checked against them.
 */
package app.core;

public final class OffsetDateTimeField extends DelegatingDateTimeField {
   public final int stepValue;
   public final int minValue;
   public final int maxValue;

   @Override
   public final long set(long instant, int value) {
      FieldUtils.verifyValueBounds(this, value, this.minValue, this.maxValue);
      // Example: offset 1 over a 0–23 field gives 1–24, and set(t, 24) checks 24 against that
      // range and stores 23.
      return super.set(instant, value - this.stepValue);
   }

   @Override
   public final long add(long instant, int value) {
      long result = super.add(instant, value);
      // Arithmetic runs on the wrapped field, then the shifted result is checked, so a value
      // outside the shifted bounds throws.
      FieldUtils.verifyValueBounds(this, this.get(result), this.minValue, this.maxValue);
      return result;
   }

   @Override
   public final long addWrapped(long instant, long value) {
      long result = super.addWrapped(instant, value);
      FieldUtils.verifyValueBounds(this, this.get(result), this.minValue, this.maxValue);
      return result;
   }

   public OffsetDateTimeField(DateTimeField field, int offsetValue) {
      // Uses the wrapped field's own type when none is given.
      this(field, field == null?null:field.getType(), offsetValue);
   }

   public OffsetDateTimeField(DateTimeField field, DurationFieldType type, int offsetValue) {
      super(field, type);
      if(offsetValue == 0) {
         throw new IllegalArgumentException("The offset cannot be zero");
      } else {
         this.stepValue = offsetValue;
         if(Integer.MIN_VALUE < field.getMinimumValue() + offsetValue) {
            this.minValue = field.getMinimumValue() + offsetValue;
         } else {
            this.minValue = Integer.MIN_VALUE;
         }

         if(Integer.MAX_VALUE > field.getMaximumValue() + offsetValue) {
            this.maxValue = field.getMaximumValue() + offsetValue;
         } else {
            this.maxValue = Integer.MAX_VALUE;
         }

      }
   }

   @Override
   public final int get(long instant) {
      // Only get applies the offset; rounding and remainder pass through the wrapped field
      // unchanged.
      return this.wrappedField.get(instant) + this.stepValue;
   }

   @Override
   public final DurationField getRangeDurationField() {
      return this.wrappedField.getRangeDurationField();
   }

   @Override
   public final int getMaximumValue() {
      return this.maxValue;
   }

   @Override
   public final int getMinimumValue() {
      return this.minValue;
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
}
