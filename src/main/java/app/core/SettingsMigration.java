/*
 * Upgrades stored preferences in version steps. Each step runs only when the last run version is
 * below its threshold, so an older install passes through every later step in order. For example,
 * 1150 runs the 1200, 1225 and 1310 steps and skips the 700 and 1105 steps. A value of -1 skips
 * every step.
 */
package app.core;

import android.app.Application;
import android.content.SharedPreferences;

public final class SettingsMigration {
    public static final SettingsMigration instance = new SettingsMigration();

    public final void migrate(Application application, long lastRunVersion) {
        SharedPreferences prefs;
        // -1 returns before any preference is read, so none of the steps run.
        if (lastRunVersion == -1) {
            return;
        }
        if (lastRunVersion < 700) {
            prefs = application.getSharedPreferences("Settings2", 0);
            if (prefs.contains("TALK")) {
                boolean talk = prefs.getBoolean("TALK", false);
                // The old boolean becomes a module number: true becomes LastModule 2 and false
                // becomes 0. The old key is removed in the same edit.
                prefs.edit().remove("TALK").putInt("LastModule", talk ? 2 : 0).apply();
            }
        }
        if (lastRunVersion < 1105) {
            prefs = application.getSharedPreferences("Settings2", 0);
            if (prefs.contains("TTS_aware_third_party")) {
                prefs.edit().remove("TTS_aware_third_party").apply();
            }
        }
        if (lastRunVersion < 1200) {
            prefs = application.getSharedPreferences("browser", 0);
            if (prefs.contains("hint_showed")) {
                prefs.edit().remove("hint_showed").apply();
            }
            prefs = application.getSharedPreferences("Settings2", 0);
            if (prefs.contains("C2S_FSB_X")) {
                // Only the X key is checked, but X and Y are removed together.
                prefs.edit().remove("C2S_FSB_X").remove("C2S_FSB_Y").apply();
            }
        }
        if (lastRunVersion < 1225) {
            prefs = application.getSharedPreferences("Settings2", 0);
            if (prefs.contains("latest_version_code")) {
                // TTS_PP_MOD is removed only when latest_version_code is also present.
                prefs.edit().remove("latest_version_code").remove("TTS_PP_MOD").apply();
            }
        }
        if (lastRunVersion < 1310) {
            // This last step starts asynchronous work on the background dispatcher, so migrate can
            // return before it finishes.
            Helpers2.newDispatchedCoroutineWithDefaults(CoroutineScopes.appScope, AppDispatchers.background, 0, new MigrationTask(application, null), 2);
        }
    }
}
