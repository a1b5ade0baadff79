/*
 * Binding listener that recolors a progress bar's indeterminate animation with the bound
 * component's color each time a change is reported.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressBarTintBinder extends BindingAttachListener<SwitchState> {
    public final View rootView;
    public final ProgressBar progressBar;

    public ProgressBarTintBinder(View rootView, View componentView, ViewLookup anchor, ProgressBar progressBar) {
        super(componentView, anchor);
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onChange(int i) {
        // The color is read again from the component on every change rather than taken from the
        // change argument.
        int color = this.component.getColor();
        this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
