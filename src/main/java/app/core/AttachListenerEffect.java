/*
 * Cleanup callback that undoes two registrations tied to a Request view. It removes the
 * attach-state listener from the view and drops the release observer from the listener holder for
 * that view.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AttachListenerEffect extends Lambda implements Function0 {
    public final Request anchorView;
    public final androidx.compose.ui.platform.a listener;
    public final DetachListener observer;

    public AttachListenerEffect(Request view, androidx.compose.ui.platform.a listener, DisposeOnReleaseListener releaseListener) {
        super(0);
        this.anchorView = view;
        this.listener = listener;
        this.observer = releaseListener;
    }

    public final Object invoke() {
        this.anchorView.removeOnAttachStateChangeListener(this.listener);
        Request view = this.anchorView;
        DetachListener observer = this.observer;
        // The holder is looked up again from the view on each invoke rather than kept in a field.
        ListenerHolders.holderOf(view).listeners.remove(observer);
        return UnitValue.INSTANCE;
    }
}
