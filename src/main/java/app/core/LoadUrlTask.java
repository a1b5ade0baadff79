/*
 * Defers handing a URL to a browser view's load listener.
 */
package app.core;

import eltatro.T2S.browser.webview.BrowserViewImpl;

public final class LoadUrlTask implements Runnable {
    public final String url;
    public final BrowserViewImpl view;

    public LoadUrlTask(BrowserViewImpl browserViewImpl, String str) {
        this.url = str;
        this.view = browserViewImpl;
    }

    @Override
    public final void run() {
        String str = this.url;
        // The listener is read at run time, so one set after posting still receives the URL; with
        // no listener, nothing happens.
        UrlHandler handler = this.view.loadListener;
        if (handler != null) {
            handler.handle(str, null, 0);
        }
    }
}
