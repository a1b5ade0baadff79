package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eltatro.android.widget.OptionsView;

/**
 * Base binding for a titled options layout.
 */
public abstract class OptionsBinding extends ViewDataBinding {
    public final TextView titleView;
    public final OptionsView optionsView;

    public static final int layoutId = 0;

    public OptionsBinding(Object component, View root, TextView title, OptionsView optionsView) {
        // Passes no observable slots.
        super(0, root, component);
        this.titleView = title;
        this.optionsView = optionsView;
    }
}
