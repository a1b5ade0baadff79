/*
 * Static wrappers around platform calls: one starts the C2S service as a foreground service, the
 * other creates a bitmap with an explicit config, alpha flag and color space.
 */
package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import eltatro.T2S.copy2speak.service.C2SService;

public final class CompatUtils {
    public static void startForegroundServiceCompat(C2SService service, Intent intent) {
        service.startForegroundService(intent);
    }

    public static Bitmap createBitmapCompat(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // With null as the first argument no DisplayMetrics are given, so the bitmap's density is
        // not taken from any display.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }
}
