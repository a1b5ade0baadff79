/*
 * Holds the shared state of a buffered sink reading from a DataSource: its timeout settings, a
 * growable buffer that starts with 64 bytes, and flushed, closed and writing flags, all false at
 * construction.
 */
package app.core;

public final class BufferedSinkState {
    public final DataSource source;
    public final TimeoutSettings timeout;
    public final GrowableBuffer buffer;
    public boolean flushed;
    public boolean closed;
    public boolean writing;

    public BufferedSinkState(DataSource source, TimeoutSettings timeout) {
        this.source = source;
        this.timeout = timeout;
        this.buffer = new GrowableBuffer(64, new byte[64]);
    }
}
