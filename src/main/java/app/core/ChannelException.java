/*
 * Unchecked exception carrying a message together with the underlying cause of a failure.
 */
package app.core;

public final class ChannelException extends RuntimeException {
    public ChannelException(String message, Throwable cause) {
        super(message, cause);
    }
}
