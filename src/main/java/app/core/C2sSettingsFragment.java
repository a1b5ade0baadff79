/*
 * Shows the copy-to-speak settings page inside its own container and supplies the C2SSettingsVM
 * that the page uses. The view model is created on the first getViewModel call and kept in this
 * fragment's store. The page and every later call therefore get the same instance for as long as
 * that store lives.
 */
package app.core;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.settings.C2SSettingsVM;
import kotlin.jvm.internal.Reflection;

/**
 * The copy-to-speak settings screen: owns the settings view model and shows the settings page,
 * which reads the model through {@link FragmentHost}.
 */
public final class C2sSettingsFragment extends BaseFragment implements FragmentHost {
    /**
     * Looks the model up in this fragment's own store with the default factory and extras, so it
     * is scoped to this fragment rather than the activity.
     */
    public final ViewModelLazy<C2SSettingsVM> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(C2SSettingsVM.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    public C2sSettingsFragment() {
        super(R.layout.c2s_settings_host);
    }

    @Override
    public final C2SSettingsVM getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the child fragment manager restores the page.
        if (savedInstanceState == null) {
            // Adding the page again after recreation would put a second copy in the container.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, new C2SSettingsFragment()).commit();
        }
    }
}
