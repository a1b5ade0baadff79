/*
 * Supplies the given activity's default ViewModel provider factory when invoked;
 * FilePickerActivity hands it to ViewModelLazy as the factory source for FilePickerViewModel.
 */
package eltatro.filepicker;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ActivityFactorySupplier extends Lambda implements Function0 {
    public final ComponentActivity this_viewModels;

    public ActivityFactorySupplier(ComponentActivity activity) {
        super(0);
        this.this_viewModels = activity;
    }

    @Override
    public final Object invoke() {
        return this.this_viewModels.getDefaultViewModelProviderFactory();
    }
}
