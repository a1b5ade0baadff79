/*
 * Runs Scroller.smoothScrollUp() in the controller's WebView and passes a ScrollResultCallback,
 * built from the lifecycle, a second controller and the controller holder, to receive the script's
 * result. view and model are separate fields and need not be the same controller.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import eltatro.T2S.file.epub.view.EpubWebViewController;

public final class ScrollUpCallback extends Lambda implements Function0 {
    public final EpubWebViewController view;
    public final Lifecycle owner;
    public final EpubWebViewController model;
    public final EpubViewActions.ControllerHolder notify;

    public ScrollUpCallback(EpubWebViewController epubWebViewController, LifecycleRegistry lifecycle, EpubWebViewController epubWebViewController2, EpubViewActions.ControllerHolder controllerHolder) {
        super(0);
        this.view = epubWebViewController;
        this.owner = lifecycle;
        this.model = epubWebViewController2;
        this.notify = controllerHolder;
    }

    @Override
    public final Object invoke() {
        // evaluateJavascript returns immediately and the callback receives the script result
        // later, so invoke returns Unit before the scroll finishes.
        this.view.webView.evaluateJavascript("Scroller.smoothScrollUp();", new ScrollResultCallback<>(this.owner, this.model, this.notify));
        return UnitValue.INSTANCE;
    }
}
