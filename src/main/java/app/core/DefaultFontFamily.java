/*
 * Font family variant whose only added behaviour is a fixed string form.
 */
package app.core;

public final class DefaultFontFamily extends BaseFontFamily {
    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}
