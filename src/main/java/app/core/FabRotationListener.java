/*
 * A pre-draw hook that compares the view's current rotation with the value recorded on the
 * FloatingActionButtonImpl. Only when the rotation changed does it store the new value and call
 * updateFromViewRotation. Returning true lets the draw go ahead.
 */
package app.core;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {
    public FabRotationListener(FloatingActionButtonImpl impl) {
        this.fab = impl;
    }

    @Override
    public final boolean onPreDraw() {
        FloatingActionButtonImpl fab = this.fab;
        float rotation = fab.view.getRotation();
        if (fab.rotation != rotation) {
            fab.rotation = rotation;
            fab.updateFromViewRotation();
        }
        return true;
    }

    public final FloatingActionButtonImpl fab;
}
