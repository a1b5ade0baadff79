/*
 * Deferred step that, while its lifecycle owner is not destroyed, registers a
 * LayoutChangeLifecycleObserver on the view's current parent. It passes a ViewSlot that ties that
 * parent to the toolbar fragment and index.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.widgets.toolbar.LayoutChangeLifecycleObserver;

public final class ToolbarLayoutRunnable implements Runnable {
    public final LifecycleOwner fragment;
    public final View view;
    public final ToolBarFragment2 toolBarFragment;
    public final int index;

    public ToolbarLayoutRunnable(LifecycleOwner activity2, View view, ToolBarFragment2 toolBarFragment2, int index) {
        this.fragment = activity2;
        this.view = view;
        this.toolBarFragment = toolBarFragment2;
        this.index = index;
    }

    @Override
    public final void run() {
        LifecycleOwner lifecycleOwnerProvider = this.fragment;
        View view = this.view;
        ToolBarFragment2 toolBarFragment2 = this.toolBarFragment;
        int index = this.index;
        int defaultMargin = ToolBarFragment2.DEFAULT_MARGIN;
        // A destroyed owner gets no new observer.
        if (lifecycleOwnerProvider.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // The parent is read when the task runs, not when it is built, so it reflects the view's
        // placement at that moment; with no parent, nothing is registered.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            ViewSlot callback = new ViewSlot(viewGroup, toolBarFragment2, index);
            lifecycleOwnerProvider.getLifecycle().addObserver(new LayoutChangeLifecycleObserver(viewGroup, callback));
        }
    }
}
