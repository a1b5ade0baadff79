/*
 * Shows a settings entry whose whole root view opens ThemeSelectDialog when tapped. The layout is
 * inflated with attachToRoot false, so the container does not receive it here.
 */
package eltatro.T2S.settings.entry;

import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eltatro.T2S.R;

import app.core.BaseFragment;
import he.android.theme.settings.ThemeSelectDialog;

public final class SettingsThemeEntryFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_entry_theme_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (0 != 0) {
                    System.exit(Debug.isDebuggerConnected() ? 1 : 0);
                }
                // The dialog is shown through the parent fragment manager, which also holds this
                // fragment, under the tag "TSD".
                new ThemeSelectDialog().show(getParentFragmentManager(), "TSD");
            }
        });
    }

}
