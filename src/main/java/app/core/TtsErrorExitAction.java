/*
 * A zero-arity Kotlin function. When invoked, it finishes the host fragment's activity, asks
 * AppContext to finish the rest and returns UnitValue.INSTANCE as its result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TtsErrorExitAction extends Lambda implements Function0 {
    public final BaseFragment3 host;

    public TtsErrorExitAction(BaseFragment3 host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // The host's activity is finished before the application exit is requested.
        this.host.getActivity().finish();
        AppContext.finishAll();
        return UnitValue.INSTANCE;
    }
}
