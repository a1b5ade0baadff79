/*
 * Runnable that turns on nested scrolling for a view when run, for example when posted to the
 * view's queue.
 */
package app.core;

import android.view.View;

public final class NestedScrollEnabler implements Runnable {
    public final View view;

    public NestedScrollEnabler(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setNestedScrollingEnabled(true);
    }
}
