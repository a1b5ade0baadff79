/*
 * Abstract data binding that exposes its SwipeLayout directly and holds a NavViewModel field set
 * through the abstract setter.
 */
package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eltatro.android.widget.SwipeLayout;

public abstract class SwipeLayoutBinding extends ViewDataBinding {
    public final SwipeLayout swipeLayout;

    public NavViewModel viewModel;

    public SwipeLayoutBinding(Object _bindingComponent, View _root, SwipeLayout swipeLayout) {
        // Zero observable local fields are passed to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.swipeLayout = swipeLayout;
    }

    public abstract void setViewModel(NavViewModel instance);
}
