/*
 * On each change of the bound ObservableInt, sets the target view's background to that colour.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.databinding.ObservableInt;

/**
 * Paints a view's background, given as a theme colour, with the bound colour.
 */
public final class ViewBackgroundBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final View target;

    public ViewBackgroundBinder(View anchor, View view, ObservableInt palette, View target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // Ignores its argument and reads the current value from binding, so the latest colour is
        // painted.
        this.target.setBackgroundColor(this.binding.get());
    }
}
