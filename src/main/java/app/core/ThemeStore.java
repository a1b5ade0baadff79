/*
 * Getter and setter pairs for each value a ThemeSpec holds, so a theme can be read from or written
 * into whatever backs the store. TextColorBinding writes the background colour through
 * setBackgroundColor.
 */
package app.core;

/**
 * Where the chosen theme's values are kept.
 */
public interface ThemeStore {
    int getBackgroundColor();

    void setBackgroundColor(int color);

    int getContentColor();

    void setContentColor(int color);

    int getContentAccent();

    void setContentAccent(int color);

    ThemeManager.ThemeMode getBackgroundMode();

    void setBackgroundMode(ThemeManager.ThemeMode mode);

    ThemeManager.ColorSource getColorPaletteMode();

    void setColorPaletteMode(ThemeManager.ColorSource mode);

    float getStatusBarScale();

    void setStatusBarScale(float value);

    float getNavBarScale();

    void setNavBarScale(float value);

    float getNavBarAlphaFactor();

    void setNavBarAlphaFactor(float value);

    float getCornerRadius();

    void setCornerRadius(float value);
}
