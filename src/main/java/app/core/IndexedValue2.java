/*
 * Immutable pair of an int index and a value, with equality based on both.
 */
package app.core;

public final class IndexedValue2<T> {
    public final int index;

    public final T value;

    public IndexedValue2(int index, T value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexedValue2)) return false;
        IndexedValue2<?> that = (IndexedValue2<?>) o;
        // Two pairs are equal only when the indexes match and the values are equal, and a null
        // value equals a null value.
        if (index != that.index) return false;
        if (!ErrorUtils.equalsNullSafe(value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = index;
        // Uses the usual 31-multiplier hash, where a null value adds 0; for example, (3, null)
        // hashes to 93.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ')';
    }
}
