/*
 * View model factory bound to one fragment. Both create overloads ignore the requested class and
 * the extras, and return a new VM built from the browser model that ViewUtils finds for that
 * fragment.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/** Creates the view model of a FullScreenDialogFragment. */
public final class ViewModelFactoryAdapter implements ViewModelProvider.Factory {

    public final FullScreenDialogFragment factory;

    public ViewModelFactoryAdapter(FullScreenDialogFragment factory) {
        this.factory = factory;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new FullScreenDialogFragment.VM(ViewUtils.findBrowserModel(factory));
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
