/*
 * A checked exception with only a message, raised when a document cannot be opened.
 */
package app.core;

/** A document could not be opened: see {@link LoadFailedDialog} for the message shown. */
public final class FileTooLargeException extends Exception {
    public FileTooLargeException(String message) {
        super(message);
    }
}
