/*
 * Illegal-state exception that carries a message and an underlying cause.
 */
package app.core;

public final class AppStateException extends IllegalStateException {
    public static final int ID = 0;

    public AppStateException(String message, Exception cause) {
        super(message, cause);
    }
}
