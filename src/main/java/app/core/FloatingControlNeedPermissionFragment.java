/*
 * Fragment for the floating-control settings screen shown when permission is missing. It finds the
 * enclosing FloatingControlSettingsControlFragment, takes that fragment's
 * OverlayPermissionManager, and wires the permit button to a PermitClickListener.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.floatingcontrol.FloatingControlSettingsControlFragment;

public final class FloatingControlNeedPermissionFragment extends BaseFragment {
    public FloatingControlNeedPermissionFragment() {
        super(eltatro.T2S.R.layout.fc_settings_need_permission);
    }

    @Override
    public void onViewCreatedWithBindings(View view, LifecycleOwner activity, Bundle savedInstanceState) {
        // Walk up the parent chain to the hosting settings fragment
        Fragment fragment = getParentFragment();

        // The labeled block leaves fragment set to the first ancestor of the settings type. If the
        // chain runs out, it is set to null.
        found: {
            if (fragment != null) {
                do {
                    if (fragment instanceof FloatingControlSettingsControlFragment) {
                        break found;
                    }
                    fragment = fragment.getParentFragment();
                } while (fragment != null);
            }
            fragment = null;
        }

        // This assumes the fragment is nested, at any depth, inside a
        // FloatingControlSettingsControlFragment whose viewModel already holds a value.
        OverlayPermissionManager settings = ((FloatingControlSettingsControlFragment) fragment).viewModel.getValue().settings;
        View permitButton = view.findViewById(eltatro.T2S.R.id.permit_btn);
        permitButton.setOnClickListener(new PermitClickListener(activity, permitButton, settings, this));
    }

}
