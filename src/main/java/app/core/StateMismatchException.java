/*
 * An IllegalStateException subtype with no message or fields of its own.
 */
package app.core;

public final class StateMismatchException extends IllegalStateException {}
