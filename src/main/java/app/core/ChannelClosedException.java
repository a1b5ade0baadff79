/*
 * Subclass of IllegalStateException with a fixed message, so handlers of IllegalStateException
 * also catch it.
 */
package app.core;

public final class ChannelClosedException extends IllegalStateException {
    public ChannelClosedException() {
        super("Channel was closed");
    }
}
