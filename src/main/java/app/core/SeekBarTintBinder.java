/*
 * Binding listener that rebuilds the SeekBar thumb tint on each change. It takes its color from
 * binding.j(), not from the clr argument.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.SeekBar;

public final class SeekBarTintBinder extends BindingAttachListener<ColorValue> {
  public final View view;
  public final SeekBar seekBar;
  public SeekBarTintBinder(View view, View bv, ColorPalette2 binding, SeekBar seekBar) {
    super(bv, binding);
    this.view = view;
    this.seekBar = seekBar;
  }

  @Override
  public final void onChange(int clr) {
    int clr_ = binding.j();
    Context c = seekBar.getContext();
    // Index 1 of trackTintAttrs supplies the alpha factor; it is 0 when the theme leaves it unset.
    TypedArray a = c.obtainStyledAttributes(null, AdsUtils.trackTintAttrs, 0, 0);
    float opacity = a.getFloat(
        1, 0.0F);
    // First state gets the color with the themed alpha, the other the plain color
    clr = Checks.withAlpha(clr_, opacity);
    // ColorStateList takes the first state set that matches, so am6.c must come before am6.a.
    ColorStateList list = new ColorStateList(
        new int[][] {
            am6.c,
            am6.a},
        new int[] {
            clr,
            clr_
        });
    seekBar.setThumbTintList(list);
  }
}
