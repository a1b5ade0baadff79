/*
 * Abstract view of one date-time field read at one instant. Subclasses supply the field, the
 * instant and usually the chronology, and equality, hashing and text are built on those three. The
 * default getChronology throws, so equals and hashCode fail unless a subclass overrides it.
 */
package app.core;

import java.io.Serializable;

public abstract class InstantFieldProperty implements Serializable {
    public abstract DateTimeField getField();

    public abstract long getInstantMillis();

    /**
     * Subclasses that do not override this make equals and hashCode throw
     * UnsupportedOperationException.
     */
    public Chronology getChronology() {
        throw new UnsupportedOperationException("The method getChronology() was added in v1.4 and needs to be implemented by subclasses of AbstractReadableInstantFieldProperty");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstantFieldProperty)) {
            return false;
        }
        InstantFieldProperty instantFieldProperty = (InstantFieldProperty) obj;
        // Two properties are equal when the field values at their instants match, the field types
        // are equal and the chronologies match. The instants themselves may differ.
        if (getField().get(getInstantMillis()) == instantFieldProperty.getField().get(instantFieldProperty.getInstantMillis()) && getField().getType().equals(instantFieldProperty.getField().getType()) && ObjectUtils.equal(getChronology(), instantFieldProperty.getChronology())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The field type must be a DateTimeFieldType.Standard, or the cast throws. Example: value
        // 5 and ordinal 3 give 5*17 + 8 = 93, plus the chronology's hash.
        int hash = getField().get(getInstantMillis()) * 17 + (1 << ((DateTimeFieldType.Standard) getField().getType()).ordinal);
        return getChronology().hashCode() + hash;
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.create("Property[").append(getField().getName()).append("]").toString();
    }
}
