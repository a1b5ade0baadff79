/*
 * Carries only a message, which Exception keeps for whoever reports the failure.
 */
package app.core;

/** A document could not be opened: see {@link LoadFailedDialog} for the message shown. */
public final class PermissionDeniedException extends Exception {
    public PermissionDeniedException(String message) {
        super(message);
    }
}
