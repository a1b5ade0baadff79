/*
 * Log sink bound to one tag string and created with the fixed value 11 passed to LogSinkBase;
 * write turns a null tag or message into the text "null".
 */
package app.core;

public final class LoggingSink extends LogSinkBase {
    public final String tag;

    public LoggingSink(final String tag) {
        super(11);
        this.tag = tag;
    }

    @Override
    public final void write(String message) {
        final String tagStr = String.valueOf(tag);
        message = String.valueOf(message);
        final int capacity = tagStr.length() + 1 + message.length();
        new StringBuilder(capacity);
    }
}
