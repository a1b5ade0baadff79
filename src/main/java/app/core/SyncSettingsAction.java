/*
 * Menu action whose title comes from a string resource and which, when run, selects the given
 * system TTS engine on the player.
 */
package app.core;

import android.app.Activity;

import eltatro.T2S.R;

public final class SyncSettingsAction implements PlaybackDevice.PlaybackAction {
    public final SystemTtsEngine engine;

    public SyncSettingsAction(SystemTtsEngine engine) {
        this.engine = engine;
    }

    @Override
    public final String getTitle() {
        return AppStrings.getString(R.string.tts_system_settings_sync);
    }

    @Override
    public final void run(Player player, Activity activity) {
        player.setSelection(this.engine);
    }
}
