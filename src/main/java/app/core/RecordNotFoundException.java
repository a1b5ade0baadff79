/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package app.core;

/** A document could not be opened: see {@link LoadFailedDialog} for the message shown. */
public final class RecordNotFoundException extends Exception {
    public RecordNotFoundException(String message) {
        super(message);
    }
}
