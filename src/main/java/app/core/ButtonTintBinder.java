/*
 * Listens to an ObservableInt colour through BindingAttachListener. On each change it sets the
 * target button's background tint to a one-colour list made from the current value.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import androidx.databinding.ObservableInt;

/**
 * Tints a tintable button's background with the bound colour.
 */
public final class ButtonTintBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final Button target;

    public ButtonTintBinder(View anchor, View view, ObservableInt palette, Button target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        // valueOf gives every state the same colour, so pressed or disabled states get no separate
        // tint.
        this.target.setBackgroundTintList(ColorStateList.valueOf(this.binding.get()));
    }
}
