/*
 * Checked exception for file access failures, carrying either a default message or a wrapped
 * cause.
 */
package app.core;

public final class FileAccessException extends Exception {

	public FileAccessException() {
		super("Unable to access file");
	}

	public FileAccessException(Throwable cause) {
		super(cause);
	}
}
