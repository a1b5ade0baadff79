/*
 * Dismissal callback for a snackbar shown from a one-shot resource: it marks the resource consumed
 * and clears the layout's snack_bar tag if the tag still points at this snackbar.
 */
package app.core;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import eltatro.T2S.R;

/**
 * When the page's snackbar goes, its message counts as shown and the page forgets the snackbar.
 */
public final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final LifecycleOwner lifecycleOwner;
    public final Resource resource;
    public final CoordinatorLayout layout;
    public final Snackbar snackbar;

    public SnackbarCallback(LifecycleOwner lifecycleOwner, Resource resource, CoordinatorLayout layout, Snackbar snackbar) {
        this.lifecycleOwner = lifecycleOwner;
        this.resource = resource;
        this.layout = layout;
        this.snackbar = snackbar;
    }

    @Override
    public final void onDismissed(Snackbar transientBottomBar, int event) {
        // Runs for every dismissal reason, whether swipe, timeout or replacement, so a redelivered
        // resource never brings the message back.
        this.resource.markConsumed();
        // Identity check: if a newer snackbar has already replaced this one in the tag, the tag
        // keeps pointing at the newer one.
        if (this.layout.getTag(R.id.snack_bar) == this.snackbar) {
            this.layout.setTag(R.id.snack_bar, null);
        }
    }
}
