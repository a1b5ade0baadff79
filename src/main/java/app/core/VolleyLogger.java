/*
 * Logging helper for the "Volley" tag. logVerbose formats only when that tag is loggable at
 * VERBOSE. log formats the message with Locale.US and finds the first stack frame whose class is
 * not this one. It then builds a line in the form "[thread id] Class.method: message" from the
 * short class name.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

public final class VolleyLogger {
    public static final boolean DEBUG;
    public static final String CLASS_NAME;

    /**
     * DEBUG is fixed at class load, so changing the tag's log level later has no effect here.
     */
    public static void logVerbose(String log, Object... args) {
        if (DEBUG) {
            log(log, args);
        }
    }

    public static void log(String log, Object... args) {
        // Locale.US keeps digits and separators the same on every device. A pattern that does not
        // match its arguments throws an IllegalFormatException.
        final String msg = String.format(Locale.US, log, args);

        // A fresh Throwable supplies the current call stack.
        final StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        String caller = "<unknown>";

        // Find the first caller outside this class
        for (int i = 2; i < stackTrace.length; ++i) {
            // The scan starts at index 2 and stops at the first frame from another class. If no
            // such frame exists, the caller stays "<unknown>".
            if (!stackTrace[i].getClassName().equals(CLASS_NAME)) {
                String clsName = stackTrace[i].getClassName();
                // The package is stripped first and then any outer-class prefix. For example,
                // "app.core.Foo$Inner" becomes "Inner", and with method run the caller reads
                // "Inner.run".
                clsName = clsName.substring(clsName.lastIndexOf('.') + 1);
                clsName = clsName.substring(clsName.lastIndexOf('$') + 1);

                caller = clsName + "." + stackTrace[i].getMethodName();
                break;
            }
        }

        String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), caller, msg);
    }

    static {
        // Level 2 is Log.VERBOSE.
        DEBUG = Log.isLoggable("Volley", 2);
        CLASS_NAME = VolleyLogger.class.getName();
    }
}
