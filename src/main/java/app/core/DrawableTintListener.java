/*
 * Applies the bound color as the compound drawable tint of a text view whenever the binding
 * changes. It goes through TextViewCompat so that releases without the platform method are also
 * covered.
 */
package app.core;

import android.content.res.ColorStateList;

import androidx.core.widget.TextViewCompat;

import androidx.databinding.ObservableInt;

import android.view.View;
import android.widget.TextView;

public final class DrawableTintListener extends BindingAttachListener<ObservableInt> {
    public final View anchorView;
    public final TextView textView;
    public DrawableTintListener(View view, View view2, ColorPalette2 colorPalette2, TextView textView) {
        super(view2, colorPalette2);
        this.anchorView = view;
        this.textView = textView;
    }

    @Override // app.core.BindingAttachListener
    public final void onChange(int i) {
        // A single-color ColorStateList gives every drawable state the same tint, and the int
        // argument is ignored in favor of the binding's current value.
        TextViewCompat.setCompoundDrawableTintList(this.textView, ColorStateList.valueOf(this.binding.get()));
    }
}
