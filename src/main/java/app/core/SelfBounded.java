/*
 * Marker interface whose type parameter must name the implementing type itself.
 */
package app.core;

public interface SelfBounded<T extends SelfBounded<T>> {
}
