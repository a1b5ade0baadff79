/*
 * Recomputes the colour drawn on the background each time the observed palette changes. It stores
 * that colour in the palette's valueHolder, creating the held palette on the first change.
 */
package app.core;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.Observable;

/**
 * Keeps the palette drawn on top of the background (its valueHolder) readable: white where white
 * has a contrast of 3.0 on the background, near-black otherwise.
 */
public final class TextColorCallback extends Observable.OnPropertyChangedCallback {
    public final ColorPalette2 palette;
    public final ThemeManager themeManager;

    public TextColorCallback(ColorPalette2 source, ColorPalette2 palette, ThemeManager themeManager) {
        this.palette = palette;
        this.themeManager = themeManager;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        int background = this.palette.get();
        // calculateContrast needs an opaque background, hence the forced alpha. Black 0xFF000000
        // gives contrast 21 with white, so white is picked. Light grey 0xFFEEEEEE gives about
        // 1.16, so 0xDE000000 is picked.
        int onColor = ColorUtils.calculateContrast(Color.WHITE, background | 0xFF000000) >= 3.0 ? Color.WHITE : 0xDE000000;
        ColorPalette2 on = this.palette.valueHolder.getValue();
        // The first change creates the held palette; later ones update that same object in place,
        // so observers of it see the new value.
        if (on == null) {
            this.palette.valueHolder.setValue(new ColorPalette2(onColor));
        } else {
            on.set(onColor);
        }
    }
}
