package app.core;

public final class ProtoCallbackTask extends ObservableCallbackBase {
    public final androidx.databinding.e binding;
    public final ColorCallback listener;
    public final ThemeManager holder;

    public ProtoCallbackTask(EnumStateHolder nativeListView, EnumStateHolder enumStateHolder, ThemeManager themeManager, ColorCallback colorCallback) {
        this.binding = nativeListView;
        this.listener = colorCallback;
        this.holder = themeManager;
        super(0, enumStateHolder);
    }

    @Override
    public final void k(int i, androidx.databinding.e observable) {
        this.listener.apply(this.holder.backgroundColors.value);
    }
}
