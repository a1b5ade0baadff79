/*
 * Carries a target and a kind so that one Runnable class can serve three different UI steps.
 */
package app.core;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import eltatro.T2S.browser.webview.BrowserViewImpl;

/**
 * A {@link Runnable} that runs one of several UI actions on its target, selected by kind.
 */
public final class ViewRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 refreshes an activity's options menu. Kind 1 makes a progress bar visible. Any
        // other value makes a browser view focusable, also in touch mode, and requests focus for
        // it. The target must have the type that its kind casts to.
        switch (kind) {
            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                break;
            case 1:
                View progressBar = (ContentLoadingProgressBar) target;
                System.currentTimeMillis();
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                ((BrowserViewImpl) target).getView().setFocusable(true);
                ((BrowserViewImpl) target).getView().setFocusableInTouchMode(true);
                ((BrowserViewImpl) target).getView().requestFocus();
        }
    }
}
