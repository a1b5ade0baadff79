/*
 * Sets a text view's text color to the bound integer whenever the binding changes. The change
 * argument is ignored, and the binding is read directly.
 */
package app.core;

import androidx.databinding.ObservableInt;

import android.view.View;
import android.widget.TextView;

public final class TextColorListener extends BindingAttachListener<ObservableInt> {
    public final View anchorView;
    public final TextView textView;
    public TextColorListener(View view, View view2, ColorPalette2 colorPalette2, TextView textView) {
        super(view2, colorPalette2);
        this.anchorView = view;
        this.textView = textView;
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        this.textView.setTextColor(this.binding.get());
    }
}
