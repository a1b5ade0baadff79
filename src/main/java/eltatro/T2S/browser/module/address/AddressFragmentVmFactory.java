/*
 * Builds AddressFragment.FragmentViewModel around the host AddressActivity's view model, so the
 * fragment and the activity share one urlInput. The CreationExtras overload ignores the extras and
 * delegates.
 */
package eltatro.T2S.browser.module.address;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class AddressFragmentVmFactory implements ViewModelProvider.Factory {
    public final AddressFragment fragment;

    public AddressFragmentVmFactory(AddressFragment addressFragment) {
        fragment = addressFragment;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // requireActivity throws IllegalStateException when the fragment is detached. The cast
        // throws ClassCastException under any other host.
        AddressActivity activity = (AddressActivity)
                fragment.requireActivity();
        AddressActivity.ActivityViewModel vmAct = activity.getViewModel();
        // modelClass is ignored, so asking for any other class still yields a FragmentViewModel.
        return (T) new AddressFragment.FragmentViewModel(vmAct);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
