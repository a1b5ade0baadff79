/*
 * Wraps a dialog dismiss listener so that dismissal also cleans up. On dismiss it calls the
 * optional delegate first, then clears holder.value, then passes the observer to lifecycle.c. The
 * fields are final and are copied to locals before use, so a dismiss always runs against the
 * objects given at construction.
 */
package app.core;

import android.content.DialogInterface;

import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public final class DismissObserverWrapper implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnDismissListener delegate;
    public final ValueBox holder;
    public final androidx.lifecycle.f lifecycle;
    public final DismissObserver observer;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener delegate = this.delegate;
        ValueBox holder = this.holder;
        androidx.lifecycle.f lifecycle = this.lifecycle;
        DismissObserver observer = this.observer;
        // delegate may be null; the clean-up steps that follow run either way.
        if (delegate != null) {
            delegate.onDismiss(dialog);
        }
        holder.value = null;
        lifecycle.c(observer);
    }

    public DismissObserverWrapper(DialogInterface.OnDismissListener delegate, ValueBox holder, androidx.lifecycle.f lifecycle,
            ProGuardLifecycleObserver.Wrapper observer) {
        this.delegate = delegate;
        this.holder = holder;
        this.lifecycle = lifecycle;
        this.observer = observer;
    }
}
