/*
 * Immutable wrapper around one ColorFilter, which may be any instance.
 */
package app.core;

import android.graphics.ColorFilter;

public final class ColorFilterHolder {

   public final ColorFilter filter;

   public ColorFilterHolder(ColorFilter filter) {
      this.filter = filter;
   }
}
