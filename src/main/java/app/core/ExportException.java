/*
 * Checked exception for export failures that can carry a message or wrap another exception as its
 * cause.
 */
package app.core;

public class ExportException extends Exception {
    public ExportException() {
    }

    public ExportException(int i) {
    }

    public ExportException(String message) {
        super(message);
    }

    public ExportException(Exception cause) {
        super(cause);
    }
}
