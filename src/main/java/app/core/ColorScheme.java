package app.core;

/**
 * Supplies a color and a text style read inside composition.
 */
public interface ColorScheme {

    long getColor(Composer composer);

    TextStyle getTextStyle(Composer composer);
}
