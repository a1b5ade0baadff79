/*
 * Opens ADPreferenceSettingsActivity each time BaseADFragment's settingsEvents delivers an
 * unconsumed event; the Unit payload carries no data.
 */
package eltatro.T2S.ads;

import android.content.Intent;

import eltatro.T2S.ads.preference.ADPreferenceSettingsActivity;

import app.core.CallbackBase;
import app.core.ObservableState;
import app.core.Resource;
import app.core.UnitValue;

@SuppressWarnings("Convert2Lambda")
public final class SettingsLaunchObserver extends CallbackBase {
    public final BaseADFragment fragment;

    @SuppressWarnings("unchecked")
    public SettingsLaunchObserver(ObservableState liveData, ObservableState source, BaseADFragment fragment) {
        super(source);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        if(!resource.isConsumed()) {
            UnitValue event = (UnitValue) resource.getValue();
            // Marking the event consumed first means that a new observer added after the fragment
            // is recreated does not start the activity again.
            resource.markConsumed();
            Intent intent = new Intent(this.fragment.getContext(), ADPreferenceSettingsActivity.class);
            fragment.startActivity(intent, null);
        }
    }
}
