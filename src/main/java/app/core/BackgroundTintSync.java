/*
 * Stores, in the theme manager's secondary overlay, the colour resource that findNearestColorRes
 * picks for the palette's current colour.
 */
package app.core;

/**
 * Picks the accent colour overlay style for the accent palette.
 */
public final class BackgroundTintSync extends PropertySync {
    public final ThemeManager themeManager;

    public BackgroundTintSync(ColorPalette2 source, ThemeManager themeManager) {
        super(source);
        this.themeManager = themeManager;
    }

    @Override
    public void sync() {
        // The accent overlay nearest to the accent colour.
        this.themeManager.secondaryOverlay.set(ThemeManager.findNearestColorRes(((ColorPalette2) this.source).get(), false));
    }
}
