/*
 * Constants that ThemeSpec uses when its defaults mask asks for the default mode or colour source.
 */
package app.core;

/**
 * The theme's default mode and colour source.
 */
public final class ThemeDefaults {
    public static final ThemeManager.ThemeMode sizeType = ThemeManager.ThemeMode.FOLLOW_SYSTEM;
    public static final ThemeManager.ColorSource cornerType = ThemeManager.ColorSource.FOLLOW_ACCENT;
}
