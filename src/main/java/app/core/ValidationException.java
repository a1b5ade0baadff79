/*
 * Unchecked exception for a failed validation, with or without a message.
 */
package app.core;

public final class ValidationException extends RuntimeException {

    public ValidationException() {
        super();
    }

    public ValidationException(final String message) {
        super(message);
    }
}
