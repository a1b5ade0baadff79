/*
 * Touch listener that marks the target's state as touched on every event and turns each ACTION_UP
 * into performClick; returning false leaves the event to the view's own handling.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class TouchClickListener implements View.OnTouchListener {

    public final TouchTarget target;

    public TouchClickListener(TouchTarget target) {
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.target.state.touched = true;
        if (view != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return false;
    }
}
