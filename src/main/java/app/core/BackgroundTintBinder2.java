/*
 * Keeps a view's background tint equal to a bound colour through the platform View method, which
 * needs API 21 or later.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.databinding.ObservableInt;

/**
 * Tints a view's background (platform backgroundTint) with the bound colour.
 */
public final class BackgroundTintBinder2 extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final View target;

    public BackgroundTintBinder2(View anchor, View view, ObservableInt palette, View target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // The argument is not used; the binding's current value becomes a single-colour list for
        // all view states.
        this.target.setBackgroundTintList(ColorStateList.valueOf(this.binding.get()));
    }
}
