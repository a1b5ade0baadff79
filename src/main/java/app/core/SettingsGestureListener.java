/*
 * Gesture listener for a floating window that reacts only to taps. A tap opens the app's settings
 * screen through an action intent limited to the app's own package, and only while the window's
 * lifecycle is resumed. Every other gesture callback is empty.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class SettingsGestureListener implements FloatingWindow.DragListener {
    public final FloatingWindow host;
    public final FloatingControlViewModel activity;

    public SettingsGestureListener(FloatingWindow floatingWindow, FloatingControlViewModel floatingControlViewModel) {
        this.host = floatingWindow;
        this.activity = floatingControlViewModel;
    }

    @Override
    public final void onDown(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onTap(MotionEvent motionEvent) {
        // Taps that arrive while the window is not resumed are ignored, but they are still
        // reported as handled.
        if (LifecycleExtensionsKt.isResumed(host.lifecycleRegistry)) {
            Context context = activity.context;
            Intent intent = new Intent("eltatro.T2S.action.settings_no_history");
            intent.setPackage(AppContext.packageName());
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Returns true whether or not the intent was sent, so every tap counts as consumed.
        return true;
    }

    @Override
    public final void onDragMoved(MotionEvent motionEvent) {
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final void onScrollStart(MotionEvent motionEvent) {
    }

    @Override
    public final void onTouchEnd(MotionEvent motionEvent) {
    }

    @Override
    public final void onDragEnd(MotionEvent motionEvent) {
    }

    @Override
    public final void onTouchEvent(View view, MotionEvent motionEvent) {
    }
}
