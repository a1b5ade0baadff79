/*
 * Lets lambdas share one mutable slot by holding a reference to the same box.
 */
package app.core;

/**
 * A mutable box shared by the callbacks that capture it (a Kotlin ObjectRef); value starts null.
 */
public final class ValueBox<T> {
    public T value;
}
