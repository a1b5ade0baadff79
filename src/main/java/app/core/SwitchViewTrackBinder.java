/*
 * A binding listener that tints a framework Switch's track with one colour each time the observed
 * int changes; anchor is kept as given.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Switch;
import androidx.databinding.ObservableInt;

/**
 * Tints a Switch's track with the bound colour.
 */
public final class SwitchViewTrackBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final Switch target;

    public SwitchViewTrackBinder(View anchor, View view, ObservableInt palette, Switch target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // valueOf builds a one-colour list, so the track takes this colour in every state; i is
        // not used.
        this.target.setTrackTintList(ColorStateList.valueOf(this.binding.get()));
    }
}
