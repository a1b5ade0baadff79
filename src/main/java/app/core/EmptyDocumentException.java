/*
 * Checked exception whose message is optional; the no-argument form leaves the message null.
 */
package app.core;

/** A document could not be opened: see {@link LoadFailedDialog} for the message shown. */
public final class EmptyDocumentException extends Exception {
    public EmptyDocumentException() {
    }

    public EmptyDocumentException(String message) {
        super(message);
    }
}
