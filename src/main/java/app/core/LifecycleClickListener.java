/*
 * Dialog button listener that runs its callback only while the builder's lifecycle is started;
 * clicks at other times are dropped. The which argument is ignored, so one instance can serve any
 * button.
 */
package app.core;

import android.content.DialogInterface;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class LifecycleClickListener implements DialogInterface.OnClickListener {
    public final LifecycleDialogBuilder owner;
    public final Action0 callback;

    public LifecycleClickListener(LifecycleDialogBuilder builder, Action0 block) {
        this.owner = builder;
        this.callback = block;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (LifecycleExtensionsKt.isStarted(owner.lifecycle))
            callback.invoke();
    }
}
