/*
 * Final class whose equals and hashCode both throw NullPointerException when invoked.
 */
package app.core;

public final class NoIdentity {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
