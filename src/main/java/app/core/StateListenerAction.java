/*
 * Deferred action that, when invoked, subscribes a new ChannelSubscriber around the captured
 * channel to the cursor's state, then returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateListenerAction extends Lambda implements Function0 {
    public final PagedTextCursor store;
    public final Channel<Document.Change> channel;

    public StateListenerAction(PagedTextCursor s, Channel<Document.Change> ch) {
        super(0);
        store = s;
        channel = ch;
    }

    @Override
    public Object invoke() {
        store.getState().observe(new ChannelSubscriber(channel));
        return UnitValue.INSTANCE;
    }
}
