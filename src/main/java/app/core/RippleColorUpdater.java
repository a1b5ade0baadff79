/*
 * Binding listener that recolors a ripple drawable whenever the bound color changes. It uses the
 * binding's current color at 0.4 alpha and ignores the int it is passed.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

public final class RippleColorUpdater extends BindingAttachListener<ColorValue> {
    public final View host;
    public final RippleDrawable ripple;

    public RippleColorUpdater(final View host, final View view, final ColorPalette2 colorPalette2, final RippleDrawable ripple) {
        super(view, colorPalette2);
        this.host = host;
        this.ripple = ripple;
    }

    @Override
    public final void onChange(final int n) {
        this.ripple.setColor(ColorStateList.valueOf(Checks.withAlpha(this.binding.currentColor(), 0.4f)));
    }
}
