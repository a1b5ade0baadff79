/*
 * A data-binding base class holding a FloatingControlPrefs view model, which subclasses bind
 * through setViewModel.
 */
package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBindingBase extends ViewDataBinding {
    public static final int DEFAULT_STATE;

    public FloatingControlPrefs viewModel;

    static {
        DEFAULT_STATE = 0;
    }

    public ViewModelBindingBase(Object obj, View view) {
        // Passes 3 as the number of observable local fields that ViewDataBinding tracks.
        super(obj, view, 3);
    }

    public abstract void setViewModel(FloatingControlPrefs viewModel);
}
