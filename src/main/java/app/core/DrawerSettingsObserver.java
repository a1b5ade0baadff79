/*
 * Listens on the given state through CallbackBase; the source argument is not stored. Each
 * delivered value is a Resource whose payload is a Unit, so the event itself is the request and
 * carries no data. Once the event is marked consumed, the settings screen is started from the
 * drawer fragment.
 */
package app.core;

import android.content.Intent;

import kotlin.Unit;

/**
 * Opens the settings screen when the drawer's navigator asks for it.
 */
public final class DrawerSettingsObserver extends CallbackBase {

    public final DrawerFragment fragment;

    public DrawerSettingsObserver(ObservableState source, ObservableState state, DrawerFragment fragment) {
        super(state);
        this.fragment = fragment;
    }

    /**
     * Each event is acted on once; markConsumed runs before the activity starts, so a re-delivered
     * event is ignored.
     */
    @Override
    public void onChanged(Object eventValue) {
        Resource resource = (Resource) eventValue;
        if (!resource.isConsumed()) {
            Object content = resource.getValue();
            resource.markConsumed();
            Unit unitValue = (Unit) content;
            BaseFragment2 active = this.fragment;
            // The compat flag picks which settings action is launched.
            String action = SettingsPreferences.SETTINGS_COMPAT.getValue().booleanValue()
                    ? "eltatro.T2S.action.settings_compat" : "eltatro.T2S.action.settings";
            // Example: with SETTINGS_COMPAT true the intent carries
            // eltatro.T2S.action.settings_compat, otherwise eltatro.T2S.action.settings.
            Intent intent = new Intent(action);
            // Restricting the intent to this package keeps other apps from answering the action.
            intent.setPackage(AppContext.packageName());
            active.startActivity(intent, null);
        }
    }
}
