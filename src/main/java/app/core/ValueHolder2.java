/*
 * Immutable holder for one ValueSource supplied at construction.
 */
package app.core;

public final class ValueHolder2 {
    public final ValueSource delegate;

    public ValueHolder2(ValueSource delegate) {
        this.delegate = delegate;
    }
}
