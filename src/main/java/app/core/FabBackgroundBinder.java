/*
 * Tints a floating action button's background with a bound colour int each time the bound value
 * reports a change through the attach listener's change callback.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.databinding.ObservableInt;

/**
 * Tints a floating action button's background with the bound colour.
 */
public final class FabBackgroundBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final FloatingActionButton target;

    public FabBackgroundBinder(View anchor, View view, ObservableInt palette, FloatingActionButton target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // Reads the current bound value rather than the argument, and wraps it as a single-colour
        // list so every button state gets the same tint.
        this.target.setBackgroundTintList(ColorStateList.valueOf(this.binding.get()));
    }
}
