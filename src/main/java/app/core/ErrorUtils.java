/*
 * Small static helpers for null-safe equality, integer comparison, message building and
 * stack-trace trimming. throwNotImplemented uses the trimming, so its exception's trace starts at
 * the caller rather than inside this class.
 */
package app.core;

import java.util.Arrays;

public final class ErrorUtils {

    public static boolean equalsNullSafe(Object a, Object b) {
        // Two nulls are equal, but a null and a non-null are not.
        return a == null ? b == null : a.equals(b);
    }

    public static int compareInts(int a, int b) {
        // compareInts(3, 7) gives -1, (7, 7) gives 0 and (9, 7) gives 1, without the overflow risk
        // of subtracting.
        return a < b ? -1 : a == b ? 0 : 1;
    }

    // Drops every frame up to and including the last one of the named class.
    public static void trimStackTrace(String name, RuntimeException exception) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        // If the class never appears, startIndex stays -1 and the copy keeps the whole trace.
        int startIndex = -1;
        for (int i = 0; i < length; i++) {
            if (name.equals(stackTrace[i].getClassName())) {
                startIndex = i;
            }
        }
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, startIndex + 1, length));
    }

    public static String formatMessage(Object value, String template) {
        // The value is appended after the template, so formatMessage(5, "n=") gives "n=5".
        return template + value;
    }

    public static void throwNotImplemented() {
        UnsupportedOperationException exception = new UnsupportedOperationException();
        trimStackTrace(ErrorUtils.class.getName(), exception);
        throw exception;
    }

    public static final class Marker {}

}
