/*
 * An Error that carries another Error as its cause and nothing else.
 */
package app.core;

public final class WrappedError extends Error {
    public WrappedError(Error error) {
        super(error);
    }
}
