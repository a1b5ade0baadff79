/*
 * Unchecked exception with constructors for no details, for a message with a cause, or for a cause
 * alone.
 */
package app.core;

public final class UncheckedFailure extends RuntimeException {
    public UncheckedFailure() {
    }

    public UncheckedFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public UncheckedFailure(Throwable cause) {
        super(cause);
    }
}
