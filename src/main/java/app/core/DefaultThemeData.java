/*
 * Holds nine theme values as plain mutable fields, copied once from a ThemeSpec. Every getter
 * returns its field and every setter overwrites it, with no checks, events or persistence, so a
 * change is seen only by readers of this object.
 */
package app.core;

/**
 * Theme store kept in memory only, starting from the given values.
 */
public final class DefaultThemeData implements ThemeStore {
    /**
     * The fields are public, so writing them directly has the same effect as calling the setters.
     */
    public int backgroundColor;
    public int contentColor;
    public int contentAccent;
    /**
     * Mode and palette source are stored as given; a null in the spec or passed to a setter is
     * kept as null.
     */
    public ThemeManager.ThemeMode backgroundMode;
    public ThemeManager.ColorSource colorPaletteMode;
    public float statusBarScale;
    public float navBarScale;
    /**
     * No range is enforced on the scales, the alpha factor or the corner radius: negative values
     * or NaN are stored unchanged.
     */
    public float navBarAlphaFactor;
    public float cornerRadius;

    /**
     * Each value is read from the spec once, here. Later changes to the spec do not reach this
     * object, and setter calls on this object do not reach the spec.
     */
    public DefaultThemeData(ThemeSpec spec) {
        this.backgroundColor = spec.backgroundColor;
        this.contentColor = spec.contentColor;
        this.contentAccent = spec.contentAccent;
        this.backgroundMode = spec.backgroundMode;
        this.colorPaletteMode = spec.colorPaletteMode;
        this.statusBarScale = spec.statusBarScale;
        this.navBarScale = spec.navBarScale;
        this.navBarAlphaFactor = spec.navBarAlphaFactor;
        this.cornerRadius = spec.cornerRadius;
    }

    @Override
    public int getBackgroundColor() { return backgroundColor; }

    @Override
    public void setBackgroundColor(int color) { backgroundColor = color; }

    @Override
    public int getContentColor() { return contentColor; }

    @Override
    public void setContentColor(int color) { contentColor = color; }

    @Override
    public int getContentAccent() { return contentAccent; }

    @Override
    public void setContentAccent(int color) { contentAccent = color; }

    @Override
    public ThemeManager.ThemeMode getBackgroundMode() { return backgroundMode; }

    @Override
    public void setBackgroundMode(ThemeManager.ThemeMode mode) { backgroundMode = mode; }

    @Override
    public ThemeManager.ColorSource getColorPaletteMode() { return colorPaletteMode; }

    @Override
    public void setColorPaletteMode(ThemeManager.ColorSource mode) { colorPaletteMode = mode; }

    @Override
    public float getStatusBarScale() { return statusBarScale; }

    @Override
    public void setStatusBarScale(float value) { statusBarScale = value; }

    @Override
    public float getNavBarScale() { return navBarScale; }

    @Override
    public void setNavBarScale(float value) { navBarScale = value; }

    @Override
    public float getNavBarAlphaFactor() { return navBarAlphaFactor; }

    @Override
    public void setNavBarAlphaFactor(float value) { navBarAlphaFactor = value; }

    @Override
    public float getCornerRadius() { return cornerRadius; }

    @Override
    public void setCornerRadius(float value) { cornerRadius = value; }
}
