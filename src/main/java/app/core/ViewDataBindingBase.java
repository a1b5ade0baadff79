/*
 * Base data-binding class exposing a primary and a secondary FrameLayout from the bound layout. It
 * passes 0 as the local observable field count to ViewDataBinding.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final FrameLayout primaryContainer;
    public final FrameLayout secondaryContainer;

    public ViewDataBindingBase(final Object bindingComponent, final View root, final FrameLayout primary, final FrameLayout secondary) {
        super(bindingComponent, root, 0);
        this.primaryContainer = primary;
        this.secondaryContainer = secondary;
    }
}
