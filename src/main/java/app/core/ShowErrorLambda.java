/*
 * Result callback that opens a full-screen dialog on the owner fragment whenever a resource
 * arrives unsuccessful.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorLambda extends Lambda implements Function1 {
    public final BrowserFragment2 owner;

    public ShowErrorLambda(BrowserFragment2 browserFragment2) {
        super(1);
        this.owner = browserFragment2;
    }

    @Override
    public final Object invoke(Object obj) {
        if (!((Resource) obj).isSuccess()) {
            // A new dialog instance is shown through the owner's child fragment manager for each
            // failed result; success does nothing.
            new FullScreenDialogFragment().show(this.owner.getChildFragmentManager());
        }
        return UnitValue.INSTANCE;
    }
}
