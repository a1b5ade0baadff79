/*
 * Checked exception that always carries a message; it has no no-argument form.
 */
package app.core;

/** A document could not be opened: see {@link LoadFailedDialog} for the message shown. */
public final class EpubParseException extends Exception {
    public EpubParseException(String message) {
        super(message);
    }
}
