/*
 * Checked exception that adds an integer code and a long timestamp to the usual message and cause.
 */
package app.core;

public class CodedException extends Exception {
    public final int code;
    public final long timestamp;

    public CodedException(String str, Throwable th, int i, long j) {
        super(str, th);
        this.code = i;
        this.timestamp = j;
    }
}
