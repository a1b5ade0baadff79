/*
 * Chooses one of three status bar colour behaviours from the theme config at construction and
 * keeps the result in state and source. The default option follows the theme only at modeIndex 1,
 * an explicit option follows it when enabled, and wallpaper and translucent options always follow
 * it. Following builds a StatusBarColorSync that writes the computed colour into an ObservableInt.
 */
package app.core;

import androidx.databinding.ObservableInt;

/**
 * The status bar colour of one activity's theme config: state is the colour holder (null when the
 * config has none), source the binding that keeps it current (null when it is fixed).
 */
public final class ColorExtractor {
    public final Object source;
    public final Object state;

    public ColorExtractor(ThemeManager themeManager, ThemeManager.ThemeConfig themeConfig) {
        ThemeManager.ThemeConfig.ConfigOption mode = themeConfig.configOption;
        int level = themeConfig.modeIndex;
        int kind;
        // Example: a default option at modeIndex 0 or 2 gives kind 1, which is fixed transparent,
        // and at modeIndex 1 gives kind 2, which follows the theme.
        if (mode instanceof ThemeManager.ThemeConfig.ConfigOption.DefaultOption) {
            if (level != 1) {
                kind = 1;
            } else {
                kind = 2;
            }
        } else if (mode instanceof ThemeManager.ThemeConfig.ConfigOption.ExplicitOption) {
            kind = ((ThemeManager.ThemeConfig.ConfigOption.ExplicitOption) mode).enabled ? 2 : 1;
        } else if (mode instanceof ThemeManager.ThemeConfig.ConfigOption.WallpaperOption
                || mode instanceof ThemeManager.ThemeConfig.ConfigOption.TranslucentOption) {
            kind = 2;
        } else {
            kind = 0;
        }
        // kind 1 stores a fixed transparent colour with no source; kind 0 leaves both null; kind 2
        // follows the theme's status bar colour.
        if (kind == 2) {
            ObservableInt colour = new ObservableInt();
            StatusBarColorSync session = new StatusBarColorSync(themeManager, colour);
            session.source.addOnPropertyChangedCallback(session);
            // The callback fires only on later changes, so sync fills the holder with its starting
            // colour at once.
            session.sync();
            this.state = colour;
            // Kept as source so the caller can stop the updates through unbind.
            this.source = session;
            return;
        }
        this.state = kind == 1 ? new ObservableInt(0) : null;
        this.source = null;
    }

    /**
     * Keeps the holder at the theme's status bar colour (primary, background and status bar
     * scale, as StatusBarColorUpdater paints it) until unbound.
     */
    public static final class StatusBarColorSync extends PropertySync implements Unbindable {
        public final ThemeManager themeManager;
        public final ObservableInt target;

        public StatusBarColorSync(ThemeManager themeManager, ObservableInt target) {
            // ListenerComposite joins the primary colours, the text colours and the opacity, so a
            // change to any of the three runs sync.
            super(new ListenerComposite(themeManager.primaryColors, themeManager.textColors, themeManager.opacity));
            this.themeManager = themeManager;
            this.target = target;
        }

        @Override
        public void sync() {
            this.target.set(StatusBarColorUpdater.statusBarColor(this.themeManager.opacity.value,
                    this.themeManager.primaryColors.get(), this.themeManager.textColors.get()));
        }

        @Override
        public void unbind() {
            reset();
        }
    }
}
