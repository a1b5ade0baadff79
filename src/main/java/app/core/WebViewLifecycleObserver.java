/*
 * Ties the controller's EpubWebView to lifecycle callbacks. a destroys the view, h resumes its
 * timers and then the view, and b pauses the view; d, f and g do nothing.
 */
package app.core;

import eltatro.T2S.file.epub.view.EpubWebView;
import eltatro.T2S.file.epub.view.EpubWebViewController;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public final class WebViewLifecycleObserver implements ProGuardLifecycleObserver {
    public final EpubWebViewController controller;

    public WebViewLifecycleObserver(EpubWebViewController epubWebViewController) {
        this.controller = epubWebViewController;
    }

    @Override
    public final void a(LifecycleOwnerProvider lifecycleOwnerProvider) {
        this.controller.webView.destroy();
        EpubWebView webView = this.controller.webView;
    }

    @Override
    public final void h(LifecycleOwnerProvider lifecycleOwnerProvider) {
        // WebView.resumeTimers applies to every WebView in the process, and it runs before this
        // view's own onResume.
        this.controller.webView.resumeTimers();
        this.controller.webView.onResume();
    }

    @Override
    public final void d(LifecycleOwnerProvider lifecycleOwnerProvider) {
    }

    @Override
    public final void f(LifecycleOwnerProvider lifecycleOwnerProvider) {
    }

    @Override
    public final void b(LifecycleOwnerProvider lifecycleOwnerProvider) {
        // Pauses only this WebView; the timers are not touched here.
        this.controller.webView.onPause();
    }

    @Override
    public final void g(LifecycleOwnerProvider lifecycleOwnerProvider) {
    }
}
