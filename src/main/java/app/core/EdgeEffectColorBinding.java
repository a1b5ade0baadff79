/*
 * Recolors an EdgeEffect whenever an observed color changes. The new color is passed through a
 * contrast adjustment against the style source's default base color before it is applied.
 */
package app.core;

import android.view.View;
import android.widget.EdgeEffect;

public final class EdgeEffectColorBinding extends BindingAttachListener<ColorValue> {
  public final View view;
  public final EdgeEffect edgeEffect;
  public final StyleSource colorSource;

  public EdgeEffectColorBinding(View view, View view2, ColorPalette2 palette,
    EdgeEffect edgeEffect, StyleSource colorSource) {
    super(view2, palette);
    this.view = view;
    this.edgeEffect = edgeEffect;
    this.colorSource = colorSource;
  }

  @Override
  public void onChange(int oldColor) {
    int newColor = binding.getColor();
    // The parameter is ignored. The current binding color is adjusted with factor 2.0 against the
    // default style's base color.
    edgeEffect.setColor(ColorTools.contrastAdjusted(newColor, colorSource.getDefaultStyle().baseColor, 2.0D));
  }
}
