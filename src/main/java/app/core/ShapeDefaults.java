/*
 * Holds two fixed defaults: ThemeMode.CUSTOM and ColorSource.CUSTOM from ThemeManager.
 */
package app.core;

public final class ShapeDefaults {
    public static final ThemeManager.ThemeMode defaultSizeType = ThemeManager.ThemeMode.CUSTOM;
    public static final ThemeManager.ColorSource defaultCornerType = ThemeManager.ColorSource.CUSTOM;

}
