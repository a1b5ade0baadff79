/*
 * Wraps a set in BaseSet and subscribes it with the shared SubscriberCallbacks.SECOND_INSTANCE
 * callbacks.
 */
package app.core;

import java.util.Set;

public final class SetSubscriber extends BaseSet {

    public SetSubscriber(Set set) {
        super(set);
    }

    public void subscribeAll() {
        subscribe(SubscriberCallbacks.SECOND_INSTANCE);
    }
}
