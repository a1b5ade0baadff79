package app.core;

/**
 * Default shape settings; both start in their CUSTOM mode.
 */
public final class ShapeDefaults {
    public static final ShapeTypes.ThemeMode defaultSizeType = ShapeTypes.ThemeMode.CUSTOM;
    public static final ShapeTypes.ColorSource defaultCornerType = ShapeTypes.ColorSource.CUSTOM;

}
