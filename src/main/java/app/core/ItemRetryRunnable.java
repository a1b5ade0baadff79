/*
 * Re-runs binder.bind for the same view and bridge with one fewer attempt each time it runs. For
 * example, a runnable built with attempts 3 calls bind with 2.
 */
package app.core;

import android.view.View;

public final class ItemRetryRunnable implements Runnable {
    public final ItemViewBinder binder;
    public final View view;
    public final WebViewBridge bridge;
    public final int attempts;

    public ItemRetryRunnable(ItemViewBinder binder, View view, WebViewBridge bridge, int attempts) {
        this.binder = binder;
        this.view = view;
        this.bridge = bridge;
        this.attempts = attempts;
    }

    @Override
    public final void run() {
        this.binder.bind(this.view, this.bridge, this.attempts - 1);
    }
}
