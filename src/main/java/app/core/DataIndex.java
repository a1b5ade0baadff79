/*
 * Wraps one int as a value key: two instances are equal exactly when their ints match, and the
 * hash code is that int.
 */
package app.core;

public final class DataIndex {
    public final int value;

    public DataIndex(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = this.value;
        return (obj instanceof DataIndex) && i == ((DataIndex) obj).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return "DataIndex(value=" + this.value + ")";
    }
}
