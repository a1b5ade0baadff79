/*
 * Checked exception that carries only a message string.
 */
package app.core;

public final class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
