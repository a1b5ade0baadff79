/*
 * Checked exception that pairs ErrorDetails with either a text message or a causing exception.
 */
package app.core;

public final class ErrorWrapperException extends Exception {
    public final ErrorDetails errorInfo;

    public ErrorWrapperException(String message, ErrorDetails details) {
        super(message);
        this.errorInfo = details;
    }

    public ErrorWrapperException(CauseException cause, ErrorDetails details) {
        super(cause);
        this.errorInfo = details;
    }
}
