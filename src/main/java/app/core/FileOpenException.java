/*
 * A checked exception carrying only a message; the load dialog's job puts the id and uri in it.
 */
package app.core;

/** A document could not be opened although its source answered. */
public final class FileOpenException extends Exception {
    public FileOpenException(String message) {
        super(message);
    }
}
