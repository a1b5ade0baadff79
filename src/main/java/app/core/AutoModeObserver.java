/*
 * Observer on the device flag that re-resolves the controller's automatic mode; it ignores the
 * delivered value and reads the controller's configured value instead.
 */
package app.core;

public final class AutoModeObserver extends Observer {
    public final ScaleModeController controller;

    public AutoModeObserver(ObservableSource owner, ObservableSource lifecycle, ScaleModeController controller) {
        super(lifecycle);
        this.controller = controller;
    }

    @Override public final void onChanged(Object value) {
        Integer v = (Integer) controller.getValueFlow().getValue();
        // Only the automatic setting 0 is re-resolved; a null or explicit value leaves mode and
        // strategy untouched.
        if (v != null && v == 0) {
            int resolved = controller.computeMode(0);
            if (controller.currentMode != resolved) {
                controller.currentStrategy = controller.resolveStrategy(resolved);
            }
            controller.currentMode = resolved;
        }
    }
}
