/*
 * Declares a range over comparable values with membership, emptiness and ordering checks.
 */
package app.core;

public interface ComparableRange<T extends Comparable<? super T>> extends ValueRange<T> {

    boolean contains(T value);

    boolean isEmpty();

    boolean lessThan(T first, T second);
}
