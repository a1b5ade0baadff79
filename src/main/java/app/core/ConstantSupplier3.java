/*
 * Supplier that holds one value and hands out that same reference on every obtain call. Two
 * instances are equal when their values are the same object or equal.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

/** Supplier that always returns the same instance. */
public final class ConstantSupplier3<T> implements Serializable, Supplier<T> {
    public final T value;

    public ConstantSupplier3(T value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ConstantSupplier3) {
            ConstantSupplier3<?> that = (ConstantSupplier3<?>) other;
            Object a = this.value;
            Object b = that.value;
            return ((a == b) || a.equals(b));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode on a one-element array gives 31 plus the value's hash, or 31 for a null
        // value.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public String toString() {
        // The result reads "Suppliers.ofInstance(" followed by the value's string form and ")".
        final StringBuilder sb = StringBuilderFactory.create("Suppliers.ofInstance(");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public T obtain() {
        return value;
    }
}
