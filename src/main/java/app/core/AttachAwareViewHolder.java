package app.core;

import android.view.View;

/**
 * Subscribes the holder to the live value while its view is attached to a window.
 */
public abstract class AttachAwareViewHolder<T, L extends Observer3<T>> implements
        GenericProvider<T>,
        View.OnAttachStateChangeListener,
        ViewCallbacks {

    public final L listener;
    public View attachedView;

    public AttachAwareViewHolder(View view, MutableLiveValue liveValue) {
        // Unchecked cast; the live value passed in must implement L.
        this.listener = (L) liveValue;
        this.attachedView = view;
    }

    /**
     * Runs only once, since nulling the view makes later calls do nothing.
     */
    @Override public final void detach() {
        View view = attachedView;
        if (view != null) {
            attachedView = null;
            listener.remove(this);
            view.removeOnAttachStateChangeListener(this);
        }
    }

    @Override public final void onViewAttachedToWindow(View view) {
        // Attach and detach add and remove the holder repeatedly, in step with the window.
        listener.add(this);
    }

    @Override public final void onViewDetachedFromWindow(View view) {
        listener.remove(this);
    }
}
