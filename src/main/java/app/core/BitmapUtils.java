/*
 * Converts image handles to Android bitmaps, and converts between small integer codes and
 * Bitmap.Config values. The two config methods are only partly inverse: codes 3 and 4 map only on
 * API 26 or later, and anything unmatched falls back to ARGB_8888 or to code 0.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Build;

public final class BitmapUtils {

  public static final Bitmap getBitmap(ImageHandle imageHandle) {
    if (imageHandle instanceof BitmapImage) {
      return ((BitmapImage) imageHandle).bitmap;
    }
    // Only BitmapImage handles carry a bitmap, so any other handle type fails here.
    throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
  }

  public static final Bitmap.Config toBitmapConfig(int value) {
    Bitmap.Config config;
    if(value != 0) {
      if(value == 1) {
        config = Bitmap.Config.ALPHA_8;
      } else if(value == 2) {
        config = Bitmap.Config.RGB_565;
      } else if(Build.VERSION.SDK_INT >= 26 && value == 3) {
        config = Bitmap.Config.RGBA_F16;
      } else if(Build.VERSION.SDK_INT >= 26 && value == 4) {
        config = Bitmap.Config.HARDWARE;
      } else {
        config = Bitmap.Config.ARGB_8888;
      }
    } else {
      config = Bitmap.Config.ARGB_8888;
    }
    return config;
  }

  public static final int fromBitmapConfig(Bitmap.Config config) {
    byte result;
    if(config == Bitmap.Config.ALPHA_8) {
      result = 1;
    } else if(config == Bitmap.Config.RGB_565) {
      result = 2;
    } else if(config == Bitmap.Config.ARGB_4444) {
      // ARGB_4444 has no code of its own, so it round-trips as 0 and comes back as ARGB_8888.
      result = 0;
    } else if(Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) {
      result = 3;
    } else if(Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) {
      result = 4;
    } else {
      result = 0;
    }
    return result;
  }
}
