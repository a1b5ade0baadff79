/*
 * Wraps a boolean as an hb7 value. A null Boolean becomes false, d gives 1.0 or 0.0, and e and
 * toString give "true" or "false". g returns a fresh copy, and p accepts only the name "toString".
 * Equality and hashing depend on the boolean alone.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.hb7;
import app.core.if7;
import app.core.na9;

public final class BooleanValue implements hb7 {
    public final boolean value;

    public BooleanValue(Boolean bool) {
        this.value = bool == null ? false : bool.booleanValue();
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public Double d() {
        return this.value != true ? 0.0d : 1.0d;
    }

    @Override
    public String e() {
        return Boolean.toString(this.value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BooleanValue)) {
            return false;
        }
        BooleanValue other = (BooleanValue) o;
        return this.value == other.value;
    }

    @Override
    public Iterator n() {
        return null;
    }

    @Override
    public hb7 g() {
        return new BooleanValue(this.value);
    }

    @Override
    public Boolean h() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Uses Boolean's own hash (1231 for true, 1237 for false), so two equal wrappers hash
        // alike.
        return Boolean.valueOf(this.value).hashCode();
    }

    // Only toString can be called on a boolean.
    @Override
    public hb7 p(String name, na9 context, ArrayList list) {
        if ("toString".equals(name)) {
            // The result is an if7 built from the same text that e returns.
            return new if7(Boolean.toString(this.value));
        }
        // Any other name fails; for example, p("foo", ...) on true throws "true.foo is not a
        // function.". context and list are never read.
        throw new IllegalArgumentException(String.format("%s.%s is not a function.", Boolean.toString(this.value), name));
    }

}
