/*
 * Ties a PopupWindow dismissal to a SyncLifecycleOwner: onDismiss calls destroy on the owner
 * passed in at construction.
 */
package app.core;

import android.widget.PopupWindow;

import eltatro.android.lifecycle.SyncLifecycleOwner;

public final class DismissListener2 implements PopupWindow.OnDismissListener {

    public final SyncLifecycleOwner owner;


    public DismissListener2(SyncLifecycleOwner owner) {
        this.owner = owner;

    }

    @Override
    public final void onDismiss() {
        this.owner.destroy();
    }
}
