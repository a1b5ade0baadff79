/*
 * Keeps one floating-control view model alive only while the enabled preference and the overlay
 * permission are both true. The constructor puts forever-observers on both values, and each change
 * reruns update. When either value is false, update destroys and drops the current controller;
 * when both are true and no controller exists, it takes a new one from the provider.
 */
package app.core;

import javax.inject.Provider;

public final class LifecycleBinder {
    public FloatingControlViewModel activeController;
    public final Provider<FloatingControlViewModel> attachedFlag;
    public final OverlayPermissionManager host;

    public LifecycleBinder(OverlayPermissionManager screenState, Provider<FloatingControlViewModel> viewModelFactory) {
        this.host = screenState;
        this.attachedFlag = viewModelFactory;
        ValueHolder4<Boolean> observable = screenState.overlayPermissionState;
        observable.observeForever(value -> update(this));
        ValueHolder4<Boolean> observable2 = FloatingControlPrefs.enabledFlag;
        observable2.observeForever(value -> update(this));
    }

    // Shows the floating control only while it is enabled and the overlay permission is granted.
    public static final void update(LifecycleBinder binder) {
        FloatingControlViewModel controller;
        if (!FloatingControlPrefs.enabledFlag.getValue().booleanValue() || !binder.host.overlayPermissionState.getValue().booleanValue()) {
            FloatingWindow window = binder.activeController;
            if (window != null) {
                window.destroy();
            }
            controller = null;
        } else if (binder.activeController != null) {
            // A controller is already active, so no second one is created.
            return;
        } else {
            controller = binder.attachedFlag.get();
        }
        binder.activeController = controller;
    }
}
