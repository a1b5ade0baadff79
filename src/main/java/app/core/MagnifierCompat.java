package app.core;

import android.widget.Magnifier;

/**
 * Static helper that sets the zoom of an Android Magnifier.
 */
public final class MagnifierCompat {
  public static void setZoom(Magnifier magnifier, float zoom) {
    magnifier.setZoom(zoom);
  }
}
