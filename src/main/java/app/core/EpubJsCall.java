/*
 * Deferred, no-argument Kotlin function that calls a pending entry's two-string callback with a
 * stored function name and argument. It returns Unit, so it can be queued and run later, for
 * example once a web view is ready.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.file.epub.view.EpubWebViewController;

public final class EpubJsCall extends Lambda implements Function0 {
    public final EpubWebViewController.Callbacks.PendingCallbackEntry<Function2<String, String, UnitValue>> holder;
    public final String functionName;
    public final String argument;

    public EpubJsCall(EpubWebViewController.Callbacks.PendingCallbackEntry<Function2<String, String, UnitValue>> holder, String functionName, String argument) {
        // Arity 0 matches Function0. The name and argument are captured now and read only when
        // invoke runs.
        super(0);
        this.holder = holder;
        this.functionName = functionName;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        this.holder.callback.invoke(this.functionName, this.argument);
        return UnitValue.INSTANCE;
    }
}
