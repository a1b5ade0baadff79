/*
 * Sets a text view's selection highlight from the bound color, keeping its RGB channels and
 * scaling its alpha to 40 percent of the color's own alpha.
 */
package app.core;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import androidx.databinding.ObservableInt;

import android.view.View;
import android.widget.TextView;

public final class HighlightColorListener extends BindingAttachListener<ObservableInt> {
    public final View anchorView;
    public final TextView textView;
    public HighlightColorListener(View view, View view2, ColorPalette2 colorPalette2, TextView textView) {
        super(view2, colorPalette2);
        this.anchorView = view;
        this.textView = textView;
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        // An opaque color (alpha 255) gives round(102.0) = 102, and alpha 128 gives round(51.2) =
        // 51.
        this.textView.setHighlightColor(ColorUtils.setAlphaComponent(this.binding.get(), Math.round(Color.alpha(this.binding.get()) * 0.4f)));
    }
}
