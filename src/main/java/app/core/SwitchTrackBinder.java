/*
 * A binding listener that sets a single-colour tint on a SwitchCompat's track each time the
 * observed int changes; anchor is kept as given.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableInt;

/**
 * Tints a SwitchCompat's track with the bound colour.
 */
public final class SwitchTrackBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final SwitchCompat target;

    public SwitchTrackBinder(View anchor, View view, ObservableInt palette, SwitchCompat target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // A single colour covers all states, so the checked and unchecked tracks look the same;
        // the argument i is not read.
        this.target.setTrackTintList(ColorStateList.valueOf(this.binding.get()));
    }
}
