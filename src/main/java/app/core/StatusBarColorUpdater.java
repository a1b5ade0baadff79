package app.core;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

/**
 * While the activity is started, its status bar follows the theme: the primary colour blended
 * towards the background by the status bar scale (ThemeManager.opacity).
 */
public final class StatusBarColorUpdater extends ObservableBinding<ListenerComposite> {
    public final androidx.databinding.Observable binding;
    public final androidx.lifecycle.LifecycleOwner colorPicker;
    public final BaseActivity activity;
    public final ThemeManager settings;
    public final ComponentPresenters themeColors;

    public StatusBarColorUpdater(ListenerComposite binding, androidx.lifecycle.LifecycleOwner colorPicker, androidx.lifecycle.LifecycleOwner lifecycleOwnerProvider, ListenerComposite listenerComposite, BaseActivity baseActivity, ThemeManager settings, ComponentPresenters themeColors) {
        super(lifecycleOwnerProvider, listenerComposite, true);
        this.binding = binding;
        this.colorPicker = colorPicker;
        this.activity = baseActivity;
        this.settings = settings;
        this.themeColors = themeColors;
    }

    /**
     * Above one half, the blend fraction runs from 0 at alpha 0.5 to 1 at alpha 1 (alpha 0.75
     * gives 0.5); below it, the primary colour darkens towards black (alpha 0.25 halves the
     * brightness, alpha 0 gives black).
     */
    public static int statusBarColor(float alpha, int primary, int background) {
        if (alpha > 0.5f) {
            return ColorUtils.blendARGB(primary, background, (alpha - 0.5f) * 2.0f);
        }
        float[] hsv = new float[3];
        Color.colorToHSV(primary, hsv);
        hsv[2] *= alpha * 2.0f;
        return Color.HSVToColor(hsv);
    }

    @Override
    public final void notifyChange(int fieldId) {
        Window window = this.activity.getWindow();
        if (window != null) {
            int colour = statusBarColor(this.settings.opacity.value, this.themeColors.secondPresenter.get(), this.themeColors.firstPresenter.get());
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colour);
            WindowStyler.applyFor(window, colour);
        }
    }
}
