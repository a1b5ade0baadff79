/*
 * Receives a script result from the web view and, only when it is the string "true", sets the page
 * scroller's padding from fixed sizes passed through dpToPixels.
 */
package app.core;

import android.webkit.ValueCallback;

import eltatro.T2S.browser.webview.BrowserViewImpl;

public final class PaddingCallback implements ValueCallback {
    public final BrowserViewImpl webView;
    public PaddingCallback(BrowserViewImpl webView) {
        this.webView = webView;
    }
    @Override
    public void onReceiveValue(Object value) {
        if (Objects2.equalsNullSafe((String) value, "true")) {
            int top = ArrayUtils.dpToPixels(this.webView.application, 48);
            int left = ArrayUtils.dpToPixels(this.webView.application,16);
            int bottom = ArrayUtils.dpToPixels(this.webView.application, 176);
            // Padding goes as left, top, right, bottom: the 16 value on both sides, 48 on top, 176
            // at the bottom; this call's own result is ignored.
            this.webView.webView.evaluateJavascript("T2S.Scroller.setPadding(" + left + "," + top + "," + left + "," + bottom + ");", (ValueCallback<String>)null);
        }
    }
}
