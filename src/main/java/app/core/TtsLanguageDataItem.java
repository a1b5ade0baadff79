/*
 * Wraps an Intent as a PlaybackDevice option, labelled by the tts_manage_language_data string and
 * marked as a data option.
 */
package app.core;

import android.content.Intent;

import eltatro.T2S.R;

public final class TtsLanguageDataItem extends PlaybackDevice.IntentOption implements PlaybackDevice.DataOption {

    public TtsLanguageDataItem(Intent intent) {
        super(R.string.tts_manage_language_data, intent);
    }
}
