package app.core;

import android.view.View;
import android.widget.TextView;

import app.core.zz5;

/**
 * Pushes the bound activated color onto the text view each time the binding reports a change.
 */
public final class ActivatedColorListener extends BindingAttachListener<ColorValue> {
    public final View anchorView;
    public final TextView textView;
    public ActivatedColorListener(View view, View view2, ColorPalette2 colorPalette2, TextView textView) {
        this.anchorView = view;
        this.textView = textView;
        super(view2, colorPalette2);
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        zz5.E.a(this.textView, this.binding.toArgb());
    }
}
