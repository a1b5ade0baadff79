package app.core;

import android.view.View;

public abstract class BindingAttachListener<O extends androidx.databinding.e> extends androidx.databinding.e.a
        implements View.OnAttachStateChangeListener, ViewCallbacks {
    public final O binding;
    public View rootView;

    public BindingAttachListener(View view, O observable) {
        this.binding = observable;
        this.rootView = view;
    }

    @Override
    public final void unbind() {
        View view = this.rootView;
        if (view != null) {
            this.rootView = null;
            this.binding.d(this);
            view.removeOnAttachStateChangeListener(this);
        }
    }

    @Override
    public final void k(int i, androidx.databinding.e observable) {
        onChange(i);
    }

    public abstract void onChange(int i);

    @Override
    public final void onViewAttachedToWindow(View view) {
        onChange(0);
        this.binding.b(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.binding.d(this);
    }
}
