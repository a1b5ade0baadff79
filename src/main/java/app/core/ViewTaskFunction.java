/*
 * TaskFunction that ignores its input and creates an overlay through OverlayFactory.create from
 * the owner's host, the view and the overlay view. The result goes through
 * AppUtils3.wrapNullableValue to give the returned AdRequest.
 */
package app.core;

import android.view.View;

public final class ViewTaskFunction implements TaskFunction {
    public final View view;
    public final ViewTaskOwner owner;
    public final AdOverlayView overlayView;

    public ViewTaskFunction(ViewTaskOwner owner, View view, AdOverlayView overlayView) {
        this.owner = owner;
        this.view = view;
        this.overlayView = overlayView;
    }

    @Override
    public final AdRequest apply(Object input) {
        ViewTaskOwner owner = this.owner;
        View view = this.view;
        AdOverlayView overlayView = this.overlayView;
        return AppUtils3.wrapNullableValue(OverlayFactory.create(owner.host, view, overlayView));
    }
}
