/*
 * Fetches the HTML of a WebView page and delivers it to callback. requestHtml sets state 1, loads
 * a javascript: URL that answers through receiveHTML on the object registered as "HtmlGetter", and
 * passes timeoutTask to bon.i with 1200L. If that timeout runs first, evaluateHtml switches to
 * state 2 and asks evaluateJavascript, whose result reaches HtmlValueCallback. Whichever answer
 * matches the current state passes timeoutTask to bon.il and resets state to 0, which makes later
 * answers no-ops.
 */
package eltatro.android.web.extractor.webviewloader;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.Keep;

import l.bon;
import l.cec;
import l.cfc;

public final class HtmlGetter {
    public static final Marker DEFAULT = new Marker((byte) 0);

    private final WebView webView;
    private final cfc<String, cec> callback;
    /**
     * 0 means idle, 1 means waiting for receiveHTML, and 2 means waiting for the
     * evaluateJavascript result. Each answer path checks its own value.
     */
    private int state;
    private final Runnable timeoutTask;

    @JavascriptInterface
    @Keep
    public final void receiveHTML(final String it) {
        bon.i((Runnable) new Runnable() {
            @Override
            public final void run() {
                // Only state 1 accepts this answer, so a late call after the fallback started
                // (state 2) or after completion (0) is ignored. A null string is delivered as "".
                if (state == 1) {
                    bon.il(timeoutTask);
                    state = 0;
                    callback.i(it == null ? "" : it);
                }
            }
        });
    }

    public final void requestHtml() {
        // A request made while another is pending first passes the old timeoutTask to bon.il, then
        // restarts at state 1.
        if (this.state != 0) {
            bon.il(this.timeoutTask);
        }

        this.state = 1;
        this.webView.loadUrl("javascript:window.HtmlGetter.receiveHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        bon.i(1200L, this.timeoutTask);
    }

    public HtmlGetter(WebView webView, final cfc<? super String, cec> callback) {
        this.webView = webView;
        this.callback = (cfc)callback;
        // The name given here must match window.HtmlGetter in requestHtml's script, or receiveHTML
        // is never reached.
        this.webView.addJavascriptInterface(this, "HtmlGetter");
        // On the first timeout fall back to evaluateJavascript, on the second give up with an empty result.
        this.timeoutTask = (Runnable)(new Runnable() {
            @Override
            public final void run() {
                switch (HtmlGetter.this.state) {
                    case 1:
                        evaluateHtml(HtmlGetter.this);
                        break;
                    case 2:
                        HtmlGetter.this.state = 0;
                        HtmlGetter.this.callback.i("");
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public static final Runnable getTimeoutTask(HtmlGetter $receiver) {
        return $receiver.timeoutTask;
    }

    public static final cfc getCallback(HtmlGetter $receiver) {
        return $receiver.callback;
    }

    public static final int getState(HtmlGetter $receiver) {
        return $receiver.state;
    }

    public static final void resetState(HtmlGetter $receiver) {
        $receiver.state = 0;
    }

    public static final void evaluateHtml(HtmlGetter $receiver) {
        // State 2 is set before the script runs, so both the second timeoutTask run and
        // HtmlValueCallback recognise the fallback phase.
        $receiver.state = 2;
        bon.i(1200L, $receiver.timeoutTask);
        $receiver.webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();", (ValueCallback)(new HtmlValueCallback($receiver)));
    }

    public final static class Marker {
        private Marker() {
        }

        public Marker(byte b) {
            this();
        }
    }
}
