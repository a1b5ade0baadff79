/*
 * Set-backed listener collection that forwards each search result to its listeners as a
 * ModifierEventListenerHelper carrying code 3 and the config data.
 */
package app.core;

import java.util.Set;

public final class SubscriberSetWrapper extends BaseSet implements SearchCallback {
    public SubscriberSetWrapper(Set set) {
        super(set);
    }

    @Override
    public final void onResult(ConfigData configData) {
        notifyListeners(new ModifierEventListenerHelper(3, configData));
    }
}
