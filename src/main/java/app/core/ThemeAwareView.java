/*
 * Single-method hook: implementing views receive the StyleSource and apply it themselves.
 */
package app.core;

/**
 * A view that applies the theme's palettes itself instead of being tinted by type.
 */
public interface ThemeAwareView {
    void applyTheme(StyleSource style);
}
