package eltatro.T2S.browser.module.address;

import androidx.lifecycle.p;

import app.core.ModelExtras;
import app.core.ResourceRegistry;

/**
 * Builds the fragment view model around the hosting AddressActivity's view model; the host must be
 * an AddressActivity or the cast fails.
 */
public final class AddressFragmentVmFactory implements p.b {
    public final AddressFragment fragment;

    public AddressFragmentVmFactory(AddressFragment addressFragment) {
        fragment = addressFragment;
    }

    @Override
    public final <T extends ResourceRegistry> T a(Class<T> modelClass) {
        AddressActivity activity = (AddressActivity)
                fragment.r();
        AddressActivity.ActivityViewModel vmAct = activity.getViewModel();
        return (T) new AddressFragment.FragmentViewModel(vmAct);
    }

    @Override
    public final ResourceRegistry b(Class modelClass, ModelExtras extras) {
        // Extras are ignored; creation is identical to the plain path.
        return a(modelClass);
    }
}
