/*
 * Keeps an ActionBarContextView's background equal to an ObservableInt colour, which
 * BindingAttachListener reports changes of.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.databinding.ObservableInt;

/**
 * Paints the action mode bar with the bound colour.
 */
public final class ActionBarBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final ActionBarContextView target;

    public ActionBarBinder(View anchor, View view, ObservableInt palette, ActionBarContextView target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    /**
     * The argument is ignored; the colour is read fresh from the observable each time, so the bar
     * shows its latest value.
     */
    @Override
    public void onChange(int i) {
        this.target.setBackgroundColor(this.binding.get());
    }
}
