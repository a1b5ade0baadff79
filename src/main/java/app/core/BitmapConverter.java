/*
 * Fixes the encoder to lossless PNG at quality 100, decoding into ARGB_8888, which keeps an alpha
 * channel.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Converter for page icons, which keep their transparency.
 */
public final class BitmapConverter extends BitmapEncoder {
    public BitmapConverter() {
        super(Bitmap.CompressFormat.PNG, 100, Bitmap.Config.ARGB_8888);
    }
}
