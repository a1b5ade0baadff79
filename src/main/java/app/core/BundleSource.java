/*
 * Saves state for a host activity by having the host's saved-state registry write into a new
 * Bundle.
 */
package app.core;

import android.os.Bundle;

public final class BundleSource implements BundleSourceProvider {

    public final BaseActivity host;

    public BundleSource(BaseActivity baseActivity) {
        this.host = baseActivity;
    }

    @Override
    public final Bundle saveState() {
        // Each call returns a fresh bundle, so results from earlier calls are never shared or
        // changed.
        Bundle bundle = new Bundle();
        SavedStateRegistry savedStateRegistry = this.host.getStateRegistry();
        savedStateRegistry.save(bundle);
        return bundle;
    }
}
