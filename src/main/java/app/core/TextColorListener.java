package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Sets the text color straight from the binding's ARGB value on every change.
 */
public final class TextColorListener extends BindingAttachListener<ColorValue> {
    public final View anchorView;
    public final TextView textView;
    public TextColorListener(View view, View view2, ColorPalette2 colorPalette2, TextView textView) {
        this.anchorView = view;
        this.textView = textView;
        super(view2, colorPalette2);
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        this.textView.setTextColor(this.binding.toArgb());
    }
}
