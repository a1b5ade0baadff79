/*
 * Turns numeric bound-state and result codes into readable names, and joins three strings into a
 * StringBuilder.
 */
package app.core;

public final class StatusNames {
    public static StringBuilder contentType(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    public static String boundStateName(int i) {
        // Codes other than 1 and 2 return the text "null", not a null reference.
        return i == 1 ? "BoundReached" : i == 2 ? "Finished" : "null";
    }

    public static String resultCodeName(int i2) {
        return i2 == 1 ? "OK" : i2 == 2 ? "TRANSIENT_ERROR" : i2 == 3 ? "FATAL_ERROR" : i2 == 4 ? "INVALID_PAYLOAD" : "null";
    }
}
