package app.core;

import javax.inject.Provider;

/**
 * Adds no members; it only names Provider under this type.
 */
public interface ValueFlow<T> extends Provider<T> {
}
