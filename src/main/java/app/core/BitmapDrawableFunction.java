/*
 * Maps a Bitmap to a NativeAdImage. apply wraps the bitmap in a BitmapDrawable backed by the
 * system Resources and pairs it with the parsed uri string and with the scale, width and height
 * captured at construction.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapDrawableFunction implements Mapper {
    public final String uri;
    public final double scale;
    public final int width;
    public final int height;

    public BitmapDrawableFunction(String str, double d, int i, int i2) {
        this.uri = str;
        this.scale = d;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.uri;
        double d = this.scale;
        int i = this.width;
        int i2 = this.height;
        // The input must be a Bitmap, or this cast fails.
        Bitmap bitmap = (Bitmap) obj;
        Resources resources = Resources.getSystem();
        Uri uri = Uri.parse(str);
        return new NativeAdImage(new BitmapDrawable(resources, bitmap), uri, d, i, i2);
    }
}
