/*
 * Reads the colour from the bound ObservableInt on each onChange and sets it as the status bar
 * background drawn by the coordinator layout. The target must be a CoordinatorLayout, or the cast
 * fails.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableInt;

/**
 * Paints a coordinator layout's status bar background with the bound colour.
 */
public final class CoordinatorBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final View target;

    public CoordinatorBinder(View anchor, View view, ObservableInt palette, View target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        ((CoordinatorLayout) this.target).setStatusBarBackgroundColor(this.binding.get());
    }
}
