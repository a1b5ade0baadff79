/*
 * Wraps a private preferences file and writes the last shown page through apply; the static
 * instance is assigned from outside.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The main screen's settings in the "Settings2" preferences: "LastModule" (the page shown last:
 * 0 file, 1 browser, 2 type speak) and "FID" (the file open last). Set up by the application at
 * start-up.
 */
public final class ModuleSettings {
    public static ModuleSettings instance;
    public final SharedPreferences preferences;

    public ModuleSettings(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("Settings2", 0);
    }

    public final void setModule(int module) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        this.preferences.edit().putInt("LastModule", module).apply();
    }
}
