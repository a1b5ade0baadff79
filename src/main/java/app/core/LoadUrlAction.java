/*
 * No-argument lambda that captures a view and a string, and on invoke passes the string to the
 * view's setTitle before returning the unit value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.browser.webview.BrowserViewImpl;

public final class LoadUrlAction extends Lambda implements Function0 {

    public final BrowserViewImpl view;
    public final String url;

    public LoadUrlAction(BrowserViewImpl impl, String s) {
        super(0);
        this.view = impl;
        this.url = s;
    }

    @Override
    public final Object invoke() {
        String url = this.url;
        this.view.setTitle(url);
        return UnitValue.INSTANCE;
    }
}
