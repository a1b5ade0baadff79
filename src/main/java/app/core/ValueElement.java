/*
 * Pairs a value with a name and treats two pairs as equal only when both parts match.
 */
package app.core;

public final class ValueElement {

    public final Object value;
    public final String name;

    public ValueElement(Object value, String name) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueElement)) {
            return false;
        }
        ValueElement valueElement = (ValueElement) other;
        // Names are compared before values, and both comparisons go through
        // ErrorUtils.equalsNullSafe.
        if (!ErrorUtils.equalsNullSafe(this.name, valueElement.name)) {
            return false;
        }
        if (!ErrorUtils.equalsNullSafe(this.value, valueElement.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name is dereferenced directly, so a null name throws NullPointerException, while a null
        // value adds 0. For name "a" and a null value the result is 97 * 31 = 3007.
        int hashCode = this.name.hashCode() * 31;
        Object obj = this.value;
        return hashCode + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        // Prints name before value even though the constructor takes value first, for example
        // ValueElement(name=a, value=1).
        return "ValueElement(name=" + this.name + ", value=" + this.value + ')';
    }
}
