/*
 * Moves a popup during a drag. Each move sets the popup's anchor to the stored view and shows it
 * at the pointer's raw position, shifted up by the view's height.
 */
package app.core;

import android.view.View;

public final class DragHandler extends GestureHandler {
    public final AnchorHolder sheet;
    public final View anchorView;

    public DragHandler(AnchorHolder anchorHolder, View view) {
        this.sheet = anchorHolder;
        this.anchorView = view;
    }

    @Override
    public final boolean onMove(float rawX, float rawY) {
        AnchorHolder anchorHolder = this.sheet;
        View view = this.anchorView;
        anchorHolder.popup.anchor = view;
        // For example, rawY 500 with a 40 px tall view gives y 460; the fractions are dropped by
        // the int casts.
        OffsetMath.showAt(anchorHolder, (int) rawX, ((int) rawY) - view.getHeight());
        // Returning true reports every move as handled.
        return true;
    }
}
