/*
 * On any change notification, sets the progress bar's secondary progress tint to a single-color
 * list built from the binding's current tint. The change id is ignored.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressTintTarget extends ViewHolderBase<SwitchState> {
    public final ProgressBar progressBar;
    public final View hostView;

    public ProgressTintTarget(View view, View view2, ViewLookup viewLookup, ProgressBar progressBar) {
        super(view2, viewLookup);
        this.hostView = view;
        this.progressBar = progressBar;
    }

    @Override
    public final void onChange(int i) {
        this.progressBar.setSecondaryProgressTintList(ColorStateList.valueOf(this.binding.getTintColor()));
    }
}
