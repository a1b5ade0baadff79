package app.core;

public final class ProgressObserver extends ObserverBase {
    public final ThemeManager viewModel;


    public ProgressObserver(
            ColorPalette2 palette,
            ThemeManager themeManager
    ) {
        super(1, palette);
        this.viewModel = themeManager;
    }

    @Override // app.core.ObserverBase
    public final void onUpdate() {
        int j = ((ColorValue) this.target).getColor();

        viewModel.darkTheme.setValue(!Checks.hasEnoughContrast(j, true, 3.0));
    }
}
