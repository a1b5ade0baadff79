/*
 * No-argument action used as a handler. If the sheet is currently expanded, it launches a
 * SheetUpdateCoroutine in the navigation scope. It always returns TRUE, whether or not anything
 * was launched.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExpandOnceAction extends Lambda implements Function0 {
    public final NavigationProvider scope;
    public final SheetController viewModel;

    public ExpandOnceAction(SheetController sheetController, NavigationProvider navigationProvider) {
        super(0);
        this.viewModel = sheetController;
        this.scope = navigationProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.viewModel.sheetState.matches(SheetState.Expanded).booleanValue()) {
            // Mask 3 lets the null and 0 arguments take their defaults.
            Helpers2.newDispatchedCoroutineWithDefaults(this.scope, null, 0, new SheetUpdateCoroutine(this.viewModel, null), 3);
        }
        return Boolean.TRUE;
    }
}
