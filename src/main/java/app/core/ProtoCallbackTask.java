/*
 * Property-change callback that, whichever property or observable fired, reads the theme manager's
 * colorSource value and passes it to the store's setColorPaletteMode. The binding field keeps the
 * first constructor argument.
 */
package app.core;

public final class ProtoCallbackTask extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final androidx.databinding.Observable binding;
    public final ThemeStore listener;
    public final ThemeManager holder;

    public ProtoCallbackTask(EnumStateHolder nativeListView, EnumStateHolder enumStateHolder, ThemeManager themeManager, ThemeStore colorCallback) {
        this.binding = nativeListView;
        this.listener = colorCallback;
        this.holder = themeManager;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable observable, int i) {
        this.listener.setColorPaletteMode(this.holder.colorSource.getValue());
    }
}
