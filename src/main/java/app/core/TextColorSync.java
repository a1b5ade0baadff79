/*
 * Copies the source's int into the theme manager's textColors each time PropertySync calls sync,
 * reading it fresh every time.
 */
package app.core;

import androidx.databinding.ObservableInt;

/**
 * Carries the background colour into the theme's background palette.
 */
public final class TextColorSync extends PropertySync {
    public final ThemeManager themeManager;

    public TextColorSync(ObservableInt source, ThemeManager themeManager) {
        super(source);
        this.themeManager = themeManager;
    }

    @Override
    public void sync() {
        // The source must be an ObservableInt, as the constructor receives, or this cast throws.
        this.themeManager.textColors.set(((ObservableInt) this.source).get());
    }
}
