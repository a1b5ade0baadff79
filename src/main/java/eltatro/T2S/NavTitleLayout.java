/*
 * A LinearLayout that passes window insets down with a zero bottom inset, so its content is not
 * padded for a bottom system bar.
 */
package eltatro.T2S;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavTitleLayout extends LinearLayout {
   public NavTitleLayout(Context context) {
      this(context, null, 0, 6, null);
   }

   public NavTitleLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, null);
   }

   public NavTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Mask bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. The one-argument
    * constructor passes 6 (both defaults), and the two-argument one passes 4 (only the style
    * default).
    */
   public NavTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   // Keeps the left, top and right system insets but drops the bottom one
   @Override
   public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
      return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), 0));
   }
}
