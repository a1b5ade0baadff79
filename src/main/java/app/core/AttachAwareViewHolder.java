/*
 * Ties observation of a LiveData to a view's window attachment. It observes forever while the view
 * is attached and stops on detach. run() ends this for good by dropping the view and unregistering
 * both hooks.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class AttachAwareViewHolder<T, L extends LiveData<T>> implements
        Observer<T>,
        View.OnAttachStateChangeListener,
        ViewCallbacks {

    public final L listener;
    public View attachedView;

    public AttachAwareViewHolder(View view, MutableLiveValue liveValue) {
        this.listener = (L) liveValue;
        this.attachedView = view;
    }

    @Override public final void run() {
        View view = attachedView;
        if (view != null) {
            // Clearing the view first makes any later run() a no-op.
            attachedView = null;
            listener.removeObserver(this);
            view.removeOnAttachStateChangeListener(this);
        }
    }

    @Override public final void onViewAttachedToWindow(View view) {
        listener.observeForever(this);
    }

    @Override public final void onViewDetachedFromWindow(View view) {
        listener.removeObserver(this);
    }
}
