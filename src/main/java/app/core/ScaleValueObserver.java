/*
 * Observer on the configured value that resolves the delivered value to a mode. It swaps the
 * controller's strategy only when the mode changes, then records the mode.
 */
package app.core;

public final class ScaleValueObserver extends Observer {
    public final ScaleModeController controller;

    public ScaleValueObserver(ValueHolder4 flow, ValueHolder4 owner, ScaleModeController controller) {
        super(owner);
        this.controller = controller;
    }

    @Override public final void onChanged(Object value) {
        // A null value throws NullPointerException when unboxed for computeMode.
        Integer v = (Integer) value;
        int resolved = controller.computeMode(v);
        if (controller.currentMode != resolved) {
            controller.currentStrategy = controller.resolveStrategy(resolved);
        }
        controller.currentMode = resolved;
    }
}
