/*
 * Sets a progress bar's progress tint from a bound observable int colour each time the base
 * listener reports a change.
 */
package app.core;

import androidx.databinding.ObservableInt;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressTintBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final ProgressBar progressBar;

    public ProgressTintBinder(View anchorView, View targetView, ColorPalette2 palette, ProgressBar progressBar) {
        super(targetView, palette);
        this.anchor = anchorView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onChange(int color) {
        // The colour comes from the binding's current value, not from the onChange argument, and
        // ColorStateList.valueOf applies it to every state.
        int colorValue = this.binding.get();
        ColorStateList tintList = ColorStateList.valueOf(colorValue);
        this.progressBar.setProgressTintList(tintList);
    }
}
