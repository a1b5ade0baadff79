/*
 * Callback that ignores its argument and asks the host dialog fragment to dismiss through
 * dismissInternal, with both flags false.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OverlayHideAction extends Lambda implements Function1 {
    public final TtsEaDialogFragment host;

    public OverlayHideAction(TtsEaDialogFragment host) {
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object object) {
        host.dismissInternal(false, false);
        return UnitValue.INSTANCE;
    }
}
