/*
 * Contract for opening a MediaSource with a timeout and closing it.
 */
package app.core;

public interface Connection2 {
    void close();

    ConnectionHandle open(MediaSource source, long timeout);
}
