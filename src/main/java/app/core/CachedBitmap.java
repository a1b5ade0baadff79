package app.core;

import android.graphics.Bitmap;

/**
 * Holder for a bitmap, its thumbnail and the time it was stored.
 */
public final class CachedBitmap {
   public Bitmap bitmap;
   public long timestampMillis;
   public Bitmap thumbnail;
}
