/*
 * No-argument action that wraps a channel in a new CallbackRegistration and registers it with the
 * PagerTracker obtained from the owning cursor. The tracker is looked up on each invoke, and every
 * call adds a fresh registration.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterCallbackAction extends Lambda implements Function0 {
    public final Channel<PagerEvents.Event> callback;
    public final PagedTextCursor owner;

    public RegisterCallbackAction(PagedTextCursor w, Channel<PagerEvents.Event> xw) {
        super(0);
        this.owner = w;
        this.callback = xw;
    }

    @Override
    public final Object invoke() {
        CallbackRegistration registration = new CallbackRegistration(this.callback);

        PagerTracker tracker = this.owner.previous2();
        tracker.register(registration);
        return UnitValue.INSTANCE;
    }
}
