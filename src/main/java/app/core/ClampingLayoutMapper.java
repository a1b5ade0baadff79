package app.core;

import android.content.Context;

/**
 * Returns the index unchanged unless the overlay is enabled.
 */
public final class ClampingLayoutMapper extends OverlayColorProvider {

   @Override
   public final int transformIndex(int index, float factor) {
      return this.overlayEnabled ? this.compositeOverlay(index, factor) : index;
   }

   public ClampingLayoutMapper(Context context) {
      super(context);
   }
}
