/*
 * Observable set that turns each pair callback into a PairEvent of type 1 and dispatches it,
 * holding this instance's lock.
 */
package app.core;

import java.util.Set;

public final class ObservableSet extends AbstractObservableSet implements PairCallback {
    public ObservableSet(Set set) {
        super(set);
    }

    @Override
    public final synchronized void onPair(String str, String str2) {
        dispatch(new PairEvent(1, str, str2));
    }
}
