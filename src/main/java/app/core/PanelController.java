/*
 * Wires the floating speak button of a panel. attach finds the button in the inflated view, has
 * the touch callback measure it, and then listens to it. Taps go to startSpeak and long presses go
 * to startSpeakDefault. refresh, hide and dispose pass straight to the panel, so the panel owns
 * its window and the controller only forwards calls. windowType picks the overlay window type that
 * the running Android version allows.
 */
package app.core;

import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import eltatro.T2S.R;
import eltatro.android.lifecycle.SyncLifecycleOwner;

/**
 * Runs the floating speak button of a panel: a tap speaks as the settings say, a long press speaks
 * once; the button can be dragged.
 */
public final class PanelController<T extends OverlayWindow & SpeakPanel> {
    public final T panel;
    public final SettingsCache settings;
    public final TouchCallback touchCallback;
    /**
     * From Android O (API 26) on, TYPE_APPLICATION_OVERLAY is required for windows drawn over
     * other apps. Older versions use TYPE_SYSTEM_ALERT.
     */
    public final int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

    public PanelController(T panel, SettingsCache settings, TouchCallback touchCallback) {
        this.panel = panel;
        this.settings = settings;
        this.touchCallback = touchCallback;
    }

    public final void attach(View view, SyncLifecycleOwner owner) {
        View button = view.findViewById(R.id.FSB);
        touchCallback.measure(button);
        touchCallback.attach(button, new FloatingWindow.DragListenerAdapter() {
            @Override
            public void onDragEnd(MotionEvent event) {
            }

            @Override
            public void onDown(MotionEvent event) {
            }

            @Override
            public void onLongPress(MotionEvent event) {
                panel.startSpeakDefault();
            }

            @Override
            public boolean onTap(MotionEvent event) {
                panel.startSpeak();
                return true;
            }

            @Override
            public void onTouchEnd(MotionEvent event) {
            }
        }, new ValueHolder4<>(Boolean.TRUE));
    }

    /**
     * Keeps the button inside the screen when the speech engine has changed what is shown.
     */
    public final void refresh() {
        if (panel.isViewAttached()) {
            // The panel is moved to its own current relative position, which lets moveTo place it
            // again. A panel that is not attached to the window is left alone.
            panel.moveTo(panel.getRelativeX(), panel.getRelativeY());
        }
    }

    public final void hide() {
        panel.hide();
    }

    public final PointF position() {
        // The button appears at the right edge, a little above the middle.
        return new PointF(1F, 0.4F);
    }

    public final void dispose() {
        panel.destroy();
    }
}
