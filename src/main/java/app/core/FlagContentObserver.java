/*
 * Any reported content change, self-caused or not, sets the shared FlagStore.invalidated flag.
 */
package app.core;

import android.database.ContentObserver;

public final class FlagContentObserver extends ContentObserver {
    public FlagContentObserver() {
        super(null);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        FlagStore.invalidated.set(true);
    }
}
