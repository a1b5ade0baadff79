/*
 * Value wrapper around a string. Equality, hash and string form all come from the wrapped value,
 * which must be non-null for equals and hashCode to work.
 */
package app.core;

public final class StringValue implements ValueType {

    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof StringValue)) {
            return false;
        }
        return this.value.equals(((StringValue) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return this.value;
    }
}
