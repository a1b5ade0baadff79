/*
 * Supplier for TypeSpeakToolBar's viewModelDelegate that returns the host activity's default
 * ViewModel factory. The fragment must be attached whenever it is invoked.
 */
package eltatro.T2S.typespeak.fullsize;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactorySupplier(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
