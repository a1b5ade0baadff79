/*
 * Exposes a LifecycleRegistry so tile code can observe a lifecycle like an activity's. Its owner
 * must move the registry's state, as nothing here does.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Lifecycle of a quick-settings tile, moved by the tile service's callbacks.
 */
public final class TileLifecycleOwner implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
