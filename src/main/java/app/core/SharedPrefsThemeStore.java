/*
 * Theme settings backed by SharedPreferences, with each value mirrored in a field. The constructor
 * seeds the preferences from a ThemeSpec when the background key is absent, then loads every
 * field. Missing keys fall back to the defaults, and unrecognized modes fall back to fixed
 * constants. Getters read only the fields; each setter updates its field and writes through with
 * apply() only when the new value differs, so repeating a value costs no write.
 */
package app.core;

import android.content.SharedPreferences;

public final class SharedPrefsThemeStore implements ThemeStore {
    public final SharedPreferences prefs;
    public int backgroundColor;
    public int contentColor;
    public int contentAccent;
    public ThemeManager.ThemeMode backgroundMode;
    public ThemeManager.ColorSource colorPaletteMode;
    public float statusBarScale;
    public float navBarScale;
    public float navBarAlphaFactor;
    public float cornerRadius;

    public SharedPrefsThemeStore(SharedPreferences sharedPreferences, ThemeSpec defaults) {
        super();
        prefs = sharedPreferences;
        // Seed the stored theme with the defaults on first use.
        if (!sharedPreferences.contains("_Theme:BG")) {
            // Only the background key is tested, so when it exists any other missing key is served
            // from the defaults by the reads below.
            sharedPreferences.edit()
                   .putInt("_Theme:BG", defaults.backgroundColor)
                   .putInt("_Theme:CP", defaults.contentColor)
                   .putInt("_Theme:CA", defaults.contentAccent)
                   .putInt("_Theme:BGMode", defaults.backgroundMode.ordinal())
                   .putInt("_Theme:CPMode", defaults.colorPaletteMode.value)
                   .putFloat("_Theme:SBS", defaults.statusBarScale)
                   .putFloat("_Theme:NBS", defaults.navBarScale)
                   .putFloat("_Theme:NB_AF", defaults.navBarAlphaFactor)
                   .apply();
        }

        this.backgroundColor = sharedPreferences.getInt("_Theme:BG", defaults.backgroundColor);
        this.contentColor = sharedPreferences.getInt("_Theme:CP", defaults.contentColor);
        this.contentAccent = sharedPreferences.getInt("_Theme:CA", defaults.contentAccent);

        ThemeManager.ThemeMode themeMode;
        // Background mode is stored by ordinal, so reordering the ThemeMode constants would change
        // what saved values mean. A negative or too-large ordinal falls back to FOLLOW_SYSTEM.
        int bgOrd = sharedPreferences.getInt("_Theme:BGMode", defaults.backgroundMode.ordinal());
        if (bgOrd >= 0 && bgOrd < ThemeManager.ThemeMode.values().length) {
            themeMode = ThemeManager.ThemeMode.values()[bgOrd];
        } else {
            themeMode = ThemeManager.ThemeMode.FOLLOW_SYSTEM;
        }
        this.backgroundMode = themeMode;

        ThemeManager.ColorSource mode;
        // Palette mode is stored by its value field rather than its ordinal, so saved values
        // survive a reordering of the ColorSource constants.
        int cpOrd = sharedPreferences.getInt("_Theme:CPMode", defaults.colorPaletteMode.value);
        mode = null;
        ThemeManager.ColorSource[] vals = ThemeManager.ColorSource.values();
        // The palette mode is matched by its value field. If values repeat, the first constant in
        // declaration order wins; an unknown value gives FOLLOW_ACCENT.
        for (int i = 0; i < vals.length; i++) {
            ThemeManager.ColorSource v = vals[i];
            if (v.value == cpOrd) {
                mode = v;
                break;
            }
        }
        if (mode == null) {
            mode = ThemeManager.ColorSource.FOLLOW_ACCENT;
        }
        this.colorPaletteMode = mode;

        this.statusBarScale = sharedPreferences.getFloat("_Theme:SBS", defaults.statusBarScale);
        this.navBarScale = sharedPreferences.getFloat("_Theme:NBS", defaults.navBarScale);
        this.navBarAlphaFactor = sharedPreferences.getFloat("_Theme:NB_AF", defaults.navBarAlphaFactor);
        // The corner radius key is not seeded above, so on a fresh store this returns
        // defaults.cornerRadius until setCornerRadius stores a value.
        this.cornerRadius = sharedPreferences.getFloat("_Theme:CR", defaults.cornerRadius);
    }

    @Override
    public final int getContentColor() {
        return contentColor;
    }

    @Override
    public final int getContentAccent() {
        return contentAccent;
    }

    @Override
    public final float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public final void setCornerRadius(float cornerRadius) {
        // The != test treats NaN as different from everything, itself included, so setting NaN
        // writes every time. apply() updates the in-memory preferences at once and writes to disk
        // in the background.
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            prefs.edit().putFloat("_Theme:CR", cornerRadius).apply();
        }
    }

    @Override
    public final ThemeManager.ThemeMode getBackgroundMode() {
        return backgroundMode;
    }

    @Override
    public final float getStatusBarScale() {
        return statusBarScale;
    }

    @Override
    public final int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public final void setBackgroundColor(int colorValue) {
        // Int setters follow the same pattern: nothing is written when the value is unchanged.
        if (backgroundColor != colorValue) {
            backgroundColor = colorValue;
            prefs.edit().putInt("_Theme:BG", colorValue).apply();
        }
    }

    @Override
    public final float getNavBarScale() {
        return navBarScale;
    }

    @Override
    public final void setNavBarScale(float navBarScale) {
        if (this.navBarScale != navBarScale) {
            this.navBarScale = navBarScale;
            prefs.edit().putFloat("_Theme:NBS", navBarScale).apply();
        }
    }

    @Override
    public final float getNavBarAlphaFactor() {
        return navBarAlphaFactor;
    }

    @Override
    public final void setNavBarAlphaFactor(float alpha) {
        if (navBarAlphaFactor != alpha) {
            navBarAlphaFactor = alpha;
            prefs.edit().putFloat("_Theme:NB_AF", alpha).apply();
        }
    }

    @Override
    public final void setContentAccent(int c) {
        if (contentAccent != c) {
            contentAccent = c;
            prefs.edit().putInt("_Theme:CA", c).apply();
        }
    }

    @Override
    public final ThemeManager.ColorSource getColorPaletteMode() {
        return colorPaletteMode;
    }

    @Override
    public final void setColorPaletteMode(ThemeManager.ColorSource mode) {
        // mode must not be null, because its value field is read for the write; storing value
        // matches how the constructor looks the mode up.
        if (colorPaletteMode != mode) {
            colorPaletteMode = mode;
            prefs.edit().putInt("_Theme:CPMode", mode.value).apply();
        }
    }

    @Override
    public final void setStatusBarScale(float statusBarScale) {
        if (this.statusBarScale != statusBarScale) {
            this.statusBarScale = statusBarScale;
            prefs.edit().putFloat("_Theme:SBS", statusBarScale).apply();
        }
    }

    @Override
    public final void setContentColor(int c) {
        if (contentColor != c) {
            contentColor = c;
            prefs.edit().putInt("_Theme:CP", c).apply();
        }
    }

    @Override
    public final void setBackgroundMode(ThemeManager.ThemeMode mode) {
        // Persists the ordinal, so the constructor's range check maps it back to the same constant
        // as long as the enum order is unchanged.
        if (backgroundMode != mode) {
            backgroundMode = mode;
            prefs.edit().putInt("_Theme:BGMode", mode.ordinal()).apply();
        }
    }
}
