/*
 * Mutable single-slot box whose value stays null until assigned.
 */
package app.core;

public final class ValueHolder<T> {
    public T value;
}
