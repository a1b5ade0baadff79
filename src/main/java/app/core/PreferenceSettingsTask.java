/*
 * When triggered, this action takes the host's activity and asks ConsentHelper to build an intent
 * from that activity's consentHelper. It then hands the intent to settingsHost.attach with a null
 * second argument.
 */
package app.core;

import android.view.View;

import eltatro.T2S.ads.preference.ADPreferenceSettingsActivity;

public final class PreferenceSettingsTask extends BaseAction {
    public final View rootView;
    public final TextConstants settingsHost;

    public PreferenceSettingsTask(final Activity2 lifecycleOwner, final View rootView, final TextConstants settingsHost) {
        super(lifecycleOwner);
        this.rootView = rootView;
        this.settingsHost = settingsHost;
    }

    @Override
    public final void onAction() {
        // The host's activity must be an ADPreferenceSettingsActivity; any other type makes this
        // cast throw ClassCastException.
        final ADPreferenceSettingsActivity activity = (ADPreferenceSettingsActivity) settingsHost
                .requireActivity();
        settingsHost.attach(ConsentHelper.Companion.createIntent(activity.consentHelper, activity), null);
    }
}
