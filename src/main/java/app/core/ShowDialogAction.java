/*
 * No-argument action that shows an ExitConfirmDialog through the fragment's manager and then calls
 * the callback's onDismiss. Both steps happen only when isNotResumed returns false for the
 * fragment's lifecycle; otherwise invoke does nothing. The lifecycle and fragment manager are read
 * at invoke time.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.browser.module.browser.BrowserToolbarFragment;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class ShowDialogAction extends Lambda implements Function0 {

    public final ToolbarCallback callback;
    public final BrowserToolbarFragment fragment;

    public ShowDialogAction(BrowserToolbarFragment fragment, ToolbarCallback ty) {
        super(0);
        this.fragment = fragment;
        this.callback = ty;
    }

    @Override
    public final Object invoke() {
        if (!LifecycleExtensionsKt.isNotResumed(this.fragment.getLifecycle())) {
            new ExitConfirmDialog().show(this.fragment.getFragmentManager());
            // onDismiss runs right after show, not when the dialog later closes.
            this.callback.onDismiss();
        }
        return UnitValue.INSTANCE;
    }
}
