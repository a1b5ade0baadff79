package app.core;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

/**
 * Keeps the floating control in step with the enable setting and overlay permission.
 */
public final class LifecycleBinder {
    public FloatingControlViewModel activeController;
    public final Provider2<FloatingControlViewModel> attachedFlag;
    public final OverlayPermissionManager host;

    public LifecycleBinder(OverlayPermissionManager screenState, AppGraph.ViewModelProvider viewModelFactory) {
        this.host = screenState;
        this.attachedFlag = viewModelFactory;
        Observable<Boolean> observable = screenState.overlayPermissionState;
        // Either change re-runs the same check, so the order of events does not matter.
        observable.subscribe(new PermissionObserver(observable, observable, this));
        Observable<Boolean> observable2 = FloatingControlPrefs.enabledFlag;
        observable2.subscribe(new EnabledObserver(observable2, observable2, this));
    }

    // Shows the floating control only while it is enabled and the overlay permission is granted.
    public static final void update(LifecycleBinder binder) {
        FloatingControlViewModel controller;
        // Both the setting and the permission must be true for a controller to exist.
        if (!FloatingControlPrefs.enabledFlag.getValue().booleanValue() || !binder.host.overlayPermissionState.getValue().booleanValue()) {
            FloatingWindow window = binder.activeController;
            if (window != null) {
                window.destroy();
            }
            controller = null;
        } else if (binder.activeController != null) {
            // An active controller is kept so repeated updates do not create a second one.
            return;
        } else {
            FloatingControlViewModel viewModel = binder.attachedFlag.get();
            // A fresh controller gets a lifecycle observer before it is stored.
            LifecycleExtensionsKt.addObserverWrapper(viewModel.lifecycle, new AppUtils2());
            controller = viewModel;
        }
        binder.activeController = controller;
    }
}
