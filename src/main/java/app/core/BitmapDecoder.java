/*
 * Decodes ImageData bytes into a Bitmap through the held decoder, first setting the target density
 * and, unless high quality is allowed, RGB_565. When the shared downsampling flag is on, a
 * bounds-only decode measures the image so a power-of-two sample size can be chosen before the
 * real decode.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecoder implements Function {
    public final BitmapByteDecoder decoder;
    public final double density;
    public final boolean allowHighQuality;

    public BitmapDecoder(BitmapByteDecoder bitmapByteDecoder, double d, boolean z) {
        this.decoder = bitmapByteDecoder;
        this.density = d;
        this.allowHighQuality = z;
    }

    @Override
    public final Object apply(Object obj) {
        BitmapByteDecoder decoder = this.decoder;
        double density = this.density;
        boolean allowHighQuality = this.allowHighQuality;
        ImageData input = (ImageData) obj;
        byte[] bytes = input.bytes;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Scales the density factor to dots per inch, so a factor of 2.0 gives inDensity 320.
        options.inDensity = (int) (density * 160.0d);
        if (!allowHighQuality) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        BooleanFlagKey flagKey = FlagKeys.IMAGE_DOWNSAMPLING_ENABLED;
        SharedServices services = SharedServices.DEFAULT;
        if (((Boolean) services.tertiaryStore.get(flagKey)).booleanValue()) {
            // This first pass fills outWidth and outHeight only. The flag must be reset before the
            // final decode, or no pixels would be produced.
            options.inJustDecodeBounds = true;
            decoder.decode(bytes, options);
            options.inJustDecodeBounds = false;
            int i = options.outWidth * options.outHeight;
            if (i > 0) {
                // Power-of-two sample size that keeps the decoded pixel count near the configured limit.
                IntFlagKey maxPixelsKey = FlagKeys.IMAGE_MAX_PIXELS;
                // Example: 4000×3000 gives 12,000,000 pixels. With a limit of 1,000,000,
                // (i-1)/limit is 11, which has 28 leading zeros; (33-28)/2 is 2, so the sample
                // size is 4 and the result is 1000×750. A pixel count at or below the limit gives
                // 0, then 1>>… yields a sample size of 1.
                options.inSampleSize = 1 << (33 - Integer.numberOfLeadingZeros((i - 1) / ((Integer) services.tertiaryStore.get(maxPixelsKey)).intValue())) / 2;
            }
        }
        return decoder.decode(bytes, options);
    }
}
