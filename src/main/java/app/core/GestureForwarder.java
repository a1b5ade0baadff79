package app.core;

import android.view.MotionEvent;
import android.view.View;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

/**
 * Forwards floating window gestures; only touch end, tap and long press do anything, and the other
 * callbacks are left empty.
 */
public final class GestureForwarder implements FloatingWindow.DragListener {
    public final FloatingControlViewModel primary;
    public final FloatingControlViewModel secondary;

    public GestureForwarder(FloatingControlViewModel viewModel,
                            FloatingControlViewModel flowCollector) {
        primary = viewModel;
        secondary = flowCollector;
    }

    @Override
    public final void onDown(MotionEvent event) {
    }

    @Override
    public final void onTouchEnd(MotionEvent event) {
        // Release is reported on every up or cancel event, whatever the lifecycle state.
        FloatingControlViewModel.onTouchReleased(primary);
    }

    @Override
    public final void onScrollStart(MotionEvent event) {
    }

    @Override
    public final void onDragEnd(MotionEvent event) {
    }

    @Override
    public final void onTouchEvent(View view, MotionEvent event) {
    }

    @Override
    public final boolean onTap(MotionEvent event) {
        // A tap toggles the controller only while the view lifecycle is resumed, yet it always
        // counts as handled.
        if (LifecycleExtensionsKt.isResumed(primary.viewLifecycle)) {
            secondary.controller.toggle();
        }
        return true;
    }

    @Override
    public final void onDragMoved(MotionEvent event) {
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        // A long press is not limited by the lifecycle state.
        primary.longPressHandler.handle();
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }
}
