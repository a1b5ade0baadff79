/*
 * A ValueProvider subtype that declares no members of its own.
 */
package app.core;

public interface GenericProvider<T> extends ValueProvider<T>{ }
