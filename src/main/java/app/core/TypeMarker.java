/*
 * Generic interface with no members; only its type parameter T.
 */
package app.core;

public interface TypeMarker<T> {
}
