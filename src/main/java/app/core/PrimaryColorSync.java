/*
 * A PropertySync whose source is an ObservableInt. Each run sets themeManager.primaryColors to the
 * source's current value, so the palette follows every change of the source.
 */
package app.core;

import androidx.databinding.ObservableInt;

/**
 * Carries the primary colour into the theme's primary palette.
 */
public final class PrimaryColorSync extends PropertySync {
    public final ThemeManager themeManager;

    public PrimaryColorSync(ObservableInt source, ThemeManager themeManager) {
        super(source);
        this.themeManager = themeManager;
    }

    @Override
    public void sync() {
        this.themeManager.primaryColors.set(((ObservableInt) this.source).get());
    }
}
