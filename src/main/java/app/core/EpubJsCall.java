package app.core;

import eltatro.T2S.file.epub.view.EpubWebViewController;

/**
 * Deferred call that passes the stored function name and argument to the holder's callback when
 * invoked.
 */
public final class EpubJsCall extends LambdaBase implements NoArgFunction {
    public final EpubWebViewController.Callbacks.PendingCallbackEntry<TwoArgFunction<String, String, UnitValue>> holder;
    public final String functionName;
    public final String argument;

    public EpubJsCall(EpubWebViewController.Callbacks.PendingCallbackEntry<TwoArgFunction<String, String, UnitValue>> holder, String functionName, String argument) {
        super(0);
        this.holder = holder;
        this.functionName = functionName;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // The callback is read from the holder at invoke time, not captured at construction.
        this.holder.callback.invoke(this.functionName, this.argument);
        return UnitValue.INSTANCE;
    }
}
