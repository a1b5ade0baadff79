/*
 * Static settings for file picking. It holds a boolean preference stored under "file_pick" that
 * defaults to false. It also holds a flag that allows the native picker except on devices below
 * Android P whose model name contains "redmi", matched ignoring case.
 */
package app.core;

import android.os.Build;

import kotlin.text.StringsKt;

public final class FilePickConfig {
    public static final ValueHolder4<Boolean> FILE_PICK_FLAG;
    public static final FilePickConfig INSTANCE = new FilePickConfig();
    public static final boolean canUseNativePicker;

    static {
        boolean canUse;
        FILE_PICK_FLAG = PreferenceHolders.booleanPreference(SettingsPreferences.INSTANCE.preferences, "file_pick", false, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || !StringsKt.contains(Build.MODEL, "redmi", true)) {
            canUse = true;
        } else {
            canUse = false;
        }
        canUseNativePicker = canUse;
    }
}
