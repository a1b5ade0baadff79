/*
 * Lifecycle observer that toggles a ViewSlot's layout-change listener on a view. On create it
 * detaches the listener. On stop it first syncs the toolbar title visibility from the slot view's
 * height compared with the slot index, then reattaches the listener. The other callbacks do
 * nothing.
 */
package eltatro.T2S.widgets.toolbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.ToolBarFragment2;
import app.core.ViewSlot;

public final class LayoutChangeLifecycleObserver implements DefaultLifecycleObserver {

    public final View view;
    public final ViewSlot viewSlot;

    public LayoutChangeLifecycleObserver(ViewGroup view, ViewSlot viewSlot) {
        this.view = view;
        this.viewSlot = viewSlot;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        view.removeOnLayoutChangeListener(viewSlot);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Applies the current height to the toolbar state, then listens for further layout changes
        if (view.isLaidOut()) {
            final ToolBarFragment2 source = viewSlot.callback;
            // Visible means the slot view is shorter than index: height 40 with index 56 gives
            // true.
            final boolean visible = ((ViewGroup) viewSlot.view).getHeight() < viewSlot.index;

            // The margin is recomputed only when visibility actually flips.
            if (source.titleVisible != visible) {
                source.titleVisible = visible;
                source.updateToolbarMargin();
            }
        }
        view.addOnLayoutChangeListener(viewSlot);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }
}
