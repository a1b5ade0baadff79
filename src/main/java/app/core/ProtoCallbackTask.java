package app.core;

import androidx.databinding.Observable;

/**
 * Keeps the chosen colour source in the theme store.
 */
public final class ProtoCallbackTask extends Observable.OnPropertyChangedCallback {
    public final EnumStateHolder<ThemeManager.ColorSource> colorSource;
    public final ThemeStore store;

    public ProtoCallbackTask(EnumStateHolder<ThemeManager.ColorSource> source, EnumStateHolder<ThemeManager.ColorSource> colorSource, ThemeManager themeManager, ThemeStore store) {
        this.colorSource = colorSource;
        this.store = store;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        this.store.setColorPaletteMode(this.colorSource.getValue());
    }
}
