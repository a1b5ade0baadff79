package app.core;

import android.graphics.Color;
import android.view.Window;

public final class StatusBarColorUpdater extends ObservableBinding<ListenerComposite> {
    public final androidx.databinding.e binding;
    public final LifecycleOwnerProvider colorPicker;
    public final BaseActivity activity;
    public final ThemeManager settings;
    public final ComponentPresenters themeColors;

    public StatusBarColorUpdater(ListenerComposite binding, LifecycleOwnerProvider colorPicker, LifecycleOwnerProvider lifecycleOwnerProvider, ListenerComposite listenerComposite, BaseActivity baseActivity, ThemeManager settings, ComponentPresenters themeColors) {
        super(lifecycleOwnerProvider, listenerComposite, true);
        this.binding = binding;
        this.colorPicker = colorPicker;
        this.activity = baseActivity;
        this.settings = settings;
        this.themeColors = themeColors;
    }

    @Override
    public final void notifyChange(int fieldId) {
        Window window = this.activity.getWindow();
        if (window != null) {
            float alpha = this.settings.alphaSource.alpha;
            Number color;
            // Above one half, the blend fraction runs from 0 at alpha 0.5 to 1 at alpha 1. For
            // example, alpha 0.75 gives 0.5.
            if (alpha > 0.5f) {
                color = ColorBlend.interpolate((alpha - 0.5f) * 2.0f, this.themeColors.secondPresenter.color, this.themeColors.firstPresenter.color);
            } else {
                int baseColor = this.themeColors.secondPresenter.color;
                float[] hsv = HsvBuffers.obtain();
                Color.colorToHSV(baseColor, hsv);
                // Darken the base color towards black as alpha drops below one half
                hsv[2] *= alpha * 2.0f;
                // Alpha 0.25 halves the brightness value, and alpha 0 gives black.
                color = Color.HSVToColor(hsv);
            }
            int intValue = color.intValue();
            ThemeManager themeManager = this.settings;
            // The tint is applied after either branch, so it affects both.
            StatusBarColors.apply(window, themeManager.tintEnabled ? Checks.blendColors(intValue, themeManager.tintColor.color) : intValue);
        }
    }

}
