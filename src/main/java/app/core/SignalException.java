/*
 * Checked exception carrying no message, cause or extra fields.
 */
package app.core;

public final class SignalException extends Exception {}
