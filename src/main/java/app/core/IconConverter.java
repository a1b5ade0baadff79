/*
 * Configures a BitmapEncoder with WEBP_LOSSY on API level R and later, plain WEBP before, plus 100
 * and RGB_565.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Build;

public final class IconConverter
        extends BitmapEncoder {
    public IconConverter() {
        super(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP, 100,
                Bitmap.Config.RGB_565);
    }
}
