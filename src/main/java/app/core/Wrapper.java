/*
 * Holds a Backend delegate taken from the BackendSource passed at construction.
 */
package app.core;

public final class Wrapper {
    public Backend delegate;

    public Wrapper(BackendSource factory) {
        delegate = factory;
    }
}
