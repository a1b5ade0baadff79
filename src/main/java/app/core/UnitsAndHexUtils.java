/*
 * Small helpers for converting pixels to density-independent units, testing strings for null or
 * emptiness, and parsing hex strings into bytes.
 */
package app.core;

import android.util.DisplayMetrics;

public final class UnitsAndHexUtils {
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    public static long pxToDp(double d, DisplayMetrics displayMetrics) {
        // Divides by the display density and rounds: 300 px at density 2.0 gives 150.
        return Math.round(d / ((double) displayMetrics.density));
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static byte[] hexToBytes(String str) {
        int length = str.length();
        if (length % 2 == 0) {
            byte[] bArr = new byte[(length / 2)];
            for (int i = 0; i < length; i += 2) {
                // Each character pair forms one byte, high digit shifted four bits: "ff" gives 15
                // shifted to 240 plus 15, so 255, stored as -1.
                bArr[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
            }
            return bArr;
        }
        throw new IllegalArgumentException("String must be of even-length");
    }
}
