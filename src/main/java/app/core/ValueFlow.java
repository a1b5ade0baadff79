package app.core;

/**
 * Adds no members; it only names Provider2 under this type.
 */
public interface ValueFlow<T> extends Provider2<T> {
}
