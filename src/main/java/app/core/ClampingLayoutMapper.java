/*
 * Returns the given value blended by the theme's elevation overlay when that overlay is enabled,
 * and returns it unchanged otherwise.
 */
package app.core;

import android.content.Context;

import com.google.android.material.elevation.ElevationOverlayProvider;

public final class ClampingLayoutMapper extends ElevationOverlayProvider {

   /**
    * factor is passed to compositeOverlay as the elevation.
    */
   public final int transformIndex(int index, float factor) {
      return this.isThemeElevationOverlayEnabled() ? this.compositeOverlay(index, factor) : index;
   }

   public ClampingLayoutMapper(Context context) {
      super(context);
   }
}
