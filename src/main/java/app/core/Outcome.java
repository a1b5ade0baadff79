/*
 * Serializable result wrapper whose single field holds either a plain success value or a Failure
 * that wraps a Throwable. Equality, hashing and printing all go through that held value.
 */
package app.core;

import java.io.Serializable;

public final class Outcome<T> implements Serializable {
    public final Object value;

    /**
     * Takes the raw held value rather than an Outcome; anything that is not a Failure, including
     * null, gives null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two outcomes are equal when their held values are equal, so success and failure compare
        // as their raw values.
        return (obj instanceof Outcome) && ErrorUtils.equalsNullSafe(this.value, ((Outcome) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null success value hashes to 0.
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        // A Failure prints as itself; anything else is wrapped, e.g. value 5 prints Success(5) and
        // null prints Success(null).
        return obj instanceof Failure ? obj.toString() : "Success(" + obj + ')';
    }

    public Outcome(Object obj) {
        this.value = obj;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        @Override
        public final boolean equals(Object obj) {
            // Failures are equal when their exceptions are equal, as decided by equalsNullSafe.
            return (obj instanceof Failure) && ErrorUtils.equalsNullSafe(this.exception, ((Failure) obj).exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder create = StringBuilderFactory.create("Failure(");
            create.append(this.exception);
            create.append(')');
            return create.toString();
        }

        public Failure(Throwable th) {
            this.exception = th;
        }
    }
}
