/*
 * Attach-state listener that copies the bound palette colour into a TabsButton's span style each
 * time the colour changes.
 */
package eltatro.T2S.browser.ui.widget;

import android.view.View;

import app.core.BindingAttachListener;
import app.core.ColorPalette;
import app.core.ColorValue;

public final class ColorThemeObserver extends BindingAttachListener<ColorValue> {
    public final View view;
    public final TabsButton button;

    public ColorThemeObserver(View view, View view1, ColorPalette base, TabsButton button) {
        super(view1, base);
        this.view = view;
        this.button = button;
    }

    @Override
    public void onChange(int color) {
        // Reads the colour from binding and ignores the color argument.
        int val = binding.getColor();
        // Updates the span that TabsButton keeps attached to its text builder.
        button.spanStyle.color = val;
    }
}
