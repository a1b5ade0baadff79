package app.core;

import kotlin.NoWhenBranchMatchedException;

/**
 * Sets the background colour from the theme mode, but only while themeManager.backgroundIndex is 0.
 */
public final class ColorApplier extends PropertySync {
    public final ThemeManager themeManager;
    public final ThemeStore colorProvider;

    public ColorApplier(EnumStateHolder enumStateHolder, ThemeManager themeManager, ThemeStore colorProvider) {
        super(enumStateHolder);
        this.themeManager = themeManager;
        this.colorProvider = colorProvider;
    }

    @Override
    public final void sync() {
        ThemeManager.ThemeMode themeMode = (ThemeManager.ThemeMode) ((EnumStateHolder) source).value;
        ThemeManager themeManager = this.themeManager;
        if (themeManager.backgroundIndex == 0) {
            // accentIndex is raised only for the duration of the set and lowered right
            // after it.
            themeManager.accentIndex++;
                        int i = 0;
            // Ordinals 0–4 are the only handled modes. Mode 0 depends on the system dark mode flag,
            // mode 4 uses the custom color, and any other ordinal throws.
            switch (themeMode.ordinal()) {
                case 0:
                    if (this.themeManager.changeFlag.get()) {
                        i = -16777216;
                        break;
                    }
                    i = -328966;
                    break;
                case 1:
                    i = -328966;
                    break;
                case 2:
                    i = -13619152;
                    break;
                case 3:
                    i = -16777216;
                    break;
                case 4:
                    i = this.colorProvider.getBackgroundColor();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            themeManager.textSource.set(i);
            this.themeManager.accentIndex--;
        }
    }

}
