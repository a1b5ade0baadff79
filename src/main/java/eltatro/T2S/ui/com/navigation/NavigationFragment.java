/*
 * Binds the navigation_fragment layout to a NavigationViewModel that is created and registered
 * once in onCreate. Only when the host is TalkActivity does the panel background become the
 * theme's foreground color at alpha 0.1.
 */
package eltatro.T2S.ui.com.navigation;

import android.os.Bundle;
import android.view.View;

import eltatro.T2S.X2S.R;
import eltatro.T2S.talk.TalkActivity;

import shared.BaseFragment;
import shared.BaseViewModel;
import shared.Colors;
import shared.NavigationFragmentBinding;
import shared.NavigationViewModel;
import shared.ThemeColors;

public final class NavigationFragment extends BaseFragment {

    private NavigationViewModel viewModel;

    @Override
    public final void onCreate(Bundle ic) {
        super.onCreate(ic);
        viewModel = new NavigationViewModel();
        registerViewModel((BaseViewModel) viewModel);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavigationFragmentBinding binding = NavigationFragmentBinding.bind(view);
        binding.setViewModel(viewModel);
        // Checked on every view creation because the host activity decides it; other hosts keep
        // the layout's own background.
        if (getActivity() instanceof TalkActivity) {
            binding.panel.setBackgroundColor(Colors.withAlpha(ThemeColors
                    .resolve(getContext(), android.R.attr.colorForeground), 0.1f));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.navigation_fragment;
    }
}
