package app.core;

import android.content.Intent;

public final class SettingsObserver extends CallbackBase {

    public final DrawerFragment fragment;

    public SettingsObserver(EventLiveData source, EventLiveData state, DrawerFragment fragment) {
        super(state);
        this.fragment = fragment;
    }

    /**
     * Each event is acted on once; markHandled runs before the activity starts, so a re-delivered
     * event is ignored.
     */
    @Override
    public void onChanged(Object eventValue) {
        Resource resource = (Resource) eventValue;
        if (!resource.isHandled()) {
            Object content = resource.peekContent();
            resource.markHandled();
            UnitValue unitValue = (UnitValue) content;
            BaseFragment2 active = this.fragment;
            // The compat flag picks which settings action is launched.
            String action = SettingsPreferences.SETTINGS_COMPAT.getValue().booleanValue()
                    ? "eltatro.T2S.action.settings_compat" : "eltatro.T2S.action.settings";
            Intent intent = new Intent(action);
            // Restricting the intent to this package keeps other apps from answering the action.
            intent.setPackage(AppContext.getPackageName());
            active.startActivity(intent, null);
        }
    }
}
