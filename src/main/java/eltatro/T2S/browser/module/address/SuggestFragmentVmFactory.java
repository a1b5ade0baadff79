/*
 * Creates SuggestFragment.SuggestViewModel from the host AddressActivity's Application and shared
 * view model. Suggestions therefore track the same urlInput that the address field edits. The
 * CreationExtras overload discards the extras.
 */
package eltatro.T2S.browser.module.address;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class SuggestFragmentVmFactory implements ViewModelProvider.Factory {
    public final SuggestFragment fragment;

    public SuggestFragmentVmFactory(SuggestFragment suggestFragment) {
        fragment = suggestFragment;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // requireActivity throws when the fragment is detached. The cast assumes an
        // AddressActivity host.
        AddressActivity actvitiy = (AddressActivity)
                fragment.requireActivity();
        Application application = actvitiy.getApplication();
        AddressActivity.ActivityViewModel activityVM = actvitiy.getViewModel();
        // modelClass is ignored, so this always returns a SuggestViewModel.
        return (T) new SuggestFragment.SuggestViewModel(application, activityVM);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
