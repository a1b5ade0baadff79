/*
 * The colour comes from the constructor, and valueHolder starts out holding null until a palette
 * is set.
 */
package app.core;

import androidx.databinding.ObservableInt;

/**
 * An observable colour of the theme; valueHolder holds the palette drawn on top of it.
 */
public class ColorPalette2 extends ObservableInt {
    public final StateHolder<ColorPalette2> valueHolder = new StateHolder<>(null);

    public ColorPalette2(int color) {
        super(color);
    }
}
