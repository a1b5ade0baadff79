/*
 * Checked exception whose message names the stream format that was not handled.
 */
package app.core;

public final class UnhandledFormatException extends Exception {
	public UnhandledFormatException(StreamFormat format) {
		super("Unhandled format: " + format);
	}
}
