/*
 * Log receiver that passes each pair of strings, unchanged and in order, to the wrapped LogSink.
 */
package app.core;

public final class LogForwarder extends LogReceiverBase {
    public final LogSink logger;

    public LogForwarder(LogSink sink) {
        this.logger = sink;
    }

    @Override
    public final void log(String first, String second) {
        this.logger.write(first, second);
    }
}
