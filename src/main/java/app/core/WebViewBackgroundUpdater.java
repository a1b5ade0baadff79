/*
 * Keeps the EPUB controller's loading container painted in the bound theme color, repainting it on
 * each change.
 */
package app.core;

import eltatro.T2S.file.epub.view.EpubWebViewController;

public final class WebViewBackgroundUpdater extends ObservableBinding<ColorValue> {
    public final LifecycleOwnerProvider scope;
    public final EpubWebViewController controller;
    public WebViewBackgroundUpdater(LifecycleOwnerProvider lc, LifecycleOwnerProvider scope, ThemeColors mColorValue, EpubWebViewController lifecycle) {
        super(scope, mColorValue, true);
        // The first lifecycle owner is stored here, while the second one goes to the superclass as
        // its scope.
        this.scope = lc;
        this.controller = lifecycle;
    }
    @Override
    public final void notifyChange(int param) {
        // The change argument is ignored, and the current color is read from the observable as an
        // ARGB int.
        int j = observable.toArgb();
        controller.loadingContainer.setBackgroundColor(j);
    }

}
