/*
 * Abstract result whose subclasses expose the Throwable describing the failure.
 */
package app.core;

public abstract class FailureResult {
    public abstract Throwable getError();
}
