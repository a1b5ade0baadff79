/*
 * Sets a drawer's scrim color from an observable color each time the binding reports a change. A
 * background that is almost black gets a light, see-through tint built from the theme's default
 * style color. Any other background gets a fixed ARGB scrim.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.ObservableInt;
import androidx.drawerlayout.widget.DrawerLayout;

public final class ScrimColorUpdater extends BindingAttachListener<ObservableInt> {
    public final View anchorView;
    public final ViewTintHelper colorSource;
    public final View drawerLayout;

    public ScrimColorUpdater(View view, View view2, ColorPalette2 colorPalette2, View view3, ViewTintHelper viewTintHelper) {
        super(view2, colorPalette2);
        this.anchorView = view;
        this.drawerLayout = view3;
        this.colorSource = viewTintHelper;
    }

    @Override
    public final void onChange(int i) {
        // The int passed to onChange is not used; the current value is read from the binding
        // itself.
        int j = this.binding.get();
        DrawerLayout layout = (DrawerLayout) this.drawerLayout;
        int scrimColor;
        // Luminance below 0.02 is treated as near black.
        if (ColorUtils.calculateLuminance(j) < 0.02f) {
            int baseColor = this.colorSource.tintManager.getDefaultStyle().get();
            float[] hsv = new float[3];
            Color.colorToHSV(baseColor, hsv);
            // Setting brightness to 1 keeps hue and saturation and gives the brightest shade of
            // the base color.
            hsv[2] = 1.0F;
            // The alpha is round(255 × 0.15) = round(38.25) = 38, out of 255.
            scrimColor = ColorUtils.setAlphaComponent(Color.HSVToColor(hsv), Math.round(255 * 0.15F));
        } else {
            scrimColor = -1728053248;
        }
        layout.setScrimColor(scrimColor);
    }
}
