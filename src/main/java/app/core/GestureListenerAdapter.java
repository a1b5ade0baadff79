/*
 * Adapts FloatingWindow drag callbacks to two FloatingControlViewModels. Drag end and long press
 * go to browserFragment, taps go to tabFragment's controller, and the other callbacks do nothing.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class GestureListenerAdapter implements FloatingWindow.DragListener {
    public final FloatingControlViewModel browserFragment;
    public final FloatingControlViewModel tabFragment;

    public GestureListenerAdapter(FloatingControlViewModel browserFragment, FloatingControlViewModel tabFragment) {
        this.browserFragment = browserFragment;
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onDown(MotionEvent event) {
    }

    @Override
    public final void onDragEnd(MotionEvent event) {
        // Hands browserFragment to FloatingControlViewModel's static drag-finished handler.
        FloatingControlViewModel.onDragFinished(this.browserFragment);
    }

    @Override
    public final void onDragMoved(MotionEvent event) {
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        this.browserFragment.longPressHandler.handle();
    }

    @Override
    public final void onScrollStart(MotionEvent event) {
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onTap(MotionEvent event) {
        // The resumed check uses browserFragment's lifecycle owner, while the tap goes to
        // tabFragment. The event is reported as handled either way.
        if(LifecycleExtensionsKt.isResumed(this.browserFragment.lifecycleOwner)) {
            this.tabFragment.controller.handleTap();
        }

        return true;
    }

    @Override
    public final void onTouchEnd(MotionEvent event) {
    }

    @Override
    public final void onTouchEvent(View view, MotionEvent event) {
    }
}
