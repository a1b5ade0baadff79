/*
 * Image view that serves as a popup anchor by reporting its root view's bounds in window
 * coordinates as the visible display frame, falling back to the platform frame when there is no
 * root. The constructor taking a mask fills in defaults: bit 2 drops attrs and bit 4 drops
 * defStyleAttr.
 */
package eltatro.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import lib.ConstructorMarker;

/**
 * Support anchor on a image view
 */

public class PopupAnchorImageView extends AppCompatImageView {

    @Override
    public void getWindowVisibleDisplayFrame(Rect outRect) {
        View root = getRootView();
        if (root == null) {
            super.getWindowVisibleDisplayFrame(outRect);
        } else {
            int xy[] = new int[2];
            root.getLocationInWindow(xy);
            outRect.left = xy[0];
            outRect.top = xy[1];
            outRect.right = xy[0] + root.getWidth();
            outRect.bottom = xy[1] + root.getHeight();
        }
    }

    public PopupAnchorImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, ConstructorMarker marker) {
        this(context, ((mask & 2) != 0) ? (AttributeSet) null : attrs, ((mask & 4) != 0) ? 0 : defStyleAttr);
    }

    public PopupAnchorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PopupAnchorImageView(Context context, AttributeSet attrs) {
        // Mask 4 replaces defStyleAttr with 0 and keeps attrs.
        this(context, attrs, 0, 4, (ConstructorMarker) null);
    }

    public PopupAnchorImageView(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr 0.
        this(context, (AttributeSet) null, 0, 6, (ConstructorMarker) null);
    }
}
