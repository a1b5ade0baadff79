/*
 * Adapts FloatingWindow for the speak button panel. Subclasses supply the view setup, position,
 * window type and listeners, while this class fixes the fsb_panel layout and FSBTheme. setShown
 * and hide both check isShowing, so show, registerListeners and onStop each run once per visible
 * period. HoldCounter counts holds, and its task releases the window only if no hold remains when
 * it runs.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.WindowManager;

import eltatro.T2S.R;
import eltatro.android.lifecycle.SyncLifecycleOwner;

/**
 * A floating window that is shown on request and hidden again by its timer. While shown it holds
 * its owner; when the last hold is released, the window is released 600 ms later unless it is
 * shown again.
 */
public abstract class OverlayWindow extends FloatingWindow {
    public final HoldCounter holdCounter = new HoldCounter();
    public final SpeakTimeout.Window timer = new SpeakTimeout.Window(this);

    public OverlayWindow(Context context) {
        super(context, R.style.FSBTheme);
    }

    public abstract void attachView(View view, SyncLifecycleOwner syncLifecycleOwner);

    public abstract void onStop();

    public abstract void release();

    public abstract void registerListeners();

    public abstract PointF getPosition();

    public abstract int getWindowType();

    @Override
    public final void onViewCreated(View view, SyncLifecycleOwner lifecycleOwner) {
        attachView(view, lifecycleOwner);
    }

    @Override
    public final PointF getInitialPosition() {
        return getPosition();
    }

    @Override
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = super.createLayoutParams();
        // Only the type is changed; all other parameters come from FloatingWindow.
        params.type = getWindowType();
        return params;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fsb_panel;
    }

    public final void setShown(boolean shown) {
        if (!shown) {
            hide();
        } else if (!isShowing()) {
            show(true);
            // Listeners are registered after show, and only when the window was hidden, so a
            // repeated show request does not register them twice.
            registerListeners();
        }
    }

    public final void hide() {
        if (isShowing()) {
            FloatingWindow.hide(this);
            // onStop runs only for a window that was showing.
            onStop();
        }
    }

    public final class HoldCounter {
        public int holdCount;
        public long delayMs;
        public final Runnable task = () -> {
            // The count is checked when the task runs, not when it is posted, so a hold taken in
            // between keeps the window.
            if (holdCount == 0) {
                release();
            }
        };

        public final void acquire() {
            holdCount++;
            // A new hold cancels a pending release.
            MainHandler.removeCallbacks(task);
        }
    }
}
