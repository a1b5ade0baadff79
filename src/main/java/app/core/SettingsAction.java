/*
 * Opens the app's settings screen from a bottom bar fragment, choosing the compatible or the
 * standard screen by a stored preference.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import eltatro.T2S.file.ui.BottomBarFragment;

public final class SettingsAction extends BaseAction {

    public final View anchorView;
    public final BottomBarFragment fragment;

    public SettingsAction(Activity2 activity2, View view, BottomBarFragment bottomBarFragment) {
        super(activity2);
        anchorView = view;
        fragment = bottomBarFragment;
    }

    @Override
    public final void run() {
        BaseFragment2 baseFragment2 = fragment;
        SettingsPreferences.INSTANCE.getClass();
        // The settings_compat preference picks which intent action to send.
        String uri = SettingsPreferences.SETTINGS_COMPAT.getValue().booleanValue() ? "eltatro.T2S.action.settings_compat" : "eltatro.T2S.action.settings";
        Intent intent = new Intent(uri);
        // Limits resolution to this app's own package, so only its own activities can receive the
        // intent.
        intent.setPackage(AppContext.getPackageName2());
        baseFragment2.startActivity(intent, null);
    }
}
