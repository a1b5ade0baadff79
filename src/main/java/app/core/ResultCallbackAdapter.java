/*
 * Forwards each result object unchanged to the UrlBlankObserver captured at construction, which is
 * held as a Function1.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ResultCallbackAdapter implements ResultListener {
    public ResultCallbackAdapter(UrlBlankObserver urlBlankObserver) {
        this.callback = urlBlankObserver;
    }

    @Override
    public final void onResult(Object obj) {
        this.callback.invoke(obj);
    }

    public final Function1 callback;
}
