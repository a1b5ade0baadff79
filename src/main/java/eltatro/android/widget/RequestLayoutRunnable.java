/*
 * Runnable that calls requestLayout on its view, posted by NoBugScrollingViewBehavior to defer
 * that request.
 */
package eltatro.android.widget;

import android.view.View;

final class RequestLayoutRunnable implements Runnable {

    @Override
    public void run() {
        this.view.requestLayout();
    }

    RequestLayoutRunnable(View view) {
        this.view = view;
    }

    final View view;
}
