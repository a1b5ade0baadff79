/*
 * One-argument Kotlin function that takes a String, emits it through LiveEvents.emitWrapped on the
 * view model's queryStatus, and returns the Unit instance.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConsentQueryCallback extends Lambda implements Function1 {
    public final ConsentViewModel viewModel;

    public ConsentQueryCallback(ConsentViewModel consentViewModel) {
        super(1);
        this.viewModel = consentViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails here with a ClassCastException.
        String str = (String) obj;
        LiveEvents.emitWrapped(this.viewModel.queryStatus, str);
        return UnitValue.INSTANCE;
    }
}
