package app.core;

import java.io.Serializable;

public abstract class DurationFieldImpl extends DurationUnitField implements Serializable {

    /** The type */
    public final DurationKind type;

    /**
     * Constructor.
     *
     * @param type  a non-null type instance
     */
    public DurationFieldImpl(DurationKind type) {
        super();
        if (type == null) {
            throw new IllegalArgumentException("The type must not be null");
        }
        this.type = type;
    }

    /**
     * Compares this duration field to another duration field
     * based on relative duration.
     *
     * @param durationField  the other duration field, must not be null
     * @throws NullPointerException if the field is null
     * @throws ClassCastException if the field is of a different type
     */
    @Override
    public final int compareTo(Object durationField) {
        DurationUnitField otherField = (DurationUnitField) durationField;
        long otherMillis = otherField.unitMillis();
        long thisMillis = unitMillis();
        return
            (thisMillis == otherMillis ? 0 : (thisMillis < otherMillis? -1 : 1));
    }

    /**
     * Gets the type of this field.
     *
     * @return the field type
     */
    @Override
    public final DurationKind getKind() {
        return type;
    }

    /**
     * Returns true, as this field is supported.
     *
     * @return true always
     */
    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.finish(StringBuilders.start("DurationField["), type.name, ']');
    }

}
