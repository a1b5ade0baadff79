/*
 * Runs each time the colour source holder changes and copies the matching colour into
 * primarySource. Follow-accent copies secondarySource, follow-background copies textColors, and
 * any other source takes ThemeStore's content colour.
 */
package app.core;

/**
 * Sets the primary colour from the colour source: the accent, the background, or the stored
 * custom colour.
 */
public final class ColorSourceSync extends PropertySync {
    public final ThemeManager themeManager;
    public final ThemeStore store;

    public ColorSourceSync(EnumStateHolder<ThemeManager.ColorSource> source, ThemeManager themeManager, ThemeStore store) {
        super(source);
        this.themeManager = themeManager;
        this.store = store;
    }

    @Override
    public void sync() {
        ThemeManager themeManager = this.themeManager;
        // accentIndex is raised around the set, so the primary colour binding does not store a
        // followed colour as the user's own.
        themeManager.accentIndex++;
        switch (themeManager.colorSource.getValue()) {
            case FOLLOW_ACCENT:
                themeManager.primarySource.set(themeManager.secondarySource.get());
                break;
            case FOLLOW_BACKGROUND:
                themeManager.primarySource.set(themeManager.textColors.get());
                break;
            default:
                themeManager.primarySource.set(this.store.getContentColor());
                break;
        }
        // Returns accentIndex to its earlier value, so a later change the user makes to the
        // primary colour is again stored as the user's own.
        themeManager.accentIndex--;
    }
}
