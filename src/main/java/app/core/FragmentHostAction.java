/*
 * Zero-argument callback that shows a new PopupDialogFragment through the held fragment's child
 * fragment manager with an empty tag, then returns UnitValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentHostAction extends Lambda implements Function0 {

    public final BaseFragment2 host;

    public FragmentHostAction(OwnerFragment fragment) {
        super(0);
        this.host = fragment;
    }

    @Override
    public final Object invoke() {
        new PopupDialogFragment().show(this.host.getChildFragmentManager(), "");
        return UnitValue.INSTANCE;
    }
}
