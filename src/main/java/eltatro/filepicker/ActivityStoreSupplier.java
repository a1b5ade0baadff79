package eltatro.filepicker;

import androidx.activity.ComponentActivity;

import app.core.LambdaBase;
import app.core.Function0;

/**
 * Supplies the activity's own ViewModelStore, so the view model is scoped to the activity.
 */
public final class ActivityStoreSupplier extends LambdaBase implements Function0 {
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
