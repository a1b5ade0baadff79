/*
 * A lifecycle observer that tells the permission manager's listener to re-read the permission.
 */
package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Reads the overlay permission again each time its screen resumes, for instance after the system
 * settings screen that grants it.
 */
public final class OverlayPermissionRefresher implements DefaultLifecycleObserver {
    public final OverlayPermissionManager settings;

    public OverlayPermissionRefresher(OverlayPermissionManager settings) {
        this.settings = settings;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // This runs on every resume, not only after a change, so the listener must handle being
        // called with the permission unchanged.
        this.settings.listener.onPermissionChanged();
    }
}
