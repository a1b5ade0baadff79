package app.core;

/**
 * Sets the layer level from the theme mode, but only while themeManager.backgroundIndex is 0.
 */
public final class ColorApplier extends ActionBase {
    public final ThemeManager themeManager;
    public final CustomColorProvider colorProvider;

    public ColorApplier(EnumStateHolder enumStateHolder, ThemeManager themeManager, CustomColorProvider colorProvider) {
        super(1, enumStateHolder);
        this.themeManager = themeManager;
        this.colorProvider = colorProvider;
    }

    @Override
    public final void apply() {
        ThemeManager.ThemeMode themeMode = (ThemeManager.ThemeMode) ((EnumStateHolder) source).value;
        ThemeManager themeManager = this.themeManager;
        if (themeManager.backgroundIndex == 0) {
            // accentIndex is raised only for the duration of setLevelDirect and lowered right
            // after it.
            themeManager.accentIndex++;
            SingleUseValueAnimator singleUseValueAnimator = themeManager.layer;
            int i = 0;
            // Ordinals 0–4 are the only handled modes. Mode 0 depends on consentInfo.isEnabled,
            // mode 4 uses the custom color, and any other ordinal throws.
            switch (themeMode.ordinal()) {
                case 0:
                    if (this.themeManager.consentInfo.isEnabled) {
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
                    i = this.colorProvider.getCustomColor();
                    break;
                default:
                    throw new NoSuchElementException2();
            }
            singleUseValueAnimator.setLevelDirect(i);
            this.themeManager.accentIndex--;
        }
    }

}
