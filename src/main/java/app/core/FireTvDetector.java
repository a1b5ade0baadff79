/*
 * Computes a device flag once, at class load, from the build manufacturer and model strings.
 */
package app.core;

import android.os.Build;

public final class FireTvDetector {
    public static final boolean IS_FIRE_TV;

    static {
        boolean z = "Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
        IS_FIRE_TV = z;
    }
}
