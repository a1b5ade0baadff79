/*
 * On each sync, reads the palette colour and sets the theme manager's lightTheme flag.
 */
package app.core;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class ProgressObserver extends PropertySync {
    public final ThemeManager viewModel;


    public ProgressObserver(
            ColorPalette2 palette,
            ThemeManager themeManager
    ) {
        super(palette);
        this.viewModel = themeManager;
    }

    @Override
    public final void sync() {
        int j = ((ColorPalette2) this.source).get();

        // True when white contrasts with the colour below 3.0. A white colour gives 1.0, so true;
        // black gives 21, so false. The colour must be opaque for calculateContrast.
        viewModel.lightTheme.setValue(!(ColorUtils.calculateContrast(Color.WHITE, j) >= 3.0));
    }
}
