/*
 * Cancels a Recomposer when its view is detached from the window, removing itself from that view
 * first so later detaches do not reach it.
 */
package app.core;

import androidx.compose.runtime.Recomposer;

import android.view.View;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final Recomposer host;
    public final View view;

    public ViewDetachListener(View view, Recomposer recomposer) {
        this.view = view;
        this.host = recomposer;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Unregisters from the stored view, not the argument; the two are the same only when this
        // listener was added to that view.
        this.view.removeOnAttachStateChangeListener(this);
        this.host.cancel();
    }
}
