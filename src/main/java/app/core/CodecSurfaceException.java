/*
 * Media exception for an IllegalStateException raised by a codec; it passes the codec details to
 * the superclass and does not keep the surface.
 */
package app.core;

import android.view.Surface;

public final class CodecSurfaceException extends MediaException {
   public CodecSurfaceException(IllegalStateException cause, CodecDetails codecDetails, Surface surface) {
      super(cause, codecDetails);
      System.identityHashCode(surface);
      if (surface != null) {
         surface.isValid();
      }

   }
}
