/*
 * Item that pairs the change-voice string resource with a supplied Intent and marks itself as a
 * voice option.
 */
package app.core;

import android.content.Intent;

import eltatro.T2S.R;

public final class ChangeVoiceItem extends PlaybackDevice.IntentItem implements PlaybackDevice.VoiceOption {
    public ChangeVoiceItem(Intent intent) {
        super(R.string.tts_change_voice, intent);
    }
}
