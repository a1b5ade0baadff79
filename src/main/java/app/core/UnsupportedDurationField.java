/*
 * Placeholder duration field for one field type. Its arithmetic calls throw
 * UnsupportedOperationException naming the type, it reports zero unit millis, and it is neither
 * supported nor precise. Instances come from of, which keeps one instance per key in a shared,
 * lazily built map.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;

public final class UnsupportedDurationField extends Spec implements Serializable {
    public static HashMap<FieldType, UnsupportedDurationField> cache;
    public final FieldType type;

    public UnsupportedDurationField(FieldType.Kind name) {
        this.type = name;
    }

    /**
     * Synchronized so concurrent callers share one map and one instance per key. The map is
     * created on the first call with room for 7 entries, and later calls look up the key first and
     * create an instance only on a miss.
     */
    public static synchronized UnsupportedDurationField of(FieldType.Kind name) {
        UnsupportedDurationField field = null;
        if (cache == null) {
            cache = new HashMap<>(7);
        } else {
            field = cache.get(name);
        }
        if (field == null) {
            field = new UnsupportedDurationField(name);
            cache.put(name, field);
        }
        return field;
    }

    @Override
    public final long add(long instant, int value) {
        throw new UnsupportedOperationException(this.type + " field is unsupported");
    }

    @Override
    public final int compareTo(Object other) {
        Spec durationField = (Spec) other;
        // Always returns 0, so this field ranks equal to every other duration field.
        return 0;
    }

    @Override
    public final long getDifference(long minuend, long subtrahend) {
        throw new UnsupportedOperationException(this.type + " field is unsupported");
    }

    @Override
    public final boolean equals(Object duration) {
        boolean z = true;
        if (this == duration) {
            return true;
        }
        if (!(duration instanceof UnsupportedDurationField)) {
            return false;
        }
        // Equality depends only on the type name, and two null names count as equal.
        String name = ((UnsupportedDurationField) duration).type.name;
        if (name == null) {
            if (this.type.name != null) {
                z = false;
            }
            return z;
        }
        return name.equals(this.type.name);
    }

    @Override
    public final FieldType getType() {
        return this.type;
    }

    @Override
    public final long getUnitMillis() {
        return 0L;
    }

    @Override
    public final int hashCode() {
        return this.type.name.hashCode();
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final boolean isPrecise() {
        return false;
    }

    @Override
    public final String toString() {
        return Interpolation.appendField(StringBuilderFactory.create("UnsupportedDurationField["), this.type.name, ']');
    }
}
