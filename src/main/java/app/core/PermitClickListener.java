/*
 * When run, asks OverlayPermissionManager to open the overlay permission settings from the given
 * fragment. The lifecycle owner goes to BaseAction.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Opens the system screen that grants the overlay permission.
 */
public final class PermitClickListener extends BaseAction {
    public final View button;
    public final OverlayPermissionManager settings;
    public final BaseFragment2 fragment;

    public PermitClickListener(LifecycleOwner owner, View button, OverlayPermissionManager settings, BaseFragment2 fragment) {
        super(owner);
        this.button = button;
        this.settings = settings;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        OverlayPermissionManager.openOverlaySettings(this.fragment);
    }
}
