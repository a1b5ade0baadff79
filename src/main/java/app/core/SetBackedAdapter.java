/*
 * Wraps a set in the base adapter. When told of a change, it runs the base's forEachListener with
 * LifecycleUtils.CHANGED.
 */
package app.core;

import java.util.Set;

public final class SetBackedAdapter extends SetAdapterBase implements Callback {
    public SetBackedAdapter(Set set) {
        super(set);
    }

    @Override // app.core.Callback
    public final void onChanged() {
        super.forEachListener(LifecycleUtils.CHANGED);
    }
}
