/*
 * Builds the rewind and next controls by inflating their binding and attaching a new
 * RewindAndNextViewModel with this fragment as its lifecycle host. Each view creation gets its own
 * view model instance, not one kept across views.
 */
package eltatro.T2S.ui.com.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import shared.BaseFragment;
import shared.LifecycleHost;
import shared.RewindAndNextBinding;
import shared.RewindAndNextViewModel;

public final class RewindAndNextFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RewindAndNextBinding binding = RewindAndNextBinding.inflate(inflater, container);
        RewindAndNextViewModel vm = new RewindAndNextViewModel((LifecycleHost) this);
        binding.setViewModel(vm);
        return binding.getRootView();
    }
}
