/*
 * A mutable row of a tab id and its saved Bundle. The no-argument form gives id 0 and no bundle.
 */
package app.core;

import android.os.Bundle;

/**
 * Saved web view state of one tab.
 */
public final class TabState {
    public long id;
    public Bundle bundle;

    public TabState() {
        this(0L, null);
    }

    public TabState(long id, Bundle bundle) {
        this.id = id;
        this.bundle = bundle;
    }
}
