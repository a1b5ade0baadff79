/*
 * Receives the evaluateJavascript result for HtmlGetter's fallback phase and delivers it through
 * the getter's callback.
 */
package eltatro.android.web.extractor.webviewloader;

import android.webkit.ValueCallback;

import l.bon;
import l.cfc;
import l.ciy;

final class HtmlValueCallback<T> implements ValueCallback {
    final HtmlGetter getter;

    @Override
    public final void onReceiveValue(Object value) {
        String notNullValue = (String)value;
        // Acts only in state 2. A result arriving after the second timeout already delivered "",
        // or after a reset, is ignored.
        if (HtmlGetter.getState(this.getter) == 2) {
            bon.il(HtmlGetter.getTimeoutTask(this.getter));
            HtmlGetter.resetState(this.getter);
            if (notNullValue == null) {
                HtmlGetter.getCallback(this.getter).i("");
            } else {
                cfc callback = HtmlGetter.getCallback(this.getter);
                String html;

                try {
                        // The raw script result goes through ciy.i. If that throws, "" is
                        // delivered instead of propagating the exception.
                        html = ciy.i(notNullValue);
                    } catch (Exception e) {
                        html = "";
                    }
                callback.i(html);
            }
        }
    }

    HtmlValueCallback(HtmlGetter getter) {
        this.getter = getter;
    }
}
