package app.core;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class VisibilityBinder extends PropertySync {

    public final ThemeManager view;

    public VisibilityBinder(ColorPalette2 colorPalette2, ThemeManager themeManager) {
        super(colorPalette2);
        this.view = themeManager;
    }

    @Override
    public final void sync() {
        // The action bar is light when white text lacks a contrast of 3.0 on the primary colour, and
        // dark otherwise.
        int j = ((ColorPalette2) this.source).get();
        this.view.lightActionBar.setValue(!(ColorUtils.calculateContrast(Color.WHITE, j) >= 3.0));
    }
}
