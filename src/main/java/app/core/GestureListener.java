/*
 * Drag listener for a floating window that ignores every touch and drag callback except taps. A
 * tap while the window is resumed hides the menu, cancels any scheduled hide, refreshes the view
 * model's state and stops playback.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class GestureListener implements FloatingWindow.DragListener {
    public final FloatingWindow detector;
    public final FloatingControlViewModel presenter;

    public GestureListener(FloatingWindow floatingWindow, FloatingControlViewModel floatingControlViewModel) {
        this.detector = floatingWindow;
        this.presenter = floatingControlViewModel;
    }

    @Override
    public final void onDown(MotionEvent motionEvent) {
    }

    @Override
    public final void onDragEnd(MotionEvent motionEvent) {
    }

    @Override
    public final void onDragMoved(MotionEvent motionEvent) {
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final void onScrollStart(MotionEvent motionEvent) {
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final void onTouchEnd(MotionEvent motionEvent) {
    }

    @Override
    public final void onTouchEvent(View view, MotionEvent motionEvent) {
    }

    @Override
    public final boolean onTap(MotionEvent motionEvent) {
        // Taps while the window is not resumed have no effect. Both paths return true, so every
        // tap is reported as handled.
        if (!LifecycleExtensionsKt.isResumed(this.detector.lifecycleRegistry)) {
            return true;
        }
        this.presenter.menuVisible.update(Boolean.FALSE);
        FloatingControlViewModel floatingControlViewModel = this.presenter;
        ObserverHolder disposable = floatingControlViewModel.hideTask;
        // The hide callback is removed from the main handler only if it was scheduled. The flag is
        // cleared so a second cancel does nothing.
        if (disposable.enabled) {
            MainHandler.cancel((Runnable) disposable.callback);
            disposable.enabled = false;
        }
        // hidePending is reset before refreshState so the refresh sees no pending hide; playback
        // stops only after that refresh.
        floatingControlViewModel.hidePending = false;
        floatingControlViewModel.refreshState();
        this.presenter.playback.stop();
        return true;
    }
}
