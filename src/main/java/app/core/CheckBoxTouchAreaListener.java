/*
 * Keeps a check box's tap area in step with an anchor view: after every layout change of the
 * observed view, it resets a shared Rect to the anchor's full size and installs a new
 * TouchDelegate on the container that routes touches inside that Rect to the check box.
 */
package app.core;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public final class CheckBoxTouchAreaListener implements View.OnLayoutChangeListener {
    public final View anchor;
    public final CheckBox checkBox;
    public final ViewGroup container;
    public final Rect touchRect;

    public CheckBoxTouchAreaListener(ViewGroup viewGroup, Rect rect, ViewGroup viewGroup2, CheckBox checkBox) {
        this.anchor = viewGroup;
        this.touchRect = rect;
        this.container = viewGroup2;
        this.checkBox = checkBox;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The anchor is stored as a View but is a ViewGroup at runtime, as the constructor
        // requires, so this cast holds.
        ViewGroup anchor = (ViewGroup) this.anchor;
        Rect rect = this.touchRect;
        // The Rect starts at (0,0) and is not offset by the anchor's position, e.g. a 300 by 80
        // anchor gives (0,0,300,80), read by TouchDelegate in the container's coordinates; the
        // same Rect object is mutated on each pass.
        rect.set(0, 0, anchor.getWidth(), anchor.getHeight());
        this.container.setTouchDelegate(new TouchDelegate(this.touchRect, this.checkBox));
    }
}
