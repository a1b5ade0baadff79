/*
 * Keeps a progress bar's secondary progress tinted with the current bound colour and applies it
 * again on every change.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;
import androidx.databinding.ObservableInt;

/**
 * Tints a progress bar's secondary progress with the bound colour.
 */
public final class SecondaryProgressBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final ProgressBar target;

    public SecondaryProgressBinder(View anchor, View view, ObservableInt palette, ProgressBar target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // The colour is read fresh from the binding each time, and valueOf builds a list that
        // holds that one colour for every state.
        this.target.setSecondaryProgressTintList(ColorStateList.valueOf(this.binding.get()));
    }
}
