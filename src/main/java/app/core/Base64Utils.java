/*
 * Decodes Base64 text with Android's decoder, passing one of two flag values chosen by the
 * web-safe switch, and rejects a result that comes back empty.
 */
package app.core;

import android.util.Base64;

public final class Base64Utils {
    public static byte[] decodeBase64(String encoded, boolean useWebSafe) {
        int flags = useWebSafe ? 11 : 2;
        byte[] bytes = Base64.decode(encoded, flags);
        // Empty output from non-empty input is treated as a failure; an empty input string still
        // returns an empty array without error.
        if (bytes.length == 0 && encoded.length() > 0) {
            throw new IllegalArgumentException("Unable to decode ".concat(encoded));
        }
        return bytes;
    }
}
