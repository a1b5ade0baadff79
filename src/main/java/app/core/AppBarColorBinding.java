/*
 * Keeps an AppBarLayout's background in step with an observable color. The superclass delivers
 * change callbacks, and each callback paints the bar.
 */
package app.core;

import androidx.databinding.ObservableInt;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarColorBinding extends BindingAttachListener<ObservableInt> {
  public final View view;
  public final AppBarLayout appBar;

  public AppBarColorBinding(View view, View view2, ColorPalette2 palette, AppBarLayout appBar) {
    super(view2, palette);
    this.view = view;
    this.appBar = appBar;
  }

  @Override
  public void onChange(int oldColor) {
    // Uses the binding's current value, not the parameter, so the bar shows whatever is stored
    // when the callback runs.
    int newColor = binding.get();
    appBar.setBackgroundColor(newColor);
  }
}
