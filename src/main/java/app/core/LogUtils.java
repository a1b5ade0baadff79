/*
 * Builds log text from a tag and a throwable under one shared lock. formatLogMessage walks the
 * cause chain; an UnknownHostException anywhere in it replaces the stack trace with a short
 * no-network line, otherwise the full stack trace is used with tabs turned into four spaces. The
 * stack text goes below the tag with every line indented by two spaces. logError and logException
 * format first and then call their flush method, which takes the same lock.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

import org.checkerframework.dataflow.qual.Pure;

public final class LogUtils {
    /**
     * Shared monitor for formatting and both flush methods, so none of them runs while another
     * holds it.
     */
    public static final Object LOCK = new Object();

    @Pure
    public static void flushLogs() {
        synchronized (LOCK) {
        }
    }

    @Pure
    public static void flushLogsAfterException() {
        synchronized (LOCK) {
        }
    }

    @Pure
    public static void logError(String tag, Throwable throwable) {
        formatLogMessage(tag, throwable);
        flushLogs();
    }

    @Pure
    public static void logException(String tag, Exception exception) {
        formatLogMessage(tag, exception);
        flushLogsAfterException();
    }

    @Pure
    public static String formatLogMessage(String tag, Throwable throwable) {
        synchronized (LOCK) {
            String stack = null;
            if (throwable != null) {
                Throwable current = throwable;
                while (true) {
                    if (current != null) {
                        if (!(current instanceof UnknownHostException)) {
                            current = current.getCause();
                        } else {
                            // The first UnknownHostException found stops the walk, so no stack
                            // trace is printed for such failures, however deep in the chain it
                            // sits.
                            stack = "UnknownHostException (no network)";
                            break;
                        }
                    } else {
                        // Reached only when the whole chain has no UnknownHostException; the trace
                        // is of the outer throwable, and trim drops leading and trailing
                        // whitespace.
                        stack = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(stack)) {
                // E.g. tag "Net" and stack "A\nB" give "Net\n  A\n  B\n"; a null throwable returns
                // the tag alone.
                return tag + "\n  " + stack.replace("\n", "\n  ") + "\n";
            }
            return tag;
        }
    }
}
