/*
 * Supplies the given activity's ViewModelStore when invoked; FilePickerActivity hands it to
 * ViewModelLazy, so FilePickerViewModel is kept in that activity's own store.
 */
package eltatro.filepicker;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ActivityStoreSupplier extends Lambda implements Function0 {
    public final ComponentActivity this_viewModelStore;

    public ActivityStoreSupplier(ComponentActivity activity) {
        super(0);
        this.this_viewModelStore = activity;
    }

    @Override
    public final Object invoke() {
        return this.this_viewModelStore.getViewModelStore();
    }
}
