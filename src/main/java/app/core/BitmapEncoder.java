/*
 * Turns bitmaps into compressed byte arrays and back, using the format, quality and decode config
 * that each subclass fixes once; a null input gives a null output in both directions.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Room type converter between a bitmap and its compressed bytes.
 */
public abstract class BitmapEncoder {
    public final Bitmap.CompressFormat format;
    /**
     * Compression quality from 0 to 100; PNG is lossless and ignores it.
     */
    public final int quality;
    public final Bitmap.Config config;

    public BitmapEncoder(Bitmap.CompressFormat format, int quality, Bitmap.Config config) {
        this.format = format;
        this.quality = quality;
        this.config = config;
    }

    public final byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    public final Bitmap fromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // BitmapFactory returns null when the bytes do not decode, for example an empty array, so
        // callers can get a null bitmap from non-null bytes.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
