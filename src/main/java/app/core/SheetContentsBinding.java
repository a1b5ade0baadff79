/*
 * Data binding base for a contents-sheet row with an icon and a title view; subclasses apply a
 * ContentsNavItem through setViewModel.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SheetContentsBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public final AppCompatImageView iconView;
    public final TextView titleView;
    public ContentsNavItem viewModel;

    public SheetContentsBinding(Object obj, View root, AppCompatImageView iconView, TextView titleView) {
        // The 0 is the count of observable local fields passed to ViewDataBinding.
        super(obj, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(ContentsNavItem viewModel);
}
