/*
 * Contract for restoring saved Bundle state and for creating keyed store entries backed by a
 * DataSource.
 */
package app.core;

import android.os.Bundle;

public interface BundleStore {

    public interface ResultCallback {
    }

    void restoreState(Bundle bundle);

    StoreEntry createStore(String key, DataSource dataSource);
}
