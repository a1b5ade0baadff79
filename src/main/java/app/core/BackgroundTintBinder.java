/*
 * Keeps a view's background tint equal to a bound ObservableInt colour, through ViewCompat.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.databinding.ObservableInt;

/**
 * Tints a view's background (app backgroundTint) with the bound colour.
 */
public final class BackgroundTintBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final View target;

    public BackgroundTintBinder(View anchor, View view, ObservableInt palette, View target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // The argument is not used; the colour is read from the binding each time, and
        // ColorStateList.valueOf gives every view state that same colour.
        ViewCompat.setBackgroundTintList(this.target, ColorStateList.valueOf(this.binding.get()));
    }
}
