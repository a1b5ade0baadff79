package app.core;

public final class VisibilityBinder extends BoundCallback {

    public final ThemeManager view;

    public VisibilityBinder(ColorPalette2 colorPalette2, ThemeManager themeManager) {
        super(1, colorPalette2);
        this.view = themeManager;
    }

    @Override
    public final void update() {
        // The action bar uses dark styling unless the colour passes MiscUtils.isBright with a
        // threshold of 3.0.
        int j = ((ColorValue) this.source).get();
        this.view.lightActionBar.setDark(!MiscUtils.isBright(j, true, 3.0));
    }
}
