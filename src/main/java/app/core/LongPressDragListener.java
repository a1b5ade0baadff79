/*
 * Every touch event records its coordinates first, so onLongClick, which fires later without
 * coordinates, reports the latest touch point. A long click sets the dragging flag, and an up or
 * cancel clears it; moves are forwarded only while it is set. onTouch returns false except for
 * consumed moves, so the view still gets down and up events and can detect the long click.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch and long-click listener of a view: a long click calls {@link #onDrag} at the point last
 * touched, and so does each move of the same touch after it, until the finger is lifted.
 */
public abstract class LongPressDragListener implements View.OnTouchListener, View.OnLongClickListener {
    public float lastX;
    public float lastY;
    public boolean dragging;

    public abstract boolean onDrag(float x, float y);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.lastX = event.getX();
        this.lastY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // While dragging, onDrag's result decides whether the move is consumed.
                return this.dragging && onDrag(this.lastX, this.lastY);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.dragging = false;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        this.dragging = true;
        return onDrag(this.lastX, this.lastY);
    }
}
