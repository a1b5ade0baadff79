/*
 * On each change notification, reads the current colour from the inherited binding and sets it as
 * the seek bar's thumb tint.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.SeekBar;
import androidx.databinding.ObservableInt;

/**
 * Tints a seek bar's thumb with the bound colour.
 */
public final class SeekThumbBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final SeekBar target;

    public SeekThumbBinder(View anchor, View view, ObservableInt palette, SeekBar target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // Ignores i; the thumb tint always follows the binding's current value.
        this.target.setThumbTintList(ColorStateList.valueOf(this.binding.get()));
    }
}
