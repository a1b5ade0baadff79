package app.core;

import android.graphics.Color;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class ScrimColorUpdater extends BindingAttachListener<ColorValue> {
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
    public final void onChanged(int i) {
        int j = this.binding.getColor();
        DrawerLayout layout = (DrawerLayout) this.drawerLayout;
        int scrimColor;
        // For a near-black colour, below 0.02 luminance, the scrim is the palette colour at full
        // brightness with 0.15 alpha; otherwise a fixed packed ARGB colour is used.
        if (ColorCodec.luminance(j) < 0.02f) {
            int baseColor = this.colorSource.tintManager.getPalette().color;
            float[] hsv = HsvBuffers.obtain();
            Color.colorToHSV(baseColor, hsv);
            // Setting value to 1.0 keeps hue and saturation but gives full brightness.
            hsv[2] = 1.0F;
            scrimColor = ColorMath.withAlpha(Color.HSVToColor(hsv), 0.15F);
        } else {
            scrimColor = -1728053248;
        }
        layout.setScrimColor(scrimColor);
    }
}
