package app.core;

import androidx.lifecycle.Lifecycle;

/**
 * Supplies a lifecycle to whatever needs to observe it.
 */
public interface LifecycleOwnerProvider {

    /**
     * Returns the lifecycle of the provider.
     */
    Lifecycle getLifecycle();

}
