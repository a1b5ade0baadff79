/*
 * Links a data-binding Observable to a view's attach state. On attach it calls onChange(0) once so
 * the subclass can sync, then registers itself for property callbacks, which reach onChange with
 * the property id. On detach it removes that callback, and unbind() drops both registrations.
 */
package app.core;

import android.view.View;

public abstract class BindingAttachListener<O extends androidx.databinding.Observable> extends androidx.databinding.Observable.OnPropertyChangedCallback
        implements View.OnAttachStateChangeListener, Unbindable {
    public final O binding;
    public View rootView;

    public BindingAttachListener(View view, O observable) {
        this.binding = observable;
        this.rootView = view;
    }

    @Override
    public final void unbind() {
        View view = this.rootView;
        // rootView doubles as the bound flag; clearing it first makes a repeat unbind call do
        // nothing.
        if (view != null) {
            this.rootView = null;
            this.binding.removeOnPropertyChangedCallback(this);
            view.removeOnAttachStateChangeListener(this);
        }
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable observable, int i) {
        onChange(i);
    }

    public abstract void onChange(int i);

    @Override
    public final void onViewAttachedToWindow(View view) {
        onChange(0);
        this.binding.addOnPropertyChangedCallback(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.binding.removeOnPropertyChangedCallback(this);
    }
}
