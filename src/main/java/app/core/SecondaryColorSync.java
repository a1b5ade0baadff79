/*
 * Pushes the current accent colour into the theme manager's secondaryColors each time sync runs.
 */
package app.core;

import androidx.databinding.ObservableInt;

/**
 * Carries the accent colour into the theme's accent palette.
 */
public final class SecondaryColorSync extends PropertySync {
    public final ThemeManager themeManager;

    public SecondaryColorSync(ObservableInt source, ThemeManager themeManager) {
        super(source);
        this.themeManager = themeManager;
    }

    @Override
    public void sync() {
        // The cast is safe only because the constructor hands the base class an ObservableInt as
        // its source.
        this.themeManager.secondaryColors.set(((ObservableInt) this.source).get());
    }
}
