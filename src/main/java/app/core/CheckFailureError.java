/*
 * An Error subtype whose only state is the message passed to its superclass.
 */
package app.core;

public final class CheckFailureError extends Error {
    public CheckFailureError(String message) {
        super(message);
    }
}
