/*
 * Touch listener that forwards events to a GestureDetector only while the touched view is checked.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckableGestureListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public CheckableGestureListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The view must implement Checkable. When it is unchecked, false is returned, so the event
        // is not consumed here.
        if (((Checkable) view).isChecked()) {
            return this.detector.onTouchEvent(event);
        }
        return false;
    }
}
