/*
 * Action callback that hides its bottom sheet by setting it inactive each time the action fires.
 */
package app.core;

public final class DismissListener implements ActionRegistry.ActionCallback {
    public final BottomSheet sheet;

    public DismissListener(BottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onAction() {
        this.sheet.setActive(false);
    }
}
