/*
 * A binding listener that sets a single-colour tint on a SwitchCompat's thumb each time the
 * observed int changes; anchor is kept as given.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableInt;

/**
 * Tints a SwitchCompat's thumb with the bound colour.
 */
public final class SwitchThumbBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final SwitchCompat target;

    public SwitchThumbBinder(View anchor, View view, ObservableInt palette, SwitchCompat target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // ColorStateList.valueOf gives the same colour for every state, so the checked and
        // unchecked thumbs share it; i is not read.
        this.target.setThumbTintList(ColorStateList.valueOf(this.binding.get()));
    }
}
