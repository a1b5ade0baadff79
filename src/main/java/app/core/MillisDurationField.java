/*
 * Singleton duration field whose unit is one millisecond; it is always precise and supported, and
 * adding passes the value to AddExactHelper.addExact without scaling.
 */
package app.core;

import java.io.Serializable;

public final class MillisDurationField extends Spec implements Serializable {

    public static final MillisDurationField INSTANCE = new MillisDurationField();

    @Override
    public final DurationType getRangeType() {
        return DurationType.MILLIS;
    }

    @Override
    public final long getUnitMillis() {
        return 1;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final long add(long localInstant, int value) {
        return AddExactHelper.addExact(localInstant, value);
    }

    @Override
    public final long add(long localInstant, long value) {
        return AddExactHelper.addExact(localInstant, value);
    }

    @Override
    public final int compareTo(Object durationField) {
        // Compares by unit length: against a field with a 1000 ms unit this returns -1, and
        // against another 1 ms unit it returns 0; the argument must be a Spec.
        long unitMillis = ((Spec) durationField).getUnitMillis();
        long unitMillis2 = 1L;
        return unitMillis2 == unitMillis ? 0 : unitMillis2 < unitMillis ? -1 : 1;
    }

    @Override
    public final String toString() {
        return "DurationField[millis]";
    }

    @Override
    public final boolean equals(Object obj) {
        // Every MillisDurationField equals every other, which matches the constant hash code of 1.
        if (!(obj instanceof MillisDurationField)) {
            return false;
        }
        MillisDurationField durationField = (MillisDurationField) obj;
        durationField.getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return (int) 1L;
    }
}
