/*
 * Marker interface: an AdRequest of the same value type that adds no methods.
 */
package app.core;

public interface ResultFuture<V> extends AdRequest<V> {}
