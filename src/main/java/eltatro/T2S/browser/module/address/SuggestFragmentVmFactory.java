package eltatro.T2S.browser.module.address;

import android.app.Application;

import androidx.lifecycle.p;

import app.core.AppContext;
import app.core.ModelExtras;
import app.core.ResourceRegistry;

/**
 * Builds the suggestion view model with the application context and the host activity's shared
 * view model; the host must be AddressActivity.
 */
public final class SuggestFragmentVmFactory implements p.b {
    public final SuggestFragment fragment;

    public SuggestFragmentVmFactory(SuggestFragment suggestFragment) {
        fragment = suggestFragment;
    }

    @Override
    public final <T extends ResourceRegistry> T a(Class<T> modelClass) {
        Application application = AppContext.get();
        AddressActivity actvitiy = (AddressActivity)
                fragment.r();
        AddressActivity.ActivityViewModel activityVM = actvitiy.getViewModel();
        return (T) new SuggestFragment.SuggestViewModel(application, activityVM);
    }

    @Override
    public final ResourceRegistry b(Class modelClass, ModelExtras extras) {
        // Extras are ignored; creation is identical to the plain path.
        return a(modelClass);
    }
}
