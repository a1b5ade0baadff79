package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Tints the compound drawables with the bound color; this is the updating form of the static
 * fallback in ViewTintHelper.
 */
public final class DrawableTintListener extends BindingAttachListener<ColorValue> {
    public final View anchorView;
    public final TextView textView;
    public DrawableTintListener(View view, View view2, ColorPalette2 colorPalette2, TextView textView) {
        this.anchorView = view;
        this.textView = textView;
        super(view2, colorPalette2);
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        ViewTintCompat.setCompoundDrawableTint(this.textView, this.binding.toArgb());
    }
}
