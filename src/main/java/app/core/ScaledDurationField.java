/*
 * Duration field that scales every amount by a fixed factor of 100 before delegating to the
 * wrapped field. addScaled checks the multiplication for overflow. Equality and hashing cover the
 * wrapped field, the field type and the multiplier.
 */
package app.core;

public final class ScaledDurationField extends DecoratedDurationField {

    public final int multiplier;

    public ScaledDurationField(DurationField field, DurationFieldType type) {
        super(field, type);
        multiplier = 100;
    }

    @Override
    public final long offsetBy(long instant, int value) {
        // Widening to long before multiplying keeps int inputs from overflowing; Integer.MAX_VALUE
        // times 100 still fits in a long.
        return wrappedField.addScaled(instant, ((long) value) * multiplier);
    }

    @Override
    public final long addScaled(long instant, long value) {
        int factor = multiplier;
        long scaled = value;
        // Factors -1, 0 and 1 skip the multiplication. For -1, Long.MIN_VALUE is rejected because
        // its negation does not fit in a long.
        if (factor == -1) {
            if (value == Long.MIN_VALUE) {
                throw new ArithmeticException("Multiplication overflows a long: " + value + " * " + factor);
            }
            scaled = -value;
        } else if (factor == 0) {
            scaled = 0L;
        } else if (factor != 1) {
            long product = value * factor;
            // Dividing the product back detects overflow: if value times the factor wrapped
            // around, as with Long.MAX_VALUE times 100, product / factor no longer equals value.
            if (product / factor != value) {
                throw new ArithmeticException("Multiplication overflows a long: " + value + " * " + factor);
            }
            scaled = product;
        }
        return wrappedField.addScaled(instant, scaled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaledDurationField)) {
            return false;
        }
        ScaledDurationField scaledDurationField = (ScaledDurationField) obj;
        return !wrappedField.equals(scaledDurationField.wrappedField) || fieldType != scaledDurationField.fieldType || multiplier != scaledDurationField.multiplier ? false : true;
    }

    @Override
    public final long scaledCount() {
        return wrappedField.scaledCount() * multiplier;
    }

    @Override
    public final int hashCode() {
        long factor = multiplier;
        // The hash combines the multiplier's two 32-bit halves, a bit chosen by the standard
        // type's ordinal, and the wrapped field's hash. The cast requires fieldType to be a
        // DurationFieldType.Standard.
        return (int) (factor ^ (factor >>> 32)) + (1 << ((DurationFieldType.Standard) fieldType).ordinal) + wrappedField.hashCode();
    }
}
