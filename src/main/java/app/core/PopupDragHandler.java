/*
 * Shows a popup anchored to a view while the view is dragged after a long press. The PopupAnchor
 * is cached in a shared ValueBox, so it is created and configured once and then reused on later
 * drags.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import android.view.View;

public final class PopupDragHandler extends LongPressDragListener {
    public final Function2 listener;
    public final ValueBox state;
    public final View view;

    public PopupDragHandler(ValueBox valueBox, View view, Function2 dragListener) {
        this.state = valueBox;
        this.view = view;
        this.listener = dragListener;
    }

    @Override
    public final boolean onDrag(float f, float f2) {
        PopupAnchor anchorHolder = (PopupAnchor) this.state.value;
        // Only the first drag creates the anchor and lets the listener configure its popup and
        // params before it is cached.
        if (anchorHolder == null) {
            anchorHolder = new PopupAnchor(this.view.getContext(), this.view);
            this.listener.invoke(anchorHolder.getPopup(), anchorHolder.params);
            this.state.value = anchorHolder;
        }
        View map = this.view;
        anchorHolder.params.setAnchorView(map);
        // The popup's y is shifted up by the view height. For example, f2 = 300 with a height of
        // 80 shows it at 220.
        anchorHolder.show((int) f, ((int) f2) - map.getHeight());
        return true;
    }
}
