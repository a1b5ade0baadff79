package app.core;

import android.graphics.Bitmap;

/**
 * Snapshot row of a tab: the page preview, the page icon and the row id.
 */
public final class CachedBitmap {
   public Bitmap bitmap;
   public long timestampMillis;
   public Bitmap thumbnail;

   public CachedBitmap() {
   }

   public CachedBitmap(long id, Bitmap bitmap, Bitmap thumbnail) {
      this.timestampMillis = id;
      this.bitmap = bitmap;
      this.thumbnail = thumbnail;
   }
}
