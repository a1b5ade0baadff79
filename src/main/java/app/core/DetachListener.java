/*
 * Cancels a callback with a null argument when its view leaves the window. It unregisters itself
 * first, so each registration fires at most once. Attaching does nothing.
 */
package app.core;

import android.view.View;

public final class DetachListener implements View.OnAttachStateChangeListener {
    public final ListenerType callback;

    public DetachListener(StateSink2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        callback.cancel(null);
    }
}
