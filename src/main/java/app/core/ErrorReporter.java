package app.core;

import java.util.Map;

/**
 * Callback that receives a message, an int code, a throwable, raw bytes and a map.
 */
public interface ErrorReporter {
    void report(String str, int i, Throwable th, byte[] bArr, Map map);
}
