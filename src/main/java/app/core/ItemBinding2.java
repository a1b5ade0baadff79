/*
 * Data-binding base for a layout with three text views and an ItemViewModel. Subclasses implement
 * setViewModel.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding2 extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public ItemViewModel viewModel;

    public abstract void setViewModel(ItemViewModel itemViewModel);

    public ItemBinding2(Object obj, View view, TextView textView, TextView textView2, TextView textView3) {
        // The 0 tells ViewDataBinding that this binding watches no observable local fields.
        super(obj, view, 0);
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
