/*
 * Opens whichever settings screen the SETTINGS_COMPAT preference selects and then closes itself.
 * It uses the matching action restricted to this app's package. If none of the tracked activities
 * is a MainScreenActivity, the settings screen is started without history.
 */
package eltatro.T2S.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;

import app.core.AppContext;
import app.core.MainScreenActivity;
import app.core.SettingsPreferences;

public final class SettingsActivityNoHistory extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = SettingsPreferences.SETTINGS_COMPAT.getValue().booleanValue()
                ? "eltatro.T2S.action.settings_compat"
                : "eltatro.T2S.action.settings";
        Intent intent = new Intent(action);
        // Restricting the package keeps the action from resolving to another app's activity.
        intent.setPackage(AppContext.packageName());
        Activity mainActivity = null;
        Iterator<Activity> it = AppContext.activities().iterator();
        // The scan stops at the first MainScreenActivity; only whether one exists matters.
        while (it.hasNext()) {
            Activity next = it.next();
            if (next instanceof MainScreenActivity) {
                mainActivity = next;
                break;
            }
        }
        // Without a running main screen the settings screen is opened without history.
        if (mainActivity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        startActivity(intent);
        // Finishing right away keeps this trampoline out of the back stack.
        finish();
    }
}
