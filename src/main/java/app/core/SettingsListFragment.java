/*
 * Builds the same row list as the settings hub, but inside a fragment: it reads the entries from
 * its host activity and reuses the hub's static row builder and page opener.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import eltatro.T2S.R;

/**
 * Lists the entries of its {@link SettingsListActivity} host, one row each, and opens the page of
 * the one clicked, as the settings hub does.
 */
public final class SettingsListFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager attaches the returned view.
        View root = inflater.inflate(R.layout.frame_settings_wrapper_activity, container, false);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) root.findViewById(R.id.settings_container)).addView(list);
        // The host must implement SettingsListActivity, or this cast throws when the view is
        // created; the entries are read again each time the view is created.
        for (SettingsItem item : ((SettingsListActivity) requireActivity()).getMenuItems()) {
            // The fragment itself is the lifecycle owner, so the visibility observers are tied to
            // the fragment rather than to the activity.
            list.addView(SettingsBaseActivity.addRow(inflater, list, item, this, requireActivity()));
        }
        return root;
    }
}
