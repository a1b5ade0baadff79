/*
 * Forwards lifecycle callbacks to one browser view. Creation posts a ViewTask for the view onto
 * the main handler. Start and destroy both call the static syncResumedState on the view. Pause,
 * resume and stop do nothing.
 */
package app.core;

import eltatro.T2S.browser.webview.BrowserViewImpl;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public final class BrowserLifecycleObserver implements ProGuardLifecycleObserver {
    public final BrowserViewImpl view;

    public BrowserLifecycleObserver(final BrowserViewImpl view) {
        this.view = view;
    }

    @Override
    public final void onCreate(final LifecycleOwnerProvider lifecycleOwnerProvider) {
        BrowserViewImpl view = this.view;
        // The task is queued rather than run inline, so its work happens only after onCreate has
        // returned.
        MainHandler.post(new ViewTask(1, view));
    }

    @Override
    public final void onDestroy(final LifecycleOwnerProvider lifecycleOwnerProvider) {
        BrowserViewImpl.syncResumedState(this.view);
    }

    @Override
    public final void onPause(final LifecycleOwnerProvider lifecycleOwnerProvider) {
    }

    @Override
    public final void onResume(final LifecycleOwnerProvider lifecycleOwnerProvider) {
    }

    @Override
    public final void onStart(final LifecycleOwnerProvider lifecycleOwnerProvider) {
        BrowserViewImpl.syncResumedState(this.view);
    }

    @Override
    public final void onStop(final LifecycleOwnerProvider lifecycleOwnerProvider) {
    }
}
