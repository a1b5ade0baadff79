/*
 * Checked exception that BoundServiceClient's constructor throws when a bind goes unanswered or is
 * refused.
 */
package app.core;

/**
 * The plug-in encoder service could not be bound.
 */
public class BindFailure extends Exception {
    public BindFailure(String message) {
        super(message);
    }
}
