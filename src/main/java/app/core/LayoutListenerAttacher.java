/*
 * Registers one global layout listener in two places, on the view tree of the activity window's
 * decor view and through a LayoutObserver around the anchor view, at most once per instance.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class LayoutListenerAttacher {
    public final View anchorView;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public Activity activity;
    public boolean attached;
    public boolean ready;
    public boolean removed;

    public LayoutListenerAttacher(
            Activity activity,
            View anchorView,
            ViewTreeObserver.OnGlobalLayoutListener layoutListener
    ) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.layoutListener = layoutListener;
    }

    public final void attachLayoutListener() {
        // Once attached is set, later calls do nothing.
        if (attached) return;
        Activity act = activity;
        if (act != null) {
            ViewTreeObserver.OnGlobalLayoutListener listener = layoutListener;
            Window window = act.getWindow();
            // Each step may be null, so the decor view registration is skipped when the activity
            // has no window or no decor view.
            View decor = window != null ? window.getDecorView() : null;
            ViewTreeObserver observer = decor != null ? decor.getViewTreeObserver() : null;
            if (observer != null) {
                observer.addOnGlobalLayoutListener(listener);
            }
        }
        ViewTreeHelper viewTreeHelper = AppContainer.instance.playerHolder;
        View anchor = anchorView;
        ViewTreeObserver.OnGlobalLayoutListener listener = layoutListener;
        LayoutObserver layoutObserver = new LayoutObserver(anchor, listener);
        ViewTreeObserver obs = layoutObserver.getViewTreeObserver();
        if (obs != null) {
            layoutObserver.attach(obs);
        }
        // Set even when neither observer was available, so no later call retries the registration.
        attached = true;
    }
}
