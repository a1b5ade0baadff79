/*
 * Playback action that pairs the change-voice label resource with the intent supplied by the
 * caller.
 */
package app.core;

import android.content.Intent;

import eltatro.T2S.R;

public final class ChangeVoiceAction extends PlaybackDevice.IntentAction implements PlaybackDevice.PlaybackAction {
    public ChangeVoiceAction(Intent intent) {
        super(R.string.tts_change_voice, intent);
    }
}
