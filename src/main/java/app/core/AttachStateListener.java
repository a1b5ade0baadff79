/*
 * Attach listener that fires once: on the first attach of a view it unregisters itself and hands
 * the view to the shared attach handler.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public AttachStateListener() {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removed before the handler runs, so later attaches of the same view do not reach the
        // handler again.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, ViewAttachment> viewMap = ViewSupport.viewMap;
        ViewSupport.attachHandler.onAttached(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
