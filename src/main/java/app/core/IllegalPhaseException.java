/*
 * Subtype of IllegalStateException that adds no state or behaviour, so it can be caught
 * separately.
 */
package app.core;

public final class IllegalPhaseException extends IllegalStateException {
}
